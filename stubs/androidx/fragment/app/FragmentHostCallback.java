// Stand-in for androidx's FragmentHostCallback: what a fragment is attached to: the activity.
package androidx.fragment.app;

/**
 * Final here; androidx's FragmentHostCallback is abstract.
 */
public final class FragmentHostCallback {
	public final FragmentActivity mActivity;

	FragmentHostCallback(FragmentActivity k) {
		this.mActivity = k;
	}
}
