/*
 * Start and stop hooks; EasyContact's default implementation does nothing.
 */
package app.contact2

interface LifecycleListener {
    fun onStart()
    fun onStop()
}
