/*
 * Serializable wrapper for a VoIP type code; only code 1 reads as on.
 */
package com.tz.android.businessline.core.model.response

import java.io.Serializable

data class VoipSwitchStatus(val voIpType:Int): Serializable{
    fun isTurnOn() = voIpType == 1
}
