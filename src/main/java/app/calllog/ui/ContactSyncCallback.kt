package app.calllog.ui

import app.calldb.CallHistoryEntity
import com.tz.android.libcall.localcall.LocalCallHistoryInfoActivity

/**
 * Ends the loading state of the call detail screen once the stored calls for its number have
 * been looked up, whatever the outcome.
 */
class ContactSyncCallback(private val activity: LocalCallHistoryInfoActivity) : (List<CallHistoryEntity>?, Throwable?) -> Unit {
    override fun invoke(result: List<CallHistoryEntity>?, error: Throwable?) {
        activity.dismissDialog()
    }
}
