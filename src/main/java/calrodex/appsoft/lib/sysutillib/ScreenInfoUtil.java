package calrodex.appsoft.lib.sysutillib;

import android.content.Context;

/**
 * Size of the display in pixels, and dp to pixels.
 */
public class ScreenInfoUtil {

	public static int screenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int screenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * dp times the display density, rounded: 2dp at density 3 gives 6 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
