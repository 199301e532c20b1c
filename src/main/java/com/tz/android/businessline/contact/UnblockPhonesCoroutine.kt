/*
 * Unblocks every phone number of the contact shown in ContactDetailActivity while a dialog is up,
 * logging one unblock analytics event per number. It then dismisses the dialog and reloads the
 * block state; a missing contact or phone list skips straight to that cleanup.
 * UnblockPhonesCoroutine wraps the call as a suspend function taking a CoroutineScope.
 */
package com.tz.android.businessline.contact

import app.chat.util.AnalyticsLogger
import com.tz.android.easycontact.module.DataItem
import app.hub.AccountHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun ContactDetailActivity.unblockPhones() {
    showDialogWithDefaults()
    contact?.phoneList?.also { phoneList ->
        phoneList.forEach {
            // Every phone entry's structuredData must be a DataItem.Phone, or the cast throws
            // before the dialog is dismissed.
            val phone = (it.structuredData as DataItem.Phone)
            AccountHolder.current?.updatePhone(phone.number.toString(), false);
            AnalyticsLogger.logEvent(45, mapOf(
                    Pair("from", "ContactDetail"),
                    Pair("number", phone.number.toString()),
                    Pair("action", "unblock")
            ));
        }
        dismissDialog()
        loadBlockState()
        return
    }
    dismissDialog()
    loadBlockState()
}

class UnblockPhonesCoroutine(private val activity: ContactDetailActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.unblockPhones()
}
