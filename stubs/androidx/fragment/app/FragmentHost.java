// Stand-in for androidx's FragmentHostCallback: what a fragment is attached to; k is the activity.
package androidx.fragment.app;

public final class FragmentHost {
	public final FragmentActivity k;

	FragmentHost(FragmentActivity k) {
		this.k = k;
	}
}
