/*
 * Runs one of six deferred actions chosen by kind. Each action casts the four untyped constructor
 * values to the types it expects, so a caller must pass them in exactly that order and those
 * types, or run() throws ClassCastException. Kind 1 downloads a file and reports to a callback,
 * and kinds 2 and 3 either start a runnable or queue it behind one already registered in a helper
 * map. Kind 4 serves a cached media result on the main handler or schedules a load, and kind 5
 * deletes a wildcard span with its text. Any other kind sets a contact photo for each raw contact
 * whose phone number matches.
 */
package app.async

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import com.tz.android.businessline.core.module_defs.ModuleChat
import app.contact2.PcContactHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlin.math.max
import me.syvovik.app.im.util.TZAsyncTaskHelper
import media.MediaCallbackRunner
import media.MediaLoadTask
import media.MediaProcessor
import media.PstnHelper
import app.media.RecordingUtil
import app.media2.LocationMessageHelper
import app.media2.PstnImageMsgHelper

/**
 * The type Background task. Identified by kind will run one of several small deferred actions.
 *
 * @constructor the task construction method
 * @param first the first param
 * @param second the second param
 * @param third the 3-th param
 * @param fourth the 4-th param
 * @param kind the kind
 */
class BackgroundTask (
    /**
     * The first parameter of the task
     */
    val first: Any?,
    /**
     * The second parameter of the task
     */
    val second: Any?,
    /**
     * The third parameter of the task
     */
    val third: Any?,
    /**
     * The fourth parameter of the task
     */
    val fourth: Any?,
    /**
     * The kind of the task, selects the action to run
     */
    val kind: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kind 0, negative kinds and every kind above 5 all fall through to the else branch, the
        // contact photo action.
        when (kind) {
            1 -> {
                val downloadUrl = first as String
                val targetFile = second as File
                val authSign = third as ByteArray
                // The callback is nullable, so a download with no listener still writes the file
                // but reports nothing.
                val callBack = fourth as ((File, Throwable?) -> Unit)?
                if (RecordingUtil.saveFileFromUrl(downloadUrl, authSign, targetFile.path)) {
                    // Success and failure both hand back targetFile, and only the second argument
                    // tells them apart: it is null on success and a Throwable on failure.
                    callBack?.invoke(targetFile, null)
                } else {
                    callBack?.invoke(
                        targetFile,
                        Throwable("RecordingUtil.SaveFileForUrl failed"))
                }
            }
            2 -> {
                val receiver = first as PstnImageMsgHelper
                val first = second as Ref.ObjectRef<*>
                val second = third as Ref.ObjectRef<*>
                val third = fourth as Ref.ObjectRef<*>
                // The map entry under the first ref's key acts as a busy marker. When it is empty,
                // the runnable itself is stored there and run at once on this thread. When it is
                // taken, the runnable is appended to a list kept under the third ref's key instead
                // of running.
                if (receiver.extras[first.element] == null) {
                    // second.element must be a non-null Runnable, or the !! or the cast throws
                    // before anything runs.
                    receiver.extras[first.element] = second.element!!
                    (second.element as Runnable).run()
                } else {
                    // The list is created on first use, and it also replaces any non-list value
                    // already found under that key.
                    if (receiver.extras[third.element] !is ArrayList<*>) {
                        receiver.extras[third.element] = ArrayList<Runnable>()
                    }
                    (receiver.extras[third.element] as ArrayList<Any?>).add(second.element)
                }
            }
            3 -> {
                val receiver = first as LocationMessageHelper
                val first = second as Ref.ObjectRef<*>
                val second = third as Ref.ObjectRef<*>
                val third = fourth as Ref.ObjectRef<*>
                // Same gate-or-queue logic as kind 2, applied to
                // LocationMessageHelper.pendingParams instead of PstnImageMsgHelper.extras.
                if (receiver.pendingParams[first.element] == null) {
                    receiver.pendingParams[first.element] = second.element!!
                    (second.element as Runnable).run()
                } else {
                    if (receiver.pendingParams[third.element] !is ArrayList<*>) {
                        receiver.pendingParams[third.element] = ArrayList<Runnable>()
                    }
                    (receiver.pendingParams[third.element] as ArrayList<Any?>).add(second.element)
                }
            }
            4 -> {
                val task = first as MediaProcessor
                val callBack = second as (Any?, Any?) -> Unit
                val iterateCondition = third as Ref.ObjectRef<*>
                val iterateExpression = fourth as Ref.ObjectRef<*>
                // A cached result skips loading: the callback runner goes straight to the main
                // handler with 0 as its last argument. Only the load path uses iterateExpression,
                // handing it to MediaLoadTask on TZAsyncTaskHelper.
                if (task.cachedResult != null) {
                    PstnHelper.mainHandler.post(
                        MediaCallbackRunner(
                            callBack,
                            task,
                            iterateCondition,
                            0
                        )
                    )
                } else {
                    TZAsyncTaskHelper.get().post(MediaLoadTask(
                        task,
                        iterateExpression,
                        callBack,
                        iterateCondition))
                }
            }
            5 -> {
                val filter = first as ModuleChat.ChatWildcardInputFilter
                val span = second as ModuleChat.ChatWildcardSpan
                val start = third as Ref.IntRef
                val end = fourth as Ref.IntRef
                // The span is detached first, then the characters from start up to end are
                // deleted. An out-of-range pair throws and is only printed, which leaves the span
                // removed but the text intact.
                try {
                    filter.editText.text.removeSpan(span)
                    filter.editText.text.replace(start.element, end.element, "")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            else -> {
                val contactHelper = first as PcContactHelper
                val phoneNumber = second as String
                val picUri = third as Uri
                val cb = fourth as ((Throwable?) -> Unit)?
                val done: (Throwable?) -> Unit = { cb?.invoke(it) }
                if (!TextUtils.isEmpty(phoneNumber)) {
                    val uriData = ContactsContract.Data.CONTENT_URI
                    // Builds a regex that finds the number's characters in order, with any
                    // whitespace between them, anywhere in the stored number. Each
                    // non-letter-or-digit is backslash-escaped and every character is followed by
                    // \s*, so "1+2" becomes .*1\s*\+\s*2\s*.*
                    val buffer = StringBuffer(256)
                    buffer.append(".*")
                    for (i in phoneNumber.indices) {
                        if (!Character.isLetterOrDigit(phoneNumber[i])) {
                            buffer.append('\\')
                        }
                        buffer.append(phoneNumber[i])
                        buffer.append("\\s*")
                    }
                    buffer.append(".*")
                    val uri = buffer.toString()
                    val contactIds = ArrayList<Int>()
                    var myCursor: Cursor? = null
                    // A null cursor from query makes the !! below throw inside this try, so it too
                    // ends in the catch and returns early.
                    try {
                        // The pattern is bound as an argument so the number cannot alter the query
                        myCursor = contactHelper.application.contentResolver.query(
                            uriData,
                            null,
                            ContactsContract.Data.MIMETYPE + "=" + "'"
                                + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'"
                                + " AND " + ContactsContract.CommonDataKinds.Phone.NUMBER + " REGEXP ?",
                            arrayOf(uri),
                            null)
                        // Matches are data rows, so a raw contact with several matching numbers
                        // appears more than once. The contains check keeps each RAW_CONTACT_ID
                        // once, in first-seen order.
                        while (myCursor!!.moveToNext()) {
                            val contactId = myCursor.getInt(
                                myCursor
                                    .getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID))
                            if (!contactIds.contains(contactId)) {
                                contactIds.add(contactId)
                            }
                        }
                        myCursor.close()
                    } catch (e: Throwable) {
                        // A failed query is printed and reported to the caller.
                        e.printStackTrace()
                        done(e)
                        return
                    }
                    if (!contactIds.isEmpty()) {
                        val contactListMap = HashMap<Int, MutableList<Pair<Int, String?>>>()
                        // For each raw contact, the _ID and MIME type of every data row are
                        // collected, sorted by _ID. A failing query is only printed, which leaves
                        // that contact's list short or empty, so it receives a photo insert below.
                        for (contactId in contactIds) {
                            val contactDataList = ArrayList<Pair<Int, String?>>()
                            contactListMap[contactId] = contactDataList
                            myCursor = null
                            try {
                                myCursor = contactHelper.application.contentResolver.query(
                                    ContactsContract.Data.CONTENT_URI,
                                    arrayOf(ContactsContract.Data._ID, ContactsContract.Data.MIMETYPE),
                                    ContactsContract.Data.RAW_CONTACT_ID + "=" + "'" + contactId + "'",
                                    null, ContactsContract.Data._ID)
                                while (myCursor!!.moveToNext()) {
                                    val id = myCursor.getInt(0)
                                    val dataMimeType = myCursor.getString(1)
                                    contactDataList.add(Pair(id, dataMimeType))
                                }
                                myCursor.close()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                        // The photo is read once and the same bytes are written to every matched
                        // contact.
                        var picBytes: ByteArray? = null
                        val context = contactHelper.application
                        val resolver = context?.contentResolver
                        // If the context, resolver or stream is missing, picBytes stays null and
                        // the photo update or insert below fails on it.
                        val photoStream = resolver?.openInputStream(picUri)
                        if (context != null && resolver != null && photoStream != null) {
                            val byteArrayBuffer =
                                ByteArrayOutputStream(max(8192, photoStream.available()))
                            // use closes the input stream after the copy, whether or not it
                            // throws.
                            photoStream.use { it.copyTo(byteArrayBuffer, 8192) }
                            picBytes = byteArrayBuffer.toByteArray()
                        }
                        // Every existing Photo row of a raw contact is updated by its data _ID,
                        // and only a contact with no Photo row gets a new one inserted under its
                        // raw contact id. For raw contact 5 with rows (10, name) and (11, photo),
                        // row 11 is updated and nothing is inserted.
                        for ((key, value) in contactListMap) {
                            var containsPhoto = false
                            for (data in value) {
                                if (data.second == ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE) {
                                    contactHelper.updatePhotoAction(data.first, picBytes!!)
                                    containsPhoto = true
                                }
                            }
                            if (!containsPhoto) {
                                contactHelper.insertPhotoAction(key, picBytes!!)
                            }
                        }
                        // Success is reported even when some per-contact data queries failed and
                        // were only printed.
                        done(null)
                    }   else    {
                        // No raw contact matched the pattern, so no photo is written and the
                        // number is named in the error.
                        done(Throwable("number(${phoneNumber}) not exist in phone book"))
                    }
                } else {
                    done(Throwable("number(${phoneNumber}) in empty"))
                }
            }
        }
    }
}
