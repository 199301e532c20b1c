package app.chat

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * "OK" of the "Google Play services not installed" dialog: closes it and opens the store page of
 * Google Play services so the user can install them.
 */
class NegativeListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
