// Stand-in for DrawerLayout's edge drag callback (compile-only).
package drawer;

public class DrawerDragger {
	public drag.Dispatcher dragHelper;
	public int gravity;
	public androidx.drawerlayout.widget.DrawerLayout drawer;
}
