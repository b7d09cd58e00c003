// Small replacement for the Hourglass library (com.ankushgrover.hourglass), which the Maven registry
// does not serve; written for this app from its call sites. A countdown that can be paused and
// resumed: it ticks with the time left at the start and every interval, then finishes. It runs on a
// main-looper Handler, so it follows the UI thread (and Robolectric's looper clock).
package com.ankushgrover.hourglass;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class Hourglass {

    private final long totalMillis;
    private final long intervalMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countElapsed();
            if (remainingMillis <= 0) {
                running = false;
                onTimerFinish();
            } else {
                onTimerTick(remainingMillis);
                scheduleTick();
            }
        }
    };

    private long remainingMillis;
    /** Uptime when remainingMillis was last brought up to date. */
    private long countedAt;
    private boolean running;
    private boolean paused;

    public Hourglass(long totalMillis, long intervalMillis) {
        this.totalMillis = totalMillis;
        this.intervalMillis = Math.max(intervalMillis, 1);
        this.remainingMillis = totalMillis;
    }

    public abstract void onTimerTick(long timeRemaining);

    public abstract void onTimerFinish();

    /** Starts from the full time; ignored while the timer is running or paused. */
    public void startTimer() {
        if (running) {
            return;
        }
        running = true;
        paused = false;
        remainingMillis = totalMillis;
        countedAt = SystemClock.uptimeMillis();
        onTimerTick(remainingMillis);
        scheduleTick();
    }

    public void pauseTimer() {
        if (running && !paused) {
            handler.removeCallbacks(tick);
            countElapsed();
            paused = true;
        }
    }

    public void resumeTimer() {
        if (running && paused) {
            paused = false;
            countedAt = SystemClock.uptimeMillis();
            scheduleTick();
        }
    }

    /** Stops without finishing; a later startTimer starts again from the full time. */
    public void stopTimer() {
        handler.removeCallbacks(tick);
        running = false;
        paused = false;
        remainingMillis = totalMillis;
    }

    public boolean isPaused() {
        return paused;
    }

    /** True from startTimer until the timer finishes or is stopped, also while paused. */
    public boolean isRunning() {
        return running;
    }

    private void countElapsed() {
        long now = SystemClock.uptimeMillis();
        remainingMillis -= now - countedAt;
        countedAt = now;
    }

    private void scheduleTick() {
        handler.postDelayed(tick, Math.max(Math.min(intervalMillis, remainingMillis), 0));
    }
}
