/*
 * Keeps a map of login addresses in a JSON file in the files directory of the current activity. On
 * first load the file is seeded from defaultIps. Every load then reads each entry in the file and
 * applies the defaults last. saveIpList loads first and then writes the file, passing IOException
 * back to the caller.
 */
package app.chat.ui2

import app.base.BaseApplication
import java.io.File
import java.io.IOException
import org.json.JSONObject

object DnLoginIpStore {
    /**
     * The LinkedHashMap keeps the seeded entries in declaration order. loadIpList returns a plain
     * HashMap, so order is not kept there.
     */
    @JvmField
    val defaultIps: LinkedHashMap<String, String> = mapOf(
        "203.0.113.1" to "203.0.113.1",
        "203.0.113.2" to "203.0.113.2",
        "203.0.113.3" to "203.0.113.3"
    ).toMap(LinkedHashMap())


    @JvmField
    val fileName = "DN1_ManuallyLoginIpList.json"


    fun loadIpList(): HashMap<String, String> {
        val result = hashMapOf<String, String>()
        // With no current activity the file is never touched, and the result holds only the
        // defaults.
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
                        // An entry for which optString gives null is skipped, and reading goes on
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
     * Writing needs a current activity; without one nothing is written. An IOException from
     * runCatching is rethrown before anything is printed. Any other failure is printed and
     * swallowed.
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
                if (it is IOException) throw it
                it.printStackTrace()
            }
        }
    }
}
