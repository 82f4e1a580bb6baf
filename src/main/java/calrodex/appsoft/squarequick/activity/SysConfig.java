package calrodex.appsoft.squarequick.activity;

import android.content.res.Resources;

public class SysConfig {

	/**
	 * A small screen: the display is at most 480 px wide.
	 */
	public static boolean isMinScreen() {
		return Resources.getSystem().getDisplayMetrics().widthPixels <= 480;
	}
}
