package ai.jaltavan.android.gpbilling.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import app.billing.BillingRegistry
import executors.AppExecutors as ExecutorHolder
import app.chat.util.AccountConfig
import java.sql.SQLException
import java.util.concurrent.Executors

/**
 * Each async* method queues its work on diskIO and runs onResult on that executor's thread, not on
 * the main thread. The callback runs after the database work, even when that work failed or the
 * database could not be opened.
 */
object OrdersDao {
    const val TAG = "GPBC.Dao"

    /****** Asynchronous callers ******/

    /**
     * Method for inserting order details asynchronously.
     *
     * @param order Order to insert.
     * @param onResult (Optional) callback to receive the operation result and
     * be notified when it finished (either if it was successful or not).
     */
    fun asyncInsert(order: Order, onResult: (() -> Unit)? = null) {
        // Builds a default holder when none has been installed, so these calls work before any
        // setup.
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = ExecutorHolder(Executors.newSingleThreadExecutor(),
                    Executors.newFixedThreadPool(3), ExecutorHolder.MainThreadExecutor())
        }
        ExecutorHolder.instance!!.diskIO.execute { runAsyncInsert(order, onResult) }
    }

    /**
     * Method for updating orders details asynchronously. Only the state, purchase
     * json, purchase token and ext info are written.
     *
     * @param order Order to update.
     * @param onResult (Optional) callback to receive the operation result.
     */
    fun asyncUpdate(order: Order,
                    onResult: (() -> Unit)? = null) {
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = ExecutorHolder(Executors.newSingleThreadExecutor(),
                    Executors.newFixedThreadPool(3), ExecutorHolder.MainThreadExecutor())
        }
        ExecutorHolder.instance!!.diskIO.execute { runAsyncUpdate(order, onResult) }
    }

    /**
     * Method to delete an order from its database.
     *
     * @param developerPayload Developer payload of the order.
     * @param onResult (Optional) callback to receive the operation result.
     */
    fun asyncDelete(developerPayload: String,
                    onResult: (() -> Unit)? = null) {
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = ExecutorHolder(Executors.newSingleThreadExecutor(),
                    Executors.newFixedThreadPool(3), ExecutorHolder.MainThreadExecutor())
        }
        ExecutorHolder.instance!!.diskIO.execute { runAsyncDelete(developerPayload, onResult) }
    }

    /**
     * Query orders by SKU type (ie. subscription or inapp).
     *
     * @param skuType Type of SKU to retrieve.
     * @param onResult (Optional) callback to receive the query results.
     */
    fun asyncQryOrdersBySkuType(skuType: String,
                                onResult: ((orders: List<Order>) -> Unit)? = null) {
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = ExecutorHolder(Executors.newSingleThreadExecutor(),
                    Executors.newFixedThreadPool(3), ExecutorHolder.MainThreadExecutor())
        }
        ExecutorHolder.instance!!.diskIO.execute { runAsyncQueryBySkuType(skuType, onResult) }
    }

    /**
     * Query order by developer payload.
     *
     * @param payload Developer payload.
     * @param onResult (Optional) callback to receive the query results.
     */
    fun asyncQryOrdersByPayload(payload: String,
                                onResult: ((order: Order?) -> Unit)? = null) {
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = ExecutorHolder(Executors.newSingleThreadExecutor(),
                    Executors.newFixedThreadPool(3), ExecutorHolder.MainThreadExecutor())
        }
        ExecutorHolder.instance!!.diskIO.execute { runAsyncQueryByPayload(payload, onResult) }
    }

    /**
     * Query orders by state (ie. PURCHASED or CONFIRMED).
     *
     * @param state Order state to query.
     * @param onResult (Optional) callback to receive the query results.
     */
    fun asyncQryOrdersByState(state: Order.State,
                                onResult: ((orders: List<Order>) -> Unit)? = null) {
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = ExecutorHolder(Executors.newSingleThreadExecutor(),
                    Executors.newFixedThreadPool(3), ExecutorHolder.MainThreadExecutor())
        }
        ExecutorHolder.instance!!.diskIO.execute { runAsyncQueryByState(state, onResult) }
    }


    /********* Helpers *********/

    fun runAsyncInsert(order: Order, onResult: (() -> Unit)?) {
        // The callback receives no result. Check the log, or query again, to find out whether the
        // row was written.
        insert(order)
        onResult?.invoke()
    }

    @JvmStatic fun runAsyncUpdate(order: Order, onResult: (() -> Unit)?) {
        update(order)
        onResult?.invoke()
    }

    @JvmStatic fun runAsyncDelete(developerPayload: String, onResult: (() -> Unit)?) {
        delete(developerPayload)
        onResult?.invoke()
    }

    private fun runAsyncQueryByPayload(devloperPayload: String,
                                       onResult: ((item: Order?) -> Unit)?) {
        val order = qryOrderByPayload(devloperPayload)
        onResult?.invoke(order)
    }

    @JvmStatic fun runAsyncQueryBySkuType(skuType: String,
                                       onResult: ((orders: List<Order>) -> Unit)?) {
        val orders = qryOrdersBySkuType(skuType)
        onResult?.invoke(orders)
    }

    @JvmStatic fun runAsyncQueryByState(state: Order.State,
                                      onResult: ((orders: List<Order>) -> Unit)?) {
        val orders = qryOrdersByState(state)
        onResult?.invoke(orders)
    }

    /**
     * The callers query with null columns, so every column is present. getColumnIndex would return
     * -1 for a missing column, and getString(-1) would throw. This overwrites the accountId
     * default that Order() set.
     */
    private fun inflateOrderObj(order: Order, cursor: Cursor) {
        cursor.apply {
            order.createTime = getString(getColumnIndex(OrdersDBHelper.ROW_CREATE_TIME))
            order.skuType = getString(getColumnIndex(OrdersDBHelper.ROW_SKU_TYPE))
            order.sku = getString(getColumnIndex(OrdersDBHelper.ROW_SKU))
            order.accountId = getString(getColumnIndex(OrdersDBHelper.ROW_ACCOUNT_ID))
            order.developerPayload = getString(getColumnIndex(OrdersDBHelper.ROW_DEVELOPER_PAYLOAD))
            order.state = getString(getColumnIndex(OrdersDBHelper.ROW_STATE))
            order.purchaseJson = getString(getColumnIndex(OrdersDBHelper.ROW_PURCHASE_JSON))
            order.purchaseToken = getString(getColumnIndex(OrdersDBHelper.ROW_PURCHASE_TOKEN))
            order.extInfo = getString(getColumnIndex(OrdersDBHelper.ROW_EXT_INFO))
        }
    }


    /**
     * Returns null if the database cannot be opened. Callers then treat it as no rows or a no-op.
     * The handle is also used for writes, and SQLiteOpenHelper returns a writable database here
     * unless only a read-only open succeeds.
     */
    private fun getDatabase(): SQLiteDatabase? {
        return try {
            OrdersDBHelper.getInstance().readableDatabase
        } catch (ignore: SQLiteException) {
            null
        }
    }

    /**
     * Delete the order with the given developer payload.
     *
     * @param developerPayload Developer payload of the order to delete
     */
    fun delete(developerPayload: String) {
        try {
            // The logged count is "null" when the database is unavailable and 0 when no row has
            // that payload.
            AccountConfig.log(TAG, "deleteBySkuType delete " +
                    getDatabase()
                            ?.delete(
                                    OrdersDBHelper.TABLE_ORDER,
                                    "${OrdersDBHelper.ROW_DEVELOPER_PAYLOAD}=?",
                                    arrayOf(developerPayload)
                            ) + " rows")
        } catch (e: SQLException) {
            AccountConfig.logError(TAG, e)
        }
    }

    /**
     * Writes every column, nulls included. On a duplicate developerPayload, SQLiteDatabase.insert
     * returns -1 and leaves the existing row as it is. The log therefore shows the new row id, -1,
     * or null when there is no database.
     */
    fun insert(order: Order) {
        val db = getDatabase()
        val values = ContentValues()
        values.put(OrdersDBHelper.ROW_CREATE_TIME, order.createTime)
        values.put(OrdersDBHelper.ROW_DEVELOPER_PAYLOAD, order.developerPayload)
        values.put(OrdersDBHelper.ROW_ACCOUNT_ID, order.accountId)
        values.put(OrdersDBHelper.ROW_SKU_TYPE, order.skuType)
        values.put(OrdersDBHelper.ROW_SKU, order.sku)
        values.put(OrdersDBHelper.ROW_STATE, order.state)
        values.put(OrdersDBHelper.ROW_PURCHASE_TOKEN, order.purchaseToken)
        values.put(OrdersDBHelper.ROW_PURCHASE_JSON, order.purchaseJson)
        values.put(OrdersDBHelper.ROW_EXT_INFO, order.extInfo)

        AccountConfig.log(TAG, "insert row " +
                db?.insert(OrdersDBHelper.TABLE_ORDER, null, values))
    }

    /**
     * Method for querying an order using the developer payload. The result will be
     * null in case of not existing order.
     * @param developerPayload Developer payload.
     * @return the order.
     */
    fun qryOrderByPayload(developerPayload: String): Order? {
        // developerPayload is the primary key, so at most one row matches. This lookup is not
        // limited to the current account.
        val cursor = getDatabase()?.query(
                OrdersDBHelper.TABLE_ORDER,
                null,
                OrdersDBHelper.ROW_DEVELOPER_PAYLOAD + "=?",
                arrayOf(developerPayload),
                null,
                null,
                OrdersDBHelper.ROW_CREATE_TIME + " DESC"
        )
        var order: Order? = null

        // A null cursor (no database) gives the same result as no match: null.
        if (cursor != null && cursor.moveToNext()) {
            order = Order()
            inflateOrderObj(order, cursor)
        }
        cursor?.close()

        return order
    }

    /**
     * Method for querying an order using purchase token. The result will be
     * null in case of not existing order.
     *
     * @param purchaseToken purchaseToken .
     * @return the order.
     */
    fun qryOrderByPurchaseToken(purchaseToken: String): Order? {
        // purchaseToken is not unique. When several rows match, the first one in descending
        // createTime order is returned. createTime is varchar, so that order is text order. Not
        // limited to the current account.
        val cursor =  getDatabase()?.query(
                OrdersDBHelper.TABLE_ORDER,
                null,
                OrdersDBHelper.ROW_PURCHASE_TOKEN + "=?",
                arrayOf(purchaseToken),
                null,
                null,
                OrdersDBHelper.ROW_CREATE_TIME + " DESC"
        )

        var order: Order? = null

        if (cursor != null && cursor.moveToNext()) {
            order = Order()
            inflateOrderObj(order, cursor)
        }
        cursor?.close()

        return order
    }

    /**
     * Method for querying all orders of the current account.
     *
     * @return the list of orders.
     */
    fun qryOrders(): List<Order> {
        val db = getDatabase()
        // Only rows whose accountId equals the current API key are returned. Rows saved under
        // another key, or under "", are left out.
        val cursor = db?.query(
                OrdersDBHelper.TABLE_ORDER, null,
                OrdersDBHelper.ROW_ACCOUNT_ID + "=?",
                arrayOf(BillingRegistry.logger.run { BillingRegistry.productDetailsListener?.getApiKey() ?: ""}),
                null,
                null,
                OrdersDBHelper.ROW_CREATE_TIME + " DESC"
        )

        val listOrder = mutableListOf<Order>()

        // When there is no database, the cursor is null and the result is an empty list.
        while (cursor != null && cursor.moveToNext()) {
            val order = Order()
            inflateOrderObj(order, cursor)
            listOrder.add(order)
        }
        cursor?.close()
        return listOrder
    }

    /**
     * Method to query the orders of the current account by skuType(ie. subscription or inapp).
     * Returns an empty list if there are none.
     *
     * @param skuType SKU type to check.
     * @return the list of orders.
     */
    fun qryOrdersBySkuType(skuType: String): List<Order> {
        val db = getDatabase()
        // Both conditions must match: the given skuType and the current API key.
        val cursor = db?.query(
                OrdersDBHelper.TABLE_ORDER, null,
                ("${OrdersDBHelper.ROW_SKU_TYPE}=? AND "
                        + "${OrdersDBHelper.ROW_ACCOUNT_ID}=?"),
                arrayOf(skuType, BillingRegistry.logger.run { BillingRegistry.productDetailsListener?.getApiKey() ?: ""}),
                null,
                null,
                OrdersDBHelper.ROW_CREATE_TIME + " DESC"
        )

        val listOrder = mutableListOf<Order>()

        while (cursor != null && cursor.moveToNext()) {
            val order = Order()
            inflateOrderObj(order, cursor)
            listOrder.add(order)
        }
        cursor?.close()
        return listOrder
    }

    /**
     * Method for querying the orders of the current account by state.
     *
     * @param state The state of the orders.
     * @return the list of orders.
     */
    fun qryOrdersByState(state: Order.State): List<Order> {
        val db = getDatabase()
        // Matches the stored string state.state, for example "purchased" for PURCHASED. Rows
        // written with any other spelling are not found.
        val cursor = db?.query(
                OrdersDBHelper.TABLE_ORDER, null,
                ("${OrdersDBHelper.ROW_STATE}=? AND "
                        + "${OrdersDBHelper.ROW_ACCOUNT_ID}=?"),
                arrayOf(state.state, BillingRegistry.logger.run { BillingRegistry.productDetailsListener?.getApiKey() ?: ""}),
                null,
                null,
                OrdersDBHelper.ROW_CREATE_TIME + " DESC"
        )

        val listOrder = mutableListOf<Order>()
        while (cursor != null && cursor.moveToNext()) {
            val order = Order()
            inflateOrderObj(order, cursor)
            listOrder.add(order)
        }
        cursor?.close()

        return listOrder
    }


    /**
     * Only the non-null fields among state, purchaseJson, purchaseToken and extInfo are written,
     * so null never clears a column. Two things must hold. At least one of those four must be
     * non-null, because SQLiteDatabase.update rejects empty values with IllegalArgumentException.
     * developerPayload must also be set, because a null selection argument cannot be bound. Rows
     * are matched by payload only, not by account.
     */
    fun update(order: Order) {
        val tag = "update"
        AccountConfig.log(TAG, "$tag order:$order")
        val values = ContentValues()
        order.state?.let { values.put(OrdersDBHelper.ROW_STATE, it) }
        order.purchaseJson?.let { values.put(OrdersDBHelper.ROW_PURCHASE_JSON, it) }
        order.purchaseToken?.let { values.put(OrdersDBHelper.ROW_PURCHASE_TOKEN, it) }
        order.extInfo?.let { values.put(OrdersDBHelper.ROW_EXT_INFO, it) }

        try {
            AccountConfig.log(TAG, "$tag " +
                    getDatabase()?.update(
                            OrdersDBHelper.TABLE_ORDER,
                            values,
                            "${OrdersDBHelper.ROW_DEVELOPER_PAYLOAD}=?",
                            arrayOf(order.developerPayload)
                    ) + " rows")
        } catch (e: SQLException) {
            Log.e(TAG, Log.getStackTraceString(e))
        }
    }
}
