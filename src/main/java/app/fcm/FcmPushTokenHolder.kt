/*
 * Hands the FCM registration token to a callback. A cached non-empty token is given back at once.
 * Otherwise, when Google Play Services report success, a Firebase token request is started with
 * the callback passed to FcmTokenListener. When the services are missing or the check throws, the
 * callback receives an empty string.
 */
package app.fcm

import android.os.Handler
import android.os.Looper
import app.base.BaseApplication
import app.chat.FcmTokenListener
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import me.syvovik.app.im.log.TZLog

object FcmPushTokenHolder {

    /**
     * Read here as the cache; nothing in this file assigns it.
     */
    @JvmField
    var token: String? = null

    private val handler = Handler(Looper.getMainLooper())

    fun requestToken(callback: ((String) -> Unit)?) {
        if (token.isNullOrEmpty()) {
            val availability = GoogleApiAvailability.getInstance()
            val gpsAvailable = try {
                val application = BaseApplication.instance!!
                // Zero is ConnectionResult.SUCCESS; any other status counts as unavailable.
                availability.isGooglePlayServicesAvailable(application) == 0
            } catch (e: Throwable) {
                TZLog.e("FcmPushTokenHolder", e.message)
                false
            }
            if (gpsAvailable) {
                FirebaseMessaging.getInstance()
                        .getToken()
                        .addOnCompleteListener(FcmTokenListener(1,callback) as OnCompleteListener<String>)
            } else {
                TZLog.i("FcmPushTokenHolder", "No valid Google Play Services APK found.")
                callback?.invoke("")
            }
        } else if (callback != null) {
            callback.invoke(token ?: "")
        }
        return
    }

}
