package app.clicklisteners;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;

import com.jalsaza.counter.MainActivity;
import com.jalsaza.counter.R;
import com.jalsaza.faf.ui.home.HomeFragment;
import com.jalsaza.faf.ui.nonstopmode.NonstopModeFragment;
import com.jalsaza.faf.ui.pointmode.PointModeFragment;
import com.jalsaza.faf.ui.reactionmode.ReactionModeFragment;

/**
 * To react to button click events.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    
    /**
     * The target's class must match the type, or the cast in that branch throws
     * ClassCastException. Default needs a Toolbar, 0 a HomeFragment, 1 a NonstopModeFragment, 2 a
     * PointModeFragment, 3 a ReactionModeFragment and 4 a DialogButtonController.
     */
    public final Object target;
    
    public ActionClickListener(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }
    
    
    @Override
    public void onClick(View view) {
        switch (this.type) {
            
            // Default is written first but still runs only for types with no matching case.
            default:
                Toolbar toolbar = (Toolbar)this.target;
                MenuItemImpl menuItem = toolbar.mExpandedMenuPresenter == null ? null : toolbar.mExpandedMenuPresenter.mCurrentExpandedItem;
                if (menuItem != null) {
                    menuItem.collapseActionView();
                }
                break;
                
            case 0:
                final MainActivity activity = (MainActivity) ((HomeFragment) this.target).getActivity();
                try {
                    // Nothing happens once nonstop mode is unlocked. A NullPointerException from
                    // the purchase is printed and swallowed.
                    if (!MainActivity.getSKUNonstopmodeUnlocked()) {
                        Log.d(ActionClickListener.class.getCanonicalName(), "BUY nonstopmode");
                        activity.startTransaction(MainActivity.getNonstopmodeSKU());
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
                
            case 1:
                final NonstopModeFragment fragment1 = (NonstopModeFragment) this.target;
                // The button label decides between start and stop, so the label must still equal
                // the start string for the start branch to run.
                if (fragment1.actionButton.getText().equals(fragment1.getString(R.string.text_start))) {
                    fragment1.restartButton.setVisibility(View.VISIBLE);
                    
                    fragment1.statusText.setText(R.string.text_go);
                    // The text stays fully visible for 4000 ms, then fades over 1200 ms.
                    // Fill-after keeps it invisible once the fade ends.
                    final Animation fade = new AlphaAnimation(1.0f, 0.0f);
                    fade.setDuration(1200);
                    fade.setFillAfter(true);
                    fade.setStartOffset(4000);
                    fragment1.statusText.startAnimation(fade);
                    
                    fragment1.blueScoreText.setText(NonstopModeFragment.blueScore + "");
                    fragment1.redScoreText.setText(NonstopModeFragment.redScore + "");
                    
                    // Only a fresh game, with both scores at 0, resets the timer text to the full
                    // round and cancels a pending timer. A game with points keeps its time.
                    if (NonstopModeFragment.blueScore == 0 && NonstopModeFragment.redScore == 0) {
                        fragment1.updateTimerText(NonstopModeFragment.roundDuration);
                        if (fragment1.timeoutTimer != null) {
                            fragment1.timeoutTimer.cancel();
                            fragment1.progressBar.setProgress(0);
                        }
                    }
                    
                    // make sure boardimage is centered on rectangle
                    int boardWidth = fragment1.boardImage.getWidth() / 2;
                    int boardHeight = fragment1.boardImage.getHeight() / 2;
                    final ImageView mat = fragment1.mView.findViewById(R.id.recttatami);
                    int x = (int) (mat.getX() - boardWidth);
                    int y = (int) (mat.getY() - boardHeight);
                    fragment1.boardImage.setX(x + mat.getWidth() / 2);
                    fragment1.boardImage.setY(y + mat.getHeight() / 2);
                    
                    fragment1.setState(4);
                } else {
                    fragment1.setState(5);
                    
                    fragment1.statusText.setText(R.string.text_stop);
                    final Animation fade = new AlphaAnimation(1.0f, 0.0f);
                    fade.setDuration(1200);
                    fade.setFillAfter(true);
                    fade.setStartOffset(4000);
                    fragment1.statusText.startAnimation(fade);
                }
                break;
                
            // Same start and stop flow as case 1, using the point mode views and its static
            // scores.
            case 2:
                final PointModeFragment fragment2 = (PointModeFragment) this.target;
                if (fragment2.startButton.getText().equals(fragment2.getString(R.string.text_start))) {
                    fragment2.restartButton.setVisibility(View.VISIBLE);
                    
                    fragment2.messageText.setText(R.string.text_go);
                    Animation fade = new AlphaAnimation(1.0f, 0.0f);
                    fade.setDuration(1200);
                    fade.setFillAfter(true);
                    fade.setStartOffset(4000);
                    fragment2.messageText.startAnimation(fade);
                    
                    fragment2.blueText.setText(PointModeFragment.blueScore + "");
                    fragment2.redText.setText(PointModeFragment.redScore + "");
                    
                    if (PointModeFragment.blueScore == 0 && PointModeFragment.redScore == 0) {
                        fragment2.updateTimerText(PointModeFragment.roundMillis);
                        if (fragment2.idleTimer != null) {
                            fragment2.idleTimer.cancel();
                            fragment2.countdownBar.setProgress(0);
                        }
                    }
                    
                    // make sure boardimage is centered on rectangle
                    int boardWidth = fragment2.tatamiImage.getWidth() / 2;
                    int boardHeight = fragment2.tatamiImage.getHeight() / 2;
                    final ImageView mat = fragment2.mView.findViewById(R.id.recttatami_pointmode);
                    int x = (int) (mat.getX() - boardWidth);
                    int y = (int) (mat.getY() - boardHeight);
                    fragment2.tatamiImage.setX(x + mat.getWidth() / 2);
                    fragment2.tatamiImage.setY(y + mat.getHeight() / 2);
                    
                    fragment2.setState(4);
                    
                } else {
                    fragment2.setState(5);
                    
                    fragment2.messageText.setText(R.string.text_stop);
                    final Animation fade = new AlphaAnimation(1.0f, 0.0f);
                    fade.setDuration(1200);
                    fade.setFillAfter(true);
                    fade.setStartOffset(4000);
                    fragment2.messageText.startAnimation(fade);
                }
                break;
                
            case 3:
                final ReactionModeFragment fragment3 = (ReactionModeFragment) this.target;
                // The game is stopped before navigating. If navigation throws a
                // NullPointerException, the game stays stopped on this screen.
                fragment3.setGameRunning(false);
                try {
                    Navigation.findNavController(fragment3.binding.root).navigate(R.id.action_reactionmode_to_shop, null, null);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
                
            case 4:
                Message msg;
                final AlertController controller = ((AlertController) this.target);
                // Message.obtain copies the stored message, so the original stays reusable for
                // later clicks.
                if (view == controller.positiveButton && controller.positiveMessage != null) {
                    msg = Message.obtain(controller.positiveMessage);
                } else if (view == controller.negativeButton && controller.negativeMessage != null) {
                    msg = Message.obtain(controller.negativeMessage);
                } else if (view == controller.neutralButton && controller.neutralMessage != null) {
                    msg = Message.obtain(controller.neutralMessage);
                } else {
                    msg = null;
                }
                if (msg != null) {
                    msg.sendToTarget();
                }
                // This is sent after every click, even when no button message was sent.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                break;
        }
    }
}
