package calrodex.appsoft.squarequick.resource.res;

/**
 * A background of one solid colour.
 */
public class BgColorImageRes extends BgImageRes {
	private int color;

	public void setColor(int color) {
		this.color = color;
	}
}
