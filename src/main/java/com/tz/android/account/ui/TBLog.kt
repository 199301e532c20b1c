package com.tz.android.account.ui

import me.syvovik.app.im.log.TZLog

/** Log lines of the sign-in screens, under one tag. */
object TBLog {
    private const val TAG = "TBLog"

    fun e(msg: String?) = TZLog.e(TAG, msg)
}
