/*
 * A single instance, created on first use through Holder, opens the MMKV file named by mmapId on
 * every call and reads or writes one typed value there. Store wraps one opened file for repeated
 * long reads. The get and put methods forward to decode and encode. Argument order differs between
 * methods: getInt and Store.getLong take the default value first.
 */
package storage

import com.tencent.mmkv.MMKV

/**
 * Key-value store on MMKV. A null mmapId means MMKV's default file; MMKV must have been
 * initialized by the application before the first call.
 */
class MMKVManager private constructor() {

    object Holder {
        val INSTANCE = MMKVManager()
    }

    /**
     * One MMKV file, read default-first as UserInfo does.
     */
    class Store(private val mmkv: MMKV) {
        /**
         * The parameters are swapped relative to MMKV's getLong, which takes the key first.
         */
        fun getLong(defaultValue: Long, key: String): Long = mmkv.getLong(key, defaultValue)
    }

    /**
     * Nothing is cached here; every call asks MMKV for the file again by its id.
     */
    private fun mmkv(mmapId: String?): MMKV =
        if (mmapId == null) MMKV.defaultMMKV() else MMKV.mmkvWithID(mmapId)

    fun getStore(mmapId: String?): Store = Store(mmkv(mmapId))

    /**
     * The elvis turns a null from decodeString into defaultValue, so callers never get null.
     */
    fun decodeString(mmapId: String?, key: String, defaultValue: String): String =
        mmkv(mmapId).decodeString(key, defaultValue) ?: defaultValue

    fun decodeBool(mmapId: String?, key: String, defaultValue: Boolean): Boolean =
        mmkv(mmapId).decodeBool(key, defaultValue)

    fun encode(mmapId: String?, key: String, value: String) {
        mmkv(mmapId).encode(key, value)
    }

    fun encode(mmapId: String?, key: String, value: Boolean) {
        mmkv(mmapId).encode(key, value)
    }

    fun getString(mmapId: String?, key: String, defaultValue: String): String = decodeString(mmapId, key, defaultValue)

    fun getBoolean(mmapId: String?, key: String, defaultValue: Boolean): Boolean = decodeBool(mmapId, key, defaultValue)

    fun getInt(defaultValue: Int, mmapId: String?, key: String): Int = mmkv(mmapId).decodeInt(key, defaultValue)

    fun put(mmapId: String?, key: String, value: String) = encode(mmapId, key, value)

    fun put(mmapId: String?, key: String, value: Boolean) = encode(mmapId, key, value)

    fun put(mmapId: String?, key: String, value: Int) {
        mmkv(mmapId).encode(key, value)
    }

    fun put(mmapId: String?, key: String, value: Long) {
        mmkv(mmapId).encode(key, value)
    }

    companion object {
        @JvmStatic
        fun getInstance(): MMKVManager = Holder.INSTANCE
    }
}
