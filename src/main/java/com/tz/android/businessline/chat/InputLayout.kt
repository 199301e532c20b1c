/*
 * Chat message composer: a text field with send, voice, more, quick-reply and wildcard buttons,
 * and three panels below it (function buttons, quick messages and wildcards). Opening a panel
 * through its setter hides the other two directly and also calls their setters with false. A call
 * with false only resets that button's icon and hides its panel, and the wildcard one also logs an
 * analytics event, so the calls stop after one level. Clicks go to shared listener classes that
 * receive this layout and an int, and events reach the host through inputCallback. setInputMode
 * swaps the send and more buttons, and the quick-reply and wildcard buttons are shown only for pro
 * accounts.
 */
package com.tz.android.businessline.chat

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ClickHandler
import app.chat.ui.InputFocusListener
import app.chat.ui.InputLayoutMoreListener
import app.chat.ui.InputLayoutSendListener
import app.chat.ui.InputSpacingDecoration
import app.chat.ui.InputSuggestionAdapter
import app.chat.ui.InputTextWatcher2
import app.chat.ui.ItemClickListener
import app.chat.ui.LogInputFilter
import app.chat.ui.ToolbarClickListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.tz.android.businessline.core.DeveloperServices
import com.tz.android.businessline.core.model.response.isPro
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.businessline.widget.ShortcutItemView
import app.hub.AccountHolder
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R
import app.chat.util.AnalyticsLogger

class InputLayout : FrameLayout {

    private val btn_fast_replay by lazy { findViewById<ImageView>(R.id.btn_fast_replay) }
    private val btn_chat_wildcard by lazy { findViewById<ImageView>(R.id.btn_chat_wildcard) }
    private val btn_chat_more by lazy { findViewById<ImageView>(R.id.btn_chat_more) }
    private val btn_chat_send by lazy { findViewById<View>(R.id.btn_chat_send) }
    private val btn_chat_voice by lazy { findViewById<View>(R.id.btn_chat_voice) }
    private val input_area by lazy { findViewById<View>(R.id.input_area) }
    private val edit_text_area by lazy { findViewById<ViewGroup>(R.id.edit_text_area) }
    val edit_text: EditText by lazy { findViewById<EditText>(R.id.edit_text) }
    val signature by lazy { findViewById<TextView>(R.id.signature) }
    private val input_ext_area by lazy { findViewById<View>(R.id.input_ext_area) }
    private val top_ext_area by lazy { findViewById<View>(R.id.top_ext_area) }
    /**
     * Shown only in send mode for pro accounts; see setInputMode.
     */
    private val schedule by lazy { findViewById<View>(R.id.schedule) }

    //btn_chat_more
    private val func_buttons by lazy { findViewById<View>(R.id.func_buttons) }
    private val func_a by lazy { findViewById<View>(R.id.func_a) }
    private val func_b by lazy { findViewById<View>(R.id.func_b) }
    private val func_c by lazy { findViewById<View>(R.id.func_c) }
    private val func_d by lazy { findViewById<View>(R.id.func_d) }

    //fast messages
    private val fast_messages by lazy { findViewById<ViewGroup>(R.id.fast_messages) }
    private val fast_messages_list by lazy { findViewById<LinearLayout>(R.id.fast_messages_list) }
    /**
     * Set by setFastMsgsProvider, which rebuilds the quick-message rows from it.
     */
    private var fastMsgsProvider: ModuleChat.ShortcutProvider? = null
    private val btn_add_fast_message by lazy { findViewById<ConstraintLayout>(R.id.btn_add_fast_message) }
    private val btn_manage_fast_message by lazy { findViewById<ConstraintLayout>(R.id.btn_manage_fast_message) }
    private val btn_manage_template by lazy { findViewById<ConstraintLayout>(R.id.btn_manage_template) }

    private val chat_wildcard by lazy { findViewById<ViewGroup>(R.id.chat_wildcard) }
    private val chat_wildcard_list by lazy { findViewById<RecyclerView>(R.id.chat_wildcard_list) }
    private var WILDCARD_KEY: String = "<123asd_img_sd,.vk>"
    /**
     * Exposed to Java as a plain field; while it is null, the ?. calls below drop events.
     */
    @JvmField
    var inputCallback: InputLayoutCallback? = null

    /** Stands in the input for an attached image; an image span is drawn over it. */
    val placeholderText = "\uFFFC"

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated into this view first, since every lazy lookup searches its children.
        View.inflate(getContext(), R.layout.input_layout, this)
        // Wildcard chips are laid out by Flexbox in a row starting at the left edge.
        val layout = FlexboxLayoutManager(getContext())
        layout.flexDirection = FlexDirection.ROW
        layout.justifyContent = JustifyContent.FLEX_START
        chat_wildcard_list.layoutManager = layout
        chat_wildcard_list.addItemDecoration(InputSpacingDecoration(this))
        chat_wildcard_list.adapter = InputSuggestionAdapter(this)
        // The int given to each shared listener class picks the action it performs, so one class
        // serves several buttons; for example ToolbarClickListener gets 0 for quick reply, 2 for
        // voice, 3 for func_c and 1 for schedule.
        btn_fast_replay.setOnClickListener(ToolbarClickListener(this, 0))
        btn_chat_wildcard.setOnClickListener { toggleChatWildcard() }
        btn_chat_more.setOnClickListener(InputLayoutMoreListener(this, 1))
        btn_chat_send.setOnClickListener(InputLayoutSendListener(this, 1))
        btn_chat_voice.setOnClickListener(ToolbarClickListener(this, 2))
        edit_text.addTextChangedListener(InputTextWatcher2(this))
        edit_text.setOnFocusChangeListener(InputFocusListener(this))
        // Replaces any filters set in the layout XML with LogInputFilter alone; the wildcard
        // filter is installed after this line.
        edit_text.filters = arrayOf(LogInputFilter)
        ModuleChat.ChatWildcardInputFilter.install(edit_text)
        func_a.setOnClickListener(InputLayoutMoreListener(this, 2))
        func_b.setOnClickListener(InputLayoutSendListener(this, 2))
        func_c.setOnClickListener(ToolbarClickListener(this, 3))
        func_d.setOnClickListener(ClickHandler(this, 2))

        btn_add_fast_message.setOnClickListener(ClickHandler(this,0))
        btn_manage_fast_message.setOnClickListener(InputLayoutMoreListener(this,0))
        btn_manage_template.setOnClickListener(InputLayoutSendListener(this,0))
        schedule.setOnClickListener(ToolbarClickListener(this,1))
        // Voice input stays hidden unless the developer switches contain this key, whatever its
        // value.
        if (DeveloperServices.switches.containsKey("INeedVoiceInput")) {
            btn_chat_voice.visibility = View.VISIBLE
        }
        val userInfo = AccountHolder.currentUser
        // A null current user is treated like a non-pro user.
        if (userInfo != null && userInfo.isPro) {
            btn_fast_replay.visibility = View.VISIBLE
            btn_chat_wildcard.visibility = View.VISIBLE
        } else {
            btn_fast_replay.visibility = View.GONE
            btn_chat_wildcard.visibility = View.GONE
        }
        // each button's word under it shows and hides with it
        findViewById<View>(R.id.btn_fast_replay_word).visibility = btn_fast_replay.visibility
        findViewById<View>(R.id.btn_chat_wildcard_word).visibility = btn_chat_wildcard.visibility
    }

    fun isFastMessagesShown(): Boolean {
        return fast_messages.visibility == View.VISIBLE
    }

    fun isFuncButtonsShown(): Boolean {
        return func_buttons.visibility == View.VISIBLE
    }

    /**
     * Flips the wildcard panel and marks the change as coming from the button click.
     */
    fun toggleChatWildcard(){
        setChatWildcardShown("btn_chat_wildcard_click",!(chat_wildcard.visibility ==View.VISIBLE))
    }

    /**
     * The voice button's tag holds the recording state, and getAudioRecordingStatus reads it back.
     * Callbacks fire only when isClicked is true, so a sync from code changes the background
     * alone. For example (true, false) turns the button red and calls nothing, while (false, true)
     * clears the tag, makes it transparent and calls onVoiceRecordStop.
     */
    fun updateRecordingState(isRecording: Boolean, isClicked: Boolean) {
        if (isRecording) {
            if (btn_chat_voice.tag != "recording") {
                btn_chat_voice.tag = "recording"
            }
        } else {
            btn_chat_voice.tag = null
        }
        if (btn_chat_voice.tag == "recording") {
            if (isClicked) {
                inputCallback?.onVoiceRecordStart()
            }
            btn_chat_voice.setBackgroundColor(Color.RED)
        } else {
            if (isClicked) {
                inputCallback?.onVoiceRecordStop()
            }
            btn_chat_voice.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Every call, whether it opens or closes the panel, logs analytics event 51 with state "open"
     * or "close", so opening another panel also logs a close here. Opening hides the other two
     * panels, then focuses the text field and forces the soft keyboard up.
     */
    @UiThread
    fun setChatWildcardShown(source:String,shown: Boolean) {
        val map = LinkedHashMap<String, String>()
        map["state"] = if (shown) "open" else "close"
        AnalyticsLogger.logEvent(51, map)
        if (shown) {
            btn_chat_wildcard.setImageResource(R.drawable.btn_chat_up)
            chat_wildcard.visibility = View.VISIBLE
            func_buttons.visibility = View.GONE
            fast_messages.visibility = View.GONE
            // With false, these only reset the other buttons' icons and hide their panels, which
            // were already hidden above.
            setFastReplayShown("showChatWildcard", !shown)
            setMoreFuncShown("showChatWildcard", !shown)
            edit_text.requestFocus()

            val inputManager: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(edit_text, InputMethodManager.SHOW_FORCED)
        } else {
            btn_chat_wildcard.setImageResource(R.drawable.icon_chat_tag_l)
            chat_wildcard.visibility = View.GONE
        }
    }

    /**
     * Opening hides the function and wildcard panels. Closing brings up the keyboard only when
     * source equals "btn_fast_replay_click", so a close caused by another panel opening leaves the
     * keyboard alone.
     */
    @UiThread
    fun setFastReplayShown(source:String,shown: Boolean) {
        if (shown) {
            btn_fast_replay.setImageResource(R.drawable.btn_chat_keypad)
            fast_messages.visibility = View.VISIBLE
            func_buttons.visibility = View.GONE
            chat_wildcard.visibility = View.GONE

            setMoreFuncShown("showFastReplay", !shown)
            // This close also logs the wildcard analytics event.
            setChatWildcardShown("showFastReplay", !shown)
        } else {
            btn_fast_replay.setImageResource(R.drawable.btn_list_text_l)
            fast_messages.visibility = View.GONE
            if("btn_fast_replay_click" == source){
                val inputManager: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(edit_text,  InputMethodManager.SHOW_FORCED)
            }
        }
    }

    fun getAudioRecordingStatus():Boolean{
        // True while the voice button's tag is "recording", as set by updateRecordingState.
        return btn_chat_voice.tag == "recording"
    }

    /**
     * Follows the same pattern as the other panel setters; closing resets the icon and hides the
     * function buttons, with no keyboard change.
     */
    @UiThread
    fun setMoreFuncShown(source:String,shown: Boolean) {

        if (shown) {

            btn_chat_more.setImageResource(R.drawable.btn_chat_up)
            func_buttons.visibility = View.VISIBLE
            fast_messages.visibility = View.GONE
            chat_wildcard.visibility = View.GONE

            setFastReplayShown("showMoreFunc", !shown)
            setChatWildcardShown("showMoreFunc", !shown)
        } else {
            btn_chat_more.setImageResource(R.drawable.icon_chat_more_l)
            func_buttons.visibility = View.GONE
        }
    }

    /**
     * Send mode swaps the more button for the send button and, for pro users, shows schedule; the
     * other mode brings back more and hides both. INVISIBLE rather than GONE keeps the hidden
     * button's space, so the row does not shift when the two swap.
     */
    @UiThread
    fun setInputMode(isSendMode: Boolean) {
        if (isSendMode) {
            val userInfo = AccountHolder.currentUser

            if (userInfo != null && userInfo.isPro)
                schedule.visibility = View.VISIBLE
            else {
                schedule.visibility = View.GONE
                schedule.requestLayout()
            }

            btn_chat_send.visibility = View.VISIBLE
            btn_chat_more.visibility = View.INVISIBLE
        } else {
            schedule.visibility = View.GONE
            btn_chat_send.visibility = View.INVISIBLE
            btn_chat_more.visibility = View.VISIBLE
        }
        // The label under the more button follows its visibility, so it turns invisible in send
        // mode.
        findViewById<View>(R.id.btn_chat_more_word).visibility = btn_chat_more.visibility
    }

    /**
     * Rebuilds the quick-message list from scratch on every call, one ShortcutItemView per
     * shortcut; a null shortcut list leaves the list empty.
     */
    fun setFastMsgsProvider(provider: ModuleChat.ShortcutProvider) {
        fastMsgsProvider = provider
        fast_messages_list.removeAllViews()
        fastMsgsProvider?.getShortCuts()?.forEach { item ->
            val textView = ShortcutItemView(context)
            textView.title.text = item.title
            textView.value.text = item.content
            textView.singleLineStyle = true
            // Each row gets its own refs, so image uri and content are never shared between
            // rows.
            val imageUri = Ref.ObjectRef<String?>()
            val content = Ref.ObjectRef<String?>()
            content.element = item.content
            // The click listener gets both refs, this layout and the row; imageUri starts as null.
            textView.setOnClickListener(ItemClickListener(imageUri,this,textView,content))
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            fast_messages_list.addView(textView, layoutParams)

            // Runs inside the loop, so the add button is enabled, with its label and icon
            // refreshed, only when at least one shortcut exists, and the refresh repeats for each
            // row.
            btn_add_fast_message.isEnabled =true
            if(btn_add_fast_message.childCount >0 && btn_add_fast_message.getChildAt(0) is TextView){

                (btn_add_fast_message.getChildAt(0) as TextView).isEnabled = true

                val addIcon = resources.getDrawable(R.drawable.icon_chat_add_b_l)
                // 24 dp converted to pixels and rounded: at density 2.0 this gives (48 +
                // 0.5).toInt() = 48, and at 1.5 it gives 36.
                val dp24 = (24 * context.resources.displayMetrics.density +0.5f).toInt()
                // setCompoundDrawables draws by the drawable's bounds, so they are set first to
                // give the icon a 24 dp square.
                addIcon?.bounds =Rect(0,0,dp24,dp24)
                (btn_add_fast_message.getChildAt(0) as TextView).setCompoundDrawables(addIcon,null,null,null)
            }
        }
    }

    /**
     * Same as assigning inputCallback directly.
     */
    fun setInputCallBack(callback: InputLayoutCallback) {
        inputCallback = callback
    }

    /**
     * Hooks the host implements for composer events; canRecordVoice and canSend default to true,
     * and every other hook must be implemented.
     */
    interface InputLayoutCallback {
        fun onInputClicked(): Unit
        fun onWildcardClicked(): Unit
        fun onFastReplayClicked(): Unit
        fun onMoreClicked(): Unit
        fun onVoiceRecordStart(): Unit
        fun onVoiceRecordStop(): Unit
        fun onImageSelected(imageUri: Uri?, text: String, signature: String?): Unit
        fun canRecordVoice(): Boolean {
            return true
        }
        fun canSend(): Boolean {
            return true
        }
        fun onTemplateBound(wildcard: ModuleChat.ChatWildcard, edit: EditText)
        fun onScheduleSelected(text: String, signature: String?, delaySendTime: Long)
    }

    /**
     * Empty implementation of every abstract hook, open so a host can override only the ones it
     * needs; the two can* checks keep their true defaults.
     */
    open class DefaultInputCallback : InputLayoutCallback {
        override fun onInputClicked() {
        }

        override fun onWildcardClicked() {
        }

        override fun onFastReplayClicked() {
        }

        override fun onMoreClicked() {
        }

        override fun onVoiceRecordStart() {
        }

        override fun onVoiceRecordStop() {
        }

        override fun onImageSelected(imageUri: Uri?, text: String, signature: String?) {
        }

        override fun onTemplateBound(wildcard: ModuleChat.ChatWildcard, edit: EditText) {
        }

        override fun onScheduleSelected(text: String, signature: String?, delaySendTime: Long) {
        }
    }

    override fun isInEditMode(): Boolean {
        return true
    }
}
