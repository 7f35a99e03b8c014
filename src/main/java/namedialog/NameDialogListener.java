package namedialog;

import androidx.fragment.app.s_2;

/**
 * Implemented by the activity that shows a NameDialogFragment; gets its OK and Cancel clicks.
 */
public interface NameDialogListener {
	void onNameDialogPositiveClick(s_2 dialog);

	void onNameDialogNegativeClick(s_2 dialog);
}
