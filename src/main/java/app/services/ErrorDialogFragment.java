/*
 * Dialog fragment that returns a supplied dialog when one is set, and otherwise builds and caches
 * an empty AlertDialog from the fragment's context. Cancel events go to an optional listener.
 */
package app.services;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import common.Checks;

public class ErrorDialogFragment extends DialogFragment {

    public Dialog dialog;

    public DialogInterface.OnCancelListener cancelListener;

    public AlertDialog alertDialog;

    @Override
    public final Dialog onCreateDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog;
        }
        // Reached only without a supplied dialog. The fallback AlertDialog is built once and
        // reused on later calls.
        mShowsDialog = false;
        if (this.alertDialog == null) {
            Context context = getContext();
            Checks.check(context);
            this.alertDialog = new AlertDialog.Builder(context).create();
        }
        return this.alertDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
