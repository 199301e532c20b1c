/*
 * Runs one deferred job, chosen by taskType, on whatever thread executes it, casting the three
 * untyped slots to the types that job expects. Jobs 0–2, 7 and 8 only forward their slots to a
 * listener, callback or saver. Job 3 clears a helper's pending entries and runs queued runnables,
 * and job 4 reports an image URL and then runs a cleanup. Jobs 5 and 6 query or update contacts
 * and post results to the main handler, and every other value downloads and parses an m3u8
 * playlist. Callers must pack first, second and third to match the job, because each plain cast
 * throws on a mismatched type.
 */
package app.billing

import ai.jaltavan.android.gpbilling.http.response.CreateSubsOrderResponse
import android.content.ContentProviderOperation
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import app.call.CallRecordSaver
import app.chat.ui2.FileDownloader
import app.contact2.AsyncRunnableTask
import app.contact2.ContactIdQueryTask
import app.contact2.ContactOperateHelper
import app.contact2.EasyContact
import app.contact2.ErrorPoster
import app.contact2.PcContactHelper
import app.contact2.QueryCallback
import app.contact2.QueryResult
import app.contact2.ResultPoster
import app.media2.LocationMessageHelper
import app.media2.PstnImageMsgHelper
import billing.BillingException
import com.android.billingclient.api.Purchase
import com.tz.android.businessline.core.model.response.AutoRecordResultDetail
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easycontact.module.DataItem
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref.ObjectRef
import me.syvovik.app.im.log.TZLog
import okhttp3.Request
import app.recording.RecordingModel

class DispatchRunnable2 (val first: Any?,
                         val second: Any?,
                         val third: Any?,
                         val taskType: Int ) : Runnable
{
    override fun run()
    {
        // Values outside 0..8, negatives included, fall through to the playlist parser in the else
        // branch.
        when (taskType)
        {
            // 任务一 ////////////////////////////////////////////////////////////////////////
            0 ->
            {
                (first as PlayOrderManager.SubsOrderListener?)?.onCreateOrder(second as CreateSubsOrderResponse?, third as BillingException?)
            }
            // 任务二 ////////////////////////////////////////////////////////////////////////
            1 ->
            {
                (first as PlayOrderManager.InAppOrderListener?)?.onInAppPurchase(second as Purchase?, third as BillingException?)
            }

            // 任务三 ////////////////////////////////////////////////////////////////////////
            2 ->
                (first as FileDownloader.DownloadListener?)?.onError(third as Throwable)

            // 任务四 ////////////////////////////////////////////////////////////////////////
            3 ->
            {
                // the map/location helper keeps its running task in pendingParams, the image helper in extras
                val pendingParams = (first as? LocationMessageHelper)?.pendingParams ?: (first as PstnImageMsgHelper).extras
                val doingFlag = second as ObjectRef<String>
                val callCache = third as ObjectRef<String>
                // Both entries are removed before any queued runnable runs, so a runnable that
                // inspects pendingParams sees neither key.
                pendingParams.remove(doingFlag.element)
                val listener = pendingParams.remove(callCache.element)
                // Only an ArrayList value is treated as a queue; any other value, or none, is
                // dropped without running anything, and each element must be a Runnable or the
                // cast throws.
                if (listener is ArrayList<*>)
                {
                    for (runnable in listener)
                    {
                        (runnable as Runnable).run()
                    }
                }
            }


            // 任务五 ////////////////////////////////////////////////////////////////////////
            4 ->
            {
                val cb = first as (Any?, Any?) -> Unit
                val imageHelper = second as PstnImageMsgHelper
                val clearCacheAndState = third as ObjectRef<Runnable>
                // The callback gets the original image URL as its first argument and null as its
                // error, and the cleanup held in the ObjectRef runs only after the callback
                // returns.
                cb.invoke(imageHelper.originImgUrl, null)
                clearCacheAndState.element.run()
            }

            // 任务 ////////////////////////////////////////////////////////////////////////
            // 查询
            5 ->
            {
                val helper = first as ContactOperateHelper
                val phoneNumber = second as String
                val callback = third as QueryCallback?

                val result = ObjectRef<QueryResult>()
                // If no rows match, this empty QueryResult() is still delivered, so the callback
                // always gets a non-null result.
                result.element = QueryResult()

                // With no expiry provider set the cutoff is 0L. A null database throws here.
                val datas = helper.database!!.dDao
                    .qryDataByNumberLike(
                        phoneNumber,
                        EasyContact.getInstance(null).expiryProvider.getExpiryMillis()
                    )


                if (!datas.isNullOrEmpty())
                {
                    val ecContactIds = ArrayList<Long>()

                    for (d in datas)
                    {
                        // Null rows are skipped, and duplicate ec_contact_id values are kept as
                        // they come.
                        d?.let { ecContactIds.add(it.ec_contact_id) }
                    }

                    // Replaces the empty default with whatever queryAggregatedContacts builds from
                    // the collected ids.
                    result.element = helper.queryAggregatedContacts(0, ecContactIds)

                }


                if (callback != null)
                {
                    // The ObjectRef itself, not its element, goes to ResultPoster, which then runs
                    // on mainHandler's thread; with a null callback the query still runs but
                    // nothing is posted.
                    EasyContact.getInstance().mainHandler!!.post (
                        ResultPoster(
                            callback
                            ,result
                            ,1)
                    )
                }


            }
            in 6..6 ->
            {
                val dataItem = first as DataItem
                val helper = second as PcContactHelper
                val callback = third as QueryCallback?
                try
                {
                    val operations = ArrayList<ContentProviderOperation>()
                    // Builds a single update against the Data row whose _id is the stored
                    // pc_data_id; a null tData throws here and is reported through the catch
                    // below.
                    val builder = ContentProviderOperation.newUpdate(
                        ContactsContract.Data.CONTENT_URI)
                        .withSelection("_id=?", arrayOf(dataItem.tData!!.pc_data_id.toString()))
                    when (val structuredData = dataItem.structuredData)
                    {
                        is DataItem.Phone -> {
                            builder.withValue(Phone.NUMBER, structuredData.number)
                            builder.withValue(Phone.TYPE, structuredData.type)
                        }
                        is DataItem.Email ->
                        {
                            builder.withValue(Phone.NUMBER, structuredData.address)
                            builder.withValue(Phone.TYPE, structuredData.type)
                        }
                        is DataItem.Organization ->
                        {
                            builder.withValue(Organization.COMPANY, structuredData.company)
                            builder.withValue(Organization.TITLE, structuredData.title)
                            builder.withValue(Organization.DEPARTMENT, structuredData.department)
                            builder.withValue(Organization.JOB_DESCRIPTION, structuredData.job_description)
                            builder.withValue(Organization.OFFICE_LOCATION, structuredData.office_location)
                            builder.withValue(Organization.TYPE, structuredData.type)
                        }
                        is DataItem.StructuredName ->
                        {
                            builder.withValue(StructuredName.DISPLAY_NAME, structuredData.displayName)
                            builder.withValue(StructuredName.FAMILY_NAME, structuredData.familyName)
                            builder.withValue(StructuredName.GIVEN_NAME, structuredData.givenName)
                        }
                        is DataItem.StructuredPostal ->
                        {
                            builder.withValue(StructuredPostal.FORMATTED_ADDRESS, structuredData.formatted_address)
                            builder.withValue(StructuredPostal.STREET, structuredData.street)
                            builder.withValue(StructuredPostal.POBOX, structuredData.pobox)
                            builder.withValue(StructuredPostal.NEIGHBORHOOD, structuredData.neighborhood)
                            builder.withValue(StructuredPostal.CITY, structuredData.city)
                            builder.withValue(StructuredPostal.REGION, structuredData.region)
                            builder.withValue(StructuredPostal.POSTCODE, structuredData.postcode)
                            builder.withValue(StructuredPostal.COUNTRY, structuredData.country)
                            builder.withValue(StructuredPostal.TYPE, structuredData.type)
                        }
                        is DataItem.Note ->
                        {
                            builder.withValue(Note.NOTE, structuredData.note)
                        }
                        // With no structured data, the update carries the selection but no values.
                        null -> Unit
                        else -> throw RuntimeException("easy contact lib do not support (" + structuredData.javaClass + ')')
                    }
                    operations.add(builder.build())
                    // All values go through one applyBatch call; any failure there skips the
                    // callback branch and lands in the catch.
                    helper.application.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
                    // must query again to get the ids of contact and data.
                    if (callback != null)
                    {
                        val contactId = dataItem.parent.parent.tContact!!.pc_contact_id
                        val task = ContactIdQueryTask(contactId, helper, callback)
                        // The ids are re-read on a background task only when configHolder is
                        // non-null; otherwise a successful update never reaches the callback.
                        if (EasyContact.getInstance().configHolder != null) AsyncRunnableTask(task).execute(null)
                    }
                }
                catch (e: Throwable)
                {
                    e.printStackTrace()
                    // Any Throwable, including the unsupported-type RuntimeException above, is
                    // printed and then posted to the callback through ErrorPoster on mainHandler.
                    if (callback != null)
                    {
                        EasyContact.getInstance().mainHandler!!.post(ErrorPoster(callback, e, 1))
                    }
                }
            }

            // 任务 ////////////////////////////////////////////////////////////////////////
            7 ->
            {
                // Casts the slots and forwards them to CallRecordSaver, which receives the
                // listener as given, possibly null.
                val push = first as ModuleChat.PushMsg2111
                val mParsedDetail = second as AutoRecordResultDetail
                val listener = third as ((Any?, Any?) -> Unit)?
                CallRecordSaver.saveCallRecord(push, mParsedDetail, listener)
            }

            // 任务 ////////////////////////////////////////////////////////////////////////
            8 ->
            {

                (first as ((Any?, Any?) -> Unit)?)?.invoke(second as List<*>?, third as Throwable?)
            }

            // 任务 ////////////////////////////////////////////////////////////////////////
            // 解析 m3u8 播放列表
            else ->
            {
                // Downloads the playlist synchronously, blocking the calling thread; each .mp3
                // line becomes a RecordingModel carrying the most recent key URL and duration seen
                // above it.
                val m3u8Url = first as String
                val cb = second as ((Any?, Any?) -> Unit)?
                val tag = third as ObjectRef<String>
                var inputStream: InputStream? = null
                val urlPrefix: String
                val urlMain: String

                // Both start empty and are overwritten by each #EXT-X-KEY or #EXTINF line, so an
                // .mp3 line before any #EXTINF has an empty runtime, whose toInt() throws and is
                // reported through the catch.
                var key_url = ""
                var runtime = ""

                val musicArr = ArrayList<RecordingModel>()

                val sb = m3u8Url.indexOf(".net")
                // A missing .net or slash ends the job with an error before any network request is
                // made.
                if (sb < 0) {
                    cb?.invoke(null, Throwable("no .net in url"))
                    return
                }

                // The prefix keeps everything through the first .net: if .net starts at index 10,
                // substring(0, 14) includes those four characters; key URLs are built from this
                // prefix.
                urlPrefix = m3u8Url.substring(0, sb + 4)

                val sb1 = m3u8Url.lastIndexOf("/")
                if (sb1 < 0) {
                    cb?.invoke(null, Throwable("no / in url"))
                    return
                }

                // urlMain drops the last slash and the file name after it; segment URLs rejoin it
                // with a slash.
                urlMain = m3u8Url.substring(0, sb1)
                BillingUtils.logString("urlMain=", urlMain, tag.element)
                try {
                    val request = Request.Builder().url(m3u8Url).get().build()
                    inputStream = FileDownloader.httpClient.newCall(request).execute().body?.byteStream()

                    if (inputStream == null) {
                        TZLog.e(tag.element, "parseStringFromUrl InputStream == null...")
                        cb?.invoke(null, Throwable("no byteStream"))
                        return
                    }

                    val `in` = InputStreamReader(inputStream)
                    val br = BufferedReader(`in`)

                    while (true) {
                        val line = br.readLine() ?: break
                        TZLog.d(tag.element, "parseStringFromUrl line=$line")
                        // For #EXTINF:31.356,-no desc-, substring(8, lastIndexOf(".")) keeps 31,
                        // so the next segment's duration is 31 whole seconds with the fraction
                        // dropped.
                        if (line.startsWith("#EXT-X-KEY:")) {
                            // e.g. #EXT-X-KEY:METHOD=AES-128,URI="key.key"
                            val keyName = line.substring(line.lastIndexOf("=") + 2, line.lastIndexOf("\""))
                            // With the example above, keyName is key.key because the two skipped
                            // characters are = and the opening quote, so key_url is the prefix
                            // followed directly by key.key with no separator.
                            key_url = String.format("%s%s", urlPrefix, keyName)
                            TZLog.d(tag.element, "parseStringFromUrl key=$key_url")
                        } else if (line.startsWith("#EXTINF:")) {
                            // e.g. #EXTINF:31.356,-no desc-
                            runtime = line.substring(8, line.lastIndexOf("."))
                        } else if (line.isNotEmpty() && line.endsWith(".mp3")) {
                            val model = RecordingModel()
                            model.keyUrl = key_url
                            // runtime must hold digits only here; anything else makes toInt()
                            // throw.
                            model.duration = runtime.toInt()
                            model.mp3Url = String.format("%s/%s", urlMain, line)
                            musicArr.add(model)
                            TZLog.d(tag.element, "parseM3U8Url mp3Url=" + model.mp3Url)
                            TZLog.d(tag.element, "parseM3U8Url keyUrl=" + model.keyUrl)
                        }
                    }

                    // The stream is closed here on the normal path or in the catch; the early
                    // returns above happen before it is opened.
                    inputStream.close()

                    // An empty list, such as a playlist with no .mp3 lines, is reported as an
                    // error rather than as an empty success.
                    if (!musicArr.isEmpty()) {
                        cb?.invoke(musicArr, null)
                    } else {
                        cb?.invoke(null, Throwable("model is NULL"))
                    }
                } catch (e: Exception) {
                    TZLog.e(tag.element, "parseStringFromUrl Exception...")
                    e.printStackTrace()
                    inputStream?.close()
                    // Network, parse and number errors all reach the callback as the error
                    // argument with a null list.
                    cb?.invoke(null, e)
                    return
                }
            }
        }
    }
}
