/*
 * Dispatches one click to behavior chosen by the integer type fixed at construction, casting the
 * stored target to the class that branch works on. Types 1 and 2 switch a game screen between
 * starting and stopping by reading its button label, then update scores, timer and status text.
 * Type 0 starts a purchase, type 3 leaves the reaction screen for the shop, and type 4 forwards a
 * dialog button press. Any other value collapses a toolbar's expanded action view.
 */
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
    /**
     * Selects the onClick branch: values 0 to 4 have their own cases and every other value falls
     * through to the toolbar branch.
     */
    public final int type;
    
    /**
     * The target's class must match the type, or the cast in that branch throws
     * ClassCastException. Default needs a Toolbar, 0 a HomeFragment, 1 a NonstopModeFragment, 2 a
     * PointModeFragment, 3 a ReactionModeFragment and 4 an AlertController.
     */
    public final Object target;
    
    /**
     * Type and target are not checked against each other here, so a mismatch only surfaces as a
     * ClassCastException on the first click.
     */
    public ActionClickListener(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }
    
    
    @Override
    public void onClick(View view) {
        // Although default is listed first, Java still takes it only when no case matches, so a
        // type of 7 or -1 collapses the toolbar's expanded item.
        switch (this.type) {
            
            default:
                Toolbar toolbar = (Toolbar)this.target;
                // Either the presenter or its current item may be absent, and in that case the
                // click does nothing.
                MenuItemImpl menuItem = toolbar.mExpandedMenuPresenter == null ? null : toolbar.mExpandedMenuPresenter.mCurrentExpandedItem;
                if (menuItem != null) {
                    menuItem.collapseActionView();
                }
                break;
                
            case 0:
                final MainActivity activity = (MainActivity) ((HomeFragment) this.target).getActivity();
                // If the fragment is detached, getActivity returns null and startTransaction
                // throws NullPointerException, which is caught and printed instead of crashing the
                // click.
                try {
                    // The purchase starts only when the unlock check returns false; otherwise the
                    // click is a no-op.
                    if (!MainActivity.getSKUNonstopmodeUnlocked()) {
                        Log.d(ActionClickListener.class.getCanonicalName(), "BUY nonstopmode");
                        activity.startTransaction(MainActivity.getNonstopmodeSKU());
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
                
            case 1:
                final NonstopModeFragment nonstopFragment = (NonstopModeFragment) this.target;
                // The button label doubles as state: the start text means this click starts the
                // game, and any other label makes it stop.
                if (nonstopFragment.actionButton.getText().equals(nonstopFragment.getString(R.string.text_start))) {
                    nonstopFragment.restartButton.setVisibility(View.VISIBLE);
                    
                    nonstopFragment.statusText.setText(R.string.text_go);
                    // Keeps the status text fully opaque for 4000 ms, then fades it out over 1200
                    // ms; setFillAfter keeps it invisible once the animation ends at 5200 ms.
                    final Animation fade = new AlphaAnimation(1.0f, 0.0f);
                    fade.setDuration(1200);
                    fade.setFillAfter(true);
                    fade.setStartOffset(4000);
                    nonstopFragment.statusText.startAnimation(fade);
                    
                    nonstopFragment.blueScoreText.setText(NonstopModeFragment.blueScore + "");
                    nonstopFragment.redScoreText.setText(NonstopModeFragment.redScore + "");
                    
                    // Only when both scores are zero is the timer text reset to the full round;
                    // the timer is cancelled and the progress bar zeroed only if a timer exists.
                    if (NonstopModeFragment.blueScore == 0 && NonstopModeFragment.redScore == 0) {
                        nonstopFragment.updateTimerText(NonstopModeFragment.roundDuration);
                        if (nonstopFragment.timeoutTimer != null) {
                            nonstopFragment.timeoutTimer.cancel();
                            nonstopFragment.progressBar.setProgress(0);
                        }
                    }
                    
                    // make sure boardimage is centered on rectangle
                    int boardWidth = nonstopFragment.boardImage.getWidth() / 2;
                    int boardHeight = nonstopFragment.boardImage.getHeight() / 2;
                    final ImageView mat = nonstopFragment.mView.findViewById(R.id.recttatami);
                    int x = (int) (mat.getX() - boardWidth);
                    int y = (int) (mat.getY() - boardHeight);
                    nonstopFragment.boardImage.setX(x + mat.getWidth() / 2);
                    nonstopFragment.boardImage.setY(y + mat.getHeight() / 2);
                    
                    nonstopFragment.setState(NonstopModeFragment.WAITING);
                } else {
                    // Stopping sets the state first, then shows the stop text with the same
                    // delayed fade as the start branch.
                    nonstopFragment.setState(NonstopModeFragment.RESTING);
                    
                    nonstopFragment.statusText.setText(R.string.text_stop);
                    final Animation fade = new AlphaAnimation(1.0f, 0.0f);
                    fade.setDuration(1200);
                    fade.setFillAfter(true);
                    fade.setStartOffset(4000);
                    nonstopFragment.statusText.startAnimation(fade);
                }
                break;
                
            case 2:
                final PointModeFragment pointFragment = (PointModeFragment) this.target;
                // Follows the nonstop branch on the point mode views: the same label check, fade,
                // score display and centering, but with its own timer fields and mat view.
                if (pointFragment.startButton.getText().equals(pointFragment.getString(R.string.text_start))) {
                    pointFragment.restartButton.setVisibility(View.VISIBLE);
                    
                    pointFragment.messageText.setText(R.string.text_go);
                    Animation fade = new AlphaAnimation(1.0f, 0.0f);
                    fade.setDuration(1200);
                    fade.setFillAfter(true);
                    fade.setStartOffset(4000);
                    pointFragment.messageText.startAnimation(fade);
                    
                    pointFragment.blueText.setText(PointModeFragment.blueScore + "");
                    pointFragment.redText.setText(PointModeFragment.redScore + "");
                    
                    if (PointModeFragment.blueScore == 0 && PointModeFragment.redScore == 0) {
                        pointFragment.updateTimerText(PointModeFragment.roundMillis);
                        if (pointFragment.idleTimer != null) {
                            pointFragment.idleTimer.cancel();
                            pointFragment.countdownBar.setProgress(0);
                        }
                    }
                    
                    // make sure boardimage is centered on rectangle
                    int boardWidth = pointFragment.tatamiImage.getWidth() / 2;
                    int boardHeight = pointFragment.tatamiImage.getHeight() / 2;
                    final ImageView mat = pointFragment.mView.findViewById(R.id.recttatami_pointmode);
                    int x = (int) (mat.getX() - boardWidth);
                    int y = (int) (mat.getY() - boardHeight);
                    pointFragment.tatamiImage.setX(x + mat.getWidth() / 2);
                    pointFragment.tatamiImage.setY(y + mat.getHeight() / 2);
                    
                    pointFragment.setState(4);
                    
                } else {
                    pointFragment.setState(5);
                    
                    pointFragment.messageText.setText(R.string.text_stop);
                    final Animation fade = new AlphaAnimation(1.0f, 0.0f);
                    fade.setDuration(1200);
                    fade.setFillAfter(true);
                    fade.setStartOffset(4000);
                    pointFragment.messageText.startAnimation(fade);
                }
                break;
                
            case 3:
                final ReactionModeFragment reactionFragment = (ReactionModeFragment) this.target;
                // setGameRunning(false) is called before leaving for the shop. If binding is null,
                // the NullPointerException is caught and printed, so the game stays stopped while
                // the screen stays put.
                reactionFragment.setGameRunning(false);
                try {
                    Navigation.findNavController(reactionFragment.binding.root).navigate(R.id.action_reactionmode_to_shop, null, null);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
                
            case 4:
                // The clicked view is matched by identity against the three dialog buttons; a
                // match counts only when that button has a stored message.
                Message msg;
                final AlertController controller = ((AlertController) this.target);
                if (view == controller.positiveButton && controller.positiveMessage != null) {
                    // Message.obtain copies the stored message, so sending the copy leaves the
                    // original available for later clicks.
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
                // Runs on every click, whether or not a button message was sent, and posts what 1
                // with the dialog as its object to the controller's handler.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                break;
        }
    }
}
