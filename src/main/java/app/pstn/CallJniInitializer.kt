/*
 * Builds a new TZCallForJNI whose native callback forwards events to the given DTCall.
 */
package app.pstn

import me.syvovik.app.im.call.TZCallForJNI

class CallJniInitializer(
    private val call:DTCall
) : () -> TZCallForJNI {
    override fun invoke(): TZCallForJNI {
        val callForJNI = TZCallForJNI()
        callForJNI.setNativeCallback(PstnCallCallback(call))
        return callForJNI
    }


}
