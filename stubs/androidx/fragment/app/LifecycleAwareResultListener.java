// Stand-in for androidx's LifecycleAwareResultListener: the lifecycle, the listener and the lifecycle observer of one fragment result registration.
package androidx.fragment.app;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

public final class LifecycleAwareResultListener implements FragmentResultListener {
	public final Lifecycle mLifecycle;
	public final FragmentResultListener mListener;
	public final ResultLifecycleObserver mObserver;

	public LifecycleAwareResultListener(Lifecycle a, FragmentResultListener b, ResultLifecycleObserver c) {
		this.mLifecycle = a;
		this.mListener = b;
		this.mObserver = c;
	}

	@Override
	public void onFragmentResult(String requestKey, Bundle result) {
		mListener.onFragmentResult(requestKey, result);
	}
}
