// Stand-in for androidx's AccessibilityViewCommand.
package accessibility;

public interface ViewCommand {
	boolean closeDrawer(android.view.View view);
}
