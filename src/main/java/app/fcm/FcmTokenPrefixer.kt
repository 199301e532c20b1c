/*
 * Wraps a token callback so a non-empty token arrives as "FCM.<token>.<cachedSource>" and an empty
 * one passes through empty.
 */
package app.fcm

import app.util2.AppUtils

class FcmTokenPrefixer(private val callback: ((String) -> Unit)?) : Function1<String,Unit> {
    override fun invoke(token: String) {
        if (token.isNotEmpty()) {
            val prefixed = "FCM." + token + "." + AppUtils.cachedSource
            callback?.invoke(prefixed)
        } else {
            callback?.invoke("")
        }
    }
}
