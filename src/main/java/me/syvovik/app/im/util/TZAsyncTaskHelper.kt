package me.syvovik.app.im.util

import android.os.Handler
import android.os.Looper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.syvovik.app.im.log.TZLog

/**
 * Runs Runnables in the background through coroutines or on the main thread through a Handler,
 * using one instance that is created lazily.
 */
class TZAsyncTaskHelper private constructor() {

    companion object {
        private var TAG = "TZAsyncTaskHelper"
        private var INSTANCE: TZAsyncTaskHelper? = null
        /**
         * Double-checked locking: the lock is taken only while INSTANCE is still null, and the
         * second check stops two threads from both creating an instance.
         */
        fun get(): TZAsyncTaskHelper {
            if (INSTANCE == null) {
                synchronized(TZAsyncTaskHelper::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = TZAsyncTaskHelper()
                    }
                }
            }
            return INSTANCE!!
        }
    }

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * A null runnable is accepted and does nothing.
     */
    fun exec(runnable: Runnable?) {
        // The try covers only starting the coroutine; the runnable itself runs later on a Default
        // worker thread, outside this catch.
        try {
            CoroutineScope(Dispatchers.Default).launch {
                runnable?.run()
            }
        } catch (t: Throwable) {
            TZLog.e(TAG, "we catch a Kotlin Coroutine Error：${t.message}")
            // If launching fails, the runnable runs in doInBackground of a TZAsyncTask instead.
            object : TZAsyncTask<Void?, Void?, Void?>() {
                override fun doInBackground(vararg param: Void?): Void? {
                    runnable?.run()
                    return null
                }
            }.execute(null, null, null)
        }
    }

    fun execInMain(runnable: Runnable?) {
        mainHandler.post(runnable)
    }

    /**
     * Same as exec: it runs in the background, not on the main thread.
     */
    fun post(runnable: Runnable?) {
        exec(runnable)
    }

}
