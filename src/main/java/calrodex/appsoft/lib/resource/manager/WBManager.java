package calrodex.appsoft.lib.resource.manager;

import calrodex.appsoft.lib.resource.WBRes;

/**
 * A catalogue of resources, addressed by position or by name.
 */
public interface WBManager {
	boolean isRes(String name);

	int getCount();

	WBRes getRes(int pos);

	WBRes getRes(String name);
}
