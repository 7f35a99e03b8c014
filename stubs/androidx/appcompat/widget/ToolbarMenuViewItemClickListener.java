// Stand-in for appcompat Toolbar's menu-item click forwarder (compile-only).
package androidx.appcompat.widget;

public class ToolbarMenuViewItemClickListener implements ActionMenuView.OnMenuItemClickListener {
	public androidx.appcompat.widget.Toolbar toolbar;
}
