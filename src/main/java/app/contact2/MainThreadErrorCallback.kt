/*
 * Hands a Throwable to the wrapped callback by posting a LocationDeliveryTask that carries it to
 * EasyContact's main handler, rather than calling it directly.
 */
package app.contact2

import app.async.tasks.LocationDeliveryTask

class MainThreadErrorCallback(
    private val callback: ((Throwable) -> Unit)?,
) : (Throwable) -> Unit {

    override fun invoke(value: Throwable) {
        val runnable = LocationDeliveryTask(callback, value, 17)
        val mainHandler = EasyContact.getInstance().mainHandler
        // A missing main handler is not tolerated here.
        mainHandler?.post(runnable)!!
    }

}
