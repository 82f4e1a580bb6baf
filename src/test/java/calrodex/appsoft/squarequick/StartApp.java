package calrodex.appsoft.squarequick;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import calrodex.appsoft.squarequick.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import photosquare.photoeditor.quicksnapsquare.R;
import standin.InstagramApiStandIn;

/**
 * The start, not a test: runs the app in Robolectric against the API stand-in, signed in as the
 * stand-in account, and saves what the screen shows to target/start.png.
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        InstagramApiStandIn api = AppHarness.startApi();
        AppHarness.signIn();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        RecyclerView grid = activity.findViewById(R.id.ins_grid);
        // The picture is taken only once AppHarness.gridShown holds for the grid, not straight
        // after setup.
        AppHarness.idleUntil(() -> AppHarness.gridShown(grid));
        // At xxhdpi one dp is three pixels, so a window filling the screen gives a 1080 by 1920
        // bitmap.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect on the file.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The screen: " + png.getAbsolutePath());
        api.stop();
    }
}
