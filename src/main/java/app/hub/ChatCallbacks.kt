/*
 * Holds two global, nullable slots that other code assigns and reads: uiCallbacks receives chat
 * messages, pushes and call events and shows notifications, and messageInfo exposes an id and an
 * optional name. ResultHandler splits an outcome into separate success and failure calls.
 */
package app.hub

import android.content.Context
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.businessline.setting.AutoRecordCallsSettingActivity
import me.syvovik.app.im.datatype.message.DTMessage

object ChatCallbacks {
    interface UiCallbacks {
        fun onMessage(message: DTMessage)
        fun onCallEvent(event: ModuleChat.PushMsg4208)
        fun onPush(push: ModuleChat.PushMsg2111)
        fun openAutoRecord(activity: AutoRecordCallsSettingActivity)
        fun showNotification(context: Context?, number: String?, source: String?)
    }

    @JvmField
    var uiCallbacks: UiCallbacks? = null
    @JvmField
    var messageInfo: MessageInfo? = null

    interface MessageInfo {
        val id: Long
        val name: String?
    }

    interface ResultHandler<T> {
        fun onSuccess(result: T?)
        fun onFailure(error: Any?)
    }
}
