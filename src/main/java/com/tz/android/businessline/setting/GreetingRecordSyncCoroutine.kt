/*
 * Applies call menu info through CallMenuManager, then closes the greeting screen's dialog; the
 * class exposes this as a suspend lambda that ignores its scope.
 */
package com.tz.android.businessline.setting

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import callmenu.CallMenuManager

suspend fun GreetingRecordSettingActivity.syncGreetingRecords() {
    CallMenuManager.applyCallMenuInfo()
    dismissDialog()
}

class GreetingRecordSyncCoroutine(private val activity: GreetingRecordSettingActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.syncGreetingRecords()
}
