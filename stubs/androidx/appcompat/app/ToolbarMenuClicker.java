// Stand-in for appcompat's ToolbarActionBar menu callback (compile-only).
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

public class ToolbarMenuClicker implements Toolbar.OnMenuItemClickListener {
	public ToolbarActionBar actionBar;
}
