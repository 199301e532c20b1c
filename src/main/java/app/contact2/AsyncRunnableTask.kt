/*
 * Runs an optional Runnable on an AsyncTask background thread and returns nothing.
 */
package app.contact2

import android.os.AsyncTask

class AsyncRunnableTask(private val task : Runnable?): AsyncTask<Void, Void, Void>() {
    override fun doInBackground(vararg params: Void?): Void? {
        this.task?.run()
        return null
    }
}
