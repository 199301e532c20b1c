/*
 * Forwards a picked Uri to the chat activity's conversation as a VideoSendAction; a null Uri and a
 * cancelled pick are ignored.
 */
package com.tz.android.businessline.chat

import android.net.Uri
import app.chat.ui.VideoSendAction
import app.media2.SelectPhotoHelper.PhotoCallback

internal class DocumentPickListener(
    private val activity: ChatActivity
) : PhotoCallback {
    override fun onPhotoSelected(uri: Uri?) {
        uri?.let {
            activity.withConversation(
                VideoSendAction(uri,activity)

            )
        }
    }

    override fun onSelectCancelled() {
    }
}
