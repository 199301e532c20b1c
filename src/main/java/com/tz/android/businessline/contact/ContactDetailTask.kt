package com.tz.android.businessline.contact

import app.chat.util.AnalyticsLogger
import app.hub.AccountHolder
import com.tz.android.easycontact.module.DataItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Blocks every phone of the contact for the current account and logs one event per number; the
 * counterpart of unblockPhones. The dialog is dismissed and the block state reloaded afterwards.
 */
suspend fun ContactDetailActivity.blockPhones() {
    showDialogWithDefaults()
    contact?.phoneList?.forEach {
        val phone = (it.structuredData as DataItem.Phone)
        AccountHolder.current?.updatePhone(phone.number.toString(), true)
        AnalyticsLogger.logEvent(45, mapOf(
                Pair("from", "ContactDetail"),
                Pair("number", phone.number.toString()),
                Pair("action", "block")
        ))
    }
    dismissDialog()
    loadBlockState()
}

class ContactDetailTask(private val activity: ContactDetailActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.blockPhones()
}
