// Stand-in for material's bottom-sheet settle runnable state (compile-only).
package sheet;

public class SheetHolder {
	public boolean pending;
	public Object behavior;
	public int targetState;

	public void continueSettling(int state) {
	}
}
