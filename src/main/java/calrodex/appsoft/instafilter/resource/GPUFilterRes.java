package calrodex.appsoft.instafilter.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import calrodex.appsoft.lib.filter.gpu.GPUFilter;
import calrodex.appsoft.lib.filter.gpu.GPUFilterType;
import calrodex.appsoft.lib.resource.WBAsyncPostIconListener;
import calrodex.appsoft.lib.resource.WBRes;

import java.io.IOException;
import java.io.InputStream;

/**
 * A filter with its label. A FILTERED icon is the filter applied to a sample image in assets, an
 * ASSERT icon is its asset file; the icon is made once and kept until dispose.
 */
public class GPUFilterRes extends WBRes {
	private static final String SAMPLE_IMAGE = "filter/sample.png";

	private GPUFilterType filterType;
	private boolean isShowText;
	private int textColor;
	private String showText;
	private Bitmap iconBitmap;

	public void setFilterType(GPUFilterType filterType) {
		this.filterType = filterType;
	}

	public boolean getIsShowText() {
		return isShowText;
	}

	public void setIsShowText(boolean isShowText) {
		this.isShowText = isShowText;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public String getShowText() {
		return showText;
	}

	public void setShowText(String showText) {
		this.showText = showText;
	}

	public void getAsyncIconBitmap(WBAsyncPostIconListener listener) {
		if (iconBitmap == null || iconBitmap.isRecycled()) {
			if (getIconType() == LocationType.FILTERED) {
				Bitmap sample = loadAsset(SAMPLE_IMAGE);
				iconBitmap = null;
				if (sample != null) {
					iconBitmap = GPUFilter.filterForType(getContext(), sample, filterType);
					sample.recycle();
				}
			} else {
				iconBitmap = loadAsset(getIconFileName());
			}
		}
		listener.postIcon(iconBitmap);
	}

	private Bitmap loadAsset(String fileName) {
		try (InputStream in = getContext().getAssets().open(fileName)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Recycles the kept icon; the next getAsyncIconBitmap makes it again.
	 */
	public void dispose() {
		if (iconBitmap != null && !iconBitmap.isRecycled()) {
			iconBitmap.recycle();
		}
		iconBitmap = null;
	}
}
