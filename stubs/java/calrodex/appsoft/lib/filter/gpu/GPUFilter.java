/*
 * Stand-in for the OpenGL filter renderer, which does not run here: it applies no filter and
 * returns a copy of its input.
 */
package calrodex.appsoft.lib.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUFilter {

	public static Bitmap filterForType(Context context, Bitmap src, GPUFilterType filterType) {
		return src.copy(Bitmap.Config.ARGB_8888, true);
	}
}
