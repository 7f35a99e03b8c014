/*
 * Drives the timed parts of the nonstop mode fragment with CountDownTimers whose mode picks the
 * behaviour. Mode 0 ticks every 40 ms and moves the board image one step along a queued path
 * toward randomly chosen targets. Mode 1 ticks every second to update the round clock and ends the
 * round when it finishes. Any other mode is a 10 s timeout that drains the progress bar and, on
 * expiry, touches a target automatically and restarts the fragment's timeoutTimer. Several steps
 * read and write static fields of the fragment, such as pendingHits, lastSound and remainingTime,
 * which all instances share.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.util.Pair;

import com.jalsaza.faf.ui.nonstopmode.NonstopModeFragment;

import java.util.Vector;

public final class NonstopTimer extends CountDownTimer {
    public final int mode;
    public final NonstopModeFragment fragment;

    public NonstopTimer(NonstopModeFragment fragment) {
        // A 10 s run with a tick every 100 ms, in mode 2, which the default branches handle.
        super(10000, 100);
        mode = 2;
        this.fragment = fragment;
    }

    public NonstopTimer(NonstopModeFragment fragment, long len, int mode) {
        // Mode 1 ticks once per second for the clock text; every other mode ticks every 40 ms.
        super(len, (mode == 1 ? 1000 : 40));
        this.mode = mode;
        this.fragment = fragment;
    }

    private void clearState() {
    }

    @Override
    public void onFinish() {
        switch(mode) {
            case 0:
                break;
            case 1:
                NonstopModeFragment.finishRound(fragment, false);
                break;
            default:
                NonstopModeFragment fr = fragment;
                // Acts only while RUNNING; otherwise the timeout ends without restarting.
                if(fr.state==NonstopModeFragment.RUNNING) {
                    Vector vec = (Vector) (NonstopModeFragment.isPortrait?fr.targetPositions.get(0):fr.targetPositions.get(1));
                    float blueX=0;
                    float blueY=0;
                    float redX=0;
                    float redY=0;
                    // Finds the entries marked -1 and -2 in their third slot and keeps their
                    // coordinates. If a marker appears more than once the last entry wins, and if
                    // it is absent the coordinates stay 0.
                    for(int i=0;i<vec.size();i++){
                        if(((int[])vec.get(i))[2]==-1){
                            blueX=((int[])vec.get(i))[0];
                            blueY=((int[])vec.get(i))[1];
                        } else if(((int[])vec.get(i))[2]==-2){
                            redX=((int[])vec.get(i))[0];
                            redY=((int[])vec.get(i))[1];
                        }
                    }
                    // Chooses either target with equal probability, then plays the last sound and
                    // restarts the timeout so the cycle repeats.
                    if(Math.random()>0.5) NonstopModeFragment.handleTouch(fr, blueX, blueY);
                    else NonstopModeFragment.handleTouch(fr, redX, redY);
                    fr.playSound(NonstopModeFragment.lastSound);
                    fr.timeoutTimer.start();
                }
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch(mode) {
            case 0:
                if(fragment.state==NonstopModeFragment.RUNNING) {
                    // A new path is planned only when the previous one has been used up; otherwise
                    // this tick just takes the next queued step.
                    if(NonstopModeFragment.pendingHits.isEmpty()) {
                        fragment.started = true;
                        int index = NonstopModeFragment.isPortrait ? 0 : 1;
                        if (!((Vector) fragment.targetPositions.get(index)).isEmpty()) {
                            fragment.lastTouch = (int[]) ((Vector) fragment.targetPositions.get(index)).get((int) (Math.random() * ((Vector) fragment.targetPositions.get(index)).size()));
                            // Each coordinate is jittered by (int)(random*25)-12, which gives -12
                            // to +12 px around the chosen target.
                            Pair<Integer, Integer> end = Pair.create((fragment.lastTouch[0]) + ((int) (Math.random() * 25)) - 12, (fragment.lastTouch[1]) + ((int) (Math.random() * 25)) - 12);
                            NonstopModeFragment.pendingHits.clear();
                            int[] current = {(int) fragment.boardImage.getX(), (int) fragment.boardImage.getY()};
                            // The number of steps grows as the bar moves below its maximum. With a
                            // maximum of 10 and progress 8, (8-10)*-3+7 gives 13 steps, so start
                            // is 6. At full progress there are 7 steps.
                            int count = (fragment.seekBar.getProgress() - fragment.seekBar.getMax())*-3+7;
                            int start = count/2;
                            int xDistance = end.first - current[0];
                            int yDistance = end.second - current[1];

                            // First half of the steps moves towards the target, the rest stays on it
                            for(int i=0; i<start; i++) {
                                // Step i sits at fraction (i+1)/start of the distance, so with
                                // start 6 the points fall at 1/6 through 6/6 and the last one is
                                // exactly on target.
                                float next=(float) (i+1)/start;
                                Pair<Integer, Integer> cor = new Pair<Integer, Integer>((int) (current[0]+xDistance*next), (int) (current[1]+yDistance*next));
                                NonstopModeFragment.pendingHits.add(cor);
                            }
                            for(int i=0; i<(count-start); i++) {
                                Pair<Integer, Integer> cor = new Pair<Integer, Integer>(end.first, end.second);
                                NonstopModeFragment.pendingHits.add(cor);
                            }
                        }
                    }
                    // Takes one queued position per tick. If no target existed the queue is empty,
                    // and the exception from get(0) is caught and printed.
                    try {
                        Pair<Integer, Integer> next = (Pair<Integer, Integer>) NonstopModeFragment.pendingHits.get(0);
                        NonstopModeFragment.pendingHits.remove(0);
                        fragment.boardImage.setX(next.first);
                        fragment.boardImage.setY(next.second);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                fragment.updateTimerText(millisUntilFinished);
                // Also stores the remaining time in a static field, where the rest of the fragment
                // can read it.
                NonstopModeFragment.remainingTime = millisUntilFinished;
                break;
            default:
                NonstopModeFragment fr = fragment;
                // Converts time left to a fraction of the 10 s run. With 5000 ms left and a bar
                // maximum of 100 this gives 50, and anything under 2 is shown as 0.
                float rest = (float) millisUntilFinished / 10000;
                try {
                    int resty = (int) (rest * fr.progressBar.getMax());
                    int value = resty < 2 ? 0 : resty;
                    fr.progressBar.setProgress(value);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
