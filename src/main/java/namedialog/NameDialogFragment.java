/*
 * Dialog for entering a player name. A single-line autocomplete field offers the names passed in
 * the arguments, and each button calls the host activity with this fragment, whose
 * playerNameEditText holds the field.
 */
package namedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.jalsaza.counter.R;

/**
 * Asks for the player's name, suggesting the names in the "playernames" argument. OK and Cancel
 * go to the host activity, which must implement NameDialogListener.
 */
public class NameDialogFragment extends DialogFragment {
	public EditText playerNameEditText;

	// the fragment's view: the name field, shown in the dialog
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		AutoCompleteTextView nameText = new AutoCompleteTextView(getActivity());
		nameText.setSingleLine();
		// A threshold of 1 shows suggestions from the first typed character.
		nameText.setThreshold(1);
		// The names are read from the arguments when the view is built, so the "playernames" array
		// must be set before then.
		nameText.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, mArguments.getStringArray("playernames")));
		playerNameEditText = nameText;
		return nameText;
	}

	@Override
	public final Dialog onCreateDialog() {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.name_dialog_title)
				.setView(mView)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> ((NameDialogListener) getActivity()).onNameDialogPositiveClick(this))
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> ((NameDialogListener) getActivity()).onNameDialogNegativeClick(this))
				.create();
	}
}
