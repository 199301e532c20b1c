/*
 * Routes incoming native chat messages to registered listeners and supports chat wildcards in text
 * fields. MessageDispatcher installs one native callback when it is first accessed. That callback
 * logs each message, then passes it to a snapshot of the listener list. The wildcard path runs
 * from WildcardRegistry's tokens, through ChatWildcardInputFilter's rewrite of wholesale text
 * replacements into ChatWildcardSpan-marked substitutions, to its backspace handling that removes
 * a whole span at once. The nullable shortcutProvider and chatService slots are set from outside,
 * and callers must handle null.
 */
package com.tz.android.businessline.core.module_defs

import android.content.Context
import android.net.Uri
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.EditText
import androidx.annotation.Keep
import app.calllog.ui.NoteRemovalCallback
import app.hub.ResultCallback
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMarkMsg
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMsg
import me.syvovik.app.im.datatype.message.DTEnterpriseCallNoteMsg
import me.syvovik.app.im.datatype.message.DTEnterpriseMsgSync
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.datatype.message.DTVoiceMailRecordNotifyMessage
import me.syvovik.app.im.datatype.message.DtSilenceMissedCallNotifyMessage
import me.syvovik.app.im.datatype.message.DtSmsDeliverResultMessage
import me.syvovik.app.im.datatype.message.DtSmsToAppMessage
import me.syvovik.app.im.datatype.message.DtSmsToPstnMessage
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import subscribe.SurveyThanksResultHandler
import java.util.Collections
import java.util.LinkedList
import java.util.regex.Pattern

object ModuleChat {
    interface ShortcutProvider {
        fun refreshShortCuts()
        fun getShortCuts(): Array<ShortCutItem>
        fun getName2(): String
    }

    object MessageDispatcher {
        /**
         * The list itself is the lock for every access in this object. Duplicates are not
         * filtered, so a listener added twice receives each message twice.
         */
        val listeners = ArrayList<MessageListener>()

        val messageTypes = arrayListOf(
            4200,
            4202,
            4204,
            4205,
            4206,
            4207,
            4208,
            4210,
            4209,
            561,
            560,
            592
        )

        /**
         * The first call to this method also triggers the object's init block, so the native
         * callback is in place no later than the first registration.
         */
        fun addListener(listener: MessageDispatcher.MessageListener) {
            synchronized(listeners) {
                listeners.add(listener)
            }
        }

        /**
         * Builds a multi-line log text: the class name (or "null"), the message's JSON, then
         * fields specific to its type. Only the first matching branch runs, so if one of these
         * types extends another, the branch order decides which fields appear.
         */
        fun describeMessage(message: DTMessage?): String {
            var desc = ""
            desc += "\nmsgCls:" + (message?.javaClass?.name ?: "null") + "\n"
            // For a null message, the safe call yields null and string concatenation appends the
            // literal text "null".
            desc += message?.toJson()

            if (message is DtSmsToPstnMessage) {
                desc += "\nsmsGatewayPids:${message.smsGatewayPids}"
                desc += "\ntargetPhoneNumberList:${message.targetPhoneNumberList}"
                desc += "\nsmsFlag:${message.smsFlag},smsType:${message.smsType},mmsToken:${message.mmsToken},privatePhoneNumber:${message.privatePhoneNumber}"
                desc += "\nsmsContent:${message.smsContent}"
                desc += "\nmmsContent:${message.mmsContent}"
            } else if (message is DtSmsToAppMessage) {
                desc += "\nextendInfo:${message.extendInfo}"
                desc += "\nfromNumber:${message.fromNumber}"
                desc += "\ntargetNumber:${message.targetNumber}"
                desc += ",smsType:${message.smsType},token:${message.token}"
                desc += "\nmmsContent:${message.mmsContent}"
            } else if (message is DTEnterpriseCallNoteMsg) {
                desc += "\noriginMessageId:${message.originMessageId}"
                desc += "\nmemberId:${message.memberId}"
                desc += "\nnote:${message.note}"
            } else if (message is DTEnterpriseCallMarkMsg) {
                desc += "\nclientNum:${message.clientNum}"
                desc += "\nmemberId:${message.memberId}"
                desc += "\nduration:${message.duration}"
                desc += "\nstatus:${message.status}"
                desc += "\noriginMessageType:${message.originMessageType}"
                desc += "\noriginMessageId:${message.originMessageId}"
            } else if (message is DTEnterpriseCallMsg) {
                desc += "\nclientNum:${message.clientNum}"
                desc += "\nmemberId:${message.memberId}"
                desc += "\nduration:${message.duration}"
                desc += "\nstatus:${message.status}"
            } else if (message is DtSilenceMissedCallNotifyMessage) {
                desc += "\ncallerPhoneNumber:${message.callerPhoneNumber}"
                desc += "\nprivatePhoneNumber:${message.privatePhoneNumber}"
                desc += "\nreason:${message.reason}"
            } else if (message is DTVoiceMailRecordNotifyMessage) {
                desc += "\nmCallerNumber:${message.getmCallerNumber()}"
                desc += "\nmPrivateNumber:${message.getmPrivateNumber()}"
                desc += "\nmVersion:${message.getmVersion()}"
                desc += "\nmTransactionId:${message.getmTransactionId()}"
                desc += "\nmObjectID:${message.getmObjectID()}"
                desc += "\nmSessionId:${message.sessionId}"
                desc += "\nmTime:${message.getmTime()}"
            } else if (message is DTEnterpriseMsgSync) {
                desc += "\nsyncType:${message.syncType}"
                desc += "\ndetail:${message.detail}"
                desc += "\nclientNum:${message.clientNum}"
            } else if (message is DtSmsDeliverResultMessage) {
                desc += "\nreturnMsgId:${message.returnMsgId}"
                desc += "\nhopNumber:${message.hopNumber}"
                desc += "\nhopNumberProviderType:${message.hopNumberProviderType}"
                desc += "\nresult:${message.result}"
                desc += "\nextraInfo:${message.extraInfo}"
                desc += "\nredirectSmsGateway:${message.redirectSmsGateway}"
                desc += "\nbindAck:${message.bindAck}"
            }

            return desc
        }

        /**
         * Runs once, when the object is first accessed. It registers a single callback, so every
         * message arriving through TpClientForJNI goes through this dispatcher.
         */
        init {
            TpClientForJNI.INSTANCE.addNativeCallback(object : TpClientForJNI.SimpleNativeCallback() {
                override fun onMessageIn(message: DTMessage) {
                    super.onMessageIn(message)
                    TZLog.i(
                        "ModuleChat.onMessageIn",
                        describeMessage(message)+" "
                    )

                    // Listeners are called on a copy taken under the lock. A listener that calls
                    // addListener during delivery cannot disturb the loop, and the lock is not
                    // held while listener code runs.
                    val listenersTmp = ArrayList<MessageDispatcher.MessageListener>()
                    synchronized(listeners) {
                        listenersTmp.addAll(listeners)
                    }

                    for (listener in listenersTmp) {
                        listener.onMessageIn(message)
                    }
                }
            })
        }

        interface MessageListener {
            fun onMessageIn(message: DTMessage)
        }
    }

    var shortcutProvider: ShortcutProvider? = null
    @JvmField var chatService: ChatService? = null

    interface ChatService {
        fun shouldShow(shortCutItemEnabled: Boolean): Boolean
        fun openChat(context: Context, clientNumber: String)
        fun sendMessage(sourceType: Long, message: String?, onSent: NoteRemovalCallback)
        fun getLabel(enabled: Boolean?): String?
        fun setFlag(openView: Boolean?)
        fun setDraft(shortcut: String?)
        fun reset()
        fun createShortCut(
            id: String?,
            label: String?,
            empty: Boolean?,
            flag: Int?,
            callback: SurveyThanksResultHandler?
        )

        fun handlePushMsg(msgObj: PushMsg4208, callback: ResultCallback<Long>)
        fun queryStatus(msg: Long, uiThreadCallback: (Boolean) -> Unit)
    }

    @Keep
    data class PrivateNumber(
        val ac: String,
        val cc: String,
        val rm: String
    )

    @Keep
    data class PushMsg2111(
        val privateNumber: String,
        val callerNumber: String,
        val createTime: Long,
        val lifeTime: Int,
        val recordingId: Long,
        val recordingRate: Int,
        val remoteNumber: String
    )

    data class PushMsg4208(
        val callDuration: Long,
        val messageId: Long,
        val number: String,
        val time: Long,
        val originMsgType: Int,
    )

    data class ShortCutItem(
        var id: Long,
        var title: String,
        var content: String,
        var businessName: String,
        var sourceType: Int = 2,
        var com_id: Long? = -1L,
        @JvmField var imgUri: Uri? = null,
    )

    /**
     * wildcard is the literal token the input filter searches for in text. desc defaults to an
     * empty string.
     */
    data class ChatWildcard(
        val wildcard: String,
        val label: String,
        val desc: String = ""
    )

    /**
     * Serves two roles. In the filter it records a match: the token (later its replacement) plus
     * its start and end offsets in the source text. It is also the span object attached to the
     * replacement text. origin is a var so the replacement can overwrite it.
     */
    class ChatWildcardSpan(var origin: String, val start: Int, val end: Int) {
        override fun toString(): String {
            return "ChatWildcardSpan(origin=$origin, bgn=$start, end=$end)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChatWildcardSpan) {
                return false
            }

            return this.origin == other.origin && this.start == other.start && this.end == other.end
        }

        override fun hashCode(): Int {
            // Combines the same three fields that equals compares, so equal spans hash alike.
            return (origin.hashCode() * 31 + start) * 31 + end
        }

        /**
         * Covers the whole given text. For example, "555" gives start 0 and end 3.
         */
        constructor(name: String) : this(name, 0, name.length)
    }

    /**
     * editText is where deferred span deletions are posted. replacer, when set, maps each token to
     * its display text; while it is null, tokens stay as typed.
     */
    open class ChatWildcardInputFilter(
        val editText: EditText,
        var replacer: WildcardReplacer?
    ) : InputFilter {

        /**
         * Under the InputFilter contract, returning null accepts the change unchanged, and a
         * returned CharSequence replaces source[sourceStart, sourceEnd). The method has three
         * paths: whole-text replacement, single-character delete, and a replacement one character
         * shorter than what it replaces.
         */
        override fun filter(
            source: CharSequence?,
            sourceStart: Int,
            sourceEnd: Int,
            dest: Spanned?,
            destStart: Int,
            destEnd: Int
        ): CharSequence? {
            // the whole text is replaced at once: turn the wildcards in it into spans
            if ((destEnd - destStart == (dest?.length ?: 0)) && (sourceEnd - sourceStart == (source?.length ?: 0)) && (destEnd - destStart - (sourceEnd - sourceStart) != 1) && (!dest.toString()
                    .startsWith(source.toString()))
            ) {
                // The guard above takes only replacements that cover all of dest with all of
                // source, excluding the one-shorter and prefix shapes handled below. A typical
                // case is setText("Hi (#NUMBER#)!") on a field holding "Hi". The cheap contains
                // check skips the regex work when no token is present. Only String sources are
                // rewritten; anything else falls through to return null.
                if (WildcardRegistry.getWildcards().any { source != null && source.contains(it.wildcard) }) {
                    if (source is String) {
                        try {
                            val iDs = LinkedList<ChatWildcardSpan>()
                            WildcardRegistry.getWildcards().forEach {
                                try {
                                    // Escapes the parentheses so the token is matched literally.
                                    // For example, "(#NUMBER#)" becomes the pattern \(#NUMBER#\).
                                    val formatStr = it.wildcard.replace("(", "\\(").replace(")", "\\)")
                                    val pattern =
                                        Pattern.compile("$formatStr")
                                    val matcher = pattern.matcher(source)
                                    while (matcher.find()) {
                                        val bgn = matcher.start()
                                        val end = matcher.end()
                                        TZLog.i(
                                            TAG,
                                            ("wcStr:" + it.wildcard) + " bgn:" + bgn + " end:" + end + " groupCount:" + matcher.groupCount()
                                        )
                                        for (i in 0 until matcher.groupCount()) {
                                            TZLog.i(
                                                TAG,
                                                ("group:${matcher.group(i)}") + " bgn:${matcher.start(
                                                    i
                                                )}end:${matcher.end(i)}\""
                                            )
                                        }

                                        // Offsets are positions in source. origin starts as the
                                        // token text.
                                        iDs += ChatWildcardSpan(it.wildcard, bgn, end)
                                    }
                                } catch (t: Throwable) {
                                    t.printStackTrace()
                                }

                            }

                            // A replacement of a different length is fine here because the rebuild
                            // below slices source by the recorded offsets, not by origin's length.
                            iDs.forEach {
                                val origin = replacer?.replace(it.origin)
                                if (origin != null) {
                                    it.origin = origin
                                }
                            }

                            // Matches are collected in registry order, not text order. In
                            // "(#NUMBER#) (#FIRSTNAME#)", FIRSTNAME (11..24) is collected before
                            // NUMBER (0..10), and sorting by start puts NUMBER first.
                            if (iDs.size > 1) {
                                val comparator = compareBy<ChatWildcardSpan> { it.start }
                                if (iDs.size > 1) {
                                    Collections.sort(iDs, comparator)
                                }
                            }

                            val sb = SpannableStringBuilder()

                            if (iDs.isNotEmpty()) {
                                // Rebuilds the text from three kinds of pieces: the gap before
                                // each match (from 0 or the previous end), the spanned
                                // replacement, and the tail after the last match. Example: "Hi
                                // (#NUMBER#)!" with the token mapped to "555" gives "Hi " + "555"
                                // + "!" = "Hi 555!", with the span covering 3..6.
                                for (i in 0 until iDs.size) {
                                    if (i == 0) {
                                        try {
                                            sb.append(source.subSequence(0, iDs[i].start))
                                        } catch (t: Throwable) {
                                            t.printStackTrace()
                                        }

                                    } else {
                                        try {
                                            sb.append(source.subSequence(iDs[i - 1].end, iDs[i].start))
                                        } catch (t: Throwable) {
                                            t.printStackTrace()
                                        }

                                    }
                                    // A fresh span object with its own offsets is attached. Its
                                    // start and end refer to the replacement text, not to
                                    // positions in the field.
                                    val spannableString = SpannableString(iDs[i].origin)
                                    // With EXCLUSIVE_EXCLUSIVE, characters typed at either edge of
                                    // the span are not absorbed into it.
                                    spannableString.setSpan(
                                        ChatWildcardSpan(iDs[i].origin),
                                        0,
                                        iDs[i].origin.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    sb.append(spannableString)
                                    if (i == iDs.size - 1) {
                                        if (iDs[i].end < source.length) {
                                            try {
                                                sb.append(
                                                    source.subSequence(
                                                        iDs[i].end,
                                                        source.length
                                                    )
                                                )
                                            } catch (t: Throwable) {
                                                t.printStackTrace()
                                            }
                                        }
                                    }
                                }
                            } else {
                                sb.append(source)
                            }

                            // The builder replaces the whole incoming text, so the field receives
                            // the substituted, spanned version.
                            return sb
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                }

                // No token was found, or source is not a String, so the text is accepted as typed.
                return null
            }

            // delete

            if (source?.length == 0 && destEnd - destStart == 1) {
                // 仅删除一个字符场景
                if (dest != null) {
                    // Handles a single-character delete, such as backspace. Only a span whose last
                    // character is the one being deleted (destEnd equals the span end) triggers
                    // whole-span removal. Deleting inside a span, or with no matching span,
                    // reaches return null and deletes normally.
                    dest.getSpans(0, dest.length, ChatWildcardSpan::class.java)
                        ?.forEach { span ->
                            val bgn = Ref.IntRef().also { ref -> ref.element = dest.getSpanStart(span) }
                            // The span positions are captured now, before the edit changes dest,
                            // so the posted block deletes the range the span covered at this
                            // moment.
                            val end = Ref.IntRef().also { ref -> ref.element = dest.getSpanEnd(span) }

                            if (destEnd == end.element) {
                                // The deletion is deferred with post so it runs after this filter
                                // call returns, not while the current edit is in progress. The
                                // length check guards against the text having shrunk in the
                                // meantime.
                                editText.post {
                                    val text = editText.text ?: return@post

                                    if (text.length >= end.element) {
                                        try {
                                            text.removeSpan(span)
                                            text.delete(bgn.element, end.element)
                                        } catch (t: Throwable) {
                                            t.printStackTrace()
                                        }
                                    }
                                }

                                try {
                                    // Returning the deleted character itself cancels this
                                    // one-character delete. The posted block then removes the
                                    // whole span. Example: in "Hi 555!" with the span at 3..6, a
                                    // backspace at 5..6 returns "5", and later 3..6 is deleted,
                                    // leaving "Hi !". The return exits filter at the first
                                    // matching span.
                                    return dest[end.element - 1].toString()
                                } catch (t: Throwable) {
                                    t.printStackTrace()
                                }
                            }
                        }
                }
            } else {
                // Covers an input method that rewrites a region with text one character shorter,
                // such as a composing region going from "Hi 555" to "Hi 55".
                val d = dest?.subSequence(destStart, destEnd)
                val s = source?.subSequence(sourceStart, sourceEnd)
                if (s != null && source != null && source.length == s.length && d != null && d.startsWith(s) && d.length - s.length == 1 && dest != null) {
                    // 背景退格
                    dest.getSpans(0, dest.length, ChatWildcardSpan::class.java)
                        ?.forEach { span ->
                            val bgn = Ref.IntRef().also { ref -> ref.element = dest.getSpanStart(span) }
                            val end = Ref.IntRef().also { ref -> ref.element = dest.getSpanEnd(span) }
                            // As in the delete path, only a span ending exactly where the replaced
                            // region ends triggers whole-span removal. Returning d keeps that
                            // region unchanged until the posted delete removes the span.
                            if (destEnd == end.element) {
                                editText.post {
                                    val text = editText.text ?: return@post
                                    try {
                                        text.removeSpan(span)
                                        text.delete(bgn.element, end.element)
                                    } catch (t: Throwable) {
                                        t.printStackTrace()
                                    }
                                }
                                return d
                            }
                        }
                }
            }

            // No wildcard span is affected, so the edit is accepted as made.
            return null
        }

        /**
         * As a fun interface it can be given as a lambda. Returning null leaves the token text in
         * place.
         */
        fun interface WildcardReplacer {
            fun replace(origin: String): String?
        }

        companion object WildcardFilterInstaller {
            private val TAG = "ChatWildcardSpanInputFilter"

            /**
             * Keeps any existing filters first, in their order. If one of them is already a
             * ChatWildcardInputFilter, nothing is added. Otherwise ChatEditTextModuleOne is
             * appended, or ChatEditTextModuleTwo when the field had no filters at all. Both are
             * created with a null replacer.
             */
            fun install(text: EditText) {
                val filters = ArrayList<InputFilter>()
                if (text.filters.isNotEmpty()) {
                    filters.addAll(text.filters)
                    var existsEmojiEnableFilter = false
                    text.filters.forEach {
                        if (it is ChatWildcardInputFilter) {
                            existsEmojiEnableFilter = true
                        }
                    }
                    if (!existsEmojiEnableFilter) {
                        filters += ChatEditTextModuleOne(text, null)
                    }
                } else {
                    filters += ChatEditTextModuleTwo(text, null)
                }
                // The field's filters change only when a new array is assigned, so the collected
                // list is written back as one array.
                text.filters = filters.toTypedArray<InputFilter>()
            }

            /**
             * Returns the first ChatWildcardInputFilter on the field, or null. A caller can set
             * its replacer through the result, since that property is mutable.
             */
            fun find(text: EditText): ChatWildcardInputFilter? {
                return text.filters.find { it is ChatWildcardInputFilter } as? ChatWildcardInputFilter
            }
        }
    }

    /**
     * Holds the fixed list of three tokens that the input filter scans for.
     */
    object WildcardRegistry {
        private val wildcards = arrayListOf<ChatWildcard>(
            ChatWildcard("(#FIRSTNAME#)", "First Name"),
            ChatWildcard("(#NUMBER#)", "Number"),
            ChatWildcard("(#COMPANY#)", "Company"),
        )

        /**
         * Returns a new array on each call, so callers cannot change the registry's list. The
         * filter calls this twice on each whole-text pass.
         */
        fun getWildcards(): Array<ChatWildcard> {
            return wildcards.toTypedArray()
        }
    }
}
