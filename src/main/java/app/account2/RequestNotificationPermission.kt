/*
 * Action that makes sure the home activity can post notifications. On Android 13 and later it
 * checks the POST_NOTIFICATIONS runtime permission. On older versions, where that permission does
 * not exist, it checks whether notifications are enabled for the app and opens the notification
 * settings if they are not.
 */
package app.account2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.tz.android.businessline.HomeActivity

internal class RequestNotificationPermission(private val activity: HomeActivity) : Function0<Unit> {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A permission that is already granted ends the action with no prompt.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                // With no rationale due, the system dialog is requested with code 100. Otherwise
                // the app's notification settings open.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 100)
                } else {
                    HomeActivity.openNotificationSettings(activity)
                }
            }
        } else if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            HomeActivity.openNotificationSettings(activity)
        }
    }
}
