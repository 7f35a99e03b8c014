package namedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.fragment.app.s_2;

import com.jalsaza.counter.R;

/**
 * Asks for the player's name, suggesting the names in the "playernames" argument. OK and Cancel
 * go to the host activity, which must implement NameDialogListener.
 */
public class NameDialogFragment extends s_2 {
	public EditText playerNameEditText;

	// the fragment's view: the name field, shown in the dialog
	@Override
	public final View u(LayoutInflater inflater, ViewGroup container) {
		AutoCompleteTextView nameText = new AutoCompleteTextView(d());
		nameText.setSingleLine();
		nameText.setThreshold(1);
		nameText.setAdapter(new ArrayAdapter<>(d(), android.R.layout.simple_dropdown_item_1line, l.getStringArray("playernames")));
		playerNameEditText = nameText;
		return nameText;
	}

	@Override
	public final Dialog T() {
		return new AlertDialog.Builder(d())
				.setTitle(R.string.name_dialog_title)
				.setView(O)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> ((NameDialogListener) d()).onNameDialogPositiveClick(this))
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> ((NameDialogListener) d()).onNameDialogNegativeClick(this))
				.create();
	}
}
