/*
 * Runs one of many unrelated deferred actions on a single target object, with the action chosen by
 * the mode set at construction. Each case casts the target to the type it expects, so a mode
 * paired with the wrong target type throws ClassCastException when run() executes. Modes 0 to 19
 * each act on one widget, fragment, drawable or connection type, and any other mode treats the
 * target as a RoomTrackingLiveData to refresh. The default case and flushPendingValue share the
 * target's mPendingData slot under mDataLock. The default case fills the slot and posts
 * mPostValueRunnable only when the slot was empty, and flushPendingValue empties it and delivers
 * the value.
 */
package app.callbacks;

import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.ForwardingListener;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.room.InvalidationTracker;
import androidx.room.RoomTrackingLiveData;

import api.ConnectionHolder;
import api.ConnectionWrapper;

import app.Logger;
import app.compat.CompatHolder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.jalsaza.faf.ui.nonstopmode.NonstopModeFragment;

import connection.Callback;

import drawable.DrawableHolder;

import java.util.Objects;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case that run() executes; it is final, so one instance always performs the same
     * action.
     */
    public final int mode;
    /**
     * Untyped on purpose of the switch: each case casts it, so it must match the type that mode
     * expects.
     */
    public final Object target;

    public DispatchRunnable(int mode, Object target){
        this.mode = mode;
        this.target = target;
    }

    /**
     * Fixes the mode at 5 and keeps the callback as the target.
     */
    public DispatchRunnable(ConnectionHolder connection, Callback callback) {
        mode = 5;
        target = callback;
    }

    /**
     * The pending value is swapped for the NOT_SET marker under the lock and delivered outside it.
     * The default case relies on that marker to see whether a delivery is already waiting.
     */
    private void flushPendingValue() {
        // Read under the lock and delivered after it, so setValue and any observers it triggers
        // run without holding mDataLock.
        Object newValue;
        synchronized (((LiveData) target).mDataLock) {
            newValue = ((LiveData) target).mPendingData;
            ((LiveData) target).mPendingData = LiveData.NOT_SET;
        }
        ((LiveData) target).setValue(newValue);
    }

    @Override
    public void run() {
        switch(mode){
            // Caches half of the board image's measured size; integer division drops the
            // remainder, so a width of 301 gives 150. It needs a completed measure pass, or both
            // values come out 0.
            case 0:
                NonstopModeFragment fr = (NonstopModeFragment) target;
                fr.boardHalfWidth=(fr.boardImage.getMeasuredWidth()/2);
                fr.boardHalfHeight=(fr.boardImage.getMeasuredHeight()/2);
                Log.d(DispatchRunnable.class.getCanonicalName(), "tX: "+fr.boardHalfWidth +", tY: "+fr.boardHalfHeight);
                break;
            case 1:
                C0.p_2 client = (C0.p_2) target;
                client.connection.a = 0;
                client.connection.g = null;
                C0.g_2 heartbeatTimeout = C0.t_2.l;
                client.connection.h(C0.r_2.a(24, 6, heartbeatTimeout));
                client.deliverResult(heartbeatTimeout);
                break;
            case 2:
                // Performs a click on the end icon, then jumps its drawables to their final state
                // so no press or state-change animation is left showing.
                View endIcon = ((TextInputLayout) target).endLayout.endIconView;
                endIcon.performClick();
                endIcon.jumpDrawablesToCurrentState();
                break;
            // Setting drag state 0 returns the helper to its idle state.
            case 3:
                ((ViewDragHelper) target).setDragState(0);
                break;
            // Goes through the holder's wrapped connection to its logger and disconnects, with a
            // message that starts with the logger's class name.
            case 4:
                Logger logger = ((ConnectionWrapper) ((CompatHolder) target).wrapped).logger;
                logger.disconnect(logger.getClass().getName() + " disconnecting because it was signed out.");
                break;
            case 5:
                // Always fails with a NullPointerException
                throw null;
            // Makes a drawer peek out from the edge that mAbsGravity names, using the drag
            // helper's edge size as the peek width.
            case 6:
                DrawerLayout.ViewDragCallback dragger = (DrawerLayout.ViewDragCallback) target;
                int currentOffset = dragger.mDragger.mEdgeSize;
                // LEFT gravity selects the left drawer, whose peek position is negative: with a
                // 300 px drawer and a 20 px edge, activeTouchX is -280.
                boolean rightEdge = dragger.mAbsGravity == Gravity.LEFT;
                DrawerLayout dl = dragger.drawer;
                View anchorView;
                int activeTouchX;
                if (rightEdge) {
                    anchorView = dl.findDrawerWithGravity(Gravity.LEFT);
                    // A missing left drawer falls back to 0 plus the edge size, but the anchorView
                    // null check below then skips the peek anyway.
                    activeTouchX = (anchorView != null ? -anchorView.getWidth() : 0) + currentOffset;
                } else {
                    anchorView = dl.findDrawerWithGravity(Gravity.RIGHT);
                    // The right drawer peeks from the far edge: a 1080 px wide layout with a 20 px
                    // edge gives 1060.
                    activeTouchX = dl.getWidth() - currentOffset;
                }
                // The drawer slides only when it is more hidden than the peek position, which is
                // left below -280 or above 1060 in the examples, and only when its lock mode is 0.
                if (anchorView != null
                        && ((rightEdge && anchorView.getLeft() < activeTouchX)
                        || (!rightEdge && anchorView.getLeft() > activeTouchX))
                        && dl.getDrawerLockMode(anchorView) == 0) {
                    DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) anchorView.getLayoutParams();
                    dragger.mDragger.smoothSlideViewTo(anchorView, activeTouchX, anchorView.getTop());
                    // Marks the drawer as peeking and redraws so the layout reflects the slide
                    // that smoothSlideViewTo started.
                    lp.peeking = true;
                    dl.invalidate();
                    // Closes the opposite drawer so only one drawer is shown at a time.
                    View toClose = dl.findDrawerWithGravity(dragger.mAbsGravity == Gravity.LEFT ? Gravity.RIGHT : Gravity.LEFT);
                    if (toClose != null) dl.closeDrawer(toClose, true);
                    // Sends a single ACTION_CANCEL to every child so their touch handling stops
                    // while the drawer peeks. The mChildrenCanceledTouch flag keeps this from
                    // repeating until something clears it.
                    if (!dl.mChildrenCanceledTouch) {
                        long now = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        int childCount = dl.getChildCount();
                        for(int i=0; i<childCount; i++) dl.getChildAt(i).dispatchTouchEvent(cancelEvent);
                        // The event came from MotionEvent.obtain, so it is recycled once every
                        // child has received it.
                        cancelEvent.recycle();
                        dl.mChildrenCanceledTouch = true;
                    }
                }
                break;
            case 7:
                if(((Fragment) target).mAnimationInfo!=null) {
                    Objects.requireNonNull(((Fragment) target).ensureAnimationInfo());
                }
                break;
            case 8:
                // Passes the waiting mPendingData value to setValue and resets the slot, so the
                // next computation in the default case posts a fresh delivery.
                flushPendingValue();
                break;
            case 9:
                // Shows the action mode popup across the top of the window, then fades its view
                // in.
                AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) target;
                delegate.mActionModePopup.showAtLocation(delegate.mActionModeView, Gravity.TOP|Gravity.FILL_HORIZONTAL, 0,0);
                // Cancels any fade still running so two animators never drive the view's alpha at
                // once.
                if(delegate.mFadeAnim != null) {
                    delegate.mFadeAnim.cancel();
                }
                // Animates only when the sub decor is installed and already laid out; otherwise
                // the view is shown at full opacity at once.
                boolean advancedTransition = delegate.mSubDecorInstalled && delegate.mSubDecor != null && delegate.mSubDecor.isLaidOut();
                if(advancedTransition) {
                    delegate.mActionModeView.setAlpha(0.0f);
                    ViewPropertyAnimatorCompat animator = ViewCompat.animate(delegate.mActionModeView);
                    animator.alpha(1f);
                    delegate.mFadeAnim=animator;
                    // The new animator is kept in mFadeAnim so a later run can cancel it at the
                    // step above.
                    delegate.mFadeAnim.setListener(new ViewPropertyAnimatorListenerAdapter(0, this));
                } else {
                    delegate.mActionModeView.setAlpha(1.0f);
                    delegate.mActionModeView.setVisibility(View.VISIBLE);
                }
                break;
            case 10:
                DrawableHolder drawableHolder = (DrawableHolder) target;
                // Starts the drawable's animation, then invalidates it so the first frame is
                // drawn.
                drawableHolder.animate(true);
                drawableHolder.invalidateSelf();
                break;
            case 11:
                // Hides the action bar by sliding it up by its own height; for example, a 56 px
                // bar ends at translationY -56.
                ActionBarOverlayLayout actionBar = (ActionBarOverlayLayout) target;
                // Stops any hide or show animation that is running before the new one starts.
                actionBar.haltActionBarHideOffsetAnimations();
                // The animator is stored so the next halt call can cancel it.
                actionBar.mCurrentActionBarTopAnimator = actionBar.mActionBarTop.animate().translationY(-actionBar.mActionBarTop.getHeight()).setListener(actionBar.mTopAnimatorListener);
                break;
            case 12:
                // Stops the source view's parent from intercepting touches, so a forwarded gesture
                // keeps reaching mSrc. A view with no parent is skipped.
                ViewParent parent = ((ForwardingListener) target).mSrc.getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                break;
            case 13:
                // Hides the list selection and requests a new layout; does nothing when the popup
                // has no drop-down list yet.
                ListPopupWindow listPopupWindow = (ListPopupWindow) target;
                DropDownListView dropDownList = listPopupWindow.mDropDownList;
                if (dropDownList != null) {
                    dropDownList.setListSelectionHidden(true);
                    dropDownList.requestLayout();
                }
                break;
            case 14:
                ((androidx.appcompat.widget.SearchView) target).updateFocusedState();
                break;
            case 15:
                ((Toolbar) target).showOverflowMenu();
                break;
            case 16:
                // Reports the preference list as an available focusable view so it can take focus.
                ViewGroup container = ((PreferenceFragmentCompat) target).list;
                container.focusableViewAvailable(container);
                break;
            case 17:
                // Drives a bottom sheet one settling step further.
                BottomSheetBehavior.StateSettlingTracker settlingTracker = (BottomSheetBehavior.StateSettlingTracker) target;
                // Cleared first so that continueSettlingToState can post this runnable again for
                // the next frame.
                settlingTracker.isContinueSettlingRunnablePosted = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior)settlingTracker.behavior;
                // Keeps stepping while the drag helper still reports motion; once motion stops, a
                // sheet still in STATE_SETTLING is moved to its target state.
                if (behavior.viewDragHelper != null && behavior.viewDragHelper.continueSettling()) {
                    settlingTracker.continueSettlingToState(settlingTracker.targetState);
                } else if (behavior.state == BottomSheetBehavior.STATE_SETTLING) {
                    behavior.setStateInternal(settlingTracker.targetState);
                }
                break;
            case 18:
                // Applies pending adapter updates, but only after the first layout and when no
                // layout is already requested.
                RecyclerView recyclerView = (RecyclerView) target;
                if(recyclerView.mFirstLayoutComplete && !recyclerView.isLayoutRequested()) {
                    // A detached view requests a layout, a view with suppressed layout records the
                    // deferral in mLayoutWasDefered, and any other view consumes the updates now.
                    if(!recyclerView.mIsAttached) {
                        recyclerView.requestLayout();
                    } else if(recyclerView.mLayoutSuppressed) {
                        recyclerView.mLayoutWasDefered=true;
                    } else {
                        recyclerView.consumePendingUpdateOperations();
                    }
                }
                break;
            case 19:
                ((StaggeredGridLayoutManager) target).checkForGaps();
                break;
            // Refreshes a Room-backed LiveData on the calling thread and hands any new value to
            // the main thread.
            default:
                // compareAndSet lets only the first run register the observer with the
                // invalidation tracker. The WeakObserver wrapper holds the observer weakly.
                if (((RoomTrackingLiveData) target).registered.compareAndSet(false, true)) {
                    RoomTrackingLiveData liveData = (RoomTrackingLiveData) target;
                    InvalidationTracker tracker = liveData.database.invalidationTracker;
                    tracker.addObserver(new InvalidationTracker.WeakObserver(tracker, liveData.observer));
                }

                do {
                    boolean computed;
                    // The computing flag allows only one computation at a time; a run that loses
                    // the race does nothing and leaves the loop.
                    if (((RoomTrackingLiveData) target).computing.compareAndSet(false, true)) {
                        computed = false;
                        Object value = null;

                        try {
                            // Recomputes for as long as invalidations keep arriving, so only the
                            // value from the last pass is published.
                            while(((RoomTrackingLiveData) target).invalid.compareAndSet(true, false)) {
                                try {
                                    value = ((RoomTrackingLiveData) target).computeFunction.call();
                                    computed = true;
                                } catch (Exception e) {
                                    // Any failure in computeFunction is rethrown unchecked; the
                                    // finally block below still clears the computing flag.
                                    throw new RuntimeException("Exception while computing database live data.", e);
                                }
                            }

                            if (computed) {
                                LiveData liveDataHolder = (LiveData) target;
                                boolean changed;
                                synchronized(liveDataHolder.mDataLock) {
                                    // A post is queued only when the slot held the NOT_SET marker,
                                    // meaning nothing was waiting. Otherwise the newer value just
                                    // replaces the waiting one.
                                    changed = liveDataHolder.mPendingData == LiveData.NOT_SET;
                                    liveDataHolder.mPendingData = value;
                                }

                                // When a delivery was already queued, replacing the pending value
                                // is enough, because the queued delivery will carry the newer
                                // value.
                                if (changed) {
                                    ArchTaskExecutor.getInstance().postToMainThread(((LiveData) target).mPostValueRunnable);
                                }
                            }
                        } finally {
                            ((RoomTrackingLiveData) target).computing.set(false);
                        }
                    }
                    else{
                        computed=false;
                    }
                    // An invalidation can arrive after the inner loop ends but before computing is
                    // cleared. This check runs the outer loop again, so that invalidation is not
                    // lost.
                    if(!(computed && ((RoomTrackingLiveData) target).invalid.get())) break;
                }while(true);
                break;
        }

    }
}
