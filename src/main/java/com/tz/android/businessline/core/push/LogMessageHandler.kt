package com.tz.android.businessline.core.push

import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import json.JsonMapper

/**
 * The default onMessageCallback. It logs the sender, type, data, notification and every bundle
 * extra between "bgn" and "end" markers.
 */
internal object LogMessageHandler : Function1<RemoteMessage, Unit> {

    override fun invoke(rm: RemoteMessage) {
        Log.i("MFMS.onMessageReceived", "----- bgn")
        Log.i("MFMS.onMessageReceived", "from: " + rm.from)
        Log.i("MFMS.onMessageReceived", "type: " + rm.messageType)
        Log.i("MFMS.onMessageReceived", "data: " + rm.data)
        try {
            val beanJson = JsonMapper()
            // getNotification builds the notification from the message's keys when they carry
            // one.
            val notiStr = beanJson.toJson(rm.notification)
            Log.i("MFMS.onMessageReceived", "notiStr: $notiStr")
        } catch (ignore: Exception) {
        }
        Log.i("MFMS.onMessageReceived", "bundle params: ")
        // The message is turned into an Intent only to walk its extras. Null values are skipped.
        val intent = rm.toIntent()
        intent.extras?.keySet()?.forEach {k ->
            intent.extras?.get(k)?.also{v ->
                Log.i("MFMS.onMessageReceived", "k: $k v: $v")
            }
        }
        Log.i("MFMS.onMessageReceived", "----- end")
    }

}
