package com.tz.android.businessline.chat

import android.net.Uri
import app.chat.ui.ConversationSendHandler
import app.chat2.ResultCallback
import app.media2.SelectPhotoHelper.PhotoCallback
import app.toast.Toaster
import com.tz.android.easychat.module.ChatConversation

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
