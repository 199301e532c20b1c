/*
 * Says whether the wifi or the phone signal level changed.
 */
package me.syvovik.im.core.connect

enum class SignalLevelChangeType {
    WifiSignalLevelChange,
    PhoneSignalLevelChange
}
