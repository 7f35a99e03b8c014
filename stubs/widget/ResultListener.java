// Stand-in for appcompat's MenuItemHoverListener.
package widget;

import menu.AnimationOptions;
import menu.MenuNode;

public interface ResultListener {
	void scheduleAnimation(MenuNode menu, AnimationOptions item);

	void cancelPending(MenuNode menu, AnimationOptions item);
}
