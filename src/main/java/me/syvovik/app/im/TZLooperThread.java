/*
 * Provides one lazily created, already started background HandlerThread shared by every caller of
 * get().
 */
package me.syvovik.app.im;

import android.os.HandlerThread;

public class TZLooperThread extends HandlerThread {
    /**
     * Volatile so the double-checked locking in get() hands other threads a fully constructed
     * thread.
     */
    private static volatile TZLooperThread instence;
    private TZLooperThread(String name) {
        super(name);
        // Started here, so callers receive a running thread.
        start();
    }

    public static TZLooperThread get(){
        if(instence == null){
            synchronized (TZLooperThread.class){
                if(instence == null){
                    instence = new TZLooperThread("TZLooperThread");
                }
            }
        }
        return instence;
    }
}
