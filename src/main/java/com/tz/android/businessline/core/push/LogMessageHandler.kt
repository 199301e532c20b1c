package com.tz.android.businessline.core.push

import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.RemoteMessage
import json.JsonMapper

/**
 * The default onMessageCallback. It logs the sender, type, data, notification and every bundle
 * extra between "bgn" and "end" markers.
 */
internal object LogMessageHandler : Function1<RemoteMessage, Unit> {

    override fun invoke(rm: RemoteMessage) {
        Log.i("MFMS.onMessageReceived", "----- bgn")
        Log.i("MFMS.onMessageReceived", "from: " + rm.bundle.getString("from"))
        Log.i("MFMS.onMessageReceived", "type: " + rm.bundle.getString("message_type"))
        Log.i("MFMS.onMessageReceived", "data: " + rm.data)
        try {
            val beanJson = JsonMapper()
            // If no notification was parsed but the bundle carries notification keys, one is built
            // from the bundle and set on the message.
            if (rm.notification == null) {
                if (NotificationParams.isNotification(rm.bundle)) {
                    rm.notification = RemoteMessage.Notification(NotificationParams(rm.bundle))
                }
            }
            val notiStr = beanJson.toJson(rm.notification)
            Log.i("MFMS.onMessageReceived", "notiStr: $notiStr")
        } catch (ignore: Exception) {
        }
        Log.i("MFMS.onMessageReceived", "bundle params: ")
        // The bundle is copied into an Intent only to walk its extras. Null values are skipped.
        val intent = Intent()
        intent.putExtras(rm.bundle)
        intent.extras?.keySet()?.forEach {k ->
            intent.extras?.get(k)?.also{v ->
                Log.i("MFMS.onMessageReceived", "k: $k v: $v")
            }
        }
        Log.i("MFMS.onMessageReceived", "----- end")
    }

}
