// Stand-in for a touch helper holding its view (compile-only).
package androidx.appcompat.widget;

public class ForwardingListener {
	public android.view.View mSrc;
}
