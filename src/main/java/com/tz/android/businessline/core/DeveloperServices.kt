package com.tz.android.businessline.core

/**
 * Switches set from the developer console (key to value). Every name below is the same map, as
 * the code that sets and reads a switch names it.
 */
class DeveloperServices {
    companion object {
        @JvmField
        val configMap: MutableMap<String, String?> = java.util.Collections.synchronizedMap(HashMap<String, String?>())

        @JvmField
        val params: MutableMap<String, String?> = configMap

        @JvmField
        val flags: MutableMap<String, String?> = configMap

        @JvmField
        val options: MutableMap<String, String?> = configMap

        @JvmField
        val services: MutableMap<String, String?> = configMap

        @JvmField
        val settings: MutableMap<String, String?> = configMap

        @JvmField
        val switches: MutableMap<String, String?> = configMap

        fun get(key: String): String? = configMap[key]
    }
}
