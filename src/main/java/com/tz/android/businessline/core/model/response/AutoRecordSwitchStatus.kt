/*
 * Holds the auto-record switch value; isTurnOn reads 1 as on and every other value as off.
 */
package com.tz.android.businessline.core.model.response

import java.io.Serializable

data class AutoRecordSwitchStatus(
    /**
     * 自动录音开关状态值(1-开启)
     */
    val type: Int
) : Serializable {
    val isTurnOn: Boolean
        get() {
            return type == 1
        }
}
