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

    override fun invoke(message: RemoteMessage) {
        Log.i("MFMS.onMessageReceived", "----- bgn")
        Log.i("MFMS.onMessageReceived", "from: " + message.from)
        Log.i("MFMS.onMessageReceived", "type: " + message.messageType)
        Log.i("MFMS.onMessageReceived", "data: " + message.data)
        try {
            val mapper = JsonMapper()
            // getNotification builds the notification from the message's keys when they carry
            // one.
            val notiStr = mapper.toJson(message.notification)
            Log.i("MFMS.onMessageReceived", "notiStr: $notiStr")
        } catch (ignore: Exception) {
        }
        Log.i("MFMS.onMessageReceived", "bundle params: ")
        // The message is turned into an Intent only to walk its extras. Null values are skipped.
        val intent = message.toIntent()
        intent.extras?.keySet()?.forEach {k ->
            intent.extras?.get(k)?.also{v ->
                Log.i("MFMS.onMessageReceived", "k: $k v: $v")
            }
        }
        Log.i("MFMS.onMessageReceived", "----- end")
    }

}
