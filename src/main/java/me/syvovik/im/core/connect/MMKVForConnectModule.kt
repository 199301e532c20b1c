/*
 * Persists three connect-module settings in MMKV. Each property reads or writes its own fixed key
 * on every access, so nothing is cached in memory and values outlive the process. Unset strings
 * read as empty and the flag reads as false.
 */
package me.syvovik.im.core.connect

import storage.MMKVManager

/**
 * 用于保存 Connect 模块中的数据
 */
object MMKVForConnectModule {
    var ipToIsoCountryCode: String
        get() {
            return MMKVManager.getInstance().decodeString(null, "ConnectModule_ipToIsoCountryCode", "")
        }
        set(value) {
            MMKVManager.getInstance().encode(null, "ConnectModule_ipToIsoCountryCode", value)
        }

    var enableNewPing:Boolean
        get() {
            return MMKVManager.getInstance().decodeBool(null, "ConnectModule_enableNewPing", false)
        }
        set(value) {
            MMKVManager.getInstance().encode(null, "ConnectModule_enableNewPing", value)
        }

    /**
     * The stored key omits the word Tester, so renaming this property must keep the key string to
     * read earlier data.
     */
    var lastTesterSelectedServerAddr:String
        get() {
            return MMKVManager.getInstance().decodeString(null, "ConnectModule_lastSelectedServerAddr", "")
        }
        set(value) {
            MMKVManager.getInstance().encode(null, "ConnectModule_lastSelectedServerAddr", value)
        }
}
