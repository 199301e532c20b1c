/*
 * A Handler on the main looper drives the timer. startTimer posts the tick runnable after the
 * interval. Each tick then reposts itself when repeating, or clears running when not, before it
 * calls the listener. The running flag and removeCallbacks together let stopTimer, or a second
 * startTimer, cancel a pending tick.
 */
package me.syvovik.app.im.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its listener on the main thread once after the interval, or every interval when repeating,
 * from startTimer until stopTimer.
 */
public class DTTimer {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final long interval;
    private final boolean repeat;
    private final DTTimerListener listener;
    private boolean running;
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            // Reposting before the listener runs lets a listener that calls stopTimer remove the
            // fresh post.
            if (repeat) {
                MAIN.postDelayed(this, interval);
            } else {
                running = false;
            }
            if (listener != null) listener.onTimer(DTTimer.this);
        }
    };

    public DTTimer(long interval, boolean repeat, DTTimerListener listener) {
        this.interval = interval;
        this.repeat = repeat;
        this.listener = listener;
    }

    public void startTimer() {
        // Dropping a pending tick makes a restart reset the schedule rather than start a second
        // chain.
        MAIN.removeCallbacks(tick);
        running = true;
        startTime = android.os.SystemClock.elapsedRealtime();
        MAIN.postDelayed(tick, interval);
    }

    /** Seconds since startTimer. */
    public long getElapsedTimeSeconds() {
        // Integer division truncates, so 2500 ms gives 2.
        return (android.os.SystemClock.elapsedRealtime() - startTime) / 1000;
    }

    public void stopTimer() {
        running = false;
        MAIN.removeCallbacks(tick);
    }

    public interface DTTimerListener {
        void onTimer(DTTimer timer);
    }
}
