/*
 * Reads the area code and vanity keyword from the activity's inputs and passes both, unchecked, to
 * the function currently held in the ref's element.
 */
package com.tz.android.businessline.subscribe

class VanitySearchRunnable(private val activity: SearchNumberVanityResultActivity, private val callback: kotlin.jvm.internal.Ref.ObjectRef<Function2<String, String, Unit>>) : Runnable {

    override fun run() {
        val areaCode = activity.binding.areaCodeInput.editText?.text.toString()
        val vanityKeyword = activity.binding.vanityInput.editText?.text.toString()
        callback.element.invoke(areaCode, vanityKeyword)
    }

}
