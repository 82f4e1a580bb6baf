package calrodex.appsoft.lib.resource;

import android.content.Context;

/**
 * A named resource: an icon and an image, each found by a file name in a location.
 */
public class WBRes {

	/**
	 * Where a file comes from: ASSERT is the app's assets, FILTERED an icon made by a filter.
	 */
	public enum LocationType {
		ASSERT, FILTERED
	}

	private Context context;
	private String name;
	private String iconFileName;
	private LocationType iconType;
	private int iconID;
	private String imageFileName;
	private LocationType imageType;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconFileName() {
		return iconFileName;
	}

	public void setIconFileName(String iconFileName) {
		this.iconFileName = iconFileName;
	}

	public LocationType getIconType() {
		return iconType;
	}

	public void setIconType(LocationType iconType) {
		this.iconType = iconType;
	}

	public void setIconID(int iconID) {
		this.iconID = iconID;
	}

	public String getImageFileName() {
		return imageFileName;
	}

	public void setImageFileName(String imageFileName) {
		this.imageFileName = imageFileName;
	}

	public void setImageType(LocationType imageType) {
		this.imageType = imageType;
	}
}
