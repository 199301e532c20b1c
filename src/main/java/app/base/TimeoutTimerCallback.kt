package app.base

import me.syvovik.app.im.util.DTTimer

/**
 * Fires when a loading dialog shown by BaseActivity.showDialog times out: the dialog is closed,
 * then the caller's callback, if any, runs.
 */
class TimeoutTimerCallback(
    private val activity: BaseActivity,
    private val onTimeout: BaseActivity.TimeoutCallback?,
) : DTTimer.DTTimerListener {
    override fun onTimer(timer: DTTimer?) {
        activity.dismissDialog()
        onTimeout?.onTimeout()
    }
}
