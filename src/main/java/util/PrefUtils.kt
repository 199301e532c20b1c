package util

import app.chat.util.Analytics

/**
 * Flags kept in the app's key-value store (Analytics' preferences).
 */
object PrefUtils {
    fun isSet(key: String): Boolean = Analytics.containsKey(key)

    fun setValue(value: String, key: String) = Analytics.put(value, key)
}
