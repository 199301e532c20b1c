/*
 * Binds a voice-mail chat message into a list item view and manages its speech-to-text transcript.
 * inflateAudioBody sets the duration label and checks that a non-empty local audio file exists. If
 * none exists, it downloads the file once per message, guarded by a flag in extProperties. Play
 * and long-click listeners are attached only once the audio is local and transported or
 * downloading. It also sets the translate button and the transcript text, which is cut after a few
 * lines with a clickable "...More". State between binds lives in item.extProperties and
 * item.extInfo, and the local functions are handed to listeners wrapped in Ref holders.
 */
package app.chat

import android.animation.Animator
import android.animation.ValueAnimator
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.RecyclerView
import app.account2.ClickActionListener2

import app.billing.DeferredTask
import app.billing.SwitchTask
import ui.ChatMessageItemView as ChatMsgListItemView
import app.chat.ui.CommonUtils
import app.chat.ui2.FileDownloader
import app.chat.util.CoroutineUtils
import app.async.tasks.TaskRunnable
import app.contact.ErrorReporter
import app.media2.TextPlayRunnable
import app.recording.RecordingModel
import com.google.gson.Gson
import com.tz.android.businessline.core.model.response.SpeechToTextResponse
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.module.ChatMessage
import okhttp3.Response
import okhttp3.Call
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import java.io.File

/**
 * Tied to a single item view: the play-icon helper and the lazily built transcript player both act
 * on views of that itemView.
 */
class VoiceMailBodyInflater(@JvmField val itemView: ChatMsgListItemView) {
    var logTag = "ChatMsgVoiceMailBodyInflateHelper"
    val animHelper = PlayAnimHelper(itemView)
    /**
     * Built only on first access, which happens only when a successful transcript with more than
     * one tranList entry is shown for the first time.
     */
    val translateHelper = CommonUtils.synchronizedLazy {
        TextPlayRunnable(itemView.MTRA_tv)
    }


    /**
     * Does nothing unless msgContent is a VoiceMail; the local functions declared inside capture
     * item, holder and TAG, so listeners given references to them can repeat these steps for the
     * same message.
     */
    fun inflateAudioBody(item: ChatMessage, holder: RecyclerView.ViewHolder) {
        val viewHolder = holder

        val message = item
        val TAG = "$logTag.inflateAudioBody"
        if (message.msgContent is ChatMessage.VoiceMail) {
            itemView.MBA_TA_time.text = itemView.resources.getString(R.string.Voice_Mail_xxx, "" + (item.msgContent as ChatMessage.VoiceMail).formatAudioTime())


            itemView.MBA_TA.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // Resets the play icon on every bind, so a recycled view does not keep another
            // message's icon.
            animHelper.updatePlayIcon()

            // Kept as a lambda because it runs in two places: right away for a transported
            // message, or from the download listener once the download starts.
            val updateAudio = {
                itemView.MBA_TA.setOnClickListener(VoiceMailPlayClickListener(this, item))
                itemView.MBA_TA.setOnLongClickListener(itemView.bodyLongClickListener)
            }

            // True only when and_local_uri is set, resolves to a file, and that file has more than
            // zero bytes; any parse or resolve error is printed and counted as missing.
            fun isAndLocalUriFileExist(): Boolean {
                return (item.msgContent as ChatMessage.VoiceMail).let {
                    if (!it.and_local_uri.isNullOrEmpty()) {
                        return try {
                            val uri = Uri.parse(it.and_local_uri)
                            val file = ErrorReporter.fileFromUri(uri)
                            file.exists() && file.length() > 0L
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            false
                        }
                    } else {
                        return false
                    }
                }
            }

            if (!isAndLocalUriFileExist()) {
                TZLog.i(TAG, "isAndLocalUriFileExist return false")
                // The "downloading" flag stops later binds of the same item object from starting a
                // second download; it is set before the call and not cleared in this method, so a
                // failed download is not started again here.
                if (item.extProperties["downloading"] == null) {
                    val url = (item.msgContent as ChatMessage.VoiceMail).audioUrl
                    if (!url.isNullOrEmpty()) {
                        item.extProperties["downloading"] = true
                        // The target is named after the message id inside the voice-mail folder,
                        // e.g. message id 42 becomes 42.voice_mail.
                        val pathFile = File(ChatHelper.VoiceMailFolder.dir(), "${item.tChatMessage.message_id}.voice_mail")
                        FileDownloader.downloadFile(
                            (item.msgContent as ChatMessage.VoiceMail).audioUrl,
                            pathFile,
                            object : FileDownloader.NoOpDownloadListener() {
                                // The local URI is stored when the download starts, not when it
                                // completes, and the UI is refreshed; the existence check on later
                                // binds still needs the file to be non-empty.
                                override fun onStart(vararg args: Any?) {
                                    (item.msgContent as ChatMessage.VoiceMail).and_local_uri = Uri.fromFile(pathFile).toString()
                                    ChatSender.updateMessageUi(null, item)
                                    updateAudio()
                                }

                                fun onFailure(call: Call?, response: Response?, code: Int, vararg objects: Any) {
                                    // download failures are ignored
                                }
                            }
                        )
                    }
                }

            } else {
                TZLog.i(TAG, "isAndLocalUriFileExist return true")
                // Clears playback first; only a message flagged as transported gets its listeners
                // back, while one still transporting (or with neither flag) stays unplayable.
                itemView.MBA_TA.setOnClickListener(null)
                if (item.tChatMessage.hasFlag(ChatMessageFlag.G2MsgTransporting)) {
                    if (item.extProperties["upload_progress"] != null) {
                        // Upload progress is only logged here; nothing in the view shows it.
                        TZLog.i(TAG, "now uploading percent" + item.extProperties["upload_progress"])
                    }
                } else if (item.tChatMessage.hasFlag(ChatMessageFlag.G2MsgTransported)) {
                    updateAudio()
                }
            }




            fun updateAudioTranslate(response: SpeechToTextResponse) {

                itemView.MTRA_tv.apply {
                    // Text set since the last layout pass has no layout yet: it is cut once laid
                    // out.
                    if (layout == null) {
                        doOnNextLayout { updateAudioTranslate(response) }
                        return
                    }
                    try {
                        // Line index 4 is the fifth line, because layout lines are zero-based.
                        if (layout.lineCount < 4) {
                            setText(response.allTxt().toString())
                            return
                        }
                        val line4Start = layout.getLineStart(4)
                        val line4End = layout.getLineEnd(4)
                        val ellipsisStart = layout.getEllipsisStart(4)
                        val ellipsisCount = layout.getEllipsisCount(4)
                        TZLog.i(logTag, "line4Start:${line4Start} ellipsisStart:${ellipsisStart}  ellipsisCount:${ellipsisCount}")
                        if (ellipsisStart == 0 && layout.lineCount <= 4) {
                            setText(response.allTxt().toString())
                            return
                        } else {
                            // cut the text and end it with a clickable "...More"
                            val oldStr = text
                            // Both branches pick an end index start and overwrite from start-7 to
                            // the end with the seven characters "...More", so the new text ends at
                            // start. The span then covers [start-4, start), which is "More". For
                            // example, line4End 150 keeps characters 0–142, puts "..." at 143–145
                            // and "More" at 146–149.
                            val cutText = if (ellipsisStart < 0) {
                                // In this branch start is offset from line4Start by
                                // ellipsisStart+1; e.g. line4Start 120 with ellipsisStart -1 gives
                                // start 120 and "More" at 116–119.
                                val start = line4Start + ellipsisStart + 1
                                try{
                                    val newStr = oldStr.replaceRange(start - 7, oldStr.length, "...More")
                                    SpannableString(newStr).apply {
                                        setSpan(
                                            LongTextClickableSpan(this@VoiceMailBodyInflater, kotlin.jvm.internal.Ref.ObjectRef<CharSequence?>().also { it.element = oldStr }),
                                            start - 7 + 3, start,
                                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                        )
                                    }
                                }catch (e:Throwable){
                                    e.printStackTrace()
                                    // A failed cut yields null, which setText shows as empty text.
                                    null
                                }

                            } else {
                                val start = line4End
                                try{
                                    val newStr = oldStr.replaceRange(start - 7, oldStr.length, "...More")
                                    // start-7+3+4 equals start, so this span also ends just after
                                    // "More".
                                    val end = start - 7 + 3 + 4
                                    SpannableString(newStr).apply {
                                        setSpan(
                                            LongTextSpan(this@VoiceMailBodyInflater, kotlin.jvm.internal.Ref.ObjectRef<CharSequence?>().also { it.element = oldStr }),
                                            start - 7 + 3, end,
                                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                        )
                                    }
                                }catch (e:Throwable){
                                    e.printStackTrace()
                                    null
                                }

                            }
                            setText(cutText)
                            // The whole transcript view gets a click listener holding the response
                            // and the line limit 4.
                            setOnClickListener(ClickActionListener2(this@VoiceMailBodyInflater, response, 4))
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // Any layout or index error falls back to showing the full transcript.
                        setText(response.allTxt().toString())
                    }
                }
            }

            // Makes the transcript visible, but changes its text only when the item reports
            // translation success or failure; otherwise the text already there stays.
            fun updateAudioTxt(response: SpeechToTextResponse) {
                itemView.MTRA_tv.apply {
                    visibility = View.VISIBLE
                    if (item.isAudioTranslateSuccess()) {
                        //正常显示翻译
                        val play = (item.extProperties?.get("audio_translate_first_play_flag") as? Boolean)
                        // A missing or true flag means first display: the flag is set to false at
                        // once, so later binds take the direct branch below.
                        if (play == null || play) {
                            item.extProperties?.put("audio_translate_first_play_flag", false)
                            setText("")

                            // Multi-segment transcripts are handed to the lazy text player with a
                            // handler holding updateAudioTranslate; a single segment is set at
                            // once and the cut is posted to run after layout.
                            if ((response.tranList?.size ?: 0) > 1) {
                                translateHelper.value.start(response.allTxt(), SpeechToTextHandler(this@VoiceMailBodyInflater, viewHolder, ref(::updateAudioTranslate), response))
                            } else {
                                setText(response.allTxt().toString())
                                post(SwitchTask(this@VoiceMailBodyInflater, viewHolder, kotlin.jvm.internal.Ref.ObjectRef<(SpeechToTextResponse) -> Unit>().also { it.element = ::updateAudioTranslate }, response, 1))
                            }

                        } else {
                            setText(response.allTxt().toString())
                            // Later displays set the full text directly and post the cut through
                            // the view's queue.
                            post(DeferredTask(1, this@VoiceMailBodyInflater, viewHolder, response, kotlin.jvm.internal.Ref.ObjectRef<(SpeechToTextResponse) -> Unit>().also { it.element = ::updateAudioTranslate }))
                        }
                    } else if (item.isAudioTranslateFailed()) {
                        //翻译失败
                        setText(response.error.toString())
                        // On failure the error text is shown and a task for this holder is posted
                        // with the value 4.
                        post(TaskRunnable(this@VoiceMailBodyInflater, viewHolder, 4))
                    }
                }
            }

            // starts translating the recording; onResultListener is called when it is done
            fun inflateVoiceMailTranslateTxt(onResultListener: () -> Unit) {
                // A missing or malformed RecordingModel in extInfo means nothing is launched and
                // onResultListener is never called.
                val json = item.extInfo?.optString("RecordingModel", null)
                val model = if (json != null) {
                    try {
                        Gson().fromJson(json, RecordingModel::class.java)
                    } catch (e: Throwable) {
                        null
                    }
                } else {
                    null
                }
                if (model != null) {
                    // The translation coroutine runs in the main scope with this message, its
                    // parsed model and the result listener.
                    CoroutineUtils.launch(CoroutineUtils.mainScope(), null, { VoiceMailTranslateCoroutine(item, model, onResultListener).translate() }, 3)
                }
            }

            // Sets the translate icon, transcript visibility and text from the stored state; any
            // error is printed and swallowed, which skips the listener setup that follows.
            fun applyTranslateState() {
                try {
                    TZLog.i(TAG, "inflateVoiceMailBody applyTranslateState")


                    val json = item.extInfo?.optString("audio_translate", null)
                    // A missing "audio_translate" entry is parsed from an empty string rather than
                    // skipped.
                    val speechToTextResponse = Gson().fromJson(json ?: "", SpeechToTextResponse::class.java)

                    val shouldShowAudioTranslateTxt = item.extProperties?.get("audio_translate_show_flag") as? Boolean

                    if (shouldShowAudioTranslateTxt == true) {
                        TZLog.i(TAG, "inflateVoiceMailBody applyTranslateState shouldShowAudioTranslateTxt==true")
                        itemView.MBEA_FA_translate.setImageResource(R.drawable.icon_message_text_click)
                        itemView.MTRA.visibility = View.VISIBLE
                        val clickTranslateCount: Int = item.extInfo?.optInt("Count_Translate_Click", 0) ?: 0
                        // Shows a "Translating..." placeholder instead of the stored response when
                        // the translate button has been clicked at most once and the API result is
                        // not yet a success, e.g. a count of 1 with a pending result.
                        if (clickTranslateCount <= 1 && speechToTextResponse.isResultFromAPI() && !speechToTextResponse.isTranslateSuccess()) {
                            updateAudioTxt(SpeechToTextResponse(null, null, "Translating..."))
                        } else {
                            updateAudioTxt(speechToTextResponse)
                        }
                    } else {
                        TZLog.i(TAG, "inflateVoiceMailBody applyTranslateState shouldShowAudioTranslateTxt==false")
                        itemView.MBEA_FA_translate.setImageResource(R.drawable.icon_message_text)
                        itemView.MTRA.visibility = View.GONE
                    }

                    // Reset on each bind; the "...More" listener is set again only by
                    // updateAudioTranslate.
                    itemView.MTRA_tv.setOnClickListener(null)
                    itemView.MBEA_FA_translate.visibility = View.VISIBLE
                    // The toggle gets Ref-wrapped references to this holder's local functions and
                    // to the parsed response.
                    itemView.MBEA_FA_translate.setOnClickListener(TranslateToggleListener(viewHolder, this, item, ref(::updateAudioTxt), ref(speechToTextResponse), ref(::inflateVoiceMailTranslateTxt), ref(::applyTranslateState)))

                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }


            // A message with no translation outcome yet gets only a translate button, and only
            // when its RecordingModel parses and its length is under 300 (299 qualifies, 300 does
            // not); otherwise the stored state is applied.
            if (!item.isAudioTranslateSuccess() && !item.isAudioTranslateFailed()) {
                val rmStr = item.extInfo?.optString("RecordingModel", null)
                // only recordings shorter than 300 can be translated
                val canTranslate = if (rmStr != null) {
                    try {
                        val model = Gson().fromJson("$rmStr", RecordingModel::class.java)
                        model.length < 300
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        false
                    }
                } else {
                    false
                }
                if (canTranslate) {
                    itemView.MTRA.visibility = View.GONE
                    itemView.MBEA_FA_translate.visibility = View.VISIBLE
                    itemView.MBEA_FA_translate.setImageResource(R.drawable.icon_message_text)
                    // The first-translate listener gets Ref-wrapped references to the launcher,
                    // the log tag and applyTranslateState.
                    itemView.MBEA_FA_translate.setOnClickListener(TranslateClickListener(item, ref(::inflateVoiceMailTranslateTxt), ref(TAG), ref(::applyTranslateState)))
                } else {
                    itemView.MTRA.visibility = View.GONE
                    itemView.MBEA_FA_translate.visibility = View.GONE
                }
            } else {
                applyTranslateState()
            }
            // The word label next to the translate icon always takes the icon's visibility.
            itemView.findViewById<View>(R.id.MBEA_FA_translate_word).visibility = itemView.MBEA_FA_translate.visibility


        }
    }

    /**
     * Runs a 0-to-1 animator over 1000 ms that drives the play-status icon through
     * PlayStatusAnimListener.
     */
    class PlayAnimHelper(val itemView: ChatMsgListItemView) {
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        var stopOnEnd = false

        init {
            animator.duration = 1000
            animator.addUpdateListener(PlayStatusAnimListener(this, 1))
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    // When stopOnEnd is set, a task is posted to the status view instead of
                    // resetting the icon inline.
                    if (stopOnEnd) {
                        itemView.MBA_TA_play_status.post(app.billing.TaskRunnable(this@PlayAnimHelper, 7))
                    } else {
                        updatePlayIcon()
                    }
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        }


        /**
         * Incoming messages use the _b play icon; every other direction uses _w.
         */
        fun updatePlayIcon() {
            if (itemView._MsgType == ChatMsgListItemView.MsgDirection.In) {
                itemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_play_b)
            } else {
                itemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_play_w)
            }
        }


    }
}

/**
 * Wraps a value in a Kotlin ObjectRef so it can be passed to listener constructors that take Ref
 * holders.
 */
private fun <T> ref(value: T) = kotlin.jvm.internal.Ref.ObjectRef<T>().also { it.element = value }
