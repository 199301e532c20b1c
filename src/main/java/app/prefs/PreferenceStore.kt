/*
 * Each call looks the file up again through getSharedPreferences in private mode, so nothing is
 * cached here. Holder keeps the single instance, since the constructor is private.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.base.BaseApplication

/**
 * Values kept per named preferences file: every call names the file, then the key.
 */
class PreferenceStore private constructor() {

    private fun prefs(file: String): SharedPreferences =
        BaseApplication.instance!!.getSharedPreferences(file, Context.MODE_PRIVATE)

    fun getString(file: String, key: String, defaultValue: String?): String? =
        prefs(file).getString(key, defaultValue)

    fun putString(file: String, key: String, value: String?) {
        // apply returns before the disk write ends, and a null value removes the key.
        prefs(file).edit().putString(key, value).apply()
    }

    fun getBoolean(file: String, key: String, defaultValue: Boolean): Boolean =
        prefs(file).getBoolean(key, defaultValue)

    object Holder {
        @JvmField
        val instance = PreferenceStore()
    }
}
