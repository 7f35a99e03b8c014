// Stand-in for appcompat's MenuBuilder.Callback.
package menu;

public interface HighlightListener {
	boolean onMenuItemSelected(MenuNode menu, android.view.MenuItem item);

	void onItemHighlighted(MenuNode menu);
}
