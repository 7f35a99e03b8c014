/*
 * Handles two kinds of home screen clicks, chosen by the type given at construction. Type 0 starts
 * the point mode purchase. Any other type opens a name dialog preloaded with the player names,
 * unless one is already visible. The fragment's nameDialog field is shared state and is replaced
 * each time a new dialog is shown.
 */
package app.clicklisteners;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.jalsaza.counter.MainActivity;
import com.jalsaza.faf.ui.home.HomeFragment;

import namedialog.NameDialogFragment;

/**
 * To react to click events in home fragment.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int type;
    
    public final HomeFragment fragment;
    
    public HomeClickListener(final HomeFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }
    

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                final MainActivity activity = (MainActivity) fragment.getActivity();
                try {
                    // The purchase starts when the unlock check returns false or when _DEBUGMODE
                    // is set. A NullPointerException, such as from a detached fragment's null
                    // activity, is caught and printed.
                    if (!MainActivity.getSKUPointmodeUnlocked() || MainActivity._DEBUGMODE) {
                        Log.d(HomeClickListener.class.getCanonicalName(), "BUY pointmode");
                        activity.startTransaction(MainActivity.getPointmodeSKU());
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // the name dialog is already showing
                if (fragment.nameDialog != null
                        && fragment.nameDialog.isAdded()
                        && !fragment.nameDialog.isHidden()
                        && fragment.nameDialog.mView != null
                        && fragment.nameDialog.mView.getWindowToken() != null
                        && fragment.nameDialog.mView.getVisibility() == View.VISIBLE) {
                    break;
                }
                
                fragment.nameDialog = new NameDialogFragment();
                final Bundle args = new Bundle();
                // The names are converted to a String array, which is empty when the list is
                // empty.
                args.putStringArray("playernames", MainActivity.playerNames.toArray(new String[0]));
                fragment.nameDialog.setArguments(args);
                fragment.nameDialog.show(fragment.getParentFragmentManager(), "NameDialogFragment");
                
                break;
        }
    }
}
