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

import tasks.StatsWriteTask;

/**
 * Forwards game broadcasts to the owner chosen by mode: 0 the nonstop fragment, 1 the point
 * fragment, 2 the reaction fragment, anything else AutoNightModeManager.onChange(). target must be of the matching type or
 * the cast throws ClassCastException.
 */
public final class GameBroadcastReceiver extends BroadcastReceiver {
    public final int mode;
    public final Object target;

    public GameBroadcastReceiver(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // mode selects the screen (or other owner) this receiver forwards to
        switch (this.mode) {
            case 0:
                NonstopModeFragment nonstopModeFragment = (NonstopModeFragment) this.target;
                if (nonstopModeFragment.getActivity() != null) {
                    String stringExtra2 = intent.getStringExtra("GAME");
                    // The hint is reset on every broadcast, including ones with no extra or an
                    // unrecognised prefix.
                    nonstopModeFragment.hintText.setTextColor(nonstopModeFragment.getResources().getColor(R.color.black));
                    nonstopModeFragment.hintText.setText("");
                    nonstopModeFragment.hintText.clearAnimation();
                    if (stringExtra2 != null) {
                        try {
                            Log.d(GameBroadcastReceiver.class.getCanonicalName(), "---> ".concat(stringExtra2));
                            if (stringExtra2.startsWith("noMov:")) {
                                // Skips 7 characters, the "noMov:" prefix and the space after it,
                                // so "noMov: 2" logs "2". A message of exactly "noMov:" would
                                // throw StringIndexOutOfBoundsException, which the catch below
                                // does not handle.
                                Log.d(GameBroadcastReceiver.class.getCanonicalName(), "noMov: " + stringExtra2.substring(6 + 1));
                            } else if (stringExtra2.startsWith("info:")) {
                                // endsWith, so any "info:" message ending in "ready" counts; it is
                                // acted on only while state is 4.
                                if (stringExtra2.endsWith("ready") && nonstopModeFragment.state == 4) {
                                    nonstopModeFragment.playSound("ready");
                                    nonstopModeFragment.hintText.setText("ready!");
                                    NonstopModeFragment.buildTargets(nonstopModeFragment);
                                }
                                if (stringExtra2.endsWith("fight") && nonstopModeFragment.state == 4) {
                                    // Fades the hint from opaque to invisible over 1200 ms after a
                                    // 2000 ms delay; fill-after keeps it hidden once the fade
                                    // ends.
                                    AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
                                    nonstopModeFragment.hintText.startAnimation(alphaAnimation2);
                                    alphaAnimation2.setDuration(1200L);
                                    alphaAnimation2.setFillAfter(true);
                                    alphaAnimation2.setStartOffset(2000L);
                                    nonstopModeFragment.hintText.setText(R.string.counter_text);
                                    nonstopModeFragment.statusText.setText(R.string.counter_text);
                                    nonstopModeFragment.playSound("fight");
                                    // Only state 2 lets the "hit" branch below run.
                                    nonstopModeFragment.setState(2);
                                }
                            } else if (stringExtra2.startsWith("hit") && nonstopModeFragment.roundTimer != null && nonstopModeFragment.state == 2) {
                                // Moving to state 3 first makes any further "hit" fail the state
                                // == 2 test above, so one hit is handled per round.
                                nonstopModeFragment.setState(3);
                                new SensorTimer(this, 5L, 5L, 0).start();
                                nonstopModeFragment.timeoutTimer.cancel();
                                Log.d(GameBroadcastReceiver.class.getCanonicalName(), "hit time " + System.currentTimeMillis());
                                // The hit point is the board's on-screen position shifted by
                                // spareA and spareB.
                                float x2 = nonstopModeFragment.boardImage.getX() + nonstopModeFragment.spareA;
                                float y2 = nonstopModeFragment.boardImage.getY() + nonstopModeFragment.spareB;
                                Log.d(GameBroadcastReceiver.class.getCanonicalName(), "(" + x2 + "," + y2 + ")");
                                // started is cleared before handleTouch, so a hit produces at most
                                // one touch until it is set again.
                                if (nonstopModeFragment.started) {
                                    nonstopModeFragment.started = false;
                                    NonstopModeFragment.handleTouch(nonstopModeFragment, x2, y2);
                                }
                            }
                        } catch (IllegalStateException e2) {
                            // Only IllegalStateException is caught; index or parsing errors from
                            // the message propagate out of onReceive.
                            e2.printStackTrace();
                        }
                    }
                }
                return;
            case 1:
                PointModeFragment pointModeFragment = (PointModeFragment) this.target;
                if (pointModeFragment.getActivity() != null) {
                    String stringExtra = intent.getStringExtra("GAME");
                    pointModeFragment.centerText.setTextColor(pointModeFragment.getResources().getColor(R.color.black));
                    pointModeFragment.centerText.setText("");
                    pointModeFragment.centerText.clearAnimation();
                    if (stringExtra != null) {
                        try {
                            Log.d("M", "---> ".concat(stringExtra));
                            if (stringExtra.startsWith("noMov:")) {
                                Log.d("M", "noMov: " + stringExtra.substring(6 + 1));
                            } else if (stringExtra.startsWith("info:")) {
                                if (stringExtra.endsWith("ready") && pointModeFragment.state == 4) {
                                    pointModeFragment.playSound("ready");
                                    pointModeFragment.centerText.setText("ready!");
                                    PointModeFragment.buildTargets(pointModeFragment);
                                }
                                if (stringExtra.endsWith("fight") && pointModeFragment.state == 4) {
                                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                                    pointModeFragment.centerText.startAnimation(alphaAnimation);
                                    alphaAnimation.setDuration(1200L);
                                    alphaAnimation.setFillAfter(true);
                                    alphaAnimation.setStartOffset(2000L);
                                    pointModeFragment.centerText.setText(R.string.counter_text);
                                    pointModeFragment.messageText.setText(R.string.counter_text);
                                    pointModeFragment.playSound("fight");
                                    pointModeFragment.setState(2);
                                }
                            } else if (stringExtra.startsWith("hit") && pointModeFragment.roundTimer != null && pointModeFragment.state == 2) {
                                // Same sequence as the nonstop case, using isReady and the tatami
                                // image position.
                                pointModeFragment.setState(3);
                                new SensorTimer(this, 700L, 700L, 3).start();
                                pointModeFragment.idleTimer.cancel();
                                Log.d("MA", "hit time " + System.currentTimeMillis());
                                float x = pointModeFragment.tatamiImage.getX() + pointModeFragment.spareStateA;
                                float y = pointModeFragment.tatamiImage.getY() + pointModeFragment.spareStateB;
                                Log.d("MA", "(" + x + "," + y + ")");
                                // isReady is cleared first, so only one STOP and touch happen per
                                // round.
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
            case 2:
                ReactionModeFragment reactionModeFragment = (ReactionModeFragment) this.target;
                // Reaction messages arrive under "REACTION", not "GAME".
                String stringExtra3 = intent.getStringExtra("REACTION");
                try {
                    MainActivity mainActivity = (MainActivity) reactionModeFragment.requireActivity();
                    PlayerStat p1 = mainActivity.getP1();
                    PlayerStat p2 = mainActivity.getP2();
                    PlayerStat p3 = mainActivity.getP3();
                    PlayerStat p4 = mainActivity.getP4();
                    // Observers for all four players are created on every broadcast, including
                    // ones with no extra.
                    mainActivity.createObserverForPlayerName(p1.playerName);
                    mainActivity.createObserverForPlayerName(p2.playerName);
                    mainActivity.createObserverForPlayerName(p3.playerName);
                    mainActivity.createObserverForPlayerName(p4.playerName);
                    // Starts from player one's stored level; "1st", "2nd" and "dis" replace it
                    // with 1, 2 and 3.
                    int warningLevel = p1.warningLevel;
                    if (stringExtra3 != null) {
                        Log.d("ReactionModeFragment", "---".concat(stringExtra3));
                        // 0 when the result text and repetition counter stay hidden
                        int showResult = 1;
                        // Only "fight" below enlarges the text.
                        reactionModeFragment.binding.resultText.setTextScaleX(1.0f);
                        if (stringExtra3.startsWith("w:")) {
                            // substring(3) drops the "w: " prefix, so "w: ready[2/5]" is tested as
                            // "ready[2/5]".
                            if (stringExtra3.substring(3).startsWith("no score")) {
                                reactionModeFragment.binding.resultText.setTextColor(reactionModeFragment.getResources().getColor(R.color.orange));
                                reactionModeFragment.playSound("noscore");
                                // 9999 stands in for a round with no measured time; index 0 keeps
                                // the newest entry first.
                                reactionModeFragment.reactionTimes.add(0, Integer.valueOf(9999));
                                reactionModeFragment.binding.resultText.setBackgroundColor(reactionModeFragment.getResources().getColor(R.color.blue));
                            } else if (stringExtra3.substring(3).startsWith("1st")) {
                                reactionModeFragment.binding.resultText.setTextColor(reactionModeFragment.getResources().getColor(R.color.orange));
                                reactionModeFragment.reactionTimes.add(0, Integer.valueOf(9999));
                                reactionModeFragment.sendReport4("1st");
                                warningLevel = 1;
                            } else if (stringExtra3.substring(3).startsWith("2nd")) {
                                reactionModeFragment.binding.resultText.setTextColor(reactionModeFragment.getResources().getColor(R.color.orange));
                                reactionModeFragment.reactionTimes.add(0, Integer.valueOf(9999));
                                reactionModeFragment.sendReport4("2nd");
                                warningLevel = 2;
                            } else if (stringExtra3.substring(3).startsWith("dis")) {
                                reactionModeFragment.binding.resultText.setTextColor(reactionModeFragment.getResources().getColor(R.color.orange));
                                reactionModeFragment.reactionTimes.add(0, Integer.valueOf(9999));
                                reactionModeFragment.sendReport4("dis");
                                warningLevel = 3;
                            } else if (stringExtra3.substring(3).startsWith("ready")) {
                                // In tournament mode the "ready" text and the repetition count
                                // stay hidden.
                                if (mainActivity.getTournamentMode()) {
                                    showResult = 0;
                                } else {
                                    reactionModeFragment.binding.resultText.setTextColor(reactionModeFragment.getResources().getColor(R.color.orange));
                                }
                                reactionModeFragment.binding.resultText.setBackgroundColor(reactionModeFragment.getResources().getColor(R.color.green));
                                reactionModeFragment.playSound("ready");
                                reactionModeFragment.sendReport4("rdy");
                            } else if (stringExtra3.substring(3).startsWith("fight")) {
                                reactionModeFragment.binding.resultText.setTextScaleX(1.3f);
                                reactionModeFragment.binding.resultText.setTextColor(reactionModeFragment.getResources().getColor(R.color.white));
                                reactionModeFragment.binding.resultText.setBackgroundColor(reactionModeFragment.getResources().getColor(R.color.blue));
                                reactionModeFragment.playSound("fight");
                                reactionModeFragment.sendReport4("fgt");
                            } else if (stringExtra3.substring(3).startsWith("done")) {
                                mainActivity.unbindServiceReaction();
                                reactionModeFragment.setGameRunning(false);
                                reactionModeFragment.binding.resultText.setTextColor(reactionModeFragment.getResources().getColor(R.color.white));
                                reactionModeFragment.binding.resultText.setBackgroundColor(reactionModeFragment.getResources().getColor(R.color.green));
                                showResult = 0;
                            }
                            if (showResult != 0) {
                                // The shown text runs from index 3 to "[", so "w: ready[2/5]"
                                // shows "ready". Without "[" indexOf returns -1 and substring
                                // throws.
                                reactionModeFragment.binding.resultText.setText(stringExtra3.substring(3, stringExtra3.indexOf("[")));
                            }
                            reactionModeFragment.binding.progressBar.setProgress(warningLevel);
                            // "no score" and each warning write a stats row with time 9999;
                            // ready, fight and done are no results. "undef" is used when no
                            // player name is set.
                            if (!stringExtra3.substring(3).matches("(ready|fight|done).*")) {
                                PlayerStat playerStat = new PlayerStat(MainActivity.PLAYERNAME != null ? MainActivity.PLAYERNAME : "undef", System.currentTimeMillis(), 9999, warningLevel, 0);
                                PlayerStatsRepository playerStatsRepository = mainActivity.getPsvm().repository;
                                // Throws NullPointerException here if the repository is null, before
                                // any task is queued.
                                playerStatsRepository.getClass();
                                // The write runs on the database executor, off the thread delivering
                                // the broadcast.
                                PlayerStatsRoomDatabase.databaseWriteExecutor.execute(new StatsWriteTask(playerStatsRepository, 3, playerStat));
                            }
                        } else {
                            // Any other message is a reaction time: the text from index 3 to "["
                            // must parse as an int, or NumberFormatException escapes the catch
                            // below.
                            reactionModeFragment.binding.resultText.setBackgroundColor(reactionModeFragment.getResources().getColor(R.color.blue));
                            reactionModeFragment.binding.resultText.setTextColor(reactionModeFragment.getResources().getColor(R.color.white));
                            reactionModeFragment.binding.resultText.setText(stringExtra3.substring(3, stringExtra3.indexOf("[")) + " ms");
                            int parseInt = Integer.parseInt(stringExtra3.substring(3, stringExtra3.indexOf("[")));
                            reactionModeFragment.reactionTimes.add(0, Integer.valueOf(parseInt));
                            PlayerStat playerStat2 = new PlayerStat(MainActivity.PLAYERNAME != null ? MainActivity.PLAYERNAME : "undef", System.currentTimeMillis(), parseInt, warningLevel, 0);
                            PlayerStatsRepository playerStatsRepository2 = mainActivity.getPsvm().repository;
                            playerStatsRepository2.getClass();
                            PlayerStatsRoomDatabase.databaseWriteExecutor.execute(new StatsWriteTask(playerStatsRepository2, 3, playerStat2));
                            reactionModeFragment.sendReport4("lht");
                        }
                        Log.d("ReactionModeFragment", "---> " + stringExtra3.substring(stringExtra3.indexOf("[")));
                        String str = reactionModeFragment.getResources().getString(R.string.rep_count_txt) + " " + stringExtra3.substring(stringExtra3.indexOf("["));
                        // The count, such as "[2/5]", is hidden when the text contains "/0" or
                        // "[1/1]", or when showResult is 0.
                        if (!str.contains("/0") && !str.contains("[1/1]") && showResult != 0) {
                            reactionModeFragment.binding.titleText.setText(str);
                        } else {
                            Log.d("ReactionModeFragment", "repetition_total is 0 or 1/1");
                            reactionModeFragment.binding.titleText.setText("");
                        }
                        reactionModeFragment.updateDisplay();
                    }
                } catch (IllegalStateException e3) {
                    e3.printStackTrace();
                }
                return;
            default:
                ((AutoNightModeManager) this.target).onChange();
                return;
        }
    }
}
