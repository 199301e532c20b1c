/*
 * Holds one voicemail greeting and converts it to and from a JSON string; toJson and fromJson use
 * the same keys.
 */
package app.hub

import android.net.Uri
import org.json.JSONObject

data class VoiceMailItem(
    @JvmField var id: Long = 0L,
    @JvmField var title: String? = null,
    @JvmField var url: String? = null,
    var localUri: Uri? = null,
    var chosen: Boolean = false
) {
    val isNew: Boolean
        get() = id == 0L

    /**
     * Overwrites every field. A missing id or chosed becomes 0 or false, a missing title or url
     * becomes an empty string, and a missing local_uri leaves localUri null.
     */
    fun fromJson(json: String) {
        val obj = JSONObject(json)
        id = obj.optLong("id")
        title = obj.optString("title")
        url = obj.optString("url")
        localUri = obj.optString("local_uri", null)?.let { uri -> Uri.parse(uri) }
        chosen = obj.optBoolean("chosed")
    }

    override fun toString(): String {
        return "VoiceMailItem(id=$id, title=$title, url=$url, local_uri=$localUri, chosed=$chosen)"
    }

    fun toJson(): String {
        val obj = JSONObject()
        obj.put("id", id)
        obj.put("title", title)
        obj.put("url", url)
        obj.put("local_uri", localUri)
        obj.put("chosed", chosen)
        return obj.toString()
    }
}
