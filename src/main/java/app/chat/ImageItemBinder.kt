/*
 * Binds an image message into a chat list row. It loads the image through Glide into a custom
 * target that this object keeps, and attaches click and long-click handlers to the image view. The
 * target is stored so that the next bind of the same row can cancel it first.
 */
package app.chat

import android.graphics.drawable.Drawable
import android.net.Uri
import ui.ChatMessageItemView as ChatMsgListItemView
import app.chat.ui.ViewClickHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tz.android.easychat.module.ChatMessage

class ImageItemBinder(@JvmField val msgItemView: ChatMsgListItemView) {
    /**
     * Holds the request from the last bind. Clearing it stops a slow earlier load from landing on
     * a recycled row that now shows a different message.
     */
    private var imageTarget: CustomTarget<Drawable>? = null

    fun bindImage(message: ChatMessage) {
        // Rows whose content is not an image are left untouched.
        if (message.msgContent is ChatMessage.Img) {
            // The old drawable is removed before the new load starts, so a previous message's
            // image is never shown while this one loads.
            msgItemView.MBA_type_iv.setImageDrawable(null)
            Glide.with(msgItemView).clear(imageTarget)
            val imgPath = (message.msgContent as ChatMessage.Img).imgPath
            if (imgPath != null && imgPath.isNotEmpty()) {
                // The image is decoded at 300×300 and centre-cropped before the 10-pixel corner
                // rounding. In that order, the corners are rounded on the cropped square.
                imageTarget = Glide.with(msgItemView).load(imgPath)
                    .apply(
                        RequestOptions().override(300, 300)
                            .transform(CenterCrop(), RoundedCorners(10))
                    ).into(object :
                        CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            msgItemView.MBA_type_iv.setImageDrawable(resource)
                        }

                        // The loaded drawable is replaced with the placeholder when the request
                        // is cleared.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            msgItemView.MBA_type_iv.setImageDrawable(placeholder)
                        }
                    })
                // Any exception raised while parsing the path or attaching the listeners is caught
                // and dropped, so binding goes on without click handling.
                try {
                    val uri = Uri.parse(imgPath)
                    if (uri != null) {
                        // The handler gets this binder, the parsed URI and the constant 3.
                        msgItemView.MBA_type_iv.setOnClickListener(ViewClickHandler(this, uri, 3))
                        msgItemView.MBA_type_iv.setOnLongClickListener(msgItemView.bodyLongClickListener)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
