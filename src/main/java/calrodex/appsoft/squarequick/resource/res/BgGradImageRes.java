package calrodex.appsoft.squarequick.resource.res;

/**
 * A background that blends from one colour to another.
 */
public class BgGradImageRes extends BgImageRes {
	private int color1;
	private int color2;

	public void setColor1(int color1) {
		this.color1 = color1;
	}

	public void setColor2(int color2) {
		this.color2 = color2;
	}
}
