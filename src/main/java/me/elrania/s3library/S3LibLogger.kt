/*
 * Routes library log calls to a logger set through setILogger, and falls back to android.util.Log
 * while none is set.
 */
package me.elrania.s3library

import android.util.Log

object S3LibLogger {
    interface ILogger {
        fun i(tag:String, msg:String)
        fun e(tag:String, msg:String)
    }

    /**
     * Passing null to setILogger restores the android.util.Log fallback.
     */
    private var iLogger: ILogger? = null

    fun getILogger(): ILogger? {
        return iLogger
    }

    fun setILogger(iLogger: ILogger?) {
        S3LibLogger.iLogger = iLogger
    }

    fun e(tag:String, msg:String) {
        iLogger?.let {
            it.e(tag, msg)
        }?:kotlin.run {
            Log.e(tag, msg)
        }
    }

    fun i(tag:String, msg:String) {
        iLogger?.let {
            it.i(tag, msg)
        }?:kotlin.run {
            Log.i(tag, msg)
        }
    }
}
