/*
 * Frees the bitmap an ImageView is showing.
 */
package calrodex.appsoft.squarequick.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class FOBitmapUtil {

	/**
	 * Takes the view's bitmap off it, then recycles that bitmap.
	 */
	public static void recycleImageView(ImageView imageView) {
		Drawable drawable = imageView.getDrawable();
		// The view lets go of its drawable first, so it never tries to draw the bitmap after it is
		// recycled; drawables that are not bitmaps are only detached.
		imageView.setImageDrawable(null);
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}
}
