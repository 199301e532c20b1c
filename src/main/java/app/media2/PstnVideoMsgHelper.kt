/*
 * Holds the state of one video message sent to a phone number, in the same shape as the image
 * helper: hosted video and thumbnail URLs with their sizes, an HTML page URL, a masked URL with
 * its key fragment, cached files and three progress counters. Video info is read from the URI as
 * soon as the helper is built. updateProgress posts the combined fraction to the main handler.
 * processContentUrl masks originVideoUrl and passes it to FakedUrlCallback3, and VideoMsgJson
 * serializes the fields.
 */
package app.media2

import android.net.Uri
import app.async.tasks.LocationDeliveryTask
import app.base.BaseApplication
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import org.apache.http.NameValuePair
import org.apache.http.client.utils.URLEncodedUtils
import org.json.JSONObject
import java.io.File
import java.net.URI
import java.net.URISyntaxException
import java.util.Collections
import java.util.HashMap
import java.util.Random
import kotlin.jvm.internal.Ref

class PstnVideoMsgHelper(val uri: Uri, var listener: DtPstnHelper.MsgSendContext?) {

    /**
     * The hash code in the tag tells apart log lines from several helpers that are alive at once.
     */
    @JvmField var logTag = "DtPstnVideoMsgHelper#${hashCode()}";
    var maxSize: Int;
    var minSize: Int;
    init {
        // The thumbnail bounds come from the chat image dimensions, read once at construction;
        // BaseApplication.instance must be non-null.
        val resources = BaseApplication.instance!!.resources;
        maxSize = resources.getDimensionPixelOffset(R.dimen.chat_image_max_size);
        minSize = resources.getDimensionPixelOffset(R.dimen.chat_image_min_size);
        TZLog.i(logTag, "init")
    }
    /**
     * Each single get or put is synchronized; iterating over the map still needs a lock on the map
     * itself.
     */
    val extras = Collections.synchronizedMap(HashMap<Any, Any>());

    //---hosted video links and sizes---
    var originVideoUrl: String? = null;
    @JvmField var originVideoW: Int? = null;
    @JvmField var originVideoH: Int? = null;

    var thumbnailUrl: String? = null;
    var thumbnailW: Int? = null;
    var thumbnailH: Int? = null;

    //---html page and faked url---
    @JvmField var htmlUrl: String? = null;
    @JvmField var fakedUrl: String? = null;
    var fakedImgUrlAccessKey: String? = null;

    //---cache--
    //local video file
    @JvmField var imageFile : File? = null;
    //thumbnail file
    @JvmField var thumbnailFile: File? = null;
    //html file
    @JvmField var htmlFile: File? = null;

    //---progress of each step---
    var progressStep1 = 0;
    var progressStep2 = 0;
    var progressStep3 = 0;

    /**
     * Computed by the property initializer from the URI through FileUriHelper.getVideoInfo, so the
     * work runs on the thread that constructs the helper.
     */
    var uploader = FileUriHelper.getVideoInfo(BaseApplication.instance!!, uri);

    companion object {
        fun updateProgress(helper: PstnVideoMsgHelper) {
            val progress = Ref.FloatRef();
            // Uses the same scheme as the image helper: if each step counts to 100, then 100, 100
            // and 50 give 250 / 300, about 0.83. The fraction is posted inside a
            // LocationDeliveryTask.
            progress.element = (helper.progressStep1 + helper.progressStep2 + helper.progressStep3) /
                    300.0f;
            DtPstnHelper.mainHandler.post(LocationDeliveryTask(helper, progress, 5));
        }
    }

    /**
     * originVideoUrl must be set first or the !! below throws. The other arguments only pass
     * through to FakedUrlCallback3.
     */
    fun processContentUrl(tag: String, timestamp: Long, url: String, errorHandler: (String?, Throwable?) -> Unit) {
        fun fakeUrl(urlToFake: String, activeHandler: ((fakedUrl:String, remark: String?) -> Unit)) {
            // Stays empty when parsing fails or there is no Signature parameter, which selects the
            // unmasked branch.
            var accessKey = "";
            try {
                val uri = URI(urlToFake);
                val params: List<NameValuePair> = URLEncodedUtils.parse(uri, "UTF-8");
                for (param in params) {
                    if (param.name == "Signature") {
                        accessKey = param.value;
                        break;
                    }
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace();
            };

            // The fragment length is 3 to 5 and the index runs from 0 to the key length minus 6.
            // For a key of 20, the index is 0 to 14 and the fragment ends at 19 at most, so
            // substring stays in range.
            if (accessKey.length > 5) {
                val random = Random()
                val length = (random.nextInt(10000) % 3) + 3
                val index = random.nextInt(10000) % (accessKey.length - 5)
                val akFragment = accessKey.substring(index, index + length)

                // replace a fragment of the access key in the url with {KEY}
                val mockTzUrl = urlToFake.replace(akFragment, "{KEY}");
                // Only logged. replace masks every occurrence of the fragment in the whole URL,
                // and the handler receives the masked URL and the fragment.
                val redirectUrlToAsk = "${mockTzUrl},$akFragment";
                TZLog.i("DtPstnHelper.processContentUrl", "fakeUrl(true) return: $redirectUrlToAsk");
                activeHandler(mockTzUrl, akFragment);
            } else {
                // The URL goes on unchanged, with a null fragment.
                TZLog.i("DtPstnHelper.processContentUrl", "fakeUrl(false) return:" + urlToFake);
                activeHandler(urlToFake, null);
            }
        };
        fakeUrl(originVideoUrl!!, FakedUrlCallback3(this, timestamp, url, tag, errorHandler));
    }

    class VideoMsgJson {
        companion object {
            /**
             * Null fields are dropped by JSONObject.put rather than written as null.
             */
            fun toJson(helper: PstnVideoMsgHelper): String {
                val jsonObj = JSONObject();
                jsonObj.put("originVideoUrl", helper.originVideoUrl);
                jsonObj.put("originVideoW", helper.originVideoW);
                jsonObj.put("originVideoH", helper.originVideoH);
                jsonObj.put("thumbnailUrl", helper.thumbnailUrl);
                jsonObj.put("thumbnailW", helper.thumbnailW);
                jsonObj.put("thumbnailH", helper.thumbnailH);
                jsonObj.put("htmlUrl", helper.htmlUrl);
                jsonObj.put("fakedUrl", helper.fakedUrl);
                jsonObj.put("fakedImgUrlAccessKey", helper.fakedImgUrlAccessKey);
                jsonObj.put("imageFile", helper.imageFile?.path);
                jsonObj.put("thumbnailFile", helper.thumbnailFile?.path);
                jsonObj.put("htmlFile", helper.htmlFile?.path);
                return jsonObj.toString();
            }
        }
    }
}
