/*
 * Holds the state of one outgoing location message: the map clip image Uri, uploaded image size
 * and URLs, local files and upload progress. Uploads are coordinated through pendingParams.
 * runOrCache starts an upload when none is marked under its key and otherwise queues it under a
 * second key. finishCall and doUploadThumb hand the helper, keys, tag and callbacks to task
 * objects and run them at once. postProgress pushes averaged progress to the main handler, and
 * LocationMessageJsonWriter dumps the fields as JSON.
 */
package app.media2

import android.net.Uri
import app.async.tasks.TaskRunner
import app.base.BaseApplication
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import org.json.JSONObject
import java.io.File
import java.util.Collections
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.ObjectRef
import app.billing.DispatchRunnable2
import app.billing.SwitchTask

class LocationMessageHelper(private val locationDecoder: DtPstnHelper.LocationInfo, val mapClipBmpUri: Uri, var callback: DtPstnHelper.MsgSendContext?) {

    var originImgUrl: String? = null
    var originImgW: Int? = null
    var originImgH: Int? = null

    var htmlUrl: String? = null

    var imageFile: File? = null
    @JvmField var htmlFile: File? = null

    var progressStart = 0
    var progressEnd = 0


    @JvmField val logTag = "DtPstnLocationMsgHelper"


    /**
     * Holds both the marker of the running upload under doingKey and the list of waiting uploads
     * under callCacheKey, so the two keys must differ, or the cast in runOrCache fails.
     */
    @JvmField val pendingParams: MutableMap<Any, Any> = Collections.synchronizedMap(HashMap<Any, Any>())

    companion object {


        fun postProgress(msgHelper: LocationMessageHelper) {
            val progress = FloatRef()
            // The sum of both counters is divided by 200: counters of 40 and 60 give 100 / 200 =
            // 0.5.
            progress.element = (msgHelper.progressStart + msgHelper.progressEnd) / 200.0f
            DtPstnHelper.mainHandler.post(TaskRunner(msgHelper, progress, 3))
        }
    }

    init {
        val res = BaseApplication.instance!!.resources

        val chatImgMaxSize = res.getDimensionPixelOffset(R.dimen.chat_image_max_size)
        val chatImgMinSize = res.getDimensionPixelOffset(R.dimen.chat_image_min_size)

        TZLog.i(logTag, "init")
    }

    object LocationMessageJsonWriter {
        /**
         * Null fields are left out, because JSONObject.put with a null value removes the key.
         */
        fun toJson(msgHelper: LocationMessageHelper): String {

            val jsonObject = JSONObject()
            jsonObject.put("originImgUrl", msgHelper.originImgUrl)
            jsonObject.put("originImgW", msgHelper.originImgW)
            jsonObject.put("originImgH", msgHelper.originImgH)

            jsonObject.put("htmlUrl", msgHelper.htmlUrl)

            jsonObject.put("imageFile", msgHelper.imageFile?.path)
            jsonObject.put("htmlFile", msgHelper.htmlFile?.path)
            return jsonObject.toString()
        }


    }

    /** Runs upload at once and marks doingKey; while one runs, later uploads wait in the list under callCacheKey. */
    fun runOrCache(doingKey: String, upload: () -> Unit, callCacheKey: String) {
        // The upload lambda itself is stored as the marker, so any non-null value under doingKey
        // means an upload is running.
        if (pendingParams[doingKey] == null) {
            pendingParams[doingKey] = upload
            upload()
        } else {
            @Suppress("UNCHECKED_CAST")
            (pendingParams.getOrPut(callCacheKey) { ArrayList<Runnable>() } as ArrayList<Runnable>).add(Runnable(upload))
        }
    }

    /** Ends the running upload under doingKey and runs the ones cached under callCacheKey. */
    fun finishCall(doingKey: String, callCacheKey: String) =
        DispatchRunnable2(this, ObjectRef<String>().also { it.element = doingKey }, ObjectRef<String>().also { it.element = callCacheKey }, 3).run()

    /** Uploads the map clip as the thumbnail (an already known htmlUrl is handed on); onFinished runs after callback. */
    fun doUploadThumb(tag: String, callback: (String?, Throwable?) -> Unit, onFinished: () -> Unit) =
        SwitchTask(this, callback, ObjectRef<Runnable>().also { it.element = Runnable(onFinished) }, ObjectRef<String>().also { it.element = tag }, 3).run()
}
