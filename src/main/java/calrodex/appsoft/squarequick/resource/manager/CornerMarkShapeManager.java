/*
 * Builds a fixed, ordered list of corner-mark shapes read from assets and serves it through the
 * WBManager lookup methods. One shared instance is made lazily by getSingletManager, and its
 * constructor adds each mark through initAssetItem by pairing an icon path with a full image path.
 * Every entry carries the same name, so callers tell marks apart by position. getResIndex maps a
 * chosen item back to that position.
 */
package calrodex.appsoft.squarequick.resource.manager;

import android.content.Context;

import calrodex.appsoft.lib.resource.WBRes;
import calrodex.appsoft.lib.resource.manager.WBManager;
import calrodex.appsoft.squarequick.resource.res.CornerMarkRes;

import java.util.ArrayList;
import java.util.List;

public class CornerMarkShapeManager implements WBManager {

	private Context context;
	private static CornerMarkShapeManager cManager = null;
	
	/**
	 * 13 marks are added, so valid positions run from 0 to 12.
	 */
	private List<WBRes> resList = new ArrayList<WBRes>();

	private CornerMarkShapeManager(Context context) {

		this.context = context;
		
		// Every entry is named "shape_1", so the name does not identify a single mark.
		WBRes res = initAssetItem(context, "shape_1", "corner_mark/mark01_icon.png", "corner_mark/mark01.png");
		resList.add(res);
		res = initAssetItem(context, "shape_1", "corner_mark/mark02_icon.png", "corner_mark/mark02.png");
		resList.add(res);
		res = initAssetItem(context, "shape_1", "corner_mark/mark03_icon.png", "corner_mark/mark03.png");
		resList.add(res);
		res = initAssetItem(context, "shape_1", "corner_mark/mark04_icon.png", "corner_mark/mark04.png");
		resList.add(res);
		res = initAssetItem(context, "shape_1", "corner_mark/mark05_icon.png", "corner_mark/mark05.png");
		resList.add(res);
		res = initAssetItem(context, "shape_1", "corner_mark/mark06_icon.png", "corner_mark/mark06.png");
		resList.add(res);
		res = initAssetItem(context, "shape_1", "corner_mark/mark07_icon.png", "corner_mark/mark07.png");
		resList.add(res);
		res = initAssetItem(context, "shape_1", "corner_mark/mark08_icon.png", "corner_mark/mark08.png");
		resList.add(res);
		
		res = initAssetItem(context, "shape_1", "corner_mark/mark10_icon.png", "corner_mark/mark10.png");
		resList.add(res);
		res = initAssetItem(context, "shape_1", "corner_mark/mark11_icon.png", "corner_mark/mark11.png");
		resList.add(res);
		res = initAssetItem(context, "shape_1", "corner_mark/mark12_icon.png", "corner_mark/mark12.png");
		resList.add(res);
		res = initAssetItem(context, "shape_1", "corner_mark/mark13_icon.png", "corner_mark/mark13.png");
		resList.add(res);
		res = initAssetItem(context, "shape_1", "corner_mark/mark14_icon.png", "corner_mark/mark14.png");
		resList.add(res);
		
		
		
	}
	
	/**
	 * Only the first call builds the instance; later calls return it and ignore their context
	 * argument.
	 */
	public static CornerMarkShapeManager getSingletManager(Context context){
		if (cManager == null){
			cManager = new CornerMarkShapeManager(context);
		}
		return cManager;
	}

	/**
	 * The context comes from the manager's field, not from the cotext parameter; icon and image
	 * are both read as assets.
	 */
	protected CornerMarkRes initAssetItem(Context cotext, String name, String iconName, String imageName){
		CornerMarkRes item = new CornerMarkRes();
		item.setContext(context);
		item.setName(name);
		item.setIconFileName(iconName);
		item.setIconType(WBRes.LocationType.ASSERT);
		item.setImageFileName(imageName);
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
	 * Because all entries share one name, getRes("shape_1") returns the first mark, at position 0,
	 * and any other name returns null.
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
	
	/**
	 * Returns the item's position as used by getRes(int), found through List.indexOf and its
	 * equals check, or -1 when the item is not in this list.
	 */
	public int getResIndex(CornerMarkRes res){
		return resList.indexOf(res);
	}
}
