/*
 * Fills a chat list item's text view for a Txt message. The text is split on "\n-----\n". When
 * extra parts exist, the view shows the text before the last non-blank part, a blank line, and
 * that part colored by message direction. For a delayed message, it shows the scheduled time. Once
 * that time passes, it sets ChatModuleImpl's flag, at most once per 10 s per view, or it polls
 * every 10 s until the time passes. Finally it linkifies URLs in whatever the view holds and
 * attaches a long-press sensor only when links were found.
 */
package app.chat

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import ui.ChatMessageItemView as ChatMsgListItemView
import app.media2.UrlLinkifier
import app.base.BaseApplication
import com.tz.android.easychat.module.ChatMessage
import java.util.Calendar
import me.syvovik.app.im.log.TZLog

/**
 * "Txt" 型消息展示器
 *
 * */
class TxtBodyInflater(val itemView: ChatMsgListItemView) {
    private var logTag = "ChatMsgTxtBodyInflateHelper"

    fun inflate(message: ChatMessage) {
        TZLog.i(logTag, "inflateTxtBody")
        // Non-Txt content skips straight to the linkify step below.
        if (message.msgContent is ChatMessage.Txt) {
            val msg = message.msgContent as ChatMessage.Txt
            val msgBodies = msg.txt?.split("\n-----\n")
            // More than one part means the text contains at least one separator.
            val hasMbaExtInfo = (msgBodies?.size ?: 0) > 1

            if (hasMbaExtInfo) { // 运营文本
                var esString: String? = null
                var esIndex = -1
                // Walks from the last part down to index 1 and keeps the last non-blank part as
                // the extra info.
                for (i in msgBodies!!.size - 1 downTo 1) {
                    if (msgBodies[i].trim().isNotEmpty()) {
                        esString = msgBodies[i]
                        esIndex = i
                        break
                    }
                }
                var mbaTypeText: String? = null
                if (esString != null)
                    // Takes the text before the extra info, minus the 7-char separator. E.g.
                    // "abc\n-----\nxyz": "xyz" starts at 10, 10 - 7 = 3, giving "abc". With
                    // three or more parts the middle parts stay in the type text.
                    mbaTypeText = msg.txt?.substring(0, msgBodies.take(esIndex).sumOf { it.length + 7 } - 7)
                else
                    mbaTypeText = msgBodies[0]

                // 得到了运营商信息
                if (mbaTypeText != null && mbaTypeText.isNotEmpty() && esString != null && esString.isNotEmpty()) {

                    try {
                        // Trimmed only after the substring above has used its untrimmed position.
                        esString = esString.trim()

                        val mbaMsgStr = "$mbaTypeText\n\n$esString"
                        val SSB = SpannableString(mbaMsgStr)

                        // The color starts after the body and the two newlines. E.g. body "abc"
                        // and info "xyz" give span 5 to 8 of "abc\n\nxyz".
                        val extInfoS = mbaTypeText.length + 2
                        val extInfoE = extInfoS + esString.length
                        val mbaTypeColor = Color.parseColor(
                            if (itemView._MsgType === ChatMsgListItemView.MsgDirection.Out)
                                "#99D5FF"
                            else
                                "#999999"
                        )
                        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the
                        // color, and text at its end does not.
                        SSB.setSpan(
                            ForegroundColorSpan(mbaTypeColor),
                            extInfoS,
                            extInfoE,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        itemView.MBA_type_tv.text = SSB
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }

                } else if (mbaTypeText != null && mbaTypeText.isNotEmpty()) {

                    // All trailing parts are blank, so only the first part is shown, with no
                    // color.
                    itemView.MBA_type_tv.text = SpannableString(mbaTypeText)

                }
            } else { // 标准文本

                itemView.MBA_type_tv.text = SpannableString(msg.txt)

            }

            //处理定时发送的Txt类型消息。
            val isDelay = message.isDelayPending()
            if (isDelay) {
                TZLog.i(logTag, "show MDF_tv")
                itemView.MDF_tv.visibility = View.VISIBLE
                // An unset send time shows an empty string.
                itemView.MDF_tv.text =
                    message.getDelaySendTime()?.let {
                        formatFullDateTime(Calendar.getInstance().apply { timeInMillis = it })
                    } ?: ""
                // An unset send time counts as 0, so it is treated as already past.
                if ((message.getDelaySendTime() ?: 0) < System.currentTimeMillis()) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // The tag holds when this view last set the flag; a missing or non-Long tag
                    // counts as 0, so the first pass sets it. E.g. tag 1000 and now 9000 differ by
                    // under 10000 ms, so nothing happens.
                    val lastTriggerTime = itemView.MDF_tv.tag
                    if (currentTimeMillis - (if (lastTriggerTime is Long) lastTriggerTime else 0L) > 10000L) {
                        app.chat.ui.ChatModuleImpl.setFlag(true)
                        itemView.MDF_tv.tag = System.currentTimeMillis()
                    }
                } else {
                    // For a future time, checks again after 10 s and sets the flag once the time
                    // has passed. Until then it reposts itself on the current activity's decor
                    // view. It stops when the message is no longer pending, the item view is
                    // detached, or no current activity is found.
                    itemView.postDelayed(object : Runnable {
                        override fun run() {
                            try {
                                if (message.isDelayPending() && itemView.isAttachedToWindow) {
                                    val delaySendTime = message.getDelaySendTime()
                                    if ((delaySendTime ?: 0L) < System.currentTimeMillis()) {
                                        app.chat.ui.ChatModuleImpl.setFlag(true)
                                    } else {
                                        BaseApplication.instance?.activityWatcher?.currentActivity?.get()
                                            ?.window?.decorView?.postDelayed(this, 10000L)
                                    }
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    }, 10000L)
                }
            } else {
                TZLog.i(logTag, "hide MDF_tv")
                itemView.MDF_tv.visibility = View.GONE
            }
        }
        // Runs for every message type, on whatever text the view currently holds.
        try {

            val msgText = itemView.MBA_type_tv.text
            // Spannable text is linkified in place; other text is copied, and the copy is set back
            // only when links were found.
            var linkified: Boolean = if (msgText is Spannable) {
                val ret = UrlLinkifier.linkify(msgText)
                if (ret) {
                    val mm = itemView.MBA_type_tv.movementMethod
                    // Link clicks are enabled only if the view allows clickable links and no
                    // LinkMovementMethod is set yet.
                    if ((mm == null || mm !is LinkMovementMethod)
                        && itemView.MBA_type_tv.linksClickable
                    ) {
                        itemView.MBA_type_tv.movementMethod = LinkMovementMethod.getInstance()
                    }
                    true
                } else {
                    false
                }
            } else {
                val text = SpannableString.valueOf(msgText)
                val ret = UrlLinkifier.linkify(text)
                if (ret) {
                    val mm = itemView.MBA_type_tv.movementMethod
                    if ((mm == null || mm !is LinkMovementMethod)
                        && itemView.MBA_type_tv.linksClickable
                    ) {
                        itemView.MBA_type_tv.movementMethod = LinkMovementMethod.getInstance()
                    }
                    itemView.MBA_type_tv.text = text
                    true
                } else {
                    false
                }
            }
            // The sensor is set only when links exist and cleared otherwise, so any earlier sensor
            // on this view is removed.
            if (linkified) {
                itemView.MBA_type_tv.procedureSensor = TouchLongPressSensor(this@TxtBodyInflater)
            } else {
                itemView.MBA_type_tv.procedureSensor = null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
