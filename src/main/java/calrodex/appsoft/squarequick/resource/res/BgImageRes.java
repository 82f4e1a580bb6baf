package calrodex.appsoft.squarequick.resource.res;

import calrodex.appsoft.lib.resource.WBRes;

/**
 * A background, drawn from an image file.
 */
public class BgImageRes extends WBRes {
}
