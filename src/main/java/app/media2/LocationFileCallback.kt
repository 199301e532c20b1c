/*
 * A non-null path becomes the location helper's imageFile and is passed on; a null path yields
 * null, and the Throwable is ignored.
 */
package app.media2

import java.io.File

class LocationFileCallback(private val helper: LocationMessageHelper, private val callback: (File?) -> Unit) :
    (String?, Throwable?) -> Unit {
    override fun invoke(res: String?, err: Throwable?) {
        if (res != null) {
            helper.imageFile = File(res)
            callback.invoke(helper.imageFile)
        } else {
            callback.invoke(null)
        }
    }
}
