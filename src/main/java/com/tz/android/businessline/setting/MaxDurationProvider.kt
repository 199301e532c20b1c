/*
 * Gives the recording limit in seconds: 5 when the "short_voice_mail" developer switch key exists,
 * otherwise 30.
 */
package com.tz.android.businessline.setting

import com.tz.android.businessline.core.DeveloperServices

internal object MaxDurationProvider : () -> Int {

    override fun invoke(): Int {
        return if (DeveloperServices.switches.containsKey("short_voice_mail")) 5 else 30
    }
}
