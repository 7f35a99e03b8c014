// Stand-in for androidx.databinding's ViewDataBinding: the root view, views mapped to slots by id, bindings re-run on the next frame.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
	public final View root;
	/** True while bindings execute. */
	public boolean mIsExecutingPendingBindings;
	boolean pending;
	/** Rebind: runs the pending bindings once. */
	public final Runnable mRebindRunnable = () -> {
		pending = false;
		if (hasPendingBindings()) {
			mIsExecutingPendingBindings = true;
			executeBindings();
			mIsExecutingPendingBindings = false;
		}
	};
	public Object owner;

	public ViewDataBinding(View root) {
		this.root = root;
	}

	public abstract void executeBindings();

	public abstract boolean hasPendingBindings();

	public void requestRebind() {
		if (pending) return;
		pending = true;
		Choreographer.getInstance().postFrameCallback(new BindingFrameCallback(this));
	}

	public void setFragment(Object owner) {
		this.owner = owner;
		if (owner instanceof LifecycleOwner) ((LifecycleOwner) owner).getLifecycle().addObserver(new OnStartListener(this));
	}

	/** Puts the root (by its "layout..._N" tag) and each view whose id is a key of ids into its slot; a filled slot is kept. */
	public static void mapBindings(View view, Object[] bindings, SparseIntArray ids, boolean isRoot) {
		Object tag = view.getTag();
		int index;
		if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
			String name = (String) tag;
			index = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
		} else {
			// A child tagged "binding_N" is not put in slot N here as the data-binding library
			// does; only the root tag and ids fill slots.
			index = ids == null ? -1 : ids.get(view.getId(), -1);
		}
		if (index >= 0 && bindings[index] == null) bindings[index] = view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int c = 0; c < group.getChildCount(); c++) mapBindings(group.getChildAt(c), bindings, ids, false);
		}
	}
}
