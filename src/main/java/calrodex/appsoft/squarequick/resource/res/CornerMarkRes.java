package calrodex.appsoft.squarequick.resource.res;

import calrodex.appsoft.lib.resource.WBRes;

/**
 * A corner-mark shape.
 */
public class CornerMarkRes extends WBRes {
}
