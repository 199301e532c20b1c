/*
 * Exposes one process-wide CallDatabaseManager, created on the first getDatabase call from
 * BaseApplication.instance, which must already be set by then.
 */
package app.calldb

import app.base.BaseApplication
import java.io.Serializable

object CallDatabaseHolder {

    private val lazyDatabase = lazy {
        CallDatabaseManager(BaseApplication.instance!!)
    }

    @JvmStatic
    fun getDatabase(): CallDatabaseManager {
        return lazyDatabase.value
    }

    interface SerializableCallback<T : Serializable?> {
        fun onResult(t: T)
    }
}
