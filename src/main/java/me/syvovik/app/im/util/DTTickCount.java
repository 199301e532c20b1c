package me.syvovik.app.im.util;

/**
 * Measures time since construction or reset() with System.nanoTime, which wall-clock changes do
 * not affect.
 */
public class DTTickCount {
    private long mLastTickTime = 0;

    public DTTickCount() {
        mLastTickTime = System.nanoTime();
    }

    /**
     * return Tick count in seconds
     */
    public long GetEllapsedSeconds() {
        // Integer division truncates: 1.9 s reads as 1.
        return (System.nanoTime() - mLastTickTime) / (1000 * 1000 * 1000);
    }

    /**
     * return Tick count in milli seconds
     */
    public long getEllapsedMilliSeconds() {
        return (System.nanoTime() - mLastTickTime) / (1000 * 1000);
    }

    /**
     * reset the start tick
     */
    public void reset() {
        mLastTickTime = System.nanoTime();
    }
}
