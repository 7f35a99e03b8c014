// Stand-in for an animated drawable base (compile-only).
package drawable;

public abstract class DrawableHolder extends android.graphics.drawable.Drawable {
	public void animate(boolean start) {
	}
}
