// Stand-in for androidx's FragmentHostCallback: what a fragment is attached to: the activity.
package androidx.fragment.app;

public final class FragmentHost {
	public final FragmentActivity mActivity;

	FragmentHost(FragmentActivity k) {
		this.mActivity = k;
	}
}
