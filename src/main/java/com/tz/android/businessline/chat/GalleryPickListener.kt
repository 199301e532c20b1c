/*
 * Forwards a picked Uri to the chat activity's conversation via SendUriToConversation with an
 * empty trailing lambda, exactly as AttachmentPickListener does; null Uris and cancels are
 * dropped.
 */
package com.tz.android.businessline.chat

import android.net.Uri
import app.chat.ui.SendUriToConversation
import app.media2.SelectPhotoHelper.PhotoCallback

internal class GalleryPickListener(
    private val activity: ChatActivity
) : PhotoCallback {
    override fun onPhotoSelected(uri: Uri?) {
        uri?.let {
            activity.withConversation(
                SendUriToConversation(uri, activity) {}
            )
        }
    }

    override fun onSelectCancelled() {
    }
}
