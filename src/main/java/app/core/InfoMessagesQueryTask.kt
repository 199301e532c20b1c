package app.core

import android.os.Handler
import android.os.Looper
import app.chat2.ChatDbHelper
import app.hub.ResultCallback
import com.tz.android.easychat.db.TChatMessage

/**
 * Loads the messages attached to message (its after_ids: notes and other info rows) and hands
 * them to callback on the main thread. Run it off the main thread.
 */
class InfoMessagesQueryTask(
    private val message: TChatMessage,
    private val helper: ChatDbHelper,
    private val callback: ResultCallback<List<TChatMessage>>?,
    private val kind: Int
) : Runnable {
    override fun run() {
        val result: Pair<List<TChatMessage>?, Throwable?> = try {
            val ids = message.after_ids?.split(",")?.filter { it.isNotBlank() }?.map { it.trim().toLong() }.orEmpty()
            Pair(if (ids.isEmpty()) emptyList() else helper.chatDb.cmDao.qryMessagesByMsgIds(ids), null)
        } catch (e: Throwable) {
            Pair(null, e)
        }
        Handler(Looper.getMainLooper()).post { callback?.onResult(result.first, result.second) }
    }
}
