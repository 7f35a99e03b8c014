// Stand-in for appcompat's ActionMenuView.OnMenuItemClickListener (no member called).
package widget;

public interface MenuItemClickListener {
}
