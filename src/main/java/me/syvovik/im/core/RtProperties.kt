/*
 * A process-wide map from any key to any non-null value, used for the free-trial limit keys below.
 * Every public call goes through the one synchronized operate method, so each read or write
 * finishes before another thread's call begins.
 */
package me.syvovik.im.core

object RtProperties {
    // Keys of the free-trial limits: start time and duration of VoIP calls and of mass messages,
    // and the group message limit.
    const val VOIP_START_CALL = "VOIP_START_CALL"
    const val VOIP_DURATION = "VOIP_DURATION"
    const val GROUP_STATUS_LIMITED = "GROUP_STATUS_LIMITED"
    const val MASS_MESSAGE_START_SEND = "MASS_MESSAGE_START_SEND"
    const val MASS_MESSAGE_DURATION = "MASS_MESSAGE_DURATION"

    private val tag = "RtProperties"
    private val properties = HashMap<Any, Any>()

    @Synchronized
    private fun operate(type: OperateType, key: Any, value: Any?): Any? {
        when (type) {
            // A null value is dropped, so the map never holds null and a null GET result means the
            // key is absent.
            OperateType.PUT -> if (value != null) properties[key] = value
            OperateType.GET -> return properties[key]
            OperateType.RMV -> return properties.remove(key)
            OperateType.CLEAR -> properties.clear()
            OperateType.CONTAINS -> return properties.containsKey(key)
            OperateType.SET_IF_NOT_EXIST -> {
                val absent = !properties.containsKey(key)
                // The check and the put happen under one lock, so of two racing callers only the
                // first stores its value and gets true.
                if (value != null && absent) properties[key] = value
                return absent
            }
            else -> Unit
        }
        return null
    }

    fun clr() {
        operate(OperateType.CLEAR, OperateType.CLEAR, null)
    }

    fun contains(key: Any): Boolean {
        return operate(OperateType.CONTAINS, key, null) as Boolean
    }

    fun get(key: Any): Any? {
        return get(key, null)
    }

    fun get(key: Any, defaultValue: Any?): Any? {
        return operate(OperateType.GET, key, defaultValue) ?: defaultValue
    }

    fun put(key: Any, value: Any) {
        operate(OperateType.PUT, key, value)
    }

    fun rmv(key: Any): Any? {
        return operate(OperateType.RMV, key, null)
    }

    fun setIfNotExist(key: Any, value: Any): Boolean {
        return operate(OperateType.SET_IF_NOT_EXIST, key, value) as Boolean
    }
}
