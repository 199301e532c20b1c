/*
 * Downloads the audio pieces of the adapter's currently playing record and posts an AudioMergeTask
 * to combine them into the given file. The loading dialog is shown first. The key URL is expanded
 * into a list of piece URLs, and each piece is fetched on the IO dispatcher through the shared
 * OkHttp client. The merge task is handed the downloaded bytes and the URL list, and reports back
 * through onMerged, which posts a CallbackRunnable onto the RecyclerView's UI thread. The dialog
 * is dismissed as soon as the task is posted, not when the merge ends.
 */
package com.tz.android.libcall.record

import androidx.recyclerview.widget.RecyclerView
import app.chat.ui2.FileDownloader
import app.billing.CallbackRunnable
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.util.TZAsyncTaskHelper
import okhttp3.Request
import app.recordlist.AudioMergeTask
import app.util3.ImageTools
import java.io.File
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.util.ArrayList
import java.util.LinkedHashMap

suspend fun loadRecordCoroutine(
    activity: RecordFilesActivity,
    adapter: RecordFilesActivity.RecordCallAdapter,
    file: File?
) {
    activity.showDialogWithDefaults()
    withContext(Dispatchers.IO){
        val record = adapter.playingRecord
        val recordUrl = record?.callRecordUrl ?: ""
        val keyUrl = record?.callRecordKeyUrl ?: ""
        // Hops through the RecyclerView's post so the result callback runs on the main thread,
        // whatever thread the merge task finishes on.
        val onMerged: (File?, Throwable?) -> Unit = { outputFile, exception ->
            activity.findViewById<RecyclerView>(R.id.recycler_view).post(
                CallbackRunnable(exception, activity, outputFile, 16)
            )
        }
        // Downloaded bytes are keyed by URL. Insertion order is kept, so the pieces stay in
        // download order.
        val dataMap = LinkedHashMap<String, ByteArray>()
        // urls keeps every expanded URL, including those whose download failed. The merge task
        // therefore gets the full list alongside the partial map.
        val urls = ArrayList<String>()
        // Several file names may follow a shared base path, separated by "###"
        if (keyUrl.contains("###")) {
            val parts = keyUrl.split("###")
            val baseUrl = parts[0].substringBeforeLast("/")
            for (part in parts.subList(1, parts.size)) {
                urls.add(baseUrl + "/" + part.trim())
            }
        } else {
            urls.add(keyUrl)
        }
        for (url in urls) {
            // A URL that appears twice is fetched only once.
            if (!dataMap.containsKey(url)) {
                var stream: InputStream? = null
                try {
                    // An empty or malformed URL (for example, no record) makes OkHttp's url()
                    // throw, which the catch below logs.
                    val request = Request.Builder().url(url).get().build()
                    stream = FileDownloader.httpClient.newCall(request).execute().body?.byteStream()
                    if (stream != null) {
                        val bytes = ImageTools.readStreamToBytes(stream)
                        if (bytes != null) {
                            dataMap[url] = bytes
                        }
                    }
                } catch (e: Throwable) {
                    val writer = StringWriter()
                    e.printStackTrace(PrintWriter(writer, true))
                    TZLog.i(
                        activity.TAG,
                        "Dt recording parseKeyFromUrl Exception..." + writer.buffer.toString()
                    )
                    e.printStackTrace()
                    stream?.close()
                }
            }
        }
        TZAsyncTaskHelper.get().post(
            AudioMergeTask(recordUrl, activity, file, Ref.ObjectRef<Any>().apply { element = dataMap }, Ref.ObjectRef<Any>().apply { element = urls }, onMerged)
        )
    }

    activity.dismissDialog()
}

/**
 * Wraps loadRecordCoroutine as a suspend lambda. file.element is read when the lambda runs, not
 * when it is built.
 */
class LoadRecordCoroutine(
    private val activity: RecordFilesActivity,
    private val adapter: RecordFilesActivity.RecordCallAdapter,
    private val file: Ref.ObjectRef<File?>,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadRecordCoroutine(activity, adapter, file.element)
}
