/*
 * Opens the SQLite file that stores billing orders through one lazily created helper that
 * OrdersDao shares. The constructor reads BillingRegistry.application, so that must be set before
 * the first getInstance call. The column constants are the keys OrdersDao uses for ContentValues,
 * selections and the createTime ordering.
 */
package ai.jaltavan.android.gpbilling.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.billing.BillingRegistry
import java.io.File

/**
 * Database helper for gpbilling module. For the moment, it's a one table
 * database.
 *
 */
class OrdersDBHelper private constructor() : SQLiteOpenHelper(
        BillingRegistry.application!!.applicationContext, DB_NAME, null, DB_VERSION) {
    companion object {
        const val TAG = "GpSQLiteOpenHelper"
        const val DB_NAME = "gpbilling_v2"
        const val DB_VERSION = 1

        private var instance: OrdersDBHelper? = null

        /**
         * Rechecks inside a lock on the class, so that two threads racing on the first call build
         * only one helper.
         */
        fun getInstance(): OrdersDBHelper {
            return instance ?: synchronized(OrdersDBHelper::class.java) {
                instance ?: OrdersDBHelper().apply { instance = this }
            }
        }

        /***********************/
        /****** Tables ********/
        /*********************/
        const val TABLE_ORDER = "orders"
        /***********************/
        /****** Columns *******/
        /*********************/
        const val ROW_CREATE_TIME = "createTime"
        const val ROW_SKU_TYPE = "skuType"
        const val ROW_SKU = "sku"
        /**
         * This is the primary key, so each payload has at most one row; inserting a duplicate
         * makes SQLiteDatabase.insert return -1.
         */
        const val ROW_DEVELOPER_PAYLOAD = "developerPayload"
        const val ROW_ACCOUNT_ID = "accountId"
        const val ROW_STATE = "state"
        const val ROW_PURCHASE_TOKEN = "purchaseToken"
        const val ROW_PURCHASE_JSON = "purchaseJson"

        const val ROW_EXT_INFO = "extInfo"


        /***********************/
        /*****  SQL ***********/
        /*********************/
        const val SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " +
                "$TABLE_ORDER(\n            $ROW_DEVELOPER_PAYLOAD varchar(100) PRIMARY KEY,\n" +
                "            $ROW_PURCHASE_TOKEN varchar(100),\n" +
                "            $ROW_ACCOUNT_ID varchar(100),\n" +
                "            $ROW_CREATE_TIME varchar(20),\n            $ROW_SKU_TYPE varchar(10),\n" +
                "            $ROW_STATE varchar(20),\n            $ROW_SKU varchar(50),\n            $ROW_PURCHASE_JSON TEXT,\n            $ROW_EXT_INFO TEXT\n            );\n        "
    }

    /**
     * Runs only when the database file is new. createTime is stored as text, so the DESC ordering
     * in queries follows string order.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        if (db != null) {
            db.execSQL(SQL_CREATE_TABLE)
        }
        BillingRegistry.logger.debug("onCreate")
    }

    /**
     * Only logs, so raising DB_VERSION leaves the existing table unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        BillingRegistry.logger.debug("onUpgrade oldVersion=$oldVersion newVersion=$newVersion")
    }

    /**
     * Gives the path of gpbilling_v2 in the app's database directory, whether or not the file
     * exists yet.
     */
    fun getDBFile(): File {
        return BillingRegistry.application!!.applicationContext.getDatabasePath(databaseName)
    }
}
