/*
 * Builds an ordered set of GPU filter presets, each pairing a filter type with a short label, and
 * serves them through the WBManager lookup methods. A shared instance is created lazily by
 * getSingletManager, and its constructor adds the presets through initAssetItem, starting with a
 * no-filter entry. dispose forwards to each preset's own dispose, and the instance itself stays in
 * place afterwards.
 */
package calrodex.appsoft.squarequick.resource.manager;

import android.content.Context;
import android.graphics.Color;

import calrodex.appsoft.instafilter.resource.GPUFilterRes;
import calrodex.appsoft.lib.filter.gpu.GPUFilterType;
import calrodex.appsoft.lib.resource.WBRes;
import calrodex.appsoft.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

public class FilterArtManager implements WBManager {
	private Context mContext;
	/**
	 * The one shared instance, null until the first getSingletManager call.
	 */
	private static FilterArtManager bManager = null;

	/**
	 * Typed as GPUFilterRes rather than WBRes so that dispose can call each item's dispose
	 * directly.
	 */
	private List<GPUFilterRes> resList = new ArrayList<GPUFilterRes>();

	private FilterArtManager(Context context) {
		mContext = context;
		// Position 0 is the unfiltered choice with an empty label; the rest are labelled A1 to A26
		// in list order.
		GPUFilterRes res = initAssetItem("f0", GPUFilterType.NOFILTER, "");
		resList.add(res);
		res = initAssetItem("f19", GPUFilterType.LOOKUP_01, "A1");
		resList.add(res);
		res = initAssetItem("f21", GPUFilterType.LOOKUP_03, "A2");
		resList.add(res);
		res = initAssetItem("f23", GPUFilterType.LOOKUP_05, "A3");
		resList.add(res);
		res = initAssetItem("f24", GPUFilterType.LOOKUP_12, "A4");
		resList.add(res);
		res = initAssetItem("f25", GPUFilterType.LOOKUP_14, "A5");
		resList.add(res);
		res = initAssetItem("f1", GPUFilterType.TONE_YOUNG, "A6");
		resList.add(res);
		res = initAssetItem("f2", GPUFilterType.TONE_WARM, "A7");
		resList.add(res);
		res = initAssetItem("f3", GPUFilterType.TONE_NATURAL, "A8");
		resList.add(res);
		res = initAssetItem("f4", GPUFilterType.TONE_ROMANCE, "A9");
		resList.add(res);
		res = initAssetItem("f5", GPUFilterType.TONE_PURE, "A10");
		resList.add(res);
		res = initAssetItem("f6", GPUFilterType.TONE_TIME, "A11");
		resList.add(res);
		res = initAssetItem("f7", GPUFilterType.TONE_MORNING, "A12");
		resList.add(res);
		res = initAssetItem("f8", GPUFilterType.TONE_ONCE, "A13");
		resList.add(res);
		res = initAssetItem("f9", GPUFilterType.TONE_CUPCAKE, "A14");
		resList.add(res);
		res = initAssetItem("f10", GPUFilterType.TONE_FROYO, "A15");
		resList.add(res);
		res = initAssetItem("f11", GPUFilterType.TONE_ECLAIR, "A16");
		resList.add(res);
		res = initAssetItem("f12", GPUFilterType.TONE_APPLE, "A17");
		resList.add(res);
		res = initAssetItem("f13", GPUFilterType.TONE_CHERRY, "A18");
		resList.add(res);
		res = initAssetItem("f14", GPUFilterType.TONE_COCONUT, "A19");
		resList.add(res);
		res = initAssetItem("f15", GPUFilterType.TONE_PINK, "A20");
		resList.add(res);
		res = initAssetItem("f16", GPUFilterType.TONE_YELLOW, "A21");
		resList.add(res);
		res = initAssetItem("f17", GPUFilterType.TONE_HULK, "A22");
		resList.add(res);
		res = initAssetItem("f18", GPUFilterType.TONE_BLUE, "A23");
		resList.add(res);

		res = initAssetItem("f26", GPUFilterType.Y1978, "A24");
		resList.add(res);

		res = initAssetItem("f27", GPUFilterType.ALONE, "A25");
		resList.add(res);

		res = initAssetItem("f28", GPUFilterType.DREAM, "A26");
		resList.add(res);
	}

	/**
	 * Only the first call builds the instance; later calls return it and ignore their context
	 * argument.
	 */
	public static FilterArtManager getSingletManager(Context context) {
		if (bManager == null) {
			bManager = new FilterArtManager(context);
		}
		return bManager;
	}

	/**
	 * Each preset gets a FILTERED icon type instead of an asset icon path, and its label is always
	 * shown in white.
	 */
	protected GPUFilterRes initAssetItem(String name, GPUFilterType filterType,
			String showText) {
		GPUFilterRes item = new GPUFilterRes();
		item.setContext(mContext);
		item.setName(name);
		item.setIconType(WBRes.LocationType.FILTERED);
		item.setFilterType(filterType);
		item.setIsShowText(true);
		item.setTextColor(Color.WHITE);
		item.setShowText(showText);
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
	 * Names do not follow list order: "f19" sits at position 1 and "f1" at position 6, so a name
	 * cannot be turned into a position by its digits.
	 */
	@Override
	public WBRes getRes(String name) {
		WBRes res = null;
		for (int i = 0; i < resList.size(); i++) {
			WBRes r = resList.get(i);
			if (r.getName().compareTo(name) == 0) {
				res = r;
				break;
			}
		}
		return res;
	}

	/**
	 * Leaves the list and the shared instance in place, so a later getSingletManager call returns
	 * the same disposed presets.
	 */
	public void dispose() {
		if (resList != null) {
			for (GPUFilterRes filter : resList) {
				filter.dispose();
			}
		}
	}

}
