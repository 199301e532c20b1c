package com.tz.android.businessline.core

/**
 * Switches set from the developer console (key to value).
 */
class DeveloperServices {
    companion object {
        @JvmField
        val switches: MutableMap<String, String?> = java.util.Collections.synchronizedMap(HashMap<String, String?>())

        fun get(key: String): String? = switches[key]
    }
}
