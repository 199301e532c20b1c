package app.async.tasks

import android.content.ContentUris
import android.content.Intent
import app.contact2.EasyContact
import app.contact3.ContactFragment
import app.contact3.RefreshCallbackRunner
import app.media2.LocationMessageHelper
import app.media2.Mp3RecordHelper
import app.media2.PstnVideoMsgHelper
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Runs one of several small deferred deliveries, chosen by kind; first and second are the
 * values the poster captured.
 */
class LocationDeliveryTask(val first: Any?, val second: Any?, val kind: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            3 -> {
                // The picked phone contact (its id is the last segment of the returned uri) is
                // added to the app's contacts, and the list refreshes when that is done.
                val data = first as Intent
                val fragment = second as ContactFragment
                val id = ContentUris.parseId(data.data!!).toInt()
                val picked = EasyContact.getInstance().pcOperateHelper.queryAggregatedContacts(arrayListOf(id))
                EasyContact.getInstance().ecOperateHelper.queryContactsAsync(picked.contacts.orEmpty(),
                        RefreshCallbackRunner(fragment))
            }
            4 -> {
                val callback = first as (String, Throwable?) -> Unit
                val urlHolder = second as LocationMessageHelper
                callback(urlHolder.htmlUrl!!, null)
            }
            5 -> {
                val helper = first as PstnVideoMsgHelper
                val progress = second as Ref.FloatRef
                helper.listener?.notifyUpload(progress.element)
            }
            8 -> {
                val recorder = first as Mp3RecordHelper
                val file = second as Ref.ObjectRef<*>
                recorder.listener?.onFile(file.element as File)
            }
            17 -> {
                val callback = first as ((Throwable) -> Unit)?
                callback?.invoke(second as Throwable)
            }
        }
    }
}
