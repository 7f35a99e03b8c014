// Stand-in for androidx's Fragment: state and accessors only; X_2 (the fragment manager) drives the callbacks t, u, G, E, C, A, F, w, v and B(Menu).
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
	public boolean M_3;
	// has an options menu: B(Menu) is called while the fragment is added and not hidden
	public boolean K;
	public View O;
	public Bundle l;
	public FragmentHost B;
	// animation info, made by c()
	public Object R_3;
	// 0 none, 1 created, 2 view created, 3 started, 4 resumed
	int mState;
	boolean mAdded, mHidden;
	X_2 mManager;
	ViewGroup mContainer;

	public View u(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	public void G(View view, Bundle savedInstanceState) {
	}

	public void t(Bundle savedInstanceState) {
		M_3 = true;
	}

	public void E() {
		M_3 = true;
	}

	public void C() {
		M_3 = true;
	}

	public void A() {
		M_3 = true;
	}

	public void F() {
		M_3 = true;
	}

	// onDestroyView: the view from u is about to go
	public void w() {
		M_3 = true;
	}

	public void v() {
		M_3 = true;
	}

	public void B(Menu menu) {
	}

	public final FragmentActivity d() {
		return B == null ? null : B.k;
	}

	public final FragmentActivity K() {
		FragmentActivity activity = d();
		if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
		return activity;
	}

	public final Context f() {
		return d();
	}

	public final Context L() {
		return K();
	}

	public final Resources i() {
		return L().getResources();
	}

	public final String j(int resId) {
		return i().getString(resId);
	}

	public final X_2 h() {
		if (mManager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
		return mManager;
	}

	public final boolean n() {
		return mAdded;
	}

	public final boolean o() {
		return mHidden;
	}

	public void P(Bundle args) {
		l = args;
	}

	public final Object c() {
		if (R_3 == null) R_3 = new Object();
		return R_3;
	}

	// puts the view from u into the container; s_2 shows it in a dialog instead
	void mount() {
		O = u(mManager.host.getLayoutInflater(), mContainer);
		if (O == null) return;
		if (mContainer != null) mContainer.addView(O);
		G(O, null);
	}

	void unmount() {
		if (O != null && mContainer != null) mContainer.removeView(O);
		O = null;
	}
}
