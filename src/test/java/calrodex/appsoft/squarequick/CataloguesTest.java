/*
 * Checks the resource catalogues: how many entries each holds, what sits at given positions,
 * lookup by name, and how filter and light-leak entries hand out their icons. Icons come back
 * through the listener during the request itself, so each list is complete as soon as its loop
 * ends.
 */
package calrodex.appsoft.squarequick;

import android.content.Context;
import android.graphics.Bitmap;

import calrodex.appsoft.instafilter.resource.GPUFilterRes;
import calrodex.appsoft.lib.resource.WBRes;
import calrodex.appsoft.squarequick.resource.manager.BgImageManager;
import calrodex.appsoft.squarequick.resource.manager.CornerMarkShapeManager;
import calrodex.appsoft.squarequick.resource.manager.FilterArtManager;
import calrodex.appsoft.squarequick.resource.manager.LightLeakManager;
import calrodex.appsoft.squarequick.resource.res.BgColorImageRes;
import calrodex.appsoft.squarequick.resource.res.BgGradImageRes;
import calrodex.appsoft.squarequick.resource.res.CornerMarkRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CataloguesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void backgroundsInDisplayOrder() {
        BgImageManager backgrounds = BgImageManager.getSingletManager(context);
        assertEquals(16, backgrounds.getCount());
        assertEquals("bg_1", backgrounds.getRes(0).getName());
        // Positions 5 to 7 show that image backgrounds are mixed with other kinds: a gradient
        // followed by two solid colours.
        assertTrue(backgrounds.getRes(5) instanceof BgGradImageRes);
        assertTrue(backgrounds.getRes(6) instanceof BgColorImageRes);
        assertTrue(backgrounds.getRes(7) instanceof BgColorImageRes);
        assertEquals("bg_14", backgrounds.getRes(15).getName());
        assertSame(backgrounds.getRes(5), backgrounds.getRes("bg_grad"));
        // Names are not a plain sequence: bg_8 is absent even though the last entry, at position
        // 15, is bg_14.
        assertNull(backgrounds.getRes("bg_8"));
    }

    @Test
    public void cornerMarksByPosition() {
        CornerMarkShapeManager marks = CornerMarkShapeManager.getSingletManager(context);
        assertEquals(13, marks.getCount());
        // The entry at 12 gives 12; a new CornerMarkRes that was never added to the catalogue
        // gives -1.
        assertEquals(12, marks.getResIndex((CornerMarkRes) marks.getRes(12)));
        assertEquals(-1, marks.getResIndex(new CornerMarkRes()));
        assertSame(marks.getRes(0), marks.getRes("shape_1"));
        assertNull(marks.getRes("shape_2"));
    }

    @Test
    public void filterPresetsGiveLiveIconsAgainAfterDispose() {
        FilterArtManager filters = FilterArtManager.getSingletManager(context);
        assertEquals(27, filters.getCount());
        // Position 0 has an empty label; the labels after it count up, so position 26 is A26.
        assertEquals("", ((GPUFilterRes) filters.getRes(0)).getShowText());
        assertEquals("A1", ((GPUFilterRes) filters.getRes(1)).getShowText());
        assertEquals("A26", ((GPUFilterRes) filters.getRes(26)).getShowText());
        List<Bitmap> icons = icons(filters);
        // A second pass returns the same bitmaps, since each GPUFilterRes keeps its icon until
        // dispose.
        assertEquals(icons, icons(filters));
        // dispose recycles every kept icon, and the next request builds a new bitmap for each
        // entry instead of handing back the recycled one.
        filters.dispose();
        List<Bitmap> again = icons(filters);
        for (int i = 0; i < icons.size(); i++) {
            assertTrue(icons.get(i).isRecycled());
            assertNotSame(icons.get(i), again.get(i));
        }
    }

    /**
     * Works only because getAsyncIconBitmap calls the listener before it returns, so icons.get(i)
     * exists right after the request.
     */
    private static List<Bitmap> icons(FilterArtManager filters) {
        List<Bitmap> icons = new ArrayList<>();
        for (int i = 0; i < filters.getCount(); i++) {
            ((GPUFilterRes) filters.getRes(i)).getAsyncIconBitmap(icons::add);
            assertFalse(icons.get(i).isRecycled());
        }
        return icons;
    }

    @Test
    public void lightLeaksNamedByTheirFilesAndPairedByPosition() {
        LightLeakManager leaks = new LightLeakManager(context);
        assertEquals(3, leaks.getCount());
        for (int i = 0; i < 3; i++) {
            WBRes leak = leaks.getRes(i);
            // Name and both paths come from one index: entry 1 is leak2, with
            // lightleaks/images/leak2.png and lightleaks/icons/leak2_icon.png.
            assertEquals("leak" + (i + 1), leak.getName());
            assertEquals("lightleaks/images/leak" + (i + 1) + ".png", leak.getImageFileName());
            assertEquals("lightleaks/icons/leak" + (i + 1) + "_icon.png", leak.getIconFileName());
        }
        assertTrue(leaks.isRes("leak2"));
        assertSame(leaks.getRes(1), leaks.getRes("leak2"));
        // Lookup is by name only; the file name leak2.png finds nothing.
        assertFalse(leaks.isRes("leak2.png"));
        assertNull(leaks.getRes("leak4"));
        // Whatever getRandomRes picks, its name finds an entry of this catalogue.
        assertTrue(leaks.getRes(leaks.getRandomRes().getName()) != null);
        List<Bitmap> icon = new ArrayList<>();
        ((GPUFilterRes) leaks.getRes(0)).getAsyncIconBitmap(icon::add);
        assertEquals(24, icon.get(0).getWidth());
    }
}
