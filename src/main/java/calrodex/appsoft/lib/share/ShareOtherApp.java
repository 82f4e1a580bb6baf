/*
 * Tells whether the Instagram app is installed: the package lookup either succeeds, giving true,
 * or throws NameNotFoundException, giving false.
 */
package calrodex.appsoft.lib.share;

import android.content.Context;
import android.content.pm.PackageManager;

public class ShareOtherApp {

	public static boolean isInstagramInstall(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.instagram.android", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
