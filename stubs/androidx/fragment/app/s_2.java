// Stand-in for androidx's DialogFragment: V adds it without a container; its view from u goes into the Dialog from T(), which is shown; a dismissed dialog removes the fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class s_2 extends Fragment implements DialogInterface.OnCancelListener {
	// show as a dialog (T() may turn it off)
	public boolean m0 = true;
	private Dialog dialog;

	public Dialog T() {
		return new Dialog(L());
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
	}

	public void V(X_2 manager, String tag) {
		manager.execute(() -> manager.show(this, null));
	}

	@Override
	void mount() {
		O = u(mManager.host.getLayoutInflater(), null);
		dialog = T();
		if (m0) {
			if (O != null) dialog.setContentView(O);
			dialog.setOnCancelListener(this);
			dialog.setOnDismissListener(d -> {
				X_2 manager = mManager;
				if (manager != null && n() && d == dialog) manager.execute(() -> manager.hide(this, true));
			});
			dialog.show();
		}
		if (O != null) G(O, null);
	}

	@Override
	void unmount() {
		Dialog shown = dialog;
		dialog = null;
		O = null;
		if (shown != null) shown.dismiss();
	}
}
