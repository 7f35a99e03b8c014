// Stand-in for appcompat's CascadingMenuInfo (compile-only).
package menu;

public class AnimationEntry {
	public MenuNode menu;
}
