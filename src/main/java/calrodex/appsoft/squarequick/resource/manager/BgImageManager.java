/*
 * Builds a fixed, ordered catalogue of background choices and serves it through the WBManager
 * lookup methods. One shared instance is created lazily by getSingletManager. Its constructor
 * fills the list once through three initAssetItem overloads: asset patterns with icon and image
 * paths, solid colors, and a two-color gradient. Callers then read entries by list position or by
 * exact name, and the list is not changed after construction.
 */
package calrodex.appsoft.squarequick.resource.manager;

import android.content.Context;
import android.graphics.Color;

import calrodex.appsoft.lib.resource.WBRes;
import calrodex.appsoft.lib.resource.manager.WBManager;
import calrodex.appsoft.squarequick.resource.res.BgColorImageRes;
import calrodex.appsoft.squarequick.resource.res.BgGradImageRes;
import calrodex.appsoft.squarequick.resource.res.BgImageRes;

import java.util.ArrayList;
import java.util.List;

public class BgImageManager implements WBManager {

	private Context context;
	/**
	 * Holds the one shared instance and stays null until the first getSingletManager call.
	 */
	private static BgImageManager bManager = null;
	
	/**
	 * Insertion order here is the order callers see through getRes(int); 16 entries are added, so
	 * valid positions run from 0 to 15.
	 */
	private List<WBRes> resList = new ArrayList<WBRes>();

	private BgImageManager(Context context) {

		this.context = context;
		
		WBRes res = initAssetItem(context, "bg_1", "bg/icons/iconPattern01.png", "bg/Pattern01.jpg");
		resList.add(res);
		
		res = initAssetItem(context, "bg_2", "bg/icons/iconPattern02.png", "bg/Pattern02.jpg");
		resList.add(res);
		
		res = initAssetItem(context, "bg_3", "bg/icons/img_blur0.png", "bg/Pattern03.jpg");
		resList.add(res);
		
		res = initAssetItem(context, "bg_double_blur", "bg/icons/img_double_blur.png", "");
		resList.add(res);
		
		res = initAssetItem(context, "bg_mosaic", "bg/icons/img_pixel.png", "");
		resList.add(res);
		
		// The gradient runs from Color.BLUE to Color.RED and, unlike the solid-color entries, gets
		// its own icon path.
		res = initAssetItem(context, "bg_grad", "bg/icons/img_grad.png", Color.BLUE, Color.RED);
		resList.add(res);
		
		res = initAssetItem(context, "bg_color_1", Color.rgb(234, 239, 245));
		resList.add(res);
		
		res = initAssetItem(context, "bg_color_2", Color.rgb(217, 179, 160));
		resList.add(res);
		
		// From here on, each pattern uses one file as both its icon and its full image.
		res = initAssetItem(context, "bg_4", "bg/Pattern09.png", "bg/Pattern09.png");
		resList.add(res);
		

		res = initAssetItem(context, "bg_5", "bg/Pattern10.png", "bg/Pattern10.png");
		resList.add(res);
		
		res = initAssetItem(context, "bg_6", "bg/Pattern11.png", "bg/Pattern11.png");
		resList.add(res);
		
		res = initAssetItem(context, "bg_7", "bg/Pattern12.png", "bg/Pattern12.png");
		resList.add(res);
		

		res = initAssetItem(context, "bg_9", "bg/Pattern13.png", "bg/Pattern13.png");
		resList.add(res);

		res = initAssetItem(context, "bg_12", "bg/Pattern14.png", "bg/Pattern14.png");
		resList.add(res);

		res = initAssetItem(context, "bg_13", "bg/Pattern15.png", "bg/Pattern15.png");
		resList.add(res);

		res = initAssetItem(context, "bg_14", "bg/Pattern16.png", "bg/Pattern16.png");
		resList.add(res);

	}
	
	/**
	 * Only the first call builds the instance; later calls return it and ignore their context
	 * argument.
	 */
	public static BgImageManager getSingletManager(Context context){
		if (bManager == null){
			bManager = new BgImageManager(context);
		}
		return bManager;
	}

	/**
	 * The item's context comes from the manager's context field set in the constructor, not from
	 * the cotext parameter; both icon and image are read as assets.
	 */
	protected BgImageRes initAssetItem(Context cotext, String name, String iconName, String imageName){
		BgImageRes item = new BgImageRes();
		item.setContext(context);
		item.setName(name);
		item.setIconFileName(iconName);
		item.setIconType(WBRes.LocationType.ASSERT);
		item.setImageFileName(imageName);
		item.setImageType(WBRes.LocationType.ASSERT);
		return item;
	}
	
	/**
	 * Returns a BgColorImageRes typed as BgImageRes; only a name and a color are set, with no icon
	 * or image file name.
	 */
	protected BgImageRes initAssetItem(Context cotext, String name, int color){
		BgColorImageRes item = new BgColorImageRes();
		item.setContext(context);
		item.setName(name);
		item.setColor(color);
		item.setIconType(WBRes.LocationType.ASSERT);
		item.setImageType(WBRes.LocationType.ASSERT);
		return item;
	}
	
	protected BgImageRes initAssetItem(Context cotext, String name, String iconPath, int color1, int color2){
		BgGradImageRes item = new BgGradImageRes();
		item.setContext(context);
		item.setName(name);
		item.setColor1(color1);
		item.setColor2(color2);
		item.setIconFileName(iconPath);
		item.setIconType(WBRes.LocationType.ASSERT);
		item.setImageType(WBRes.LocationType.ASSERT);
		return item;
	}

	@Override
	public boolean isRes(String name) {
		return false;
	}

	@Override
	public int getCount() {
		return resList.size();
	}

	@Override
	public WBRes getRes(int pos) {
		return resList.get(pos);
	}

	/**
	 * Scans linearly for an exact name match and returns the first one in list order, or null when
	 * nothing matches; for example, getRes("bg_8") returns null because no entry has that name.
	 */
	@Override
	public WBRes getRes(String name) {
		WBRes res = null;
		for (int i=0; i<resList.size(); i++){
			WBRes r = resList.get(i);
			if (r.getName().compareTo(name) == 0){
				res = r;
				break;
			}
		}
		return res;
	}

	
}
