// Stand-in for DrawerLayout.LayoutParams: layout_gravity picks the drawer side; open and peeking are the drawer's state.
package drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerLayoutParams extends FrameLayout.LayoutParams {
	public boolean peeking;
	public boolean open;

	public DrawerLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawerLayoutParams(int width, int height) {
		super(width, height);
	}

	public DrawerLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}
}
