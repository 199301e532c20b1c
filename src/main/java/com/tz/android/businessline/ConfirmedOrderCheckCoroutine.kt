/*
 * Suspend lambda that, given a list of orders, shows an error alert at most once for each distinct
 * order count. invoke delegates to check, which compares the list size with the count stored under
 * ORDER_STATE_CONFIRMED_COUNT, saves the new size and then builds and shows the dialog. The
 * positive button goes through ClickDispatcher with the error callback, and the negative button
 * uses ConfigClickListener.
 */
package com.tz.android.businessline

import ai.jaltavan.android.gpbilling.db.Order
import app.account2.ConfigClickListener
import app.chat.util.Analytics
import app.chat.util.CoroutineUtils
import app.dialog.AlertDialog2
import account.signin.tasks.ClickDispatcher
import billing.task.FileProvider
import kotlinx.coroutines.CoroutineScope
import me.easyline.call.text.R
import kotlin.coroutines.Continuation

class ConfirmedOrderCheckCoroutine(private val orders: List<Order>,
                                   private val activity: HomeActivity,
                                   private val errorCallback: FileProvider,
                                   continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    companion object {
        const val ORDER_STATE_CONFIRMED_COUNT = "Order.State.CONFIRMED_Count"
        /**
         * Stored boolean that, when true, lets an empty order list pass the first test.
         */
        const val TEST_CONFIRMED_ORDER = "setTestFoundConfirmedOrder"
    }

    override suspend fun invoke(scope: CoroutineScope) = check(Unit)

    fun check(outcome: Any?) {
        CoroutineUtils.checkResult(outcome)
        // Example: 2 orders with nothing stored (default -1) shows the dialog and saves 2. A later
        // run with 2 orders skips it, while 3 orders shows it again.
        if((orders.isNotEmpty() || Analytics.getBoolean(TEST_CONFIRMED_ORDER,false)) && Analytics.getInt(ORDER_STATE_CONFIRMED_COUNT,-1) != orders.size) {
            // Saved before show(), so a cancelled dialog does not reappear for the same count.
            Analytics.save(orders.size,ORDER_STATE_CONFIRMED_COUNT)
            with(AlertDialog2(activity)) {
                title = activity.getString(R.string.order_shipping_error)
                message = "An unexpected error has occurred on your purchase.  \n" +
                        "Send feedback from \"Email Feedback\" or ignore this if everything works well" + "(Not Recommended)"
                hideBottomBackground =false
                positiveListener = ClickDispatcher(activity,errorCallback,1)
                negativeListener = ConfigClickListener(1)
                positiveText = activity.getString(R.string.feedback)
                negativeText = activity.getString(R.string.cancel)
                cancelable = true
                canceledOnTouchOutside = false
                show()
            }
        }
    }
}
