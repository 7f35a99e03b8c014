// Stand-in for androidx's Fragment: state and accessors only; the FragmentManager drives the lifecycle callbacks and onPrepareOptionsMenu.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
	// set by every callback (subclasses set it themselves)
	public boolean mCalled;
	// has an options menu: onPrepareOptionsMenu is called while the fragment is added and not hidden
	public boolean mHasMenu;
	public View mView;
	public Bundle mArguments;
	public FragmentHostCallback mHost;
	// animation info, made by ensureAnimationInfo()
	public Object mAnimationInfo;
	// 0 none, 1 created, 2 view created, 3 started, 4 resumed
	int mState;
	boolean mAdded, mHidden;
	FragmentManager mManager;
	ViewGroup mContainer;

	/**
	 * Takes no saved-state Bundle, unlike androidx's three-argument onCreateView.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
	}

	public void onCreate(Bundle savedInstanceState) {
		mCalled = true;
	}

	public void onStart() {
		mCalled = true;
	}

	public void onResume() {
		mCalled = true;
	}

	public void onPause() {
		mCalled = true;
	}

	public void onStop() {
		mCalled = true;
	}

	// onDestroyView: the view from u is about to go
	public void onDestroyView() {
		mCalled = true;
	}

	public void onDestroy() {
		mCalled = true;
	}

	public void onPrepareOptionsMenu(Menu menu) {
	}

	public final FragmentActivity getActivity() {
		return mHost == null ? null : mHost.mActivity;
	}

	public final FragmentActivity requireActivity() {
		FragmentActivity activity = getActivity();
		if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
		return activity;
	}

	public final Context getContext() {
		return getActivity();
	}

	public final Context requireContext() {
		return requireActivity();
	}

	public final Resources getResources() {
		return requireContext().getResources();
	}

	public final String getString(int resId) {
		return getResources().getString(resId);
	}

	public final FragmentManager getParentFragmentManager() {
		if (mManager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
		return mManager;
	}

	public final boolean isAdded() {
		return mAdded;
	}

	public final boolean isHidden() {
		return mHidden;
	}

	public void setArguments(Bundle args) {
		mArguments = args;
	}

	public final Object ensureAnimationInfo() {
		if (mAnimationInfo == null) mAnimationInfo = new Object();
		return mAnimationInfo;
	}

	// puts the view from onCreateView into the container; DialogFragment shows it in a dialog instead
	void mount() {
		mView = onCreateView(mManager.host.getLayoutInflater(), mContainer);
		if (mView == null) return;
		if (mContainer != null) mContainer.addView(mView);
		// onViewCreated always gets a null Bundle here, whereas androidx passes the saved state.
		onViewCreated(mView, null);
	}

	void unmount() {
		if (mView != null && mContainer != null) mContainer.removeView(mView);
		mView = null;
	}
}
