// Stand-in for appcompat's CascadingMenuPopup (compile-only).
package menu;

public class AnimationHost {
	public android.os.Handler handler;
	public java.util.List entries;
}
