package app.hub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import chatwindow.DebugTarget
import com.livechatinc.inappchat.ChatWindowView
import com.tz.android.businessline.HomeActivity

object ChatWindowBridge {
    /**
     * Implementations are reached through the nullable bridge field below, which stays null until
     * set.
     */
    interface ChatWindowControl {
        fun isChatEnabled(): Boolean
        fun attachChat(activity: HomeActivity?)
        fun openChatWindow(context: Context?, theme: String?, options: HashMap<String, String>?)
        /**
         * Always returns a view; the listener itself is required, not nullable.
         */
        fun createChatWindow(activity: Activity?, listener: HomeActivity.ChatCallback): ChatWindowView
    }

    /**
     * Open, so subclasses override only what they need; every default does nothing, and b returns
     * false.
     */
    open class ChatWindowListener : ChatWindowView.e_2 {
        override fun b(uri: Uri?): Boolean {
            return false
        }

        override fun c(visible: Boolean) {
        }

        override fun d(target: DebugTarget?, code: Int, message: String?) {
        }

        override fun e(intent: Intent?) {
        }
    }

    @JvmField
    var bridge: ChatWindowControl? = null
}
