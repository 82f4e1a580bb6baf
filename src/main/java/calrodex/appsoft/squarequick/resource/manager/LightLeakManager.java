/*
 * Builds its light-leak list at construction time by listing two asset folders and creating one
 * screen-blend filter entry per image. Unlike the other managers here, it has a public constructor
 * and no shared instance. Its isRes scans the list by name, and getRandomRes picks any entry at
 * random.
 */
package calrodex.appsoft.squarequick.resource.manager;

import android.content.Context;

import calrodex.appsoft.instafilter.resource.GPUFilterRes;
import calrodex.appsoft.lib.filter.gpu.GPUFilterType;
import calrodex.appsoft.lib.resource.WBRes;
import calrodex.appsoft.lib.resource.manager.WBManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LightLeakManager implements WBManager {

	private Context mContext;
	List<WBRes> resList = new ArrayList<WBRes>();
	
	public LightLeakManager(Context context) {
		mContext = context;
		initResource();
	}
	/**
	 * An IOException from either listing is printed, and the list keeps whatever entries were
	 * already added, possibly none.
	 */
	public void initResource() {
		try {
			String[] list_image = mContext.getAssets().list("lightleaks/images");
			String[] list_icon = mContext.getAssets().list("lightleaks/icons");
			// icons are paired with images by their position in the listing
			int index = 0;
			for(String im : list_image) {
				// The name is the image file name before its last dot, so "leak.jpg" gives "leak";
				// a name with no dot makes substring throw. list_icon must hold at least as many
				// entries as list_image.
				WBRes res = initRes(mContext,im.substring(0, im.lastIndexOf(".")),
						"lightleaks/icons/"+list_icon[index++],
						"lightleaks/images/"+im,
						GPUFilterType.BLEND_SCREEN);
				// index has already been advanced, so index-1 is this entry's listing position.
				res.setIconID(index-1);
				resList.add(res);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	/**
	 * Needs a non-empty list, because Random.nextInt throws for a bound of zero.
	 */
	public WBRes getRandomRes() {
		Random r = new Random();
		int idx = r.nextInt(resList.size());
		if(idx < resList.size() && idx >=0)
			return resList.get(idx);
		else
			return resList.get(0);
	}

	@Override
	public boolean isRes(String name) {
		for(int i=0;i < resList.size();i++)
			if(name.compareTo(resList.get(i).getName())==0)
				return true;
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
	 * Scans for an exact name and returns the first match or null; a null name throws from
	 * compareTo.
	 */
	@Override
	public WBRes getRes(String name) {
		for(int i=0;i < resList.size();i++)
			if(name.compareTo(resList.get(i).getName())==0)
				return resList.get(i);
		return null;
	}
	protected GPUFilterRes initRes(Context context, String name, String icon, String image,GPUFilterType filterType){
		GPUFilterRes res = new GPUFilterRes();
		res.setContext(context);
		res.setName(name);
		res.setIconFileName(icon);
		res.setIconType(WBRes.LocationType.ASSERT);
		res.setImageFileName(image);
		res.setImageType(WBRes.LocationType.ASSERT);
		res.setFilterType(filterType);
		return res;
	}

}
