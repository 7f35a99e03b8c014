/*
 * Turns game broadcasts into screen updates, sounds, state changes and stored statistics for the
 * owner chosen by mode. Modes 0 and 1 read the "GAME" extra and share one message scheme. "noMov:"
 * countdown lines are only logged. "info:" lines ending in "ready" or "fight" move a waiting round
 * toward running. "hit" pauses a running round and sends the board centre to handleTouch. Mode 2
 * reads the "REACTION" extra: "w: " status words or a number of milliseconds, each followed by a
 * "[n/total]" repetition tag, and queues a PlayerStat row on the database write executor for each
 * result.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.app.AutoNightModeManager;

import com.jalsaza.counter.MainActivity;
import com.jalsaza.counter.PlayerStat;
import com.jalsaza.counter.PlayerStatsRepository;
import com.jalsaza.counter.PlayerStatsRoomDatabase;
import com.jalsaza.counter.R;
import com.jalsaza.faf.ui.nonstopmode.NonstopModeFragment;
import com.jalsaza.faf.ui.pointmode.PointModeFragment;
import com.jalsaza.faf.ui.reactionmode.ReactionModeFragment;

import java.util.Objects;

import tasks.StatsWriteTask;

/**
 * Forwards game broadcasts to the owner chosen by mode: 0 the nonstop fragment, 1 the point
 * fragment, 2 the reaction fragment, anything else AutoNightModeManager.onChange(). target must
 * be of the matching type or the cast throws ClassCastException.
 */
public final class GameBroadcastReceiver extends BroadcastReceiver {
    /**
     * Fixed at construction; every broadcast takes the same branch for the receiver's lifetime.
     */
    public final int mode;
    /**
     * Cast afresh on each broadcast, so the object must stay of the type its mode expects.
     */
    public final Object target;

    public GameBroadcastReceiver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // mode selects the screen (or other owner) this receiver forwards to
        switch (this.mode) {
            case 0:
                NonstopModeFragment nonstopModeFragment = (NonstopModeFragment) this.target;
                // Resource and view calls below run only while the fragment has an activity;
                // otherwise the broadcast is dropped without touching the UI.
                if (nonstopModeFragment.getActivity() != null) {
                    String nonstopMessage = intent.getStringExtra("GAME");
                    // The hint is reset to black, empty and unanimated before the message is read,
                    // so even a null message clears what the previous one showed.
                    nonstopModeFragment.hintText.setTextColor(nonstopModeFragment.getResources().getColor(R.color.black));
                    nonstopModeFragment.hintText.setText("");
                    nonstopModeFragment.hintText.clearAnimation();
                    if (nonstopMessage != null) {
                        try {
                            Log.d(GameBroadcastReceiver.class.getCanonicalName(), "---> ".concat(nonstopMessage));
                            if (nonstopMessage.startsWith("noMov:")) {
                                // substring(7) skips the six-character "noMov:" prefix plus the
                                // space after it, so "noMov: 2" logs "2".
                                Log.d(GameBroadcastReceiver.class.getCanonicalName(), "noMov: " + nonstopMessage.substring(6 + 1));
                            } else if (nonstopMessage.startsWith("info:")) {
                                // endsWith, so any "info:" message ending in "ready" counts; it is
                                // acted on only while WAITING.
                                if (nonstopMessage.endsWith("ready") && nonstopModeFragment.state == NonstopModeFragment.WAITING) {
                                    // On "ready" the state stays WAITING, so a later "fight" in
                                    // the same waiting phase is still accepted.
                                    nonstopModeFragment.playSound("ready");
                                    nonstopModeFragment.hintText.setText("ready!");
                                    NonstopModeFragment.buildTargets(nonstopModeFragment);
                                }
                                // Checked separately from "ready" rather than as else-if, but a
                                // message cannot end in both words, so at most one of the two
                                // acts.
                                if (nonstopMessage.endsWith("fight") && nonstopModeFragment.state == NonstopModeFragment.WAITING) {
                                    // The counter text stays fully visible for the 2000 ms start
                                    // offset, then fades over 1200 ms, and fillAfter holds it at
                                    // alpha 0 afterwards instead of snapping back.
                                    AlphaAnimation nonstopFade = new AlphaAnimation(1.0f, 0.0f);
                                    nonstopModeFragment.hintText.startAnimation(nonstopFade);
                                    nonstopFade.setDuration(1200L);
                                    nonstopFade.setFillAfter(true);
                                    nonstopFade.setStartOffset(2000L);
                                    nonstopModeFragment.hintText.setText(R.string.counter_text);
                                    nonstopModeFragment.statusText.setText(R.string.counter_text);
                                    nonstopModeFragment.playSound("fight");
                                    // Only RUNNING lets the "hit" branch below run.
                                    nonstopModeFragment.setState(NonstopModeFragment.RUNNING);
                                }
                            } else if (nonstopMessage.startsWith("hit") && nonstopModeFragment.roundTimer != null && nonstopModeFragment.state == NonstopModeFragment.RUNNING) {
                                // Moving to PAUSED first makes any further "hit" fail the RUNNING
                                // test above, so one hit is handled per round.
                                nonstopModeFragment.setState(NonstopModeFragment.PAUSED);
                                // A new SensorTimer holding this receiver is created for every
                                // accepted hit, with 5, 5 and mode 0; point mode below uses 700,
                                // 700 and mode 3.
                                new SensorTimer(this, 5L, 5L, 0).start();
                                // The round's timeout is stopped once a hit has been taken for it.
                                nonstopModeFragment.timeoutTimer.cancel();
                                Log.d(GameBroadcastReceiver.class.getCanonicalName(), "hit time " + System.currentTimeMillis());
                                // The hit point is the board's on-screen position shifted by
                                // boardHalfWidth and boardHalfHeight.
                                float x2 = nonstopModeFragment.boardImage.getX() + nonstopModeFragment.boardHalfWidth;
                                float y2 = nonstopModeFragment.boardImage.getY() + nonstopModeFragment.boardHalfHeight;
                                Log.d(GameBroadcastReceiver.class.getCanonicalName(), "(" + x2 + "," + y2 + ")");
                                // started is cleared before handleTouch, so the touch is simulated
                                // once even if handling it sets state again.
                                if (nonstopModeFragment.started) {
                                    nonstopModeFragment.started = false;
                                    NonstopModeFragment.handleTouch(nonstopModeFragment, x2, y2);
                                }
                            }
                        } catch (IllegalStateException e) {
                            // Only IllegalStateException is caught; the stack trace is printed and
                            // the broadcast is ignored for the rest of this round of handling.
                            e.printStackTrace();
                        }
                    }
                }
                return;
            // Same scheme as mode 0 on PointModeFragment with raw state numbers: 4 admits ready
            // and fight, fight sets 2, only 2 admits a hit, and the hit sets 3.
            case 1:
                PointModeFragment pointModeFragment = (PointModeFragment) this.target;
                if (pointModeFragment.getActivity() != null) {
                    String pointMessage = intent.getStringExtra("GAME");
                    pointModeFragment.centerText.setTextColor(pointModeFragment.getResources().getColor(R.color.black));
                    pointModeFragment.centerText.setText("");
                    pointModeFragment.centerText.clearAnimation();
                    if (pointMessage != null) {
                        try {
                            Log.d("M", "---> ".concat(pointMessage));
                            if (pointMessage.startsWith("noMov:")) {
                                // As in mode 0, "noMov: 2" logs "2".
                                Log.d("M", "noMov: " + pointMessage.substring(6 + 1));
                            } else if (pointMessage.startsWith("info:")) {
                                // Both ready and fight require state 4; after fight sets 2,
                                // repeated ready or fight messages change nothing.
                                if (pointMessage.endsWith("ready") && pointModeFragment.state == 4) {
                                    pointModeFragment.playSound("ready");
                                    pointModeFragment.centerText.setText("ready!");
                                    PointModeFragment.buildTargets(pointModeFragment);
                                }
                                if (pointMessage.endsWith("fight") && pointModeFragment.state == 4) {
                                    AlphaAnimation pointFade = new AlphaAnimation(1.0f, 0.0f);
                                    pointModeFragment.centerText.startAnimation(pointFade);
                                    pointFade.setDuration(1200L);
                                    pointFade.setFillAfter(true);
                                    pointFade.setStartOffset(2000L);
                                    pointModeFragment.centerText.setText(R.string.counter_text);
                                    pointModeFragment.messageText.setText(R.string.counter_text);
                                    pointModeFragment.playSound("fight");
                                    // State 2 is what the hit branch below requires.
                                    pointModeFragment.setState(2);
                                }
                            } else if (pointMessage.startsWith("hit") && pointModeFragment.roundTimer != null && pointModeFragment.state == 2) {
                                // Switching to 3 before anything else means a second "hit" fails
                                // the state-2 test and is ignored.
                                pointModeFragment.setState(3);
                                new SensorTimer(this, 700L, 700L, 3).start();
                                pointModeFragment.idleTimer.cancel();
                                Log.d("MA", "hit time " + System.currentTimeMillis());
                                // Touch point is the tatami image's position shifted by its stored
                                // half sizes.
                                float x = pointModeFragment.tatamiImage.getX() + pointModeFragment.tatamiHalfWidth;
                                float y = pointModeFragment.tatamiImage.getY() + pointModeFragment.tatamiHalfHeight;
                                Log.d("MA", "(" + x + "," + y + ")");
                                // Unlike mode 0, an accepted hit here also shows "STOP!" and plays
                                // the stop sound before the simulated touch.
                                if (pointModeFragment.isReady) {
                                    pointModeFragment.isReady = false;
                                    pointModeFragment.centerText.setText("STOP!");
                                    pointModeFragment.playSound("stop");
                                    PointModeFragment.handleTouch(pointModeFragment, x, y);
                                }
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            // There is no activity check here: requireActivity throws IllegalStateException when
            // the fragment is detached, and the catch at the end of this case drops the broadcast.
            case 2:
                ReactionModeFragment reactionModeFragment = (ReactionModeFragment) this.target;
                // Extra key differs from modes 0 and 1, so this mode only acts on reaction
                // broadcasts.
                String reactionMessage = intent.getStringExtra("REACTION");
                try {
                    MainActivity mainActivity = (MainActivity) reactionModeFragment.requireActivity();
                    PlayerStat p1 = mainActivity.getP1();
                    PlayerStat p2 = mainActivity.getP2();
                    PlayerStat p3 = mainActivity.getP3();
                    PlayerStat p4 = mainActivity.getP4();
                    // Observers are requested for all four players on every broadcast, before the
                    // message itself is even checked for null.
                    mainActivity.createObserverForPlayerName(p1.playerName);
                    mainActivity.createObserverForPlayerName(p2.playerName);
                    mainActivity.createObserverForPlayerName(p3.playerName);
                    mainActivity.createObserverForPlayerName(p4.playerName);
                    // Starts at player one's stored warning level; only the 1st, 2nd and dis
                    // branches raise it, to 1, 2 and 3. The value is shown on the progress bar and
                    // saved with each stat row.
                    int warningLevel = p1.warningLevel;
                    if (reactionMessage != null) {
                        Log.d("ReactionModeFragment", "---".concat(reactionMessage));
                        // 0 when the result text and repetition counter stay hidden
                        int showResult = 1;
                        // Only "fight" below enlarges the text.
                        reactionModeFragment.binding.resultText.setTextScaleX(1.0f);
                        // substring(3) drops the "w: " prefix, so "w: ready[1/5]" is matched as
                        // "ready[1/5]".
                        if (reactionMessage.startsWith("w:")) {
                            if (reactionMessage.substring(3).startsWith("no score")) {
                                reactionModeFragment.binding.resultText.setTextColor(reactionModeFragment.getResources().getColor(R.color.orange));
                                reactionModeFragment.playSound("noscore");
                                // 9999 is pushed to the front of reactionTimes as the time for a
                                // round without a result, and the list is kept newest first.
                                reactionModeFragment.reactionTimes.add(0, Integer.valueOf(9999));
                                reactionModeFragment.binding.resultText.setBackgroundColor(reactionModeFragment.getResources().getColor(R.color.blue));
                            } else if (reactionMessage.substring(3).startsWith("1st")) {
                                reactionModeFragment.binding.resultText.setTextColor(reactionModeFragment.getResources().getColor(R.color.orange));
                                reactionModeFragment.reactionTimes.add(0, Integer.valueOf(9999));
                                reactionModeFragment.sendReport("1st");
                                warningLevel = 1;
                            } else if (reactionMessage.substring(3).startsWith("2nd")) {
                                reactionModeFragment.binding.resultText.setTextColor(reactionModeFragment.getResources().getColor(R.color.orange));
                                reactionModeFragment.reactionTimes.add(0, Integer.valueOf(9999));
                                reactionModeFragment.sendReport("2nd");
                                warningLevel = 2;
                            } else if (reactionMessage.substring(3).startsWith("dis")) {
                                reactionModeFragment.binding.resultText.setTextColor(reactionModeFragment.getResources().getColor(R.color.orange));
                                reactionModeFragment.reactionTimes.add(0, Integer.valueOf(9999));
                                reactionModeFragment.sendReport("dis");
                                warningLevel = 3;
                            } else if (reactionMessage.substring(3).startsWith("ready")) {
                                // In tournament mode the ready text and the repetition count stay
                                // hidden, but the green background and the ready sound still
                                // apply.
                                if (mainActivity.getTournamentMode()) {
                                    showResult = 0;
                                } else {
                                    reactionModeFragment.binding.resultText.setTextColor(reactionModeFragment.getResources().getColor(R.color.orange));
                                }
                                reactionModeFragment.binding.resultText.setBackgroundColor(reactionModeFragment.getResources().getColor(R.color.green));
                                reactionModeFragment.playSound("ready");
                                reactionModeFragment.sendReport("rdy");
                            } else if (reactionMessage.substring(3).startsWith("fight")) {
                                reactionModeFragment.binding.resultText.setTextScaleX(1.3f);
                                reactionModeFragment.binding.resultText.setTextColor(reactionModeFragment.getResources().getColor(R.color.white));
                                reactionModeFragment.binding.resultText.setBackgroundColor(reactionModeFragment.getResources().getColor(R.color.blue));
                                reactionModeFragment.playSound("fight");
                                reactionModeFragment.sendReport("fgt");
                            } else if (reactionMessage.substring(3).startsWith("done")) {
                                // "done" unbinds the reaction service and stops the game;
                                // showResult 0 keeps "done" off the result text and hides the
                                // count.
                                mainActivity.unbindServiceReaction();
                                reactionModeFragment.setGameRunning(false);
                                reactionModeFragment.binding.resultText.setTextColor(reactionModeFragment.getResources().getColor(R.color.white));
                                reactionModeFragment.binding.resultText.setBackgroundColor(reactionModeFragment.getResources().getColor(R.color.green));
                                showResult = 0;
                            }
                            if (showResult != 0) {
                                // Text between the prefix and the first "[" is shown; "w:
                                // 2nd[3/5]" shows "2nd". The code expects a "[" at index 3 or
                                // later.
                                reactionModeFragment.binding.resultText.setText(reactionMessage.substring(3, reactionMessage.indexOf("[")));
                            }
                            // Set on every "w:" message, so the bar also shows player one's stored
                            // level when the message carries no warning.
                            reactionModeFragment.binding.progressBar.setProgress(warningLevel);
                            // "no score" and each warning write a stats row with time 9999;
                            // ready, fight and done are no results. "undef" is used when no
                            // player name is set.
                            if (!reactionMessage.substring(3).matches("(ready|fight|done).*")) {
                                // The row stores the current time, reaction time 9999, the warning
                                // level and 0 in its last field.
                                PlayerStat playerStat = new PlayerStat(MainActivity.PLAYERNAME != null ? MainActivity.PLAYERNAME : "undef", System.currentTimeMillis(), 9999, warningLevel, 0);
                                PlayerStatsRepository playerStatsRepository = mainActivity.getPsvm().repository;
                                Objects.requireNonNull(playerStatsRepository);
                                // The write runs on the Room write executor rather than the
                                // receiver's thread, as StatsWriteTask with code 3.
                                PlayerStatsRoomDatabase.databaseWriteExecutor.execute(new StatsWriteTask(playerStatsRepository, 3, playerStat));
                            }
                        } else {
                            // Any message without "w:" is read as a reaction time: the characters
                            // from index 3 up to "[" must form an integer. For example, "xx
                            // 245[3/5]" shows "245 ms" and stores 245.
                            reactionModeFragment.binding.resultText.setBackgroundColor(reactionModeFragment.getResources().getColor(R.color.blue));
                            reactionModeFragment.binding.resultText.setTextColor(reactionModeFragment.getResources().getColor(R.color.white));
                            reactionModeFragment.binding.resultText.setText(reactionMessage.substring(3, reactionMessage.indexOf("[")) + " ms");
                            int parseInt = Integer.parseInt(reactionMessage.substring(3, reactionMessage.indexOf("[")));
                            // Inserted at index 0, so the newest time comes first, as with the
                            // 9999 entries.
                            reactionModeFragment.reactionTimes.add(0, Integer.valueOf(parseInt));
                            // Unlike the "w:" rows, this row stores the measured time instead of
                            // 9999.
                            PlayerStat playerStat = new PlayerStat(MainActivity.PLAYERNAME != null ? MainActivity.PLAYERNAME : "undef", System.currentTimeMillis(), parseInt, warningLevel, 0);
                            PlayerStatsRepository playerStatsRepository = mainActivity.getPsvm().repository;
                            Objects.requireNonNull(playerStatsRepository);
                            PlayerStatsRoomDatabase.databaseWriteExecutor.execute(new StatsWriteTask(playerStatsRepository, 3, playerStat));
                            // "lht" is reported only for measured times; warnings report their own
                            // codes.
                            reactionModeFragment.sendReport("lht");
                        }
                        Log.d("ReactionModeFragment", "---> " + reactionMessage.substring(reactionMessage.indexOf("[")));
                        // Everything from the first "[" is appended, giving the count label
                        // followed by a tag such as "[2/5]".
                        String str = reactionModeFragment.getResources().getString(R.string.rep_count_txt) + " " + reactionMessage.substring(reactionMessage.indexOf("["));
                        // The count, such as "[2/5]", is hidden when the text contains "/0" or
                        // "[1/1]", or when showResult is 0.
                        if (!str.contains("/0") && !str.contains("[1/1]") && showResult != 0) {
                            reactionModeFragment.binding.titleText.setText(str);
                        } else {
                            // Also reached when showResult is 0, even though the log text names
                            // only the "/0" and "[1/1]" cases.
                            Log.d("ReactionModeFragment", "repetition_total is 0 or 1/1");
                            reactionModeFragment.binding.titleText.setText("");
                        }
                        // Called last, after reactionTimes and the texts have been updated for
                        // this message.
                        reactionModeFragment.updateDisplay();
                    }
                } catch (IllegalStateException e) {
                    // Covers the detached-fragment case from requireActivity as well as other
                    // IllegalStateExceptions thrown above.
                    e.printStackTrace();
                }
                return;
            // The intent is not read here; any broadcast just triggers onChange.
            default:
                ((AutoNightModeManager) this.target).onChange();
                return;
        }
    }
}
