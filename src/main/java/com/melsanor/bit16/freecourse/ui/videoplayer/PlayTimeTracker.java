/*
 * Counts real play time against a maximum, using a CountDownTimer for ticks and the wall clock for
 * pause and stop. elapsedMillis holds time banked from earlier runs. startedAt marks the current
 * run's start and is 0 when stopped. start runs a timer for the time left to the maximum. Each
 * tick reports banked time plus progress, and the listener's onFinish fires at the maximum.
 */
package com.melsanor.bit16.freecourse.ui.videoplayer;

import android.os.CountDownTimer;

import com.melsanor.bit16.freecourse.util.Logger;

/**
 * 用来统计实际播放时间
 */
public class PlayTimeTracker {

    private TickListener listener;
    private CountDownTimer timer;
    private long startedAt = 0, elapsedMillis = 0;
    /**
     * Integer.MAX_VALUE milliseconds is about 24.8 days, so by default the limit is practically
     * never reached.
     */
    private long maxMillis = Integer.MAX_VALUE;
    private long tickIntervalMillis = 300;

    public interface TickListener {
        void onTick(long elapsedMillis);
        void onFinish();
    }

    public void setListener(TickListener listener) {
        // A null listener is ignored and the previous one is kept.
        if (listener != null) this.listener = listener;
    }

    private void startTimer(final long durationMillis) {
        if (timer != null) timer.cancel();
        // A negative remainder means the maximum is already passed. For example, max 1000 with
        // 1200 banked gives -200, so onFinish fires at once without a timer.
        if (durationMillis < 0) {
            startedAt = 0;
            if (listener != null) listener.onFinish();
        }
        else {
            timer = new CountDownTimer(durationMillis, tickIntervalMillis) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, with 2000 banked, a 8000 run and 5000 left, the reported
                    // elapsed time is 2000 + 3000 = 5000.
                    long elapsed = elapsedMillis + (durationMillis - millisUntilFinished);
                    // A setElapsed or setMaxMillis during a run can push the total past the
                    // maximum before the timer ends, so this is checked on every tick.
                    if (elapsed > maxMillis) {
                        startedAt = 0;
                        elapsedMillis = elapsed;
                        timer.cancel();
                        if (listener != null) listener.onFinish();
                    }
                    else if (listener != null) listener.onTick(elapsed);
                }

                @Override
                public void onFinish() {
                    Logger.debug("onFinish");
                    startedAt = 0;
                    // The whole run counts, so the total reaches the maximum.
                    elapsedMillis += durationMillis;
                    if (listener != null) listener.onFinish();
                }
            };
            timer.start();
        }
    }

    /**
     * 重置时间, 不要停止timer
     */
    public void resetElapsed() {
        elapsedMillis = 0;
    }

    public void start() {
        if (isRunning()) return;
        startedAt = System.currentTimeMillis();
        // Only the unused budget is timed. For example, max 10000 with 4000 banked runs a 6000
        // timer.
        long millisToFinish = maxMillis - elapsedMillis;
        startTimer(millisToFinish);
    }

    public void pause() {
        if (!isRunning()) return;
        if (timer != null) timer.cancel();
        timer = null;
        long currentTimeMillis = System.currentTimeMillis();
        // Banks wall-clock time since start, not the timer's own progress.
        elapsedMillis += currentTimeMillis - startedAt;
        startedAt = 0;
    }

    /**
     * 设置时间
     * @param millis
     */
    public void setElapsed(long millis) {
        if (isRunning()) {
            long runningMillis = System.currentTimeMillis() - startedAt;
            // Makes banked time plus the running time equal millis now. For example, after 3000
            // running, setElapsed(0) banks -3000.
            elapsedMillis = millis - runningMillis;
        }
        else elapsedMillis = millis;
    }

    public long stopAndGetElapsed() {
        long currentTimeMillis = System.currentTimeMillis();
        // A stopped tracker has startedAt 0, so nothing is added.
        if (startedAt > 1) {
            elapsedMillis += currentTimeMillis - startedAt;
        }
        long result = elapsedMillis;
        startedAt = 0;
        elapsedMillis = 0;
        if (timer != null) timer.cancel();
        timer = null;
        return result;
    }

    public boolean isRunning() {
        return startedAt != 0;
    }

    public void setMaxMillis(long maxMillis) {
        // Takes effect at the next start; a running timer keeps its length and only the tick check
        // sees the new value.
        this.maxMillis = maxMillis;
    }
}
