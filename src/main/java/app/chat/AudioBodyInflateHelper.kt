/*
 * Fills in the body of an audio chat message: it sets the duration label, resets the play icon,
 * then checks whether the audio file is already on the device. If a non-empty local file exists,
 * the body is clickable only once the message is marked transported. Otherwise at most one
 * download is started, and AudioDownloadCallback saves the file's URI, persists the message and
 * then enables the click. PlayIconAnimator owns a one-second animator whose update listener cycles
 * the playing frames and whose end either posts a task or restores the idle icon.
 */
package app.chat

import account.signin.tasks.ClickDispatcher4
import android.animation.Animator
import android.animation.ValueAnimator
import android.net.Uri
import android.text.TextUtils
import android.view.ViewGroup
import app.billing.TaskRunnable
import ui.ChatMessageItemView as ChatMsgListItemView
import app.chat.ui2.FileDownloader
import androidx.core.net.toFile
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.module.ChatMessage
import okhttp3.Response
import okhttp3.Call
import java.io.File
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog

class AudioBodyInflateHelper(val msgItemView: ChatMsgListItemView) {

    var tag = "ChatMsgAudioBodyInflateHelper"

    /**
     * One animator per helper, bound to the same item view; inflateAudioBody resets its icon on
     * every call.
     */
    var animHelper = PlayIconAnimator(msgItemView)

    fun inflateAudioBody(message: ChatMessage) {
        val logTag = StringBuilder().append(tag).append(".inflateAudioBody").toString()
        val msgContent = message.msgContent
        if (msgContent is ChatMessage.Audio) {
            msgItemView.MBA_TA_time.text = msgItemView.resources.getString(R.string.Voice_Message, msgContent.formatAudioTime())
            // Children of the audio container never take focus.
            msgItemView.MBA_TA.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // Starts from the idle play image for the message's direction, whatever frame was
            // showing before.
            animHelper.resetPlayIcon()
            // Makes the audio body clickable once the file is available locally
            val showAudioTips = {
                msgItemView.MBA_TA.setOnClickListener(ClickDispatcher4(message, this, 4 ))
            }
            val isAndLocalUriFileExist = try {
                if(!TextUtils.isEmpty(msgContent.and_local_uri)) {
                    val uri = Uri.parse(msgContent.and_local_uri)
                    val file = uri.toFile()
                    file.exists() && file.length() > 0
                } else {
                    false
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
            if(!isAndLocalUriFileExist) {
                TZLog.i(logTag, "isAndLocalUriFileExist return false")
                // The "downloading" property is set before the request starts, so later inflates
                // of the same message start no second download; with an empty audioUrl nothing
                // starts and no listener is set.
                if(message.extProperties.get("downloading") == null) {
                    if(!TextUtils.isEmpty(msgContent.audioUrl)) {
                        message.extProperties.set("downloading", true)
                        val path = ChatHelper.messageDir
                        // The target is named after the message id, e.g. id 42 becomes 42.mp3 in
                        // ChatHelper.messageDir.
                        val file = File(path, "${message.tChatMessage.message_id}.mp3")
                        FileDownloader.downloadFile(msgContent.audioUrl, file, AudioDownloadCallback(message, file, showAudioTips))
                    }
                }
            } else {
                TZLog.i(logTag, "isAndLocalUriFileExist return true")
                // Clears any earlier listener; only the transported case below sets it again.
                msgItemView.MBA_TA.setOnClickListener(null)
                // While the transporting flag is set the body stays unclickable and upload
                // progress is only logged.
                if (message.tChatMessage.hasFlag(ChatMessageFlag.G2MsgTransporting)) {
                    if (message.extProperties.get("upload_progress") != null) {
                        TZLog.i(logTag, StringBuilder("now uploading percent").append(message.extProperties.get("upload_progress")).toString())
                    }
                } else if (message.tChatMessage.hasFlag(ChatMessageFlag.G2MsgTransported)) {
                    showAudioTips.invoke()
                }
            }
        }
    }

    class PlayIconAnimator(
        val msgItemView: ChatMsgListItemView
    ) {

        /**
         * Read when the animation ends: true posts the stop task to the icon view, false puts back
         * the idle icon.
         */
        var pendingStop = false

        fun resetPlayIcon() {
            if (msgItemView._MsgType == ChatMsgListItemView.MsgDirection.In) {
                msgItemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_play_b)
            } else {
                msgItemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_play_w)
            }
        }

        /**
         * Animates 0 to 1 over 1000 ms; PlayStatusAnimListener with kind 0 maps the value to one
         * of three frames.
         */
        var animator = ValueAnimator.ofFloat(0f, 1f).also {
            it.duration = 1_000L
            it.addUpdateListener(PlayStatusAnimListener(this, 0))
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (pendingStop) {
                        msgItemView.MBA_TA_play_status.post(TaskRunnable(this@PlayIconAnimator, 6))
                    } else {
                        resetPlayIcon()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }

    class AudioDownloadCallback(
        val message: ChatMessage,
        val file: File,
        val onDone: () -> Unit):FileDownloader.NoOpDownloadListener() {

        /**
         * Progress is ignored; only completion updates the message.
         */
        override fun onProgress(taskMeta: Call, request: Response, progress: Int, vararg objects: Any?) {

        }

        /**
         * The local URI is saved and the body made clickable once the whole file is written:
         * FileDownloader posts onStart only then. The cast throws if the content is no longer Audio.
         */
        override fun onStart(vararg objects: Any?) {
            (message.msgContent as ChatMessage.Audio).and_local_uri = Uri.fromFile(file).toString()
            // Persists the new URI so the next inflate finds the local file and skips the
            // download.
            LocalChatDataSource.updateMessage(null, message)
            onDone.invoke()
        }

    }
}
