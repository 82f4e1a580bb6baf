package calrodex.appsoft.squarequick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import net.londatiga.android.instagram.InstagramRequest;
import net.londatiga.android.instagram.InstagramSession;
import net.londatiga.android.instagram.InstagramUser;
import net.londatiga.android.instagram.UserInfo;
import net.londatiga.android.instagram.util.Cons;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

import photosquare.photoeditor.quicksnapsquare.R;
import standin.InstagramApiStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the start does: the API stand-in on this machine, the stand-in account signed in.
 */
final class AppHarness {

    static InstagramApiStandIn startApi() throws IOException {
        InstagramApiStandIn api = new InstagramApiStandIn();
        System.setProperty("instagram.api.base", api.base());
        return api;
    }

    /** Sign-in is not rebuilt: the stand-in account's token is stored where the session reads it. */
    static void signIn() {
        InstagramUser account = new InstagramUser();
        account.accessToken = "standin-token";
        new InstagramSession(RuntimeEnvironment.getApplication()).store(account);
    }

    /** Runs the main looper, with short sleeps for the loader threads, until done or 5 s. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Bitmap bitmapOf(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    static ImageView thumbnail(RecyclerView grid, int i) {
        return grid.getChildAt(i).findViewById(R.id.ins_image);
    }

    /** Whether the grid has items and each shows an image. */
    static boolean gridShown(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (bitmapOf(thumbnail(grid, i)) == null) {
                return false;
            }
        }
        return grid.getChildCount() > 0;
    }

    /** The colour of a stand-in image. */
    static int colourOf(String image) throws IOException {
        try (InputStream in = new FileInputStream("stubs/instagram-api/images/" + image)) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    /** A stand-in media record, fetched from the API as the featured grid does. */
    static UserInfo record(String shortcode) throws Exception {
        String json = new InstagramRequest("standin-token").get(Cons.GetMediaFromShortcode(shortcode), null);
        return new UserInfo(new JSONObject(json).getJSONObject("data"));
    }
}
