/*
 * Tests INSCheckDialog as MainActivity opens it: built on the activity's "gallery" fragment,
 * shown, then filled with the record fetched for one shortcode from the API that AppHarness
 * starts. Each test then checks one reaction: the window width, the tap on the user, the action
 * button and a tap on the mask.
 */
package calrodex.appsoft.squarequick;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import calrodex.appsoft.squarequick.activity.MainActivity;
import calrodex.appsoft.squarequick.widget.INSCheckDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import photosquare.photoeditor.quicksnapsquare.R;
import standin.InstagramApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dialog as the start opens it, showing stand-in user 4.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class INSCheckDialogTest {
    private InstagramApiStandIn api;
    private MainActivity activity;
    private INSCheckDialog dialog;

    @Before
    public void open() throws Exception {
        api = AppHarness.startApi();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog = new INSCheckDialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,
                activity.getSupportFragmentManager().findFragmentByTag("gallery"));
        dialog.show();
        dialog.loadUserData(AppHarness.record("5Urem4yuKK"));
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /**
     * At mdpi, 320dp is 320 px and the dialog is 100 px narrower, 220 px; on the 1080 px xxhdpi
     * screen of MainActivityTest the margin is 60 px instead.
     */
    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi")
    public void smallScreenLeavesAWiderMargin() {
        assertEquals(320 - 100, dialog.getWindow().getAttributes().width);
    }

    /**
     * Without the Instagram app the profile intent names no package; once the package manager
     * lists com.instagram.android, the same tap pins the intent to that app.
     */
    @Test
    public void userTapOpensTheProfilePinnedToInstagramWhenInstalled() {
        dialog.findViewById(R.id.user_info_layout).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://instagram.com/_u/standin_user4", profile.getDataString());
        assertNull(profile.getPackage());
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(activity.getPackageManager()).installPackage(instagram);
        dialog.findViewById(R.id.user_info_layout).performClick();
        profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://instagram.com/_u/standin_user4", profile.getDataString());
        assertEquals("com.instagram.android", profile.getPackage());
    }

    /**
     * The action follows the gallery flag: true starts a pick for a result, false opens the post's
     * web link built from its shortcode.
     */
    @Test
    public void actionPicksFromTheGalleryOrOpensThePhotoLink() {
        dialog.setGallery(true);
        dialog.findViewById(R.id.action_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(65537, pick.requestCode);
        dialog.setGallery(false);
        dialog.findViewById(R.id.action_btn).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://instagram.com/p/5Urem4yuKK/", link.getDataString());
    }

    @Test
    public void maskTapCancels() {
        boolean[] cancelled = {false};
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        dialog.findViewById(R.id.mask_layout).performClick();
        // Dialog cancel delivers its listener through a message, so the main looper is idled
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isShowing());
    }
}
