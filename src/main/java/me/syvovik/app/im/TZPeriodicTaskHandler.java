/*
 * Runs a task once its check() passes, polling that condition on the main thread. post() makes the
 * first attempt on the caller's own thread. Each failed check reschedules the same wrapper on a
 * main-looper Handler after periodicTime milliseconds. Polling ends when check() returns true and
 * run() executes once, or when quit() returns true. Each task takes a distinct id from a shared
 * atomic counter for its log tag.
 */
package me.syvovik.app.im;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicLong;

import me.syvovik.app.im.log.TZLog;

public class TZPeriodicTaskHandler {
    private static Handler handler = new Handler(Looper.getMainLooper());

    private static AtomicLong count = new AtomicLong(0);

    private static void log(String tag, String msg) {
        TZLog.i(tag, msg);
    }

    public static void post(PeriodicTask item) {
        if (item != null) {
            item.checkAndRunTask.run();
        }
    }

    public static abstract class PeriodicTask implements Runnable {
        private long id = count.getAndIncrement();
        private long periodicTime = 100L;
        private String name;
        private String tag = null;
        private Runnable checkAndRunTask = new Runnable() {
            @Override
            public void run() {
                try {
                    if (quit()) {
                        log(getTag(), "quited !!!");
                        return;
                    }

                    if (check()) {
                        log(getTag(), "ready to run !!!");
                        PeriodicTask.this.run();
                    } else {
                        log(getTag(), "not ready !!!");
                        // Dropping any pending copy first keeps at most one retry per task queued,
                        // even if post() is called again while it waits.
                        handler.removeCallbacks(this);
                        handler.postDelayed(this, periodicTime);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        };

        public String getTag() {
            if (tag == null) {
                tag = name + "#" + id;
            }

            return tag;
        }

        public PeriodicTask(String name, long periodicTime) {
            this.name = name;
            // Negative periods become 0, so -50 retries on the next main-loop pass; the name-only
            // constructor keeps the 100 ms default.
            this.periodicTime = periodicTime < 0 ? 0 : periodicTime;
        }

        public PeriodicTask(String name) {
            this.name = name;
        }

        public boolean check() {
            return true;
        }

        public boolean quit() {
            return false;
        }

    }
}
