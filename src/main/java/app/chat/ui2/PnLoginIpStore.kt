/*
 * Keeps a map of login addresses in a JSON file in the files directory of the current activity. On
 * first load the file is seeded from defaultIps. Every load reads the file's entries and then
 * applies the defaults over them. saveIpList loads first and writes after. In the defaults, each
 * key is an address followed by a parenthesized label and each value is the bare address.
 */
package app.chat.ui2

import app.base.BaseApplication
import java.io.File
import java.io.IOException
import org.json.JSONObject

object PnLoginIpStore {
    /**
     * Declaration order is kept for seeding the file only; the HashMap returned by loadIpList does
     * not keep order.
     */
    @JvmField
    val defaultIps: LinkedHashMap<String, String> = mapOf(
        "203.0.113.4(美·东部)" to "203.0.113.4",
        "203.0.113.5(美·东部)" to "203.0.113.5",
        "203.0.113.6(美·东部)" to "203.0.113.6",
        "203.0.113.7(美·西部)" to "203.0.113.7",
        "203.0.113.8(美·北部)" to "203.0.113.8",
        "203.0.113.9(美·北部)" to "203.0.113.9",
        "203.0.113.10(美·南部)" to "203.0.113.10"
    ).toMap(LinkedHashMap())


    @JvmField
    val fileName = "PN1_ManuallyLoginIpList.json"


    fun loadIpList(): HashMap<String, String> {
        val result = hashMapOf<String, String>()
        // Without a current activity the file step is skipped, and only the seven defaults are
        // returned.
        val context = BaseApplication.instance!!.currentActivity
        if (null != context) {
            try {
                val file = File(context.filesDir, fileName)
                if (!file.exists()) {
                    // init default
                    val defaultValue = JSONObject()
                    defaultIps.forEach { defaultValue.put(it.key, it.value) }
                    file.createNewFile()
                    file.writeText(defaultValue.toString())

                }
                file.readText().run {
                    val jo = JSONObject(this)
                    val keys: Iterator<String> = jo.keys()
                    while (keys.hasNext()) {
                        val key: String = keys.next()
                        // An entry for which optString gives null is skipped, and the loop goes on
                        // with the next key.
                        val value: String = jo.optString(key, null) ?: continue
                        result[key] = value
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        // merge default
        defaultIps.forEach { result[it.key] = it.value }
        return result
    }

    /**
     * Nothing is written without a current activity. A failure is printed first, and then rethrown
     * only if it is an IOException. Other failures are swallowed.
     */
    @Throws(IOException::class)
    fun saveIpList(ipList: HashMap<String, String>) {
        val list = loadIpList()
        ipList.forEach { list[it.key] = it.value }

        val context = BaseApplication.instance!!.currentActivity
        if (null != context) {
            val file = File(context.filesDir, fileName)
            if (!file.exists()) {
                file.createNewFile()
            }
            kotlin.runCatching {
                val newJo = JSONObject()
                ipList.forEach { item ->
                    newJo.put(item.key, item.value)
                }
                file.writeText(newJo.toString())
            }.onFailure {
                it.printStackTrace()
                if (it is IOException) throw it
            }
        }
    }
}
