/*
 * After a note deletion, a non-null result removes the cached note_4_msg# entry for the dialog's
 * call record and dismisses the dialog; otherwise the error is shown as a toast.
 */
package app.calllog.ui

import app.hub.ResultCallback
import app.toast.Toaster
import me.syvovik.im.core.RtProperties

class NoteRemovalCallback(dialog: CallEditDialog) : ResultCallback<Long?> {
    val dialog = dialog

    override fun onResult(result: Long?, error: Throwable?) {
        result?.let {
            ("note_4_msg#" + dialog.callRecordIdProvider.value).also { it2 -> RtProperties.rmv(it2) }
            dialog.dismiss()
        } ?: Toaster.showText("${error}")
    }
}
