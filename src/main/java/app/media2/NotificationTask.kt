/*
 * Runs one of three jobs, chosen by kind. Kinds 0 and 1 gate a task on a running-flag entry in a
 * helper's map, either PstnVideoMsgHelper.extras or AudioMessageHelper.pendingParams, and queue
 * the task in a list under a second key when the flag is already set. Any other kind builds and
 * posts a notification that opens this app. The same constructor fields carry different things in
 * each branch. The notification branch also advances ToolsForNotification's shared id counter and
 * cancels the previous id.
 */
package app.media2

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import app.base.BaseApplication
import app.notification.ToolsForNotification
import app.util3.NotificationSoundUriWithDescription
import app.util4.AppUtils
import com.tz.android.businessline.widget.R
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class NotificationTask(
    private val owner: Any?,
    private val doingFlag: Ref.ObjectRef<String>,
    private val task: Ref.ObjectRef<*>,
    private val payload: Any?,
    private val kind: Int,
) : Runnable {
    /**
     * Notification form: extras goes to owner, tag to doingFlag, message to task and soundUri to
     * payload, with kind fixed at 2, which lands in the else branch of run.
     */
    constructor(
        tag: Ref.ObjectRef<String>,
        extras: Map<*, *>?,
        soundUri: NotificationSoundUriWithDescription,
        message: Ref.ObjectRef<String>,
    ) : this(extras, tag, message, soundUri, 2)

    /**
     * Each branch casts the fields to the types its kind expects, so a mismatched owner or payload
     * throws ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.kind) {
            // kinds 0 and 1: run the task unless one is already running, else queue it
            0 -> {
                val helper = this.owner as PstnVideoMsgHelper
                val callCache = this.payload as Ref.ObjectRef<String>
                // The task itself is stored under the doingFlag key as the running marker. This
                // branch only sets that marker and never clears it. The check and the set are two
                // separate map operations with no lock; PstnMessageUploadStep posts this runnable
                // through DtPstnHelper.mainHandler.
                if (helper.extras[this.doingFlag.element] == null) {
                    helper.extras[this.doingFlag.element] = this.task.element
                    (this.task.element as Runnable).run()
                } else {
                    // A missing or non-list value under the cache key is replaced with a new list,
                    // dropping whatever was there. An existing list is appended to, so queued
                    // tasks keep their call order.
                    if (helper.extras[callCache.element] !is ArrayList<*>) {
                        helper.extras[callCache.element] = ArrayList<Runnable>()
                    }
                    val t = helper.extras[callCache.element]
                        ?: throw NullPointerException("null cannot be cast to non-null type java.util.ArrayList<java.lang.Runnable>")
                    (t as ArrayList<Any?>).add(this.task.element)
                }
            }

            1 -> {
                // Same gating as kind 0, but the map is AudioMessageHelper.pendingParams.
                val helper = this.owner as AudioMessageHelper
                val callCache = this.payload as Ref.ObjectRef<String>
                if (helper.pendingParams[this.doingFlag.element] == null) {
                    helper.pendingParams[this.doingFlag.element] = this.task.element
                    (this.task.element as Runnable).run()
                } else {
                    if (helper.pendingParams[callCache.element] !is ArrayList<*>) {
                        helper.pendingParams[callCache.element] = ArrayList<Runnable>()
                    }
                    val t = helper.pendingParams[callCache.element]
                        ?: throw NullPointerException("null cannot be cast to non-null type java.util.ArrayList<java.lang.Runnable>")
                    (t as ArrayList<Any?>).add(this.task.element)
                }
            }

            else -> {
                val tag: String? = this.doingFlag.element
                val extras = this.owner as Map<*, *>?
                val soundUri = this.payload as NotificationSoundUriWithDescription
                val message = this.task

                TZLog.i(
                    tag,
                    "default push evoke"
                )

                // An implicit MAIN intent, limited to this app's package by setPackage and marked
                // with intentFromNotification=true.
                val intent = Intent("android.intent.action.MAIN")
                intent.setPackage(BaseApplication.instance!!.packageName)
                intent.addCategory("android.intent.category.DEFAULT")
                TZLog.i(tag, "intent goto SplashActivity")
                intent.putExtra("intentFromNotification", true)
                if (extras != null) {
                    val bundle = Bundle()
                    // Every key and value must be a String or null; any other type throws
                    // ClassCastException before a notification is built.
                    for ((key, value) in extras) {
                        bundle.putString(key as String?, value as String?)
                    }
                    intent.putExtra("extData", bundle)
                }
                TZLog.i(
                    tag,
                    "final intent:" + AppUtils.dumpIntent(intent)
                )
                val context: Context = BaseApplication.instance!!
                val name = message.element as String?
                TZLog.i("ToolsForNotification", "createNotification is called message = " + name)
                val largeIcon: Bitmap = BitmapFactory.decodeResource(
                    context.resources, R.drawable.icon35
                )
                // On Android O and later the channel's own sound and importance apply, so setSound
                // and setPriority only take effect on older releases.
                val builder: NotificationCompat.Builder =
                    NotificationCompat.Builder(context, ToolsForNotification.getChannelId(soundUri))
                builder.setSmallIcon(R.drawable.ico_white_35)
                builder.setContentText(name)
                builder.setWhen(System.currentTimeMillis())
                builder.setLargeIcon(largeIcon)
                builder.setAutoCancel(true)
                // This replaces whatever defaults the builder set; DEFAULT_LIGHTS also sets the show-lights flag.
                builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                builder.setSound(soundUri.soundUri)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setChannelId(ToolsForNotification.getChannelId(soundUri))
                }
                val mode = (BaseApplication.instance!!
                    .getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode
                if (mode == 16) {
                    // The pattern alternates wait and vibrate times in milliseconds: wait 100,
                    // vibrate 200, wait 300, vibrate 400.
                    builder.setVibrate(longArrayOf(100, 200, 300, 400))
                }
                val comType = intent.getIntExtra("comType", 0)
                intent.flags = intent.flags
                // From Android S on, a PendingIntent must declare its mutability, so
                // FLAG_IMMUTABLE is used there; older releases get FLAG_UPDATE_CURRENT.
                val flags =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                // comType is 0 when the extra is absent, which gives an activity PendingIntent;
                // any other value gives a broadcast PendingIntent.
                val pendingIntent = if (comType == 0) {
                    TZLog.i("ToolsForNotification", "intent is PENDING_INTENT_COMPONENT_TYPE_ACTIVITY type ")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                    PendingIntent.getActivity(context, ToolsForNotification.notificationId, intent, flags)
                } else {
                    TZLog.i("ToolsForNotification", "intent is not  PENDING_INTENT_COMPONENT_TYPE_ACTIVITY type ")
                    PendingIntent.getBroadcast(context, ToolsForNotification.notificationId, intent, flags)
                }
                builder.setContentIntent(pendingIntent)
                val contentTitle = context.getString(me.easyline.call.text.R.string.app_name)
                builder.setContentTitle(contentTitle)
                // The request code above is the counter before the increment, while notify uses
                // the value after it. For example, a counter of 5 gives request code 5, posts id 6
                // and cancels id 5.
                val existingId = ToolsForNotification.notificationId
                ToolsForNotification.notificationId = existingId + 1
                TZLog.i(
                    "ToolsForNotification",
                    "createNotification notification id =  " + ToolsForNotification.notificationId
                )
                // The manager is created from the application context on first use and cached in
                // ToolsForNotification. Any Throwable thrown while creating it or posting is
                // ignored, so the cancel step below still runs.
                try {
                    var manager = ToolsForNotification.notificationManager
                    if (manager == null) {
                        manager = NotificationManagerCompat.from(BaseApplication.instance!!.applicationContext)
                        ToolsForNotification.notificationManager = manager
                    }
                    manager.notify(ToolsForNotification.notificationId, builder.build())
                } catch (t: Throwable) {
                }
                // Keeps only the newest notification from this path visible. With the counter
                // starting at 0, the first call posts id 1 and cancels nothing.
                if (existingId >= 1) {
                    TZLog.i("ToolsForNotification", "createNotification cancel previous notification id =  $existingId")
                    var manager = ToolsForNotification.notificationManager
                    if (manager == null) {
                        manager = NotificationManagerCompat.from(BaseApplication.instance!!.applicationContext)
                        ToolsForNotification.notificationManager = manager
                    }
                    manager.cancel(null, existingId)
                }
            }
        }
    }
}
