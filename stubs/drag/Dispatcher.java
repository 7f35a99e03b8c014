// Stand-in for androidx's ViewDragHelper (compile-only).
package drag;

public class Dispatcher {
	public int edgeSize;

	public void setState(int state) {
	}

	public boolean slideTo(android.view.View child, int left, int top) {
		return false;
	}

	public boolean settle() {
		return false;
	}
}
