/*
 * Callback for signal level changes, giving the old and new level.
 */
package me.syvovik.im.core.connect

/**
 * 信号发生变化
 */
interface OnSignalLevelChangeListener {
    fun onSignalLevelChange(changeType: SignalLevelChangeType, levelOld: Int, levelNew: Int)
}
