// Stand-in for androidx's StaggeredGridLayoutManager (compile-only: nothing creates one).
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager {
	// checks for gaps between spans; without items there are none
	public boolean checkForGaps() {
		return false;
	}
}
