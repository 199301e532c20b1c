/*
 * Keeps a single ongoing call notification in sync with the call, keyed by one fixed id. Callers
 * must assign builder and pendingIntent first, because updateCallNotification returns early until
 * both are non-null. At state ordinal 3 it rewrites the text with the formatted duration and
 * re-posts. At ordinal 6 it cancels the notification and clears builder, so further updates are
 * ignored until a new builder is assigned.
 */
package app.call2

import android.app.PendingIntent
import app.base.BaseApplication
import app.chat.util.Analytics
import app.pstn.CallState
import app.util3.KeyboardUtils
import app.util3.NotificationSoundUriWithDescription
import me.easyline.call.text.R
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

object ActiveCallNotifier {
    private const val NOTIFY_ID_ACTIVE_CALL = 1000001

    var builder: NotificationCompat.Builder? = null
    var pendingIntent: PendingIntent? = null
    /**
     * Built on first access of the object; the !! on BaseApplication.instance throws if the
     * application instance is not set yet.
     */
    val notificationSound: NotificationSoundUriWithDescription =
        NotificationSoundUriWithDescription(
            3,
            null,
            BaseApplication.instance!!.getString(
                R.string.an_new_notifcation_type_other
            ),
            BaseApplication.instance!!.getString(R.string.an_new_notifcation_type_desc_other)
        )


    fun updateCallNotification(context: BaseApplication, state: CallState, seconds: Int) {
        if (builder == null || pendingIntent == null) return
        // The manager cached in Analytics is reused; only the first call creates one from the
        // application context and stores it there.
        val notificationManager: NotificationManagerCompat =
            Analytics.notificationManager ?: NotificationManagerCompat.from(
                BaseApplication.instance!!.applicationContext
            ).also { Analytics.notificationManager = it }
        // Matching on ordinal ties behaviour to CallState's declaration order, so reordering the
        // enum changes which branch runs. Every other ordinal leaves the notification untouched.
        when (state.ordinal) {
            // call in progress: show the running duration
            3 -> {
                val callText: String = context.getString(R.string.title_bottom_activecall)
                val duration: String = KeyboardUtils.formatDuration(seconds)
                val value: String = "$callText $duration"
                // The local shadows the property; the early return above keeps the !! from failing
                // on this path.
                val builder: NotificationCompat.Builder = this.builder!!
                builder.setContentIntent(pendingIntent)
                builder.setContentTitle(context.getString(R.string.app_name))
                builder.setContentText(value)
                // Re-posting under the same id replaces the shown notification instead of adding
                // another.
                notificationManager.notify(NOTIFY_ID_ACTIVE_CALL, builder.build())
            }

            // call over: remove the notification
            6 -> {
                notificationManager.cancel(NOTIFY_ID_ACTIVE_CALL)
                // pendingIntent is kept, so assigning a new builder alone re-enables updates.
                this.builder = null
                return
            }
        }
        return
    }

}
