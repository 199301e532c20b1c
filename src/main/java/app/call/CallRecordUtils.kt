/*
 * Helpers for call-history entries. recordFile names the local mp3 of an auto-recorded call inside
 * a shared directory, which it creates on first use. displayNumber and describeCall decide which
 * side of a call is the other party by comparing callFrom and callTo with the current user name.
 * fetchContacts looks up contacts for that other party's number and delivers the result on the
 * main handler.
 */
package app.call

import android.content.Context
import app.base.BaseApplication
import app.calldb.CallHistoryEntity
import app.calldb.CallRecordEntity
import app.hub.ChatCallbacks
import app.hub.ContactBridge
import app.hub.ResultCallback
import app.pstn.PstnCallManager
import phone.formatPhoneNumber
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easycontact.module.ContactItem
import com.google.gson.Gson
import java.io.File

object CallRecordUtils {
    @JvmStatic
    fun recordFile(callRecordEntity: CallRecordEntity): File {
        // extInto must hold a PushMsg2111 as JSON, because its recordingId goes into the name, for
        // example "auto_record_<zygoteUserId>_<recordingId>.mp3".
        val msg = Gson().fromJson(callRecordEntity.extInto, ModuleChat.PushMsg2111::class.java)
        val fileName =
            "auto_record_" + callRecordEntity.zygoteUserId + "_" + msg.recordingId + ".mp3"
        // Lazily creates the shared "CallManager" directory under the app's files dir
        if (PstnCallManager.dataDir == null) {
            // The null check is repeated under the lock so that only one thread sets dataDir and
            // creates the folder.
            synchronized(PstnCallManager) {
                if (PstnCallManager.dataDir == null) {
                    val context: Context = BaseApplication.instance!!
                    val filesDir = context.filesDir
                    PstnCallManager.dataDir = File(filesDir, "CallManager")
                    if (!PstnCallManager.dataDir!!.exists()) {
                        PstnCallManager.dataDir!!.mkdirs()
                    }
                }
            }
        }
        return File(PstnCallManager.dataDir!!, fileName)
    }

    @JvmStatic
    fun displayNumber(callHistoryEntity: CallHistoryEntity, raw: Boolean = false): String {
        val userId = ChatCallbacks.messageInfo?.name.orEmpty()
        // If callFrom and callTo both equal the user, callTo wins. If messageInfo is null, the
        // user is "", so real numbers fall through to "??".
        val callNo = when {
            callHistoryEntity.callFrom == userId -> callHistoryEntity.callTo.toString()
            callHistoryEntity.callTo == userId -> callHistoryEntity.callFrom.toString()
            else -> "??"
        }
        // raw=true returns the number formatted through formatPhoneNumber(false); raw=false
        // returns it untouched.
        return if (raw) callNo.formatPhoneNumber(false) else callNo
    }

    fun describeCall(
        callHistoryEntity: CallHistoryEntity,
        callNumber: String,
    ): String {
        val userId = ChatCallbacks.messageInfo?.name.orEmpty()
        val callNo = when {
            callHistoryEntity.callFrom == userId -> "Call to $callNumber"
            callHistoryEntity.callTo == userId -> "Call from $callNumber"
            else -> "??"
        }
        return callNo
    }

    fun fetchContacts(
        callHistoryEntity: CallHistoryEntity,
        callback: ((ContactItem?, Throwable?) -> Unit)?,
    ) {
        val phone = displayNumber(callHistoryEntity, false)
        ContactBridge.actions?.loadContactsByNumbers(
            listOf(phone),
            object : ResultCallback<List<ContactItem>> {
                override fun onResult(result: List<ContactItem>?, e: Throwable?) {
                    // Only the first matching contact is passed on, or null if there is none, and
                    // the callback runs on the main handler's thread rather than the loader's.
                    CallService.mainHandler.post { callback?.invoke(result?.firstOrNull(), e) }
                }
            },
            false,
        )
    }
}
