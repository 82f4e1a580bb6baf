/*
 * Tests INSPhotoAdapter on its own, in a plain Activity holding a three-column grid, with records
 * fetched from the API that AppHarness starts. NATIVE graphics decodes real pixels, so each
 * thumbnail's corner pixel can be compared with the colour of the image file it should show.
 */
package calrodex.appsoft.squarequick;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import calrodex.appsoft.squarequick.widget.INSPhotoAdapter;

import net.londatiga.android.instagram.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.InstagramApiStandIn;

import static calrodex.appsoft.squarequick.AppHarness.bitmapOf;
import static calrodex.appsoft.squarequick.AppHarness.colourOf;
import static calrodex.appsoft.squarequick.AppHarness.gridShown;
import static calrodex.appsoft.squarequick.AppHarness.idleUntil;
import static calrodex.appsoft.squarequick.AppHarness.thumbnail;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class INSPhotoAdapterTest {

    @Test
    public void addAndReplaceFillTheGridAndATapHandsTheUserOn() throws Exception {
        InstagramApiStandIn api = AppHarness.startApi();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        activity.setContentView(grid);
        List<UserInfo> tapped = new ArrayList<>();
        // Taps reach the test through this listener, which just records each UserInfo it is given.
        INSPhotoAdapter adapter = new INSPhotoAdapter(activity, tapped::add, null);
        grid.setAdapter(adapter);
        UserInfo third = AppHarness.record("7pg6ZnM-Tr");

        // Two calls append rather than replace: the three records end up in order, showing photo1,
        // photo2 and photo3.
        adapter.addUserInfos(Arrays.asList(AppHarness.record("7znmozM-Vb"), AppHarness.record("6gBy8lkptB")));
        adapter.addUserInfos(Collections.singletonList(third));
        // Thumbnails load off the main thread, so the test idles until all three rows are laid out
        // and each has a bitmap.
        idleUntil(() -> grid.getChildCount() == 3 && gridShown(grid));
        for (int i = 0; i < 3; i++) {
            assertEquals(colourOf("photo" + (i + 1) + ".png"), bitmapOf(thumbnail(grid, i)).getPixel(0, 0));
        }

        // replaceUserList drops the earlier items: only the third record is left, now at position
        // 0.
        adapter.replaceUserList(Collections.singletonList(third));
        idleUntil(() -> grid.getChildCount() == 1 && gridShown(grid));
        assertEquals(1, adapter.getItemCount());
        assertEquals(colourOf("photo3.png"), bitmapOf(thumbnail(grid, 0)).getPixel(0, 0));
        // The click hands over the very UserInfo the adapter holds for that row.
        grid.getChildAt(0).performClick();
        assertEquals(Collections.singletonList(third), tapped);
        api.stop();
    }
}
