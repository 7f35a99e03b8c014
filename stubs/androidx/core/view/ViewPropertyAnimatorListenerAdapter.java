// Stand-in for androidx.core's ViewPropertyAnimatorListenerAdapter as the action-mode popup's fade-in listener (compile-only).
package androidx.core.view;

public class ViewPropertyAnimatorListenerAdapter {
	public ViewPropertyAnimatorListenerAdapter(int kind, Object owner) {
	}
}
