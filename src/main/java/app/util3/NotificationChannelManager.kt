/*
 * Creates and reuses Android notification channels, one per notification type, each with a sound
 * taken from a NotificationSoundUriWithDescription. obtainChannelId looks for an existing channel
 * whose id contains the type's channel name. If the sound path matches, it returns that channel's
 * id; otherwise it deletes the channel and builds a new one through createNotificationChannel.
 * createNotificationChannel also handles the case where no channel exists yet. Requests with no
 * sound URI are treated as the silence type throughout.
 */
package app.util3

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build

import app.base.BaseApplication
import app.billing.EnumUtils

import me.syvovik.app.im.log.TZLog

/**
 * Purpuse:Manage and Create the android notification Channel of the app.
 */
@TargetApi(Build.VERSION_CODES.O)
object NotificationChannelManager {

    @JvmStatic
    fun createNotificationChannel(notificationSoundUriWithDescription: NotificationSoundUriWithDescription): String {
        val notificationManager: NotificationManager

        TZLog.i("NotificationChannelManager", "Start Create NotificationChannel")
        val title = notificationSoundUriWithDescription.title
        val content = notificationSoundUriWithDescription.content
        notificationManager = BaseApplication.instance!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelName = EnumUtils.getChannelName(notificationSoundUriWithDescription.notificationType)
        val suffix = System.currentTimeMillis().toString()
        val channelId = channelName + suffix
        val mChannel = NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH)
        mChannel.description = content
        mChannel.enableLights(true)
        mChannel.lightColor = Color.RED
        val audioManager = BaseApplication.instance!!.getBaseContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Vibration and its pattern are enabled only when the audio manager's mode equals 16; in
        // every other mode the channel is created with vibration off.
        val canVibrate = audioManager.mode == 16
        if (canVibrate) {
            mChannel.enableVibration(true)
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400)
        } else {
            mChannel.enableVibration(false)
        }

        // The silence type gets low importance and no setSound call. Every other type gets the
        // supplied URI, which may be null, with notification usage and speech content attributes.
        if (notificationSoundUriWithDescription.notificationType == NotificationSoundUriWithDescription.TYPE_SILENCE) {
            mChannel.importance = NotificationManager.IMPORTANCE_LOW
        } else {
            val attributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            mChannel.setSound(notificationSoundUriWithDescription.soundUri,
                    attributes)
        }

        notificationManager.createNotificationChannel(mChannel)
        TZLog.i("NotificationChannelManager", "Create NotificationChannel End")
        return channelId
    }

    @JvmStatic
    fun obtainChannelId(src: NotificationSoundUriWithDescription): String {
        TZLog.i("NotificationChannelManager", "obtainChannelID wit $src")
        var obtainChannelIdRequest = src
        val srcUri = src.soundUri
        // With no sound, the lookup and the creation of a channel are both done as the silence
        // type.
        if (srcUri == null) {
            val title = src.title
            val content = src.content
            //Cuz cant modify the param src
            obtainChannelIdRequest = NotificationSoundUriWithDescription(NotificationSoundUriWithDescription.TYPE_SILENCE,
                    srcUri,
                    title, content)
        }
        val request = obtainChannelIdRequest.notificationType
        val requestChannelTypeName = EnumUtils.getChannelName(request)
        val manager = BaseApplication.instance!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channels = manager.notificationChannels
        var requestTypeChannel: NotificationChannel? = null
        for (channel in channels) {
            val eachId = channel.id
            // The first channel, in the order the manager returns them, whose id contains the
            // type's channel name is taken as that type's channel.
            if (eachId.contains(requestChannelTypeName)) {
                requestTypeChannel = channel
                break
            }
        }
        val res: String
        if (requestTypeChannel == null) {
            res = createNotificationChannel(obtainChannelIdRequest)
        } else {
            // An existing silence channel is returned unchanged. For other types only the URI path
            // is compared, so URIs with equal paths but different schemes count as the same, and
            // two null paths also match.
            if (obtainChannelIdRequest.notificationType == NotificationSoundUriWithDescription.TYPE_SILENCE) {
//            Don't need to recreate the silence type channel
                res = requestTypeChannel.id
            } else {
                val requestTypeChannelPath = requestTypeChannel.sound?.path
                val requestTypePath = obtainChannelIdRequest.soundUri?.path
                if (requestTypeChannelPath == requestTypePath) {
//                No need to recreate
                    res = requestTypeChannel.id
                } else {
                    TZLog.i("NotificationChannelManager", "Delete pre same notification type channel " + requestTypeChannel.id)
                    val systemService = BaseApplication.instance!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    systemService.deleteNotificationChannel(requestTypeChannel.id)
                    // Here the request is always src, because a null sound URI would have turned
                    // the request into the silence type handled above.
                    res = createNotificationChannel(src)
                }
            }
        }

        return res
    }
}
