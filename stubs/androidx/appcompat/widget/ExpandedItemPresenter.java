// Stand-in for appcompat Toolbar's expanded-action-view presenter: the expanded item.
package androidx.appcompat.widget;

import menu.MenuItemEntry;

public class ExpandedItemPresenter {
	public MenuItemEntry expandedItem;
}
