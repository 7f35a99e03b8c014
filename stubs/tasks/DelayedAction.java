// Stand-in for a library's delayed focus runnable (compile-only).
package tasks;

public class DelayedAction implements Runnable {
	public DelayedAction(int kind, android.view.View view) {
	}

	@Override
	public void run() {
	}
}
