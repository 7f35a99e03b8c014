/*
 * Callback contract for the name dialog; both methods receive the dialog itself, so the host can
 * reach its fields.
 */
package namedialog;

import androidx.fragment.app.DialogFragment;

/**
 * Implemented by the activity that shows a NameDialogFragment; gets its OK and Cancel clicks.
 */
public interface NameDialogListener {
	void onNameDialogPositiveClick(DialogFragment dialog);

	void onNameDialogNegativeClick(DialogFragment dialog);
}
