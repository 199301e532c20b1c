/*
 * Sends a place as a location message once the conversation is known. The given file is passed as
 * a file Uri.
 */
package app.chat.ui

import android.net.Uri
import com.google.android.libraries.places.api.model.Place
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import app.chat.ChatHelper
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 分享位置截屏回调：拿到 ChatConversation 后发送地点图片消息
 */
internal class SharePlaceImageAction(
    private val place: Place,
    private val activity: ChatActivity,
    private val file: File
) : Function1<ChatConversation?, Unit> {
    /**
     * A null conversation ends here and nothing is sent.
     */
    override fun invoke(chatConversation: ChatConversation?) {
        if (chatConversation != null) {
            // The ref starts empty and both callbacks receive this same object, so each sees
            // whatever message the other stores.
            val resultMessage = Ref.ObjectRef<ChatMessage>()

            ChatHelper.sendLocation(
                chatConversation,
                place,
                Uri.fromFile(file),
                SendLocationCallback(activity, resultMessage),
                SendLocationUploadCallback(activity, resultMessage)
            )
        }
    }
}
