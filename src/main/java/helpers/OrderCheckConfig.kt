package helpers

import ai.jaltavan.android.gpbilling.db.OrdersDBHelper
import billing.task.FileProvider
import java.io.File

/**
 * Settings of the check for orders stuck in CONFIRMED.
 */
object OrderCheckConfig {
    /** Gives the orders database file, which feedback about a stuck order carries. */
    @JvmField
    val DEFAULT: FileProvider = object : FileProvider {
        override fun getFile(): File = OrdersDBHelper.getInstance().getDBFile()
    }
}
