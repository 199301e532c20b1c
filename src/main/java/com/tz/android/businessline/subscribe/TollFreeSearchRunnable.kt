package com.tz.android.businessline.subscribe

import me.easyline.call.text.R
import app.util4.AppUtils

/**
 * callback is read through the ref when run, so the function it holds at that moment gets the area
 * code and keyword.
 */
class TollFreeSearchRunnable(private val activity: SearchNumberTollFreeResultActivity, private val callback: kotlin.jvm.internal.Ref.ObjectRef<Function2<String, String, Unit>>) : Runnable {

    override fun run() {
        val areaCode = activity.binding.areaCodeLayout.editText?.text.toString()
        val vanityKeyword = activity.binding.keywordLayout.editText?.text.toString()
        // Only toll-free area codes are accepted
        when {
            // A rejected code sets the field error, and the callback is not invoked.
            !AppUtils.isTollFreeNumber(areaCode) -> activity.binding.areaCodeLayout.error = activity.getString(R.string.support_area_code_877_866_855_only)
            else -> callback.element.invoke(areaCode, vanityKeyword)
        }
    }

}
