/*
 * Receives Firebase Cloud Messaging events for the app. Each incoming message goes first to
 * onMessageCallback, which is LogMessageHandler unless replaced and only logs it, and then its
 * data map goes to FcmPushHandler, with an analytics event logged first. A refreshed token is only
 * stored in FcmPushTokenHolder. The create, start and deleted-messages callbacks only write log
 * lines.
 */
package com.tz.android.businessline.core.push

import android.content.Intent
import android.util.Log
import app.base.BaseApplication
import app.chat.util.AnalyticsLogger
import app.fcm.FcmPushHandler
import app.fcm.FcmPushTokenHolder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import me.syvovik.app.im.log.TZLog

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * A var, so the handler can be swapped; it runs before push handling and outside the try
     * below, so an exception from it is not caught there.
     */
    var onMessageCallback: ((m: RemoteMessage) -> Unit) = LogMessageHandler

    override fun onCreate() {
        super.onCreate()
        TZLog.i("MFMS", "On create MyFirebaseMessagingService ")
    }

    override fun onStart(intent: Intent, startId: Int) {
        super.onStart(intent, startId)
        TZLog.i("MFMS", "On start MyFirebaseMessagingService ")
    }

    override fun onDeletedMessages() {
        Log.i("MFMS", "onDeletedMessages ")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        onMessageCallback.invoke(remoteMessage)
        // Any Throwable from analytics or the push handler is printed and swallowed, so it never
        // leaves the service callback.
        try {
            val dataMap = remoteMessage.data
            dataMap?.also {data ->
                AnalyticsLogger.logEvent("onPushMessageReceived")

                val app = BaseApplication.instance!!.applicationContext
                val pushHandler = FcmPushHandler(data)
                pushHandler.handlePushMessage()
            }

        }  catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    // Refreshed token
    override fun onNewToken(token: String) {
        TZLog.i("FCM", "Refreshed token")
        // The token is only kept in memory here; nothing in this method sends it anywhere.
        FcmPushTokenHolder.token = token
    }

}
