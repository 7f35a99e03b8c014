// Stand-in for appcompat's delayed submenu-open runnable (compile-only).
package menu;

public class AnimationTask implements Runnable {
	public AnimationTask(Object owner, AnimationEntry next, AnimationOptions item, MenuNode menu) {
	}

	@Override
	public void run() {
	}
}
