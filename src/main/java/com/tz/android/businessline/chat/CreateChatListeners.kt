package com.tz.android.businessline.chat

import android.net.Uri
import app.chat.ChatHelper
import app.chat.ui.ConversationSendHandler
import app.chat.ui.CreateChatConversationCallback
import app.chat2.ResultCallback
import app.media2.SelectPhotoHelper.PhotoCallback
import app.toast.Toaster
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref.ObjectRef

/** Hands the saved conversation on; the loading dialog ends first, and errors are shown. */
internal class CreateChatCallback(
    private val activity: CreateChatActivity,
    private val onConversation: (ChatConversation?) -> Unit
) : ResultCallback<ChatConversation?> {
    override fun onResult(data: ChatConversation?, error: Throwable?) {
        activity.dismissDialog()
        error?.let { Toaster.showText(it.message) }
        onConversation.invoke(data)
    }
}

/** Camera photo: sent into the new conversation. */
internal class CreateChatImageListener(private val activity: CreateChatActivity) : PhotoCallback {
    override fun onPhotoSelected(uri: Uri?) {
        uri?.let { activity.withConversation(ConversationSendHandler(it, activity) {}) }
    }

    override fun onSelectCancelled() {
    }
}

/** Gallery photo: sent into the new conversation. */
internal class CreateChatImageListener2(private val activity: CreateChatActivity) : PhotoCallback {
    override fun onPhotoSelected(uri: Uri?) {
        uri?.let { activity.withConversation(ConversationSendHandler(it, activity) {}) }
    }

    override fun onSelectCancelled() {
    }
}

/** Camera video: sent into the new conversation. */
internal class CreateChatFileListener(private val activity: CreateChatActivity) : PhotoCallback {
    override fun onPhotoSelected(uri: Uri?) {
        uri?.let { activity.withConversation(CreateChatVideoSender(it, activity)) }
    }

    override fun onSelectCancelled() {
    }
}

/** Library video: sent into the new conversation. */
internal class CreateChatFileListener2(private val activity: CreateChatActivity) : PhotoCallback {
    override fun onPhotoSelected(uri: Uri?) {
        uri?.let { activity.withConversation(CreateChatVideoSender(it, activity)) }
    }

    override fun onSelectCancelled() {
    }
}

/** Sends the video as ChatActivity's VideoSendAction does: the row is inserted, then follows the upload. */
internal class CreateChatVideoSender(private val uri: Uri, private val activity: CreateChatActivity) : (ChatConversation?) -> Unit {
    override fun invoke(conv: ChatConversation?) {
        conv ?: return
        val messageRef = ObjectRef<ChatMessage?>()
        ChatHelper.sendVideo(conv, uri, { msg, error ->
            msg?.let {
                messageRef.element = it
                activity.messageAdapter?.insertMessageAsync(it, "sendVideoUri")
            }
            error?.let { Toaster.showText(it.message) }
        }, object : ChatHelper.ForwardingSendListener() {
            override fun onUpload(progress: Float) {
                super.onUpload(progress)
                messageRef.element?.let {
                    it.extProperties["upload_progress"] = (progress * 100).toInt()
                    activity.messageAdapter?.scrollToMessage(it)
                }
            }

            override fun onError(t: Throwable) {
                Toaster.showText(t.message.toString())
            }
        })
    }
}

/** After the picked image is sent, the typed text follows, joined with signature as the no-image path joins them. */
internal class CreateChatTextSender(
    private val text: String,
    private val signature: String?,
    private val activity: CreateChatActivity
) : () -> Unit {
    override fun invoke() {
        if (text.isNotEmpty()) {
            activity.withConversation(CreateChatConversationCallback(activity, null, if (signature.isNullOrEmpty()) text else "$text\n-----\n$signature"))
        }
    }
}
