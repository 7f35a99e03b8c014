// Stand-in for androidx's DialogFragment: show adds it without a container; its view from onCreateView goes into the Dialog from onCreateDialog(), which is shown; a dismissed dialog removes the fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener {
	// show as a dialog (onCreateDialog() may turn it off)
	public boolean mShowsDialog = true;
	private Dialog dialog;

	/**
	 * Takes no saved-state Bundle and ignores any theme, unlike androidx's onCreateDialog(Bundle).
	 */
	public Dialog onCreateDialog() {
		return new Dialog(requireContext());
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
	}

	/**
	 * The tag is ignored here; androidx adds the fragment under it.
	 */
	public void show(FragmentManager manager, String tag) {
		manager.execute(() -> manager.show(this, null));
	}

	@Override
	void mount() {
		mView = onCreateView(mManager.host.getLayoutInflater(), null);
		dialog = onCreateDialog();
		if (mShowsDialog) {
			if (mView != null) dialog.setContentView(mView);
			dialog.setOnCancelListener(this);
			dialog.setOnDismissListener(d -> {
				FragmentManager manager = mManager;
				if (manager != null && isAdded() && d == dialog) manager.execute(() -> manager.hide(this, true));
			});
			dialog.show();
		}
		if (mView != null) onViewCreated(mView, null);
	}

	@Override
	void unmount() {
		Dialog shown = dialog;
		dialog = null;
		mView = null;
		if (shown != null) shown.dismiss();
	}
}
