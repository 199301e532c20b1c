package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.base.BaseApplication
import app.overlay.OverlayPermissions
import me.easyline.call.text.R

/**
 * Asks the user to let the app draw over other apps, so calls can show while another app is in
 * front. The button opens the system overlay-permission page.
 */
class OverlayDialog(context: Context) : AlertDialog(context) {

    init {
        setTitle(R.string.overlay_dialog_title)
        setMessage(context.getString(R.string.overlay_dialog_message))
        setButton(BUTTON_POSITIVE, context.getString(R.string.overlay_dialog_open_settings)) { _, _ ->
            OverlayPermissions.openOverlaySettings(BaseApplication.instance)
        }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.overlay_dialog_not_now)) { d, _ -> d.dismiss() }
        setOnDismissListener {
            if (dialog === this) {
                dialog = null
            }
        }
    }

    companion object {
        /** The prompt on screen, if any. */
        var dialog: OverlayDialog? = null

        /**
         * Checks again on return to a screen: a prompt whose permission has been granted meanwhile
         * is closed.
         */
        fun refresh() {
            dismiss()
        }

        /**
         * Closes the held prompt once it is no longer needed, that is when the overlay permission
         * is held; while it is missing the prompt stays.
         */
        fun dismiss() {
            val current = dialog ?: return
            if (OverlayPermissions.hasOverlayPermission(BaseApplication.instance)) {
                if (current.isShowing) {
                    current.dismiss()
                }
                dialog = null
            }
        }
    }
}
