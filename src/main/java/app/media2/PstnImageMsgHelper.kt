/*
 * Holds the state of one image message sent to a phone number: the source URI, the hosted image
 * and thumbnail URLs with their sizes, an HTML page URL, a masked URL with its key fragment,
 * cached local files and three progress counters. Callers fill these fields step by step.
 * updateProgress turns the counters into one fraction and posts it to the main handler.
 * ensureImageFile resizes the source once and caches the result. processContentUrl masks
 * originImgUrl and hands it to FakedUrlCallback2, and ImageMsgJson serializes the collected
 * fields.
 */
package app.media2

import android.net.Uri
import app.async.tasks.ActionRunnable
import app.base.BaseApplication
import app.contact2.CommonHelper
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

class PstnImageMsgHelper(val imgUri: Uri, var listener: DtPstnHelper.MsgSendContext?) {

    /**
     * The hash code in the tag tells apart log lines from several helpers that are alive at once.
     */
    @JvmField var logTag = "DtPstnImgMsgHelper#${hashCode()}";
    var maxSize: Int;
    var minSize: Int;
    init {
        // Reads the chat image bounds in pixels once, at construction; BaseApplication.instance
        // must already be set or the !! throws.
        val resources = BaseApplication.instance!!.resources;
        maxSize = resources.getDimensionPixelOffset(R.dimen.chat_image_max_size);
        minSize = resources.getDimensionPixelOffset(R.dimen.chat_image_min_size);
        TZLog.i(logTag, "init")
    }
    /**
     * Each single get or put is synchronized, so several threads can share the map, but iterating
     * over it still needs a lock on the map itself.
     */
    val extras = Collections.synchronizedMap(HashMap<Any, Any>());

    //---hosted image links and sizes---
    @JvmField var originImgUrl: String? = null;
    @JvmField var originImgW: Int? = null;
    @JvmField var originImgH: Int? = null;

    var thumbnailUrl: String? = null;
    var thumbnailW: Int? = null;
    var thumbnailH: Int? = null;

    //---html page and faked url---
    @JvmField var htmlUrl: String? = null;
    @JvmField var fakedUrl: String? = null;
    var fakedImgUrlAccessKey: String? = null;

    //---cache--
    //resized image file
    var imageFile : File? = null;
    //thumbnail file
    @JvmField var thumbnailFile: File? = null;
    //html file
    @JvmField var htmlFile: File? = null;

    //---progress of each step---
    var progressStep1 = 0;
    var progressStep2 = 0;
    var progressStep3 = 0;

    companion object {
        fun updateProgress(helper: PstnImageMsgHelper) {
            val progress = Ref.FloatRef();
            // If each step counts from 0 to 100, the sum divided by 300 runs from 0 to 1; for
            // example, 100, 50 and 0 give 150 / 300 = 0.5.
            progress.element = (helper.progressStep1 + helper.progressStep2 + helper.progressStep3) /
                    300.0f;
            // The fraction is wrapped in a FloatRef and posted, so the ActionRunnable runs on the
            // main handler's thread.
            DtPstnHelper.mainHandler.post(ActionRunnable(helper, progress, 10));
        }
    }

    /**
     * Only the first call runs the resize; later calls get the cached imageFile at once. A failed
     * resize leaves imageFile null, so the next call tries again.
     */
    fun ensureImageFile(callback: ((File?) -> Unit)) {
        val file = imageFile;
        if (file == null) {
            // The exception from the resize is ignored; only a null result path counts as failure,
            // and it reports null to the callback.
            CommonHelper.resizeImageIfNeeded(imgUri, 1024 * 1024) { uriStr, exception ->
                uriStr?.let {
                    val file = File(it);
                    imageFile = file;
                    callback(file);
                } ?: callback(null);
            }
        } else {
            callback(file);
        }
    }

    /**
     * originImgUrl must be set before this call or the !! below throws. tag, timestamp, url and
     * errorHandler only pass through to FakedUrlCallback2.
     */
    fun processContentUrl(tag: String, timestamp: Long, url: String, errorHandler: (String?, Throwable?) -> Unit) {
        fun fakeUrl(urlToFake: String, activeHandler: ((fakedUrl:String, remark: String?) -> Unit)) {
            // Stays empty when the URL cannot be parsed or has no Signature parameter, and an
            // empty key leads to the unmasked branch below.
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

            // The key needs more than five characters so that a fragment fits. The length is 3 to
            // 5, and the index runs from 0 to the key length minus 6, so the fragment ends at most
            // at the key length minus 1. For a key of 8, index 0 to 2 plus a length of up to 5
            // ends at 7 at most.
            if (accessKey.length > 5) {
                val random = Random()
                val length = (random.nextInt(10000) % 3) + 3
                val index = random.nextInt(10000) % (accessKey.length - 5)
                val akFragment = accessKey.substring(index, index + length)

                // replace a fragment of the access key in the url with {KEY}
                val mockTzUrl = urlToFake.replace(akFragment, "{KEY}");
                // String.replace swaps every occurrence of the fragment anywhere in the URL.
                // redirectUrlToAsk is only logged; the handler gets the masked URL and the removed
                // fragment as separate values.
                val redirectUrlToAsk = "${mockTzUrl},$akFragment";
                TZLog.i("DtPstnHelper.processContentUrl", "fakeUrl(true) return: $redirectUrlToAsk");
                activeHandler(mockTzUrl, akFragment);
            } else {
                // On the unmasked path the URL goes on unchanged, with a null fragment.
                TZLog.i("DtPstnHelper.processContentUrl", "fakeUrl(false) return:" + urlToFake);
                activeHandler(urlToFake, null);
            }
        };
        fakeUrl(originImgUrl!!, FakedUrlCallback2(this, timestamp, url, tag, errorHandler));
    }

    class ImageMsgJson {
        companion object {
            /**
             * JSONObject.put removes a key whose value is null, so unset fields are left out of
             * the output rather than written as null. Files are written as their paths.
             */
            fun toJson(helper: PstnImageMsgHelper): String {
                val jsonObj = JSONObject();
                jsonObj.put("originImgUrl", helper.originImgUrl);
                jsonObj.put("originImgW", helper.originImgW);
                jsonObj.put("originImgH", helper.originImgH);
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
