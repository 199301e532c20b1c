package com.tz.android.businessline.subscribe

import me.easyline.call.text.R
import app.util4.AppUtils

/**
 * Checks the area code, then hands the area code and keyword to callback.
 */
class TollFreeSearchRunnable(private val activity: SearchNumberTollFreeResultActivity, private val callback: (String, String) -> Unit) : Runnable {

    override fun run() {
        val areaCode = activity.binding.areaCodeInput.editText?.text.toString()
        val vanityKeyword = activity.binding.vanityInput.editText?.text.toString()
        // Only toll-free area codes are accepted
        when {
            // A rejected code sets the field error, and the callback is not invoked.
            !AppUtils.isTollFreeNumber(areaCode) -> activity.binding.areaCodeInput.error = activity.getString(R.string.support_area_code_877_866_855_only)
            else -> callback.invoke(areaCode, vanityKeyword)
        }
    }

}
