// Stand-in for androidx's lifecycle-aware fragment result listener: the lifecycle a, the listener b and the lifecycle observer c of one registration.
package androidx.fragment.app;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

public final class S_2 implements FragmentResultListener {
	public final Lifecycle a;
	public final FragmentResultListener b;
	public final N_2 c;

	public S_2(Lifecycle a, FragmentResultListener b, N_2 c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}

	@Override
	public void onFragmentResult(String requestKey, Bundle result) {
		b.onFragmentResult(requestKey, result);
	}
}
