/*
 * Builds the home screen by switching the host window to fullscreen, inflating the home layout and
 * attaching click listeners to its cards, trophy images and optional player-name button. Each
 * listener gets either the root view or this fragment plus an integer index. On every resume it
 * copies the two unlocked flags from MainActivity's static getters into the hosting MainActivity
 * instance.
 */
package com.jalsaza.faf.ui.home;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.clicklisteners.ActionClickListener;
import app.clicklisteners.HomeClickListener;
import app.clicklisteners.NavigateClickListener;
import app.compat.ResetClickListener;

import com.google.android.material.button.MaterialButton;
import com.jalsaza.counter.MainActivity;
import com.jalsaza.counter.R;

import namedialog.NameDialogFragment;

public class HomeFragment extends Fragment {

    public NameDialogFragment nameDialog;
    public MaterialButton playerNameButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Fullscreen is set on the hosting activity's window rather than on this view, so
        // getActivity() must be non-null when the view is created.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        // Listeners follow the resource ids, not the local names: card_settings navigates with
        // index 0, card_nonstopmode with index 1, and card_pointmode gets the reset listener.
        CardView pointsMode = root.findViewById(R.id.card_settings);
        pointsMode.setOnClickListener(new NavigateClickListener(root, 0));

        CardView shareScore = root.findViewById(R.id.card_pointmode);
        shareScore.setOnClickListener(new ResetClickListener(1, root));

        CardView nonStopMode = root.findViewById(R.id.card_nonstopmode);
        nonStopMode.setOnClickListener(new NavigateClickListener(root, 1));

        ImageView backBtn = root.findViewById(R.id.pointmodetrophy);
        backBtn.setOnClickListener(new HomeClickListener(this, 0));

        ImageView backAppBtn = root.findViewById(R.id.nonstopmodetrophy);
        backAppBtn.setOnClickListener(new ActionClickListener(0, this));

        playerNameButton = root.findViewById(R.id.menu_item_p1);
        // The name button is optional in the layout. When it is present, it shows the static
        // MainActivity.PLAYERNAME, keeps the layout's default text if that is null, and gets
        // HomeClickListener with index 1.
        if (playerNameButton != null) {
            String playerName = MainActivity.PLAYERNAME;
            if (playerName != null) {
                playerNameButton.setText(playerName);
            }
            playerNameButton.setOnClickListener(new HomeClickListener(this, 1));
        }
        return root;
    }

    @Override
    public final void onResume() {
        mCalled = true;
        // Any exception, such as a ClassCastException from a non-MainActivity host or a null
        // activity, is logged and swallowed so resuming continues.
        try {
            ((MainActivity) getActivity()).setSkuPointmodeUnlocked(MainActivity.getSKUPointmodeUnlocked());
            ((MainActivity) getActivity()).setSkuNonstopmodeUnlocked(MainActivity.getSKUNonstopmodeUnlocked());
        } catch (Exception e) {
            Log.e(getClass().getCanonicalName(), "ERROR onResume !");
            e.printStackTrace();
        }
    }
}
