// Stand-in for appcompat's hovered menu item (compile-only).
package menu;

public class AnimationOptions {
}
