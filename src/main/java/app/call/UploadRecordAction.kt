/*
 * Opens CallEditDialog in the current activity for a call-history entry. It passes the other
 * party's unformatted number and the entry's callRecordMsgId. A null entry is ignored, and so is
 * the error argument.
 */
package app.call

import app.base.BaseApplication
import app.calldb.CallHistoryEntity
import app.calllog.ui.CallEditDialog

object UploadRecordAction : (CallHistoryEntity?, Throwable?) -> Unit {
    override fun invoke(result: CallHistoryEntity?, e: Throwable?) {
        if (result == null) {
            return;
        }
        CallEditDialog.Companion.CallEditDialogLauncher.show2(
            BaseApplication.instance!!.currentActivity,
            CallRecordUtils.displayNumber(result, raw = false),
            result.callRecordMsgId
        )
    }
}
