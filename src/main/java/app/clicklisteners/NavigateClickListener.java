/*
 * Navigates from the view captured at construction and ignores the clicked view. Type 0 opens
 * settings; any other type opens nonstop mode when it is unlocked and the shop otherwise.
 */
package app.clicklisteners;

import android.view.View;

import androidx.navigation.Navigation;

import com.jalsaza.counter.MainActivity;
import com.jalsaza.counter.R;

/**
 * Used to navigate to other views
 */
public final class NavigateClickListener implements View.OnClickListener {
    public final int type;
    
    /**
     * The NavController is looked up from this view, so it must sit inside a navigation host when
     * clicked.
     */
    public final View view;
    
    public NavigateClickListener(View view, final int type) {
        this.type = type;
        this.view = view;
    }
    
    
    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0:
                Navigation.findNavController(this.view).navigate(R.id.nav_settings, null, null);
                break;
            default:
                if (MainActivity.getSKUNonstopmodeUnlocked()) {
                    Navigation.findNavController(this.view).navigate(R.id.nav_nonstopmode, null, null);
                } else {
                    Navigation.findNavController(this.view).navigate(R.id.nav_shop, null, null);
                }
                break;
        }
    }
}
