/*
 * Acts like UploadRecordAction, opening CallEditDialog for the entry's other party and
 * callRecordMsgId, and then also sends an invite through ContactBridge. A null entry returns
 * before either step.
 */
package app.call

import app.base.BaseApplication
import app.calldb.CallHistoryEntity
import app.calllog.ui.CallEditDialog
import app.hub.AccountHolder
import app.hub.ContactBridge

object UploadRecordViaEasyLine : (CallHistoryEntity?, Throwable?) -> Unit {
    override fun invoke(result: CallHistoryEntity?, e: Throwable?) {
        if (result == null) {
            return;
        }
        CallEditDialog.Companion.CallEditDialogLauncher.show2(
            BaseApplication.instance!!.currentActivity,
            CallRecordUtils.displayNumber(result, raw = false),
            result.callRecordMsgId
        )
        // The dialog is already shown by this point. If AccountHolder.api is null, the !! throws
        // here, and no invite is sent.
        ContactBridge.actions?.sendInvite(
            AccountHolder.api!!.deviceId,
            "EasyLine",
            "via:EasyLine",
            null
        )
    }
}
