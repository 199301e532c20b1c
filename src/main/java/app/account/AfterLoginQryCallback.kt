/*
 * Runs the follow-up work after a login. It asks the native client for offline messages, checks
 * permission and the server config, then queries number info. The result goes to
 * LoginQuerySuccessHandler, which picks message type codes to load from the voicemail-forwarding
 * flag and the block list. The handler and afterLoginQry each keep a once-only guard in an
 * AccountService flag, so their loadMessageIds batches go out on the first pass only.
 * reportPushToken runs on every path that gets past the permission check.
 */
package app.account

import app.api.ApiService2
import app.hub.AccountHolder
import app.hub.ModuleSetting
import app.media2.NumberHelper
import app.util3.AppInfoUtil
import com.tz.android.businessline.core.config.ConfigManager
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.decryptBlockNumberList
import com.tz.android.businessline.core.model.response.isForwardCallsToVoiceMailTurnOn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI

/**
 * Handles the number info fetched after login; only the first call queues the message types to load.
 */
object LoginQuerySuccessHandler : (NumberInfo?) -> Unit {
    /**
     * The flag is set before any work, so a later callback does nothing even when the first one
     * queued no codes; a null NumberInfo queues nothing.
     */
    override operator fun invoke(it: NumberInfo?) {
        if (!AccountService.portInCheckPending) {
            AccountService.portInCheckPending = true

            val updTyList = mutableListOf<Int>()
            if (it?.isForwardCallsToVoiceMailTurnOn == true) {
                updTyList.add(12)
            }
            val blockNumList = it?.decryptBlockNumberList
            if (blockNumList != null && !blockNumList.isEmpty()) {
                updTyList.add(16)
            }
            if (it?.isForwardCallsToVoiceMailTurnOn == true) {
                updTyList.add(18)
            }
            if (updTyList.isNotEmpty()) {
                // The fresh IO scope is not tied to any lifecycle; the !! throws inside that
                // coroutine if AccountHolder.api is null.
                CoroutineScope(Dispatchers.IO).launch {
                    AccountHolder.api!!.loadMessageIds(updTyList)
                }
            }
        }
    }
}

suspend fun afterLoginQry(source: String) {
    TpClientForJNI.INSTANCE.nativeRequestAllOfflineMessage(TpClientForJNI.INSTANCE.getmPtr())
    if (!AccountService.hasPermission()) {
        return
    }
    ConfigManager.INSTANCE.getServerConfig(AppInfoUtil.getISOCode(), false)
    val deviceId = AccountHolder.api?.deviceId
    // A null or empty device id ends the flow after the push token report, without querying number
    // info.
    if (deviceId.isNullOrEmpty()) {
        if ("loginByPhoneNumber" == source) {
            TZLog.i("AccountService", "doAfterLoginQry from=$source")
        }
        ApiService2.reportPushToken()
        return
    }
    NumberHelper.queryNumberInfo(AccountHolder.api?.deviceId ?: "", LoginQuerySuccessHandler)
    // The remaining queries run only once
    if (AccountService.loggingOut) {
        ApiService2.reportPushToken()
        return
    }
    // The flag is set before the checks, so any later call returns early at the check above after
    // reporting the push token.
    AccountService.loggingOut = true
    val hashSet = mutableListOf<Int>()
    if (ModuleSetting.actionHandler?.syncSubscriptions() == true) hashSet.add(7)
    if (ModuleSetting.actionHandler?.checkValid() == true) hashSet.add(8)
    if (ModuleSetting.actionHandler?.fetchStatus() == true) hashSet.add(13)
    if (AccountHolder.api?.isNetworkAvailable() == true) hashSet.add(14)
    // syncContacts runs whatever codes were collected, between the network and guest checks.
    AccountService.syncContacts()
    if (AccountHolder.api?.isGuest() == true) hashSet.add(14)
    if (hashSet.isNotEmpty()) {
        AccountHolder.api!!.loadMessageIds(hashSet)
    }
    ApiService2.reportPushToken()
}
