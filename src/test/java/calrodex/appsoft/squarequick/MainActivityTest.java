/*
 * Runs MainActivity end to end on a 360dp xxhdpi screen with native graphics, so bitmaps hold real
 * pixels. Every test calls start, which starts the API, optionally stores a signed-in session,
 * then builds and lays out the activity; stopApi ends the API afterwards. The tests cover the
 * strip's labels, icons and mark, icon recycling on destroy, the featured grid with and without a
 * session, a late result for a reused row, and the dialog a grid tap opens.
 */
package calrodex.appsoft.squarequick;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import calrodex.appsoft.squarequick.activity.MainActivity;
import calrodex.appsoft.squarequick.application.SquareQuickApplication;
import calrodex.appsoft.squarequick.widget.FilterListAdapter;
import calrodex.appsoft.squarequick.widget.INSChooseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.londatiga.android.instagram.InstagramSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import photosquare.photoeditor.quicksnapsquare.R;
import standin.InstagramApiStandIn;

import static calrodex.appsoft.squarequick.AppHarness.bitmapOf;
import static calrodex.appsoft.squarequick.AppHarness.colourOf;
import static calrodex.appsoft.squarequick.AppHarness.gridShown;
import static calrodex.appsoft.squarequick.AppHarness.idleUntil;
import static calrodex.appsoft.squarequick.AppHarness.thumbnail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as it starts: the filter strip, the featured grid and the dialog they open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private InstagramApiStandIn api;
    private ActivityController<MainActivity> controller;
    private RecyclerView strip;
    private RecyclerView grid;

    @Before
    public void resetSelection() {
        // The filter selection is held statically, so it is reset before each test; otherwise a
        // tap in one test would leave the mark elsewhere in the next.
        FilterListAdapter.IniFilterSelectPos();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /**
     * The session is stored before launch because MainActivity reads the session user once, in
     * onCreate.
     */
    private MainActivity start(boolean signedIn) throws Exception {
        api = AppHarness.startApi();
        if (signedIn) {
            AppHarness.signIn();
        }
        return launch();
    }

    private MainActivity launch() {
        // setup drives the activity to resumed and visible, so both lists are laid out when they
        // are looked up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        strip = controller.get().findViewById(R.id.filter_list);
        grid = controller.get().findViewById(R.id.ins_grid);
        return controller.get();
    }

    @Test
    public void startJoinsTheStripTheGridAndTheDialog() throws Exception {
        start(true);
        assertTrue(RuntimeEnvironment.getApplication() instanceof SquareQuickApplication);
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(strip.getAdapter() instanceof FilterListAdapter);
        assertTrue(grid.getAdapter() instanceof INSChooseAdapter);
        // Thumbnails arrive asynchronously, so the tap waits until every laid-out row shows one.
        idleUntil(() -> gridShown(grid));
        grid.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void filterStripShowsLabelsAndMovesTheMarkOnATap() throws Exception {
        start(false);
        assertEquals("A3", label(3));
        assertTrue(marked(0));
        assertFalse(marked(3));
        assertTrue(bitmapOf(icon(3)) != null);
        List<Integer> tapped = new ArrayList<>();
        ((FilterListAdapter) strip.getAdapter()).setItemClickListener((parent, view, position, id) -> tapped.add(position));
        // The tap reaches the listener with position 3 and moves the mark; relayout waits for the
        // rebinding before the checks.
        strip.getChildAt(3).performClick();
        relayout();
        assertEquals(List.of(3), tapped);
        assertTrue(marked(3));
        assertFalse(marked(0));
        // After the static reset, notifyDataSetChanged rebinds the rows and the mark returns to
        // position 0.
        FilterListAdapter.IniFilterSelectPos();
        strip.getAdapter().notifyDataSetChanged();
        relayout();
        assertTrue(marked(0));
        assertFalse(marked(3));
    }

    @Test
    public void closingRecyclesTheFilterIcons() throws Exception {
        start(false);
        ImageView icon = icon(2);
        Bitmap bitmap = bitmapOf(icon);
        // Destroy runs onDestroy, which disposes the filter adapter: the icon view is left without
        // a drawable and its bitmap is recycled.
        controller.pause().stop().destroy();
        assertNull(icon.getDrawable());
        assertTrue(bitmap.isRecycled());
    }

    @Test
    public void featuredGridShowsEachRecordsThumbnail() throws Exception {
        start(true);
        // Signed in, the grid has 12 rows and row i shows photo i+1: row 0 shows photo1, row 11
        // photo12.
        idleUntil(() -> gridShown(grid) && grid.getChildCount() == 12);
        assertEquals(12, grid.getChildCount());
        for (int i = 0; i < 12; i++) {
            Bitmap thumbnail = bitmapOf(thumbnail(grid, i));
            assertEquals(colourOf("photo" + (i + 1) + ".png"), thumbnail.getPixel(0, 0));
        }
    }

    @Test
    public void featuredGridStaysEmptyWithoutSessionOrRecord() throws Exception {
        start(false);
        idleFor(40);
        assertEquals(0, filledThumbnails());
        controller.destroy();
        AppHarness.signIn();
        // With the base address moved under /unknown, the 12 rows still appear but none of their
        // fetches fills a thumbnail.
        System.setProperty("instagram.api.base", api.base() + "/unknown");
        launch();
        idleFor(40);
        assertEquals(12, grid.getChildCount());
        assertEquals(0, filledThumbnails());
    }

    /**
     * With the screen only 240dp high, not all 12 items fit, so scrolling to the end reuses the
     * holders of earlier rows.
     */
    @Test
    @Config(qualifiers = "+h240dp")
    public void featuredGridDropsALateResultForARecycledRow() throws Exception {
        start(false);
        AppHarness.signIn();
        ((INSChooseAdapter) grid.getAdapter()).setLoginUser(new InstagramSession(controller.get()).getUser());
        grid.getAdapter().notifyDataSetChanged();
        // The scroll first lays out the change: the rows on screen start their fetches.
        grid.scrollBy(0, 0);
        // Clearing the stored preferences signs the session out before the scroll.
        RuntimeEnvironment.getApplication().getSharedPreferences("Instagram_Preferences", 0).edit().clear().commit();
        // Signed out, the last rows fetch nothing, and take the holders before any result is back.
        grid.scrollBy(0, 10000);
        idleFor(40);
        // Twelve items at three per row make four rows, and the first child is now position 9, the
        // start of the last row; none shows an image, so results fetched for earlier rows are not
        // drawn into the reused holders.
        assertEquals(9, grid.getChildAdapterPosition(grid.getChildAt(0)));
        assertEquals(0, filledThumbnails());
    }

    @Test
    public void gridTapShowsThatUserInTheDialog() throws Exception {
        MainActivity activity = start(true);
        idleUntil(() -> gridShown(grid));
        // Position 4 is the fifth record, so the dialog shows the fifth user and photo5.
        grid.getChildAt(4).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.user_name);
        ImageView portrait = dialog.findViewById(R.id.user_icon);
        ImageView picture = dialog.findViewById(R.id.image_view);
        idleUntil(() -> bitmapOf(portrait) != null && bitmapOf(picture) != null);
        assertEquals("standin_user5", name.getText().toString());
        assertSame(SquareQuickApplication.TextFont, name.getTypeface());
        // The screen is 360dp at density 3, 1080 px, and the dialog is 60 px narrower: 1020.
        assertEquals(1020, dialog.getWindow().getAttributes().width);
        Bitmap round = bitmapOf(portrait);
        // The portrait is rounded: its corner pixel has alpha 0, the top byte taken by >>> 24,
        // while its centre keeps the portrait's colour.
        assertEquals(0, round.getPixel(0, 0) >>> 24);
        assertEquals(colourOf("portrait.png"), round.getPixel(round.getWidth() / 2, round.getHeight() / 2));
        assertEquals(colourOf("photo5.png"), bitmapOf(picture).getPixel(0, 0));
        // MainActivity opens the dialog in gallery mode, so the action button starts a pick of any
        // image for a result.
        dialog.findViewById(R.id.action_btn).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
    }

    /**
     * The condition is checked before each sleep and first holds on the 41st check, so idleFor(40)
     * makes 40 sleeps of 25 ms, about one second.
     */
    private static void idleFor(int ticks) throws InterruptedException {
        int[] tick = {0};
        idleUntil(() -> ++tick[0] > ticks);
    }

    private int filledThumbnails() {
        int filled = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            filled += bitmapOf(thumbnail(grid, i)) != null ? 1 : 0;
        }
        return filled;
    }

    /**
     * Waits until the strip has no pending layout and no running animation, so the holders show
     * the latest bind.
     */
    private void relayout() throws InterruptedException {
        idleUntil(() -> !strip.isLayoutRequested() && !strip.isAnimating());
    }

    private View item(int position) {
        // Only positions laid out on screen have a holder here.
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    private String label(int position) {
        return ((TextView) item(position).findViewById(R.id.filter_item_name_text)).getText().toString();
    }

    private ImageView icon(int position) {
        return item(position).findViewById(R.id.list_item_image);
    }

    private boolean marked(int position) {
        return item(position).findViewById(R.id.list_item_select_img).getVisibility() == View.VISIBLE;
    }
}
