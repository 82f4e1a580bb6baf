package calrodex.appsoft.lib.resource;

import android.graphics.Bitmap;

/**
 * Receives a resource's icon once it is made.
 */
public interface WBAsyncPostIconListener {
	void postIcon(Bitmap bitmap);
}
