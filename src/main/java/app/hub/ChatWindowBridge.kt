/*
 * Exposes live chat through one nullable ChatWindowControl held in bridge, and supplies
 * ChatWindowListener, a base for ChatWindowView events that callers extend and pass to
 * showChatWindow.
 */
package app.hub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.livechatinc.inappchat.ChatWindowErrorType
import com.livechatinc.inappchat.ChatWindowView
import com.livechatinc.inappchat.models.NewMessageModel
import com.tz.android.businessline.HomeActivity

object ChatWindowBridge {
    interface ChatWindowControl {
        fun getChatToken(): String?
        fun isLiveChatShowing(): Boolean
        fun startLiveChatFromHome(activity: HomeActivity)
        /**
         * from and configMap may be null; configMap is a raw HashMap, so its key and value types
         * are not checked.
         */
        fun startLiveChat(context: Context, from: String?, configMap: HashMap<*, *>?)
        /**
         * Always returns a view; the listener may be null.
         */
        fun showChatWindow(act: Activity, listener: ChatWindowListener?): ChatWindowView
    }

    /**
     * Open, so subclasses override only what they need; every default does nothing, and handleUri
     * returns false.
     */
    open class ChatWindowListener : ChatWindowView.ChatWindowEventsListener {
        override fun handleUri(uri: Uri?): Boolean {
            return false
        }

        override fun onChatWindowVisibilityChanged(visible: Boolean) {
        }

        override fun onError(errorType: ChatWindowErrorType?, errorCode: Int, errorDescription: String?) {
        }

        override fun onStartFilePickerActivity(intent: Intent?) {
        }

        override fun onNewMessage(msg: NewMessageModel?, windowVisible: Boolean) {
        }
    }

    /**
     * Null until assigned; every call through it needs a null check or a safe call.
     */
    @JvmField
    var bridge: ChatWindowControl? = null
}
