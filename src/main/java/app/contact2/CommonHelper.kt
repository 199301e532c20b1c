/*
 * Collects unrelated helpers behind one class. The companion maps numeric rest-call type codes to
 * encoder objects and sends each encoded command through the native client. It also copies and
 * recursively deletes files, converts SMS messages, gateway items and throwables to and from JSON,
 * and measures and renders images. The class itself works as a Gson ObjectConstructor that makes
 * empty lists, a datatransport Transformer that turns Crashlytics reports into UTF-8 JSON bytes,
 * and a chat MessageInfo whose name and id are read from AccountHolder.api. The companion counters
 * are plain shared vars with no synchronization, and pstnMessageToJson writes exactly the keys
 * that fillPstnMessage reads back.
 */
package app.contact2

import kotlin.jvm.internal.Ref

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.base.BaseApplication
import app.hub.AccountHolder
import app.hub.ChatCallbacks
import app.media2.UploadRunnable
import app.messaging.network.TpClientManager
import app.restcall.AdRewardEncoder
import app.restcall.AdRewardEncoder2
import app.restcall.AntiFraudLotteryEncoder
import app.restcall.CheckBladTypesEncoder
import app.restcall.GPVerifySubsEncoder
import app.restcall.GetRewardInvitationCodeEncoder
import app.restcall.InteTopupGetProductListEncoder
import app.restcall.LocationCheckRskEncoder
import app.restcall.MultiCmdEncoder
import app.restcall.MultiCommandEncoder
import app.restcall.MultiCommandEncoder2
import app.restcall.MultiCommandRestCallEncoder
import app.restcall.MultiCommandRestCallEncoder2
import app.restcall.MultiRestCallEncoder
import app.restcall.MultiTypeRestCallEncoder
import app.restcall.OfferAdvanceCmdEncoder
import app.restcall.OfferAdvanceEncoder
import app.restcall.RecoverPasswordEncoder
import app.restcall.ReportOfferEventEncoder
import app.restcall.ReportValidEncoder
import app.restcall.SearchAdReportEncoder
import app.restcall.SuperNativeOfferEncoder
import app.restcall.UploadInstalledAppsEncoder
import app.restcall.UploadOfferCompleteEncoder
import app.restcall.ValidatePointCodeEncoder
import app.restcall.ValidateRewardCodeEncoder
import com.airbnb.lottie.parser.FloatParser
import com.google.android.datatransport.Transformer
import com.google.firebase.components.ComponentContainer
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import me.syvovik.app.im.datatype.DTResignCallRecordingURLResponse
import me.syvovik.app.im.datatype.DTRestCallBase
import me.syvovik.app.im.datatype.SMSGatewayItem
import me.syvovik.app.im.datatype.message.DtSmsDeliverResultMessage
import me.syvovik.app.im.datatype.message.DtSmsToAppMessage
import me.syvovik.app.im.datatype.message.DtSmsToPstnMessage
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.restcall.RestCallEncoder
import me.syvovik.app.im.util.TZAsyncTaskHelper
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset

/**
 * Has no instance fields: every override reads only its argument or the global AccountHolder.api,
 * so defaultInstance, secondaryInstance and tertiaryInstance behave identically.
 */
class CommonHelper : ObjectConstructor<Any>, Transformer<Any?, Any>, ChatCallbacks.MessageInfo {
    companion object {
        /**
         * Incremented only by sendCommonRestCall, after the native call returns, and never reset
         * in this class.
         */
        var requestCount = 0
        val defaultInstance = CommonHelper()
        val secondaryInstance = CommonHelper()
        val tertiaryInstance = CommonHelper()
        var pendingCount = 0
        @JvmField
        var responseCount = 0
        /** The device account new raw contacts are saved under: none, so they stay local to the phone. */
        @JvmStatic
        fun getAccountType(): String? = null

        /**
         * Pairs with getAccountType: with both null, new raw contacts carry neither an account
         * type nor an account name.
         */
        @JvmStatic
        fun getAccountName(): String? = null

        /**
         * Chooses an encoder for the type code, encodes requestParams into a command string,
         * passes it to the native client's nativeRestCall with the fixed value 2304 and the
         * client's native pointer, then counts the request. Several encoder classes serve many
         * codes and are told apart by their first int argument. For example, type 1 becomes
         * MultiCommandEncoder(3, …), while type 4 becomes MultiCommandEncoder(5, …).
         */
        @JvmStatic
        fun sendCommonRestCall(commonRestCallType: Int, requestParams: DTRestCallBase) {
            TZLog.i(
                "CommonRestCallManager",
                "commonRestCall restCallType = $commonRestCallType"
            )
            // Branch order does not matter because each code is a distinct constant. The late
            // entries 951–953, 3301, 400 and 401 match exactly as they would if sorted.
            val restCallEncoder: RestCallEncoder? = when (commonRestCallType) {
                1 -> MultiCommandEncoder(3, requestParams)
                2 -> MultiCommandRestCallEncoder(8, requestParams)
                3 -> MultiTypeRestCallEncoder(0, requestParams)
                4 -> MultiCommandEncoder(5, requestParams)
                5 -> MultiRestCallEncoder(4, requestParams)
                6 -> MultiCommandRestCallEncoder(4, requestParams)
                7 -> MultiCommandEncoder2(2, requestParams)
                8 -> AntiFraudLotteryEncoder(0, requestParams)
                9 -> MultiCmdEncoder(0, requestParams)
                10 -> MultiCommandRestCallEncoder(0, requestParams)
                100 -> MultiCommandRestCallEncoder(18, requestParams)
                101 -> MultiCommandEncoder(1, requestParams)
                102 -> MultiRestCallEncoder(5, requestParams)
                103 -> MultiCommandRestCallEncoder2(9, requestParams)
                104 -> MultiRestCallEncoder(7, requestParams)
                105 -> MultiRestCallEncoder(6, requestParams)
                106 -> CheckBladTypesEncoder(requestParams)
                107 -> MultiRestCallEncoder(8, requestParams)
                108 -> MultiCommandRestCallEncoder(20, requestParams)
                200 -> MultiCommandRestCallEncoder2(12, requestParams)
                201 -> MultiCommandRestCallEncoder2(1, requestParams)
                202 -> RecoverPasswordEncoder(requestParams)
                203 -> MultiCommandEncoder(15, requestParams)
                204 -> MultiRestCallEncoder(14, requestParams)
                301 -> MultiCommandRestCallEncoder2(14, requestParams)
                302 -> MultiCommandEncoder(14, requestParams)
                303 -> MultiCommandRestCallEncoder(7, requestParams)
                304 -> MultiCommandRestCallEncoder2(6, requestParams)
                305 -> MultiCommandRestCallEncoder(2, requestParams)
                500 -> MultiCommandRestCallEncoder2(7, requestParams)
                501 -> InteTopupGetProductListEncoder(requestParams)
                502 -> MultiCommandRestCallEncoder2(8, requestParams)
                503 -> MultiCommandEncoder(0, requestParams)
                504 -> MultiCommandRestCallEncoder(1, requestParams)
                505 -> MultiCommandEncoder(8, requestParams)
                506 -> MultiCommandEncoder(7, requestParams)
                507 -> MultiCommandEncoder(9, requestParams)
                508 -> MultiCommandRestCallEncoder(11, requestParams)
                607 -> MultiCommandRestCallEncoder(19, requestParams)
                651 -> MultiRestCallEncoder(15, requestParams)
                652 -> MultiCommandRestCallEncoder(17, requestParams)
                653 -> MultiCommandEncoder(13, requestParams)
                654 -> MultiCommandRestCallEncoder(10, requestParams)
                700 -> MultiRestCallEncoder(1, requestParams)
                701 -> MultiCommandRestCallEncoder2(11, requestParams)
                702 -> MultiCommandEncoder(6, requestParams)
                703 -> MultiCommandRestCallEncoder(5, requestParams)
                704 -> MultiCommandRestCallEncoder2(0, requestParams)
                705 -> MultiCommandEncoder(12, requestParams)
                706 -> MultiCommandRestCallEncoder(9, requestParams)
                707 -> MultiTypeRestCallEncoder(2, requestParams)
                708 -> MultiCommandRestCallEncoder(6, requestParams)
                750 -> MultiRestCallEncoder(0, requestParams)
                801 -> MultiCommandRestCallEncoder2(3, requestParams)
                850 -> MultiRestCallEncoder(10, requestParams)
                851 -> MultiCommandRestCallEncoder(13, requestParams)
                852 -> MultiCmdEncoder(3, requestParams)
                853 -> MultiCommandRestCallEncoder(15, requestParams)
                854 -> MultiRestCallEncoder(12, requestParams)
                855 -> MultiCommandRestCallEncoder(14, requestParams)
                856 -> MultiRestCallEncoder(11, requestParams)
                857 -> MultiCommandRestCallEncoder(16, requestParams)
                901 -> UploadInstalledAppsEncoder(requestParams)
                902 -> ReportOfferEventEncoder(requestParams)
                904 -> UploadOfferCompleteEncoder(requestParams)
                905 -> MultiRestCallEncoder(2, requestParams)
                1001 -> MultiCommandRestCallEncoder(3, requestParams)
                1002 -> MultiRestCallEncoder(3, requestParams)
                1003 -> MultiCommandEncoder(2, requestParams)
                1004 -> MultiCommandRestCallEncoder2(2, requestParams)
                1005 -> MultiCommandEncoder2(1, requestParams)
                1006 -> MultiCmdEncoder(1, requestParams)
                1007 -> SearchAdReportEncoder(requestParams)
                1024 -> OfferAdvanceEncoder(requestParams)
                1025 -> OfferAdvanceCmdEncoder(requestParams)
                1501 -> AdRewardEncoder(requestParams)
                1502 -> AdRewardEncoder2(requestParams)
                1700 -> LocationCheckRskEncoder(requestParams)
                1701 -> MultiCommandRestCallEncoder(12, requestParams)
                2001 -> MultiCommandEncoder(10, requestParams)
                2100 -> MultiRestCallEncoder(9, requestParams)
                2101 -> MultiCommandRestCallEncoder2(10, requestParams)
                2102 -> MultiCommandRestCallEncoder2(4, requestParams)
                // Both codes share one encoder class, which receives the type code itself so it
                // can tell 2103 from 2105.
                2103, 2105 -> GPVerifySubsEncoder(commonRestCallType, requestParams)
                2104 -> MultiCommandRestCallEncoder2(5, requestParams)
                2200 -> MultiCmdEncoder(2, requestParams)
                2300 -> MultiCommandEncoder(11, requestParams)
                // 2301, 2302 and 3100 all build SuperNativeOfferEncoder with the raw type code, so
                // that encoder distinguishes them.
                2301 -> SuperNativeOfferEncoder(commonRestCallType, requestParams)
                2302 -> SuperNativeOfferEncoder(commonRestCallType, requestParams)
                2500 -> MultiCommandRestCallEncoder2(15, requestParams)
                2510 -> MultiCommandRestCallEncoder2(13, requestParams)
                3013 -> MultiCommandRestCallEncoder2(16, requestParams)
                3014 -> MultiCommandEncoder(16, requestParams)
                3015 -> MultiCommandEncoder2(4, requestParams)
                3016 -> ValidatePointCodeEncoder(requestParams)
                3020 -> MultiCommandEncoder2(0, requestParams)
                3100 -> SuperNativeOfferEncoder(commonRestCallType, requestParams)
                3201 -> MultiRestCallEncoder(13, requestParams)
                3202 -> AntiFraudLotteryEncoder(1, requestParams)
                3203 -> MultiTypeRestCallEncoder(1, requestParams)
                3204 -> MultiCommandEncoder2(3, requestParams)
                951 -> GetRewardInvitationCodeEncoder(requestParams)
                952 -> ValidateRewardCodeEncoder(requestParams)
                953 -> ReportValidEncoder(requestParams)
                3301 -> MultiCommandEncoder(4, requestParams)
                400 -> MultiTypeRestCallEncoder(4, requestParams)
                401 -> MultiTypeRestCallEncoder(3, requestParams)
                else -> {
                    TZLog.e("RestCallEncoderFactory", "unknow commonRestCallType:$commonRestCallType")
                    null
                }
            }
            // The non-null assertion turns an unmapped code into a NullPointerException here,
            // after its error log. Nothing is sent and requestCount stays unchanged.
            var restCallCmd = restCallEncoder!!.encode()
            TZLog.i("CommonRestCallManager", "commonrestCallCmd = $restCallCmd")
            // The client comes from the TpClientManager singleton, and its native pointer is read
            // just before the call that needs it.
            val tpClient = TpClientManager.getInstance().tpClient
            tpClient.nativeRestCall(tpClient.getmPtr(), 2304, restCallCmd)
            // Counted only after nativeRestCall returns. A call that throws is therefore never
            // counted.
            requestCount += 1
            TZLog.i("CommonRestCallManager", "requestCount is $requestCount")
        }

        /**
         * Streams src into dest in 1024-byte chunks; FileOutputStream creates dest or truncates
         * it. Any failure, such as a missing src, is logged and swallowed, so the caller gets no
         * signal and dest may be left partly written.
         */
        @JvmStatic
        fun copyFile(src: File, dest: File) {
            var `in`: FileInputStream? = null
            var out: FileOutputStream? = null
            try {
                `in` = FileInputStream(src)
                out = FileOutputStream(dest)
                val buffer = ByteArray(1024)
                var length: Int
                // `also` stores the byte count before the comparison. read returns -1 at end of
                // stream, which ends the loop, and only the bytes actually read are written.
                while ((`in`.read(buffer)).also { length = it } > 0) {
                    out.write(buffer, 0, length)
                }
            } catch (e: Exception) {
                TZLog.e("FileUtil", "permission_errcopy exception = " + e.localizedMessage)
            } finally {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output be closed and flushed.
                try {
                    `in`?.close()
                } catch (_: IOException) {
                }
                try {
                    out?.close()
                } catch (_: IOException) {
                }
            }
        }

        /**
         * Deletes a directory depth-first: files through deleteFile, subdirectories by recursion,
         * then the directory itself. It returns false when the path is not an existing directory
         * or when any child fails. It stops at the first failure, leaving that entry and any later
         * ones in place.
         */
        @JvmStatic
        fun deleteDirectory(filePath: String): Boolean {
            var sxtpath = filePath
            // Normalizes the path to end in a separator, e.g. "/data/x" becomes "/data/x/".
            if (!sxtpath.endsWith(File.separator)) {
                sxtpath = sxtpath + File.separator
            }
            val dirFile = File(sxtpath)
            if (!dirFile.exists() || !dirFile.isDirectory) {
                return false
            }
            var flag = true
            val files = dirFile.listFiles()
            var i = 0
            while (i < files.size) {
                if (files[i].isFile) {
                    flag = deleteFile(files[i].absolutePath)
                    if (!flag) break
                } else {
                    flag = deleteDirectory(files[i].absolutePath)
                    if (!flag) break
                }
                i++
            }
            if (!flag) return false
            // Runs only after every child is gone, because File.delete fails on a directory that
            // still has entries.
            return dirFile.delete()
        }

        /**
         * Deletes only regular files. Directories and missing paths give false; otherwise the
         * result is File.delete's own.
         */
        @JvmStatic
        fun deleteFile(filePath: String): Boolean {
            val file = File(filePath)
            return if (file.isFile && file.exists()) {
                file.delete()
            } else {
                false
            }
        }

        /**
         * Returns the fixed name "easy_contact_lib" whenever LibConfig has a libNameProvider,
         * after calling the provider's method. It returns an empty string when no provider is
         * configured.
         */
        fun getEasyContactLibName(): String {
            if (LibConfig.Factory.get().libNameProvider != null) {
                val provider = LibConfig.Factory.get().libNameProvider
                if (provider != null) {
                    provider.getEasyContactLibName()
                    return "easy_contact_lib"
                }
            }
            return ""
        }

        /**
         * Same shape as getEasyContactLibName: the fixed "tz_group" when a provider is set, an
         * empty string otherwise.
         */
        fun getTzGroupLibName(): String {
            if (LibConfig.Factory.get().libNameProvider != null) {
                val provider = LibConfig.Factory.get().libNameProvider
                if (provider != null) {
                    provider.getTzGroupLibName()
                    return "tz_group"
                }
            }
            return ""
        }

        /**
         * Parses mmsContent as a JSON object and returns its "big" field, e.g. {"big":"x"} gives
         * "x". optString gives "" when the key is missing, while any parse failure gives null, so
         * callers can tell "no big part" from "unparsable content".
         */
        fun extractBigContent(message: DtSmsToAppMessage): String? {
            return try {
                JSONObject(message.mmsContent).optString("big")
            } catch (_: Throwable) {
                null
            }
        }
        /**
         * Same extraction for outgoing PSTN messages, with the same "" versus null distinction.
         */
        fun extractBigContent(message: DtSmsToPstnMessage): String? {
            return try {
                JSONObject(message.mmsContent).optString("big")
            } catch (_: Throwable) {
                null
            }
        }
        /**
         * Copies gateway fields from JSON using opt* defaults: a missing string becomes "", a
         * missing long 0 and a missing boolean false. Exceptions are printed and swallowed, so
         * fields assigned before a failure keep their new values.
         */
        fun fillGatewayItem(item: SMSGatewayItem, obj: JSONObject) {
            try {
                item.phoneNumber = obj.optString("phoneNumber")
                item.primaryGatewayId = obj.optLong("primaryGatewayId")
                item.primaryGatewayPids = obj.optString("primaryGatewayPids")
                item.backupGatewayId = obj.optLong("backupGatewayId")
                item.backupGatewayPids = obj.optString("backupGatewayPids")
                // optDouble yields NaN for a missing or non-numeric key, so a missing rate becomes
                // Float.NaN, not 0. A present value such as 0.05 becomes 0.05f.
                item.smsRate = obj.optDouble("smsRate").toFloat()
                item.mmsRate = obj.optDouble("mmsRate").toFloat()

                item.isPrivateNumber = obj.optBoolean("isPrivateNumber")
                item.privatePhoneNumber = obj.optString("privatePhoneNumber")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        /**
         * fromJson runs first for the message's own fields. The assignments after it then win for
         * any key both touch. A Throwable partway through leaves the later fields untouched.
         */
        fun fillDeliverResult(message: DtSmsDeliverResultMessage, obj: JSONObject) {
            try {
                message.fromJson(obj)
                message.returnMsgId = obj.optLong("returnMsgId")
                message.flag = obj.optInt("flag")
                message.result = obj.optInt("result")
                message.bindAck = obj.optInt("bindAck")
                message.hopNumber = obj.optString("hopNumber")
                message.hopNumberProviderType = obj.optInt("hopNumberProviderType")
                message.redirectSmsGateway = obj.optString("redirectSmsGateway")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        /**
         * Reads the same keys that pstnMessageToJson writes. Fields are set in order, so a failure
         * partway keeps the earlier assignments and skips the rest.
         */
        fun fillPstnMessage(message: DtSmsToPstnMessage, obj: JSONObject) {
            try {
                message.msgType = obj.optInt("msgType")
                message.isGroupChat = obj.optBoolean("isGroupChat")
                message.msgId = obj.optString("msgId")
                message.senderId = obj.optString("senderId")
                message.conversationUserId = obj.optString("conversationUserId")
                message.smsGatewayPids = obj.optString("smsGatewayPids")
                message.conversationType = obj.optInt("conversationType")
                message.msgTimestamp = obj.optLong("msgTimestamp")
                message.smsType = obj.optInt("smsType")
                message.smsFlag = obj.optInt("smsFlag")
                message.privatePhoneNumber = obj.optString("privatePhoneNumber")
                // The list is replaced before filling, so numbers from a previous use of the
                // message never carry over.
                message.targetPhoneNumberList = ArrayList()
                // optJSONArray returns null when the key is absent or not an array. Assigning that
                // null to this non-null type throws, the catch below handles it, the list stays
                // empty, and mmsToken through smsVersionCode keep their previous values.
                val targetPhoneNumberList: JSONArray = obj.optJSONArray("targetPhoneNumberList")
                val size: Int = targetPhoneNumberList.length()
                for (i in 0 until size) {
                    // Each element must be a JSON string. Any other element throws
                    // ClassCastException into the same catch.
                    message.targetPhoneNumberList.add(targetPhoneNumberList.get(i) as String)
                }
                message.mmsToken = obj.optString("mmsToken")
                message.smsContent = obj.optString("smsContent")
                message.content = obj.optString("content")
                message.mmsContent = obj.optString("mmsContent")
                // The short conversion keeps only the low 16 bits, e.g. 70000 becomes 4464 and
                // 40000 becomes -25536.
                message.smsVersionCode = obj.optInt("smsVersionCode").toShort().toInt()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        /**
         * Reads exactly one JSON element through Gson's JSON_ELEMENT adapter in lenient mode. Deep
         * nesting that overflows the stack, or a document too large for memory, becomes a
         * JsonParseException whose message includes the reader's toString. Other exceptions from
         * read propagate unchanged.
         */
        @JvmStatic
        fun parseJsonReader(reader: JsonReader): JsonElement {
            // The caller's lenient setting is saved here and restored in finally, even when the
            // parse throws.
            val lenient: Boolean = reader.isLenient
            reader.isLenient = true
            try {
                return TypeAdapters.JSON_ELEMENT.read(reader)
            } catch (ste: StackOverflowError) {
                throw JsonParseException(
                    "Failed parsing JSON source: " + reader + " to Json",
                    ste
                )
            } catch (oom: OutOfMemoryError) {
                throw JsonParseException(
                    "Failed parsing JSON source: " + reader + " to Json",
                    oom
                )
            } finally {
                reader.isLenient = lenient
            }
        }
        /**
         * inJustDecodeBounds makes decodeFile read only the image header and allocate no pixels,
         * so only the dimensions are filled in. For a 1920×1080 file the result is Rect(0, 0,
         * 1920, 1080). BitmapFactory sets the dimensions to -1 when it cannot decode the file, so
         * an undecodable file gives a rectangle with -1 sizes. null is returned only when
         * something throws.
         */
        @JvmStatic
        fun getImageSize(img: File): Rect? {
            val bitmap: Rect
            try {
                bitmap = BitmapFactory.Options().run {
                    inJustDecodeBounds = true
                    BitmapFactory.decodeFile(img.path, this)
                    Rect(0, 0, outWidth, outHeight)
                }
                return bitmap
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return null
        }
        /**
         * Returns at once after posting an UploadRunnable on TZAsyncTaskHelper; the runnable calls
         * callback later. The tag is placed in a Ref.ObjectRef, a mutable box shared with the
         * runnable.
         */
        fun resizeImageIfNeeded(uri: Uri, type: Int, callback: (String?, Throwable?) -> Unit) {
            val tag = Ref.ObjectRef<String>()
            tag.element = "DtPstnHelper.reSizeImgIfNeed"
            TZAsyncTaskHelper.get().post(UploadRunnable(type, uri, callback, tag))
        }
        /**
         * Draws the file into a new ARGB_8888 bitmap of exactly width×height, which takes 4 bytes
         * per pixel (200×100 is 80,000 bytes). It does this by laying out an offscreen ImageView.
         * CENTER_INSIDE scales the image uniformly down, never up, and centers it over a
         * transparent background. A 400×200 image in a 100×100 bitmap becomes 100×50 with 25-pixel
         * transparent bands above and below. BaseApplication.instance must be set.
         */
        @JvmStatic
        fun renderImageToBitmap(file: File, width: Int, height: Int): Bitmap {
            val bitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val view = ImageView(BaseApplication.instance!!).apply {
                setBackgroundColor(Color.TRANSPARENT)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageURI(Uri.fromFile(file))
            }
            // Measuring and laying out at the exact size are required before draw. Without them
            // the view keeps zero size and draws nothing into the canvas.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, width, height)
            view.draw(canvas)
            return bitmap
        }
        /**
         * Keeps only message and the cause chain; class names and stack traces are dropped. Each
         * cause is stored as a nested JSON string, not an object, so one level looks like
         * {"message":"a","cause":"{\"message\":\"b\"}"}. A null message drops its key, because
         * JSONObject.put with null removes the mapping.
         */
        fun throwableToJson(e: Throwable): String {
            val obj = JSONObject()
            obj.put("message", e.message)
            val cause = e.cause
            if (cause != null) {
                obj.put("cause", throwableToJson(cause))
            }
            return obj.toString()
        }
        /**
         * Flattens an incoming SMS into JSON. Object fields that are null drop their keys
         * entirely, since put with null removes the mapping.
         */
        fun smsToAppToJson(message: DtSmsToAppMessage): String {
            val obj = JSONObject()
            obj.put("msgType", message.msgType)
            obj.put("isGroupChat", message.isGroupChat)
            obj.put("msgId", message.msgId)
            obj.put("senderId", message.senderId)
            obj.put("conversationUserId", message.conversationUserId)
            obj.put("version", message.version)
            obj.put("conversationType", message.conversationType)
            obj.put("msgTimestamp", message.msgTimestamp)
            obj.put("smsType", message.smsType)
            obj.put("fromNumber", message.fromNumber)
            obj.put("targetNumber", message.targetNumber)
            obj.put("smsContent", message.content)
            obj.put("content", message.content)
            obj.put("mmsContent", message.mmsContent)
            obj.put("flag", message.flag)
            obj.put("hopNumber", message.hopNumber)
            obj.put("extendInfo", message.extendInfo)
            obj.put("msgFlag", message.msgFlag)
            return obj.toString()
        }
        /**
         * Writes the keys fillPstnMessage reads. A null targetPhoneNumberList writes no key at
         * all, and on reading back that absence follows the path described at fillPstnMessage's
         * list read.
         */
        fun pstnMessageToJson(message: DtSmsToPstnMessage): String {
            val obj = JSONObject()
            obj.put("msgType", message.msgType)
            obj.put("isGroupChat", message.isGroupChat)
            obj.put("msgId", message.msgId)
            obj.put("senderId", message.senderId)
            obj.put("conversationUserId", message.conversationUserId)
            obj.put("smsGatewayPids", message.smsGatewayPids)
            obj.put("conversationType", message.conversationType)
            obj.put("msgTimestamp", message.msgTimestamp)
            obj.put("smsType", message.smsType)
            obj.put("smsFlag", message.smsFlag)
            obj.put("privatePhoneNumber", message.privatePhoneNumber)
            if (message.targetPhoneNumberList != null) {
                val numbers = JSONArray()
                for (no in message.targetPhoneNumberList) {
                    numbers.put(no)
                }
                obj.put("targetPhoneNumberList", numbers)
            }
            obj.put("mmsToken", message.mmsToken)
            obj.put("smsContent", message.smsContent)
            obj.put("content", message.content)
            obj.put("mmsContent", message.mmsContent)
            obj.put("smsVersionCode", message.smsVersionCode)
            return obj.toString()
        }
        /**
         * Inverse of throwableToJson, rebuilding each level as a plain Throwable. A missing
         * "message" key gives "" rather than null, so a round trip of a null message comes back as
         * an empty string.
         */
        fun jsonToThrowable(obj: JSONObject): Throwable {
            // optString yields "" when there is no nested cause
            return Throwable(
                obj.optString("message"),
                obj.optString("cause")
                    .takeIf { it.isNotEmpty() }
                    ?.let { jsonToThrowable(JSONObject(it)) })
        }

        /**
         * Builds three lines: the response's own toString, then result, userId and
         * creditExchangeRatio joined by commas (e.g. "1,12345,0.5"), then recordInfo serialized by
         * a fresh Gson, which writes "null" when it is null.
         */
        fun responseToString(resignCallRecordingURLResponse: DTResignCallRecordingURLResponse): String {
            return StringBuilder()
                .append(resignCallRecordingURLResponse.toString())
                .append("\n")
                .append(resignCallRecordingURLResponse.result)
                .append(",")
                .append(resignCallRecordingURLResponse.userId)
                .append(",")
                .append(resignCallRecordingURLResponse.creditExchangeRatio)
                .append("\n")
                .append(Gson().toJson(resignCallRecordingURLResponse.recordInfo)).toString()
        }
    }

    /**
     * Delegates to Lottie's FloatParser with the given scale and returns its result boxed as Any.
     */
    fun parseFloat(source: com.airbnb.lottie.parser.moshi.JsonReader, scale: Float): Any {
        return FloatParser.INSTANCE.parse(source, scale)
    }

    /**
     * The current account's deviceId. It is null when AccountHolder.api is not set, where id
     * throws instead.
     */
    override val name: String? get() {
        val account: AccountHolder.AccountApi? = AccountHolder.api
        return account?.deviceId

    }

    /**
     * Unlike name, this throws when no account is set. An empty or non-numeric username gives
     * 0, e.g. "12345" gives 12345 and "abc" gives 0.
     */
    override val id: Long get() {
        var userId: Long
        val username: String = AccountHolder.api!!.username
        // parseLong accepts a leading sign, so "-5" gives -5. A value outside the Long range, such
        // as a 20-digit username, throws NumberFormatException and falls back to 0.
        try {
            userId = if (username.length > 0) java.lang.Long.parseLong(username) else 0
        } catch (e: Exception) {
            e.printStackTrace()
            userId = 0
        }
        return userId
    }

    override fun apply(o: Any?): Any {
        // Any argument that is not a CrashlyticsReport throws ClassCastException.
        val value = o as CrashlyticsReport
        val stringWriter = StringWriter()
        // If reportToJson throws IOException it is ignored, the writer stays empty, and the result
        // is an empty byte array rather than an exception.
        try {
            stringWriter.write(CrashlyticsReportJsonTransform().reportToJson(value))
        } catch (e: IOException) {
        }
        // The JSON text is encoded as UTF-8, so characters outside ASCII take several bytes each.
        return stringWriter.toString().toByteArray(Charset.forName("UTF-8"))
    }

    /**
     * Gson calls this for every object it builds, and each call returns a new mutable ArrayList,
     * so results never share a list.
     */
    override fun construct(): Any {
        return ArrayList<Any>()
    }

    /**
     * Looks up FirebaseMessaging in the component container. The non-null assertion throws if the
     * container returns null.
     */
    fun j(container: ComponentContainer): Any {
        return container.get(FirebaseMessaging::class.java)!!
    }


}
