/*
 * Handles the server reply to a local-call preparation request. On success it starts
 * LocalCallActivity for the stored number with the source "recents", then closes the loading
 * dialog. On failure it closes the dialog and shows a line-occupied alert whose only button is
 * cancel.
 */
package app.calllog.ui

import app.base.BaseActivity
import app.chat.DismissDialogListener
import app.hub.ChatCallbacks
import com.tz.android.libcall.localcall.LocalCallActivity
import dialog.CustomAlertDialog
import me.syvovik.app.im.datatype.DTPrepareLocalCallInfoResponse

class LocalCallPrepareCallback(activity: BaseActivity?, param: String) :
    ChatCallbacks.ResultHandler<DTPrepareLocalCallInfoResponse> {
    override fun onSuccess(response: DTPrepareLocalCallInfoResponse?) {
        LocalCallActivity.Starter.start(loadingView, phonenumber, "recents")
        loadingView?.dismissDialog()
    }

    override fun onFailure(response: Any?) {
        loadingView?.dismissDialog()
        CustomAlertDialog.showDialog(
            loadingView, "Line Occupied",
            "A team member is on the phone through the team number. Please try again later.", null,
            null, "cancel", DismissDialogListener(1), null, null)
    }

    /**
     * The nullable activity serves both as the loading-dialog host and as the parent of the alert.
     */
    val loadingView = activity
    val phonenumber = param
}
