/*
 * Sets process-wide state when the app starts: the typeface for user names and the default
 * ImageLoader configuration, so ImageLoader is ready before any activity loads images.
 */
package calrodex.appsoft.squarequick.application;

import android.app.Application;
import android.graphics.Typeface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class SquareQuickApplication extends Application {
	/**
	 * The typeface of user names.
	 */
	public static Typeface TextFont;

	@Override
	public void onCreate() {
		super.onCreate();
		TextFont = Typeface.DEFAULT;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
