/*
 * Holds the state of one outgoing audio message: the audio info read from a content Uri at
 * construction, uploaded URLs, local files and upload progress. processContentUrl takes the
 * uploaded audio URL, replaces a random slice of its Signature query value with a {KEY}
 * placeholder, and hands the URL and key to a FakedUrlCallback. postProgress posts two averaged
 * progress counters to the main handler. AudioMessageJsonWriter dumps the fields as JSON.
 * originAudioUrl must be set before processContentUrl is called.
 */
package app.media2

import android.net.Uri
import app.async.tasks.TaskRunner
import app.base.BaseApplication
import me.syvovik.app.im.log.TZLog
import org.apache.http.client.utils.URLEncodedUtils
import org.json.JSONObject
import java.io.File
import java.net.URI
import java.net.URISyntaxException
import java.util.Collections
import java.util.HashMap
import java.util.Random
import kotlin.jvm.internal.Ref.FloatRef

class AudioMessageHelper(val uri: Uri, var callback: DtPstnHelper.MsgSendContext?) {


        /**
         * Includes the instance hash code, so log lines from different helpers can be told apart.
         */
        @JvmField val logTag = "DtPstnVoiceMsgHelper#" + this.hashCode()

        @JvmField var originAudioUrl: String? = null
        var originAudioTime: Int? = null
        var originAudioSize: Int? = null

        @JvmField var htmlUrl: String? = null

        /**!
         * 混淆后的URL
         */
        @JvmField var fakedUrl: String? = null
        /**!
         * 混淆URL后或内部的随机KEY
         */
        var fakedImgUrlAccessKey: String? = null



    var imageFile: File? = null
        @JvmField var htmlFile: File? = null

        var progressStart = 0
        var progressEnd = 0


    /**
     * Wrapped with Collections.synchronizedMap, so single get and put calls are serialized, but a
     * check followed by a put is not atomic.
     */
    val pendingParams: MutableMap<Any, Any> = Collections.synchronizedMap(HashMap<Any, Any>())




    var imageUploader: FileUriHelper.AudioInfo? = null

    init {
        TZLog.i(logTag, "init")
        // BaseApplication.instance must already be set, or the !! throws here during construction.
        imageUploader = FileUriHelper.getAudioInfo(BaseApplication.instance!!, uri)
    }

    fun postProgress() {
        val progress = FloatRef()
        // If both counters run from 0 to 100, this gives their mean as a fraction: 100 and 50 give
        // 150 / 200 = 0.75.
        progress.element = (progressStart + progressEnd) / 200.0f
        DtPstnHelper.mainHandler.post(TaskRunner(this, progress, 5))
    }

    fun processContentUrl(fileName: String, startTime: Long, contentType: String, callback: ((url: String?, error: Throwable?) -> Unit)?) {

        // originAudioUrl must be set by now; if it is null, the !! throws before any callback
        // runs.
        val contentUrl: String = originAudioUrl!!


        val fakedUrlCallback = FakedUrlCallback(this, startTime, fileName, callback)

        // 取出URL中的Signature参数，没有或URL无效时为空
        var signature = ""
        // A malformed URL only prints the stack trace and leaves signature empty, so the URL is
        // passed on unchanged below.
        try {
            for (pair in URLEncodedUtils.parse(URI(contentUrl), "UTF-8")) {
                if (pair.name == "Signature") {
                    signature = pair.value
                    break
                }
            }
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }

        // Only signatures longer than five characters are split; a shorter or missing one sends
        // the URL unchanged with a null key.
        if (signature.length > 5) {
            // 随机截取Signature中3到5个字符作为KEY，并在URL中以{KEY}替换
            val random = Random()
            // keyLength is 3, 4 or 5, and keyStart lies in 0 until length - 5, so the slice never
            // passes the end: for a 12-character signature, start 6 with length 5 ends at 11.
            val keyLength = random.nextInt(10000) % 3 + 3
            val keyStart = random.nextInt(10000) % (signature.length - 5)
            val key = signature.substring(keyStart, keyLength + keyStart)
            // replace swaps every occurrence of the key anywhere in the URL, not only inside the
            // Signature value.
            val faked = contentUrl.replace(key, "{KEY}")
            TZLog.i("DtPstnHelper.processContentUrl", "fakeUrl(true) return: $faked,$key")
            fakedUrlCallback.invoke(faked, key)
            return
        }
        TZLog.i("DtPstnHelper.processContentUrl", "fakeUrl(false) return:$contentUrl")
        fakedUrlCallback.invoke(contentUrl, null)
    }

    object AudioMessageJsonWriter {

        /**
         * JSONObject.put with a null value removes the key, so unset fields are simply absent from
         * the output, and files appear only as paths.
         */
        fun toJson(msgHelper: AudioMessageHelper): String {

            val jsonObject = JSONObject()
            jsonObject.put("originAudioUrl", msgHelper.originAudioUrl)
            jsonObject.put("originAudioSize", msgHelper.originAudioSize)
            jsonObject.put("originAudioTime", msgHelper.originAudioTime)

            jsonObject.put("htmlUrl", msgHelper.htmlUrl)

            jsonObject.put("fakedUrl", msgHelper.fakedUrl)
            jsonObject.put("fakedImgUrlAccessKey", msgHelper.fakedImgUrlAccessKey)

            jsonObject.put("imageFile", msgHelper.imageFile?.path)
            jsonObject.put("htmlFile", msgHelper.htmlFile?.path)
            return jsonObject.toString()
        }

    }


}
