/*
 * Once the permission is granted, opens the map screen if the GPS check passes and Google Play
 * services report SUCCESS; otherwise it shows an info dialog saying Play services are missing.
 */
package app.chat

import android.content.Intent
import app.base.BaseApplication
import app.chat.ui2.BaseChatActivity
import permission.PermissionRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.tz.android.businessline.chat.GoogleMapActivity
import dialog.CustomAlertDialog
import me.easyline.call.text.R

class GooglePlayPermissionListener(
    private val activity: BaseChatActivity,
    private val listener: GoogleMapActivity.OnSnapshotListener
) : PermissionRequest.PermissionCallback {
    override fun onGranted() {
        // When checkGpsEnabled returns false, nothing happens here and no dialog is shown.
        if (checkGpsEnabled(activity)) {
            val checkGservicesAvailable =
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(BaseApplication.instance!!)
            if (checkGservicesAvailable == ConnectionResult.SUCCESS) {
                activity.startActivity(
                    Intent(
                        activity,
                        GoogleMapActivity::class.java
                    )
                )
                // The snapshot listener goes into a static field on GoogleMapActivity, so each
                // grant replaces any listener stored before it.
                GoogleMapActivity.pendingCallback = listener
            } else {
                // This runs for any result other than SUCCESS, so "not installed" also covers
                // other non-success results.
                CustomAlertDialog.showDialog(activity, activity.getString(R.string.info),
                    activity.getString(R.string.google_play_service_not_installed),
                    activity.getString(R.string.ok),
                    NegativeListener(activity),
                    null, null, activity.getString(R.string.cancel),
                    DismissDialogListener(0)
                )
            }
        }
    }

    /**
     * A denied permission gets no response.
     */
    override fun onDenied() {

    }
}
