// Stand-in for appcompat's auto night-mode manager (compile-only: nothing creates one; the app's theme has no night mode to apply).
package androidx.appcompat.app;

public class AutoNightModeManager {
	public void onChange() {
	}
}
