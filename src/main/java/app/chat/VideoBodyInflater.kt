/*
 * Fills the video part of a chat message row. It loads the thumbnail with Glide, sizes the
 * container from the video's dimensions, sets the size and duration text, and picks the overlay
 * state. If the local file exists, the overlay shows upload progress or a play button. Otherwise
 * it starts a download to the message directory, and the overlay follows the progress until the
 * file is stored. The state lives on the message itself, in extProperties and and_local_uri, so
 * later inflations of the same message see it.
 */
package app.chat

import android.net.Uri
import ui.ChatMessageItemView as ChatMsgListItemView
import app.chat.ui2.FileDownloader
import androidx.core.net.toFile
import okhttp3.Call
import okhttp3.Response
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.module.ChatMessage
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import java.io.File
import kotlin.math.min

class VideoBodyInflater(
    val itemView: ChatMsgListItemView
) {
    /**
     * inflateVideoBody adds its own name to this for its log tag.
     */
    var logTag: String = "ChatMsgVideoBodyInflateHelper"

    fun inflateVideoBody(chatMessage: ChatMessage) {
        val tag = logTag + ".inflateVideoBody"
        // For non-video content the row is left unchanged.
        if (chatMessage.msgContent is ChatMessage.Video) {
            itemView.MBA_type_iv.setImageDrawable(null)
            val videoContent = chatMessage.msgContent as ChatMessage.Video
            val thumbUrl: String? = videoContent.thumbnailUrl
            // Without a thumbnail URL the cover view is not touched, so it keeps whatever it
            // showed before.
            if (!thumbUrl.isNullOrEmpty()) {
                Glide.with(itemView).load(thumbUrl)
                    .apply(
                        RequestOptions().override(500, 500).transform(
                            CenterCrop(),
                            RoundedCorners(10)
                        )
                    ).into(
                        itemView.MBA_TV_cover_img
                    )
            }
            // A zero width or height leaves the container's layout params as they were.
            if (videoContent.videoW != 0 && videoContent.videoH != 0) {
                val layoutParams =
                    itemView.MBA_TV_container.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                layoutParams.width = videoContent.videoW
                layoutParams.height = videoContent.videoH
                // Scale down to fit within 500x500, keeping the aspect ratio
                if (layoutParams.width > 500 || layoutParams.height > 500) {
                    // For 1000x400, scale = min(0.5, 1.25) = 0.5, giving 500x200. The larger side
                    // always ends at 500, and smaller videos keep their own size.
                    val scale = min(500.0f / layoutParams.width, 500.0f / layoutParams.height)
                    layoutParams.width = (layoutParams.width * scale).toInt()
                    layoutParams.height = (layoutParams.height * scale).toInt()
                }
                itemView.MBA_TV_container.layoutParams = layoutParams
            }
            itemView.MBA_TV_loading_layer.setIsVideo(true)
            itemView.MBA_TV_loading_layer.setBackgroundResource(
                if (itemView._MsgType == ChatMsgListItemView.MsgDirection.In) R.drawable.ellipse_bg_chat_sending else R.drawable.ellipse_bg_chat_receiving
            )
            itemView.MBA_TV_size.text = videoContent.formatVideoSize()
            itemView.MBA_TV_time.text = videoContent.formatVideoTime()
            val andLocalUri = videoContent.and_local_uri
            // Any parse or toFile failure counts as no local file, e.g. a URI whose scheme is not
            // file makes toFile throw.
            val isAndLocalUriFileExist = if (!andLocalUri.isNullOrEmpty()) {
                try {
                    val uri = Uri.parse(videoContent.and_local_uri)
                    uri.toFile().exists()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    false
                }
            } else {
                false
            }
            if (isAndLocalUriFileExist) {
                TZLog.i(tag, "isAndLocalUriFileExist return true")
                // While transporting, progress is shown only if upload_progress is set. It is read
                // as Int, and a value of another type would throw here.
                if (chatMessage.tChatMessage.hasFlag(ChatMessageFlag.G2MsgTransporting)) {
                    if (chatMessage.extProperties["upload_progress"] != null) {
                        TZLog.i(
                            tag,
                            "now uploading percent" + chatMessage.extProperties["upload_progress"]
                        )
                        itemView.MBA_TV_loading_layer.showProgress(chatMessage.extProperties["upload_progress"] as Int)
                    }
                } else if (chatMessage.tChatMessage.hasFlag(ChatMessageFlag.G2MsgTransported)) {
                    itemView.MBA_TV_loading_layer.showPlayIcon()
                    itemView.MBA_TV_loading_layer.setOnClickListener { view ->
                        val list = arrayListOf<ChatMessage>(chatMessage)
                        // The click handler passes a one-element list holding just this message.
                        if (itemView.itemClickListener != null) {
                            itemView.itemClickListener?.onVideoMessageClicked(list)
                        }
                    }
                }
            } else {
                TZLog.i(tag, "isAndLocalUriFileExist return false")
                val ownProperties =
                    chatMessage.extProperties["downloading"]
                // The downloading marker blocks a second download for the same message object. It
                // is set before the request and not cleared in this method, so this method never
                // retries a failed download.
                if (ownProperties == null) {
                    val videoUrl: String? = videoContent.videoUrl
                    if (!videoUrl.isNullOrEmpty()) {
                        chatMessage.extProperties["downloading"] = true
                        val videoFile =
                            File(ChatHelper.getMessageDir(), "${chatMessage.tChatMessage.message_id}.mp4")
                        FileDownloader.downloadFile(
                            videoContent.videoUrl,
                            videoFile,
                            object : FileDownloader.NoOpDownloadListener() {
                                // The local URI is stored and playback enabled once the whole
                                // file is written: FileDownloader posts onStart only then.
                                override fun onStart(vararg objects: Any?) {
                                    (chatMessage.msgContent as ChatMessage.Video).and_local_uri =
                                        Uri.fromFile(videoFile).toString()
                                    // Pushes the message, now carrying its local URI, to the UI
                                    // before the overlay switches to the play button.
                                    ChatSender.updateMessageUi(null, chatMessage)
                                    itemView.MBA_TV_loading_layer.showPlayIcon()
                                    itemView.MBA_TV_loading_layer.setOnClickListener {
                                        val list = arrayListOf<ChatMessage>(chatMessage)
                                        if (itemView.itemClickListener != null) {
                                            itemView.itemClickListener?.onVideoMessageClicked(list)
                                        }
                                    }
                                }

                                // Download progress goes straight to the overlay.
                                override fun onProgress(
                                    taskMeta: Call,
                                    request: Response,
                                    progress: Int,
                                    vararg objects: Any?
                                ) {
                                    itemView.MBA_TV_loading_layer.showProgress(progress)
                                }
                            })
                    }
                }
            }
        }
    }
}
