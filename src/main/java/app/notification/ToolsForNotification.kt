package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.base.BaseApplication
import app.util3.NotificationSoundUriWithDescription

/**
 * Notification ids and channels of the app's message notifications: one channel per
 * notification sound, created the first time it is used.
 */
object ToolsForNotification {

    /** The id of the last notification posted. */
    @JvmStatic
    var notificationId = 0

    @JvmStatic
    var notificationManager: NotificationManagerCompat? = null

    /** The channel that plays soundUri's sound; created on API 26+ if missing. */
    @JvmStatic
    fun getChannelId(soundUri: NotificationSoundUriWithDescription): String {
        val channelId = "msg_" + soundUri.notificationType + "_" + (soundUri.soundUri?.toString()?.hashCode() ?: 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = BaseApplication.instance!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(channelId) == null) {
                val channel = NotificationChannel(channelId, soundUri.title, NotificationManager.IMPORTANCE_HIGH)
                channel.description = soundUri.content
                channel.setSound(
                    soundUri.soundUri,
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )
                manager.createNotificationChannel(channel)
            }
        }
        return channelId
    }
}
