// Stand-in for appcompat Toolbar's menu-item click forwarder (compile-only).
package widget;

public class ToolbarMenuHolder implements MenuItemClickListener {
	public androidx.appcompat.widget.Toolbar toolbar;
}
