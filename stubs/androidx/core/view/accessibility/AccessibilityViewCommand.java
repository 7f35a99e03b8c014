// Stand-in for androidx's AccessibilityViewCommand.
package androidx.core.view.accessibility;

public interface AccessibilityViewCommand {
	boolean perform(android.view.View view);
}
