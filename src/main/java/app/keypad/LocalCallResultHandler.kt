/*
 * Handles the reply to a local-call preparation. On success it starts LocalCallActivity with the
 * number and the host activity's "from" extra, then closes the host's dialog. On failure it closes
 * the dialog and shows a "Line Occupied" alert whose cancel button dismisses it.
 */
package app.keypad

import android.app.Activity
import app.base.BaseActivity
import app.chat.DismissDialogListener
import app.hub.ChatCallbacks
import com.tz.android.libcall.localcall.LocalCallActivity
import dialog.CustomAlertDialog
import me.syvovik.app.im.datatype.DTPrepareLocalCallInfoResponse

class LocalCallResultHandler(private val fragment: DialerFragment, private val phoneNumber: String) : ChatCallbacks.ResultHandler<DTPrepareLocalCallInfoResponse> {
  override fun onSuccess(rsp: DTPrepareLocalCallInfoResponse?) {
    val response = rsp as DTPrepareLocalCallInfoResponse
    // Casting the context to Activity gives access to its launch intent; "from" is null when that
    // extra is absent.
    LocalCallActivity.Starter.start(fragment.activity, phoneNumber, (fragment.context as Activity).intent.getStringExtra("from"))
    (fragment.context as? BaseActivity)?.dismissDialog()
  }

  override fun onFailure(result: Any?) {
    val response = result as DTPrepareLocalCallInfoResponse
    (fragment.context as? BaseActivity)?.dismissDialog()
    // This DismissDialogListener is app.chat's, built with an Int, not the keypad package's
    // no-argument one.
    CustomAlertDialog.showDialog(fragment.context, "Line Occupied", "A team member is on the phone through the team number. Please try again later.", null, null, "cancel", DismissDialogListener(1), null, null)
  }

}
