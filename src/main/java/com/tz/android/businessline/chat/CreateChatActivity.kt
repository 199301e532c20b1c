/*
 * Runs the screen for starting a new chat: the user picks recipients into a contact target holder,
 * a search box looks up matching contacts, and the input layout sends text, scheduled text,
 * images, videos, voice recordings, places and contacts. Every send goes through withConversation,
 * which shows a progress dialog, turns the selected phone numbers into a conversation, caches it
 * in the conversation field, refreshes its members on later sends and then hands it to a callback.
 * The conversation field and resultCode together decide what happens on leaving. A conversation
 * that was created but never opened, so resultCode is still RESULT_CANCELED, is flagged as removed
 * from the conversation list before the activity really finishes. Views are bound in onCreate, so
 * binding and contactSelector exist only after it has run, and the EventBus registration made
 * there is undone in onDestroy.
 */
package com.tz.android.businessline.chat

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityBinding
import app.chat.insertPlaceholder
import app.chat.requestLocationPermission
import app.chat.resolvePlaceholder
import app.chat.ConversationCallback
import app.chat.ConversationUsersLambda
import app.chat.LocalChatDataSource
import app.chat.ui.ChatMsgListAdapter
import app.chat.ui.ConversationSendHandler
import app.chat.ui.CreateChatAction
import app.chat.ui.CreateChatContactTargetHolder
import app.chat.ui.CreateChatConversationCallback
import app.chat.ui.SendPlaceLambda
import app.chat.ui.SendUriMessageAction
import app.chat.ui2.BaseChatActivity
import app.chat2.ResultCallback
import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher2
import app.contactsearch.ContactEntry
import app.dialog.BottomSheetDialog
import app.dialog.SheetItem
import app.hub.ContactBridge
import app.hub.ResultCallback as HubResultCallback
import app.media2.Mp3RecordHelper
import app.media2.SelectPhotoHelper
import app.media2.UiStatusWatcher
import permission.PermissionRequest
import app.toast.Toaster
import androidx.viewbinding.ViewBindings
import com.google.android.libraries.places.api.model.Place
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.businessline.widget.ELConstraintLayout
import com.tz.android.businessline.widget.ELFrameLayout
import com.tz.android.easychat.db.ChatConversationFlag
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem
import kotlin.jvm.internal.Ref.ObjectRef
import me.easyline.call.text.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import me.syvovik.app.im.log.TZLog
import java.io.File
import java.util.LinkedList

class CreateChatActivity : BaseChatActivity() {
    /**
     * Turns a contact lookup into search rows. If a contact's name contains the keyword (ignoring
     * case), every non-blank number it has becomes a row. Otherwise only the numbers that
     * themselves contain the keyword do. For example, keyword "ann" gives both numbers of a
     * contact named "Anna", and keyword "012" gives only the "5550123" number of a contact named
     * "Bob".
     */
    private class ContactSearchCallback(
        val keyword: String, private val activity: CreateChatActivity
    ) :
        HubResultCallback<List<ContactItem>> {
        /**
         * A null or empty result hides the list, and so does a failed lookup; the error is not
         * shown in any other way.
         */
        override fun onResult(result: List<ContactItem>?, error: Throwable?) {
            if (!result.isNullOrEmpty()) {
                // The filled list reaches the adapter wrapped in an ObjectRef, and its element is
                // set only after filtering is finished.
                val resultRef = ObjectRef<LinkedList<ContactEntry>>()
                val resultList = LinkedList<ContactEntry>()
                for (contact in result) {
                    // A contact whose name matches contributes all of its numbers
                    if (contact.name.contains(keyword, true)) {
                        for (phoneItem in contact.phoneList) {
                            val phone = phoneItem.structuredData as? DataItem.Phone
                            // A number qualifies only if it is non-blank after trimming, but the
                            // row keeps the untrimmed number, and tContact is dereferenced with !!
                            // for every contact that yields a row.
                            if (phone != null && phone.number?.trim()?.isNotEmpty() == true) {
                                resultList.add(
                                    ContactEntry(
                                        phone.number,
                                        contact.name,
                                        contact.tContact!!.ec_photo_uri
                                    )
                                )
                            }
                        }
                        // Skips the number match, so a contact that matched by name never adds the
                        // same number a second time.
                        continue
                    }
                    for (phoneItem in contact.phoneList) {
                        val phone = phoneItem.structuredData as? DataItem.Phone
                        if (phone != null && phone.number?.trim()?.isNotEmpty() == true) {
                            if (phone.number!!.contains(keyword, true)) {
                                resultList.add(
                                    ContactEntry(
                                        phone.number,
                                        contact.name,
                                        contact.tContact!!.ec_photo_uri
                                    )
                                )
                            }
                        }
                    }
                }
                resultRef.element = resultList

                // Each result builds a fresh layout manager and adapter, replacing the previous
                // search outright; stackFromEnd anchors the rows to the bottom of the list.
                val layoutManager = LinearLayoutManager(activity)
                layoutManager.stackFromEnd = true
                activity.binding.searchResultList.layoutManager = layoutManager
                activity.binding.searchResultList.adapter = SearchResultAdapter(activity, resultRef, keyword)
                activity.binding.searchResultList.visibility = View.VISIBLE
            } else {
                activity.binding.searchResultList.visibility = View.GONE
            }
        }
    }

    /**
     * Null until the first withConversation call resolves, then reused and updated by every later
     * send; finish and onBackPressed also read it.
     */
    private var conversation: ChatConversation? = null
    var contactSelector: CreateChatContactTargetHolder? = null
    /**
     * Stays RESULT_CANCELED until OpenChatCallback sets RESULT_OK, and finish and onBackPressed
     * use it to tell a created-but-unopened conversation apart from one that was opened.
     */
    private var resultCode = RESULT_CANCELED
    lateinit var binding: ActivityBinding
    private var inputHelper = UiStatusWatcher()
    var messageAdapter: ChatMsgListAdapter? = null

    /**
     * The helper reports busy state through this lambda: true shows the progress dialog and false
     * dismisses it.
     */
    private val mediaPicker = SelectPhotoHelper {
        if (it) this@CreateChatActivity.showDialogWithDefaults() else dismissDialog()
    }
    /**
     * Created lazily through the provider singleton, so the first access creates the recorder,
     * even when that access is a stop call.
     */
    private val audioRecorder = lazy(AudioRecorderProvider.INSTANCE)

    /**
     * A stateless Function0 used as the initializer for the lazy recorder, so one shared instance
     * is enough.
     */
    private class AudioRecorderProvider private constructor() : Function0<Mp3RecordHelper> {
        override fun invoke(): Mp3RecordHelper = Mp3RecordHelper()

        companion object {
            @JvmField
            val INSTANCE = AudioRecorderProvider()
        }
    }

    override fun getPageName(): String = "Page_Text_Enter"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, and each required view is then looked up by ID;
        // a missing one throws a NullPointerException that names the resource.
        val view = layoutInflater.inflate(R.layout.activity_create_chat, null, false)
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val broadcastTip = ViewBindings.findChildViewById<View>(view, R.id.broadcast_tip) as TextView?
            ?: throw missingView(R.id.broadcast_tip)
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btn_back) as ImageView?
            ?: throw missingView(R.id.btn_back)
        val btnBroadcast = ViewBindings.findChildViewById<View>(view, R.id.btn_broadcast) as TextView?
            ?: throw missingView(R.id.btn_broadcast)
        val conversationMessagesList = ViewBindings.findChildViewById<View>(view, R.id.conversation_messages_list) as RecyclerView?
            ?: throw missingView(R.id.conversation_messages_list)
        // The dividers, search container, hint and title are only checked for presence and are not
        // kept.
        ViewBindings.findChildViewById<View>(view, R.id.divider_line_1)
            ?: throw missingView(R.id.divider_line_1)
        ViewBindings.findChildViewById<View>(view, R.id.divider_line_2)
            ?: throw missingView(R.id.divider_line_2)
        val etInput = ViewBindings.findChildViewById<View>(view, R.id.et_input) as EditText?
            ?: throw missingView(R.id.et_input)
        val inputLayout = ViewBindings.findChildViewById<View>(view, R.id.input_layout) as InputLayout?
            ?: throw missingView(R.id.input_layout)
        // The root is an ELFrameLayout and is passed in two positions of the binding constructor.
        val pageRoot = view as ELFrameLayout
        ViewBindings.findChildViewById<View>(view, R.id.search_result_container) as ConstraintLayout?
            ?: throw missingView(R.id.search_result_container)
        val searchResultList = ViewBindings.findChildViewById<View>(view, R.id.search_result_list) as RecyclerView?
            ?: throw missingView(R.id.search_result_list)
        val targetContainer = ViewBindings.findChildViewById<View>(view, R.id.target_container) as ELConstraintLayout?
            ?: throw missingView(R.id.target_container)
        val targetContainerScrollView = ViewBindings.findChildViewById<View>(view, R.id.target_container_scroll_view) as ScrollView?
            ?: throw missingView(R.id.target_container_scroll_view)
        ViewBindings.findChildViewById<View>(view, R.id.tv_target_to_hint) as TextView?
            ?: throw missingView(R.id.tv_target_to_hint)
        ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?
            ?: throw missingView(R.id.tv_title)
        binding = ActivityBinding(
            pageRoot,
            broadcastTip,
            btnBack,
            btnBroadcast,
            conversationMessagesList,
            etInput,
            inputLayout,
            pageRoot,
            searchResultList,
            targetContainer,
            targetContainerScrollView
        )
        setContentView(binding.root)
        // Registration must happen after the binding exists, because onMessageUpdate uses the
        // adapter created later in this method.
        EventBus.getDefault().register(this)
        binding.apply {
            // Every touch on the page root is fed to a gesture detector, so a downward scroll or
            // fling that ends outside the input layout closes the fast-reply and more-function
            // panels.
            pageRoot.setDTESensor(object : ELFrameLayout.DTESensor {
                private val rect = Rect()
                private var gestureDetector = GestureDetector(this@CreateChatActivity, object : GestureDetector.OnGestureListener {
                    override fun onShowPress(p0: MotionEvent) {
                    }

                    // Every callback returns false, so no gesture counts as consumed; onTouch
                    // ignores the detector's result anyway.
                    override fun onSingleTapUp(p0: MotionEvent): Boolean = false

                    override fun onDown(p0: MotionEvent): Boolean = false

                    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                        hideExtInputAreaIfNeed(e1, e2)
                        return false
                    }

                    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                        hideExtInputAreaIfNeed(e1, e2)
                        return false
                    }

                    override fun onLongPress(p0: MotionEvent) {
                    }

                })

                private fun hideExtInputAreaIfNeed(e1: MotionEvent?, e2: MotionEvent) {
                    TZLog.i(
                        TAG,
                        "hideExtInputAreaIfNeed: " +
                                "e1(${e1?.x}," + "${e1?.y})," +
                                "e2(${e2.x}," + "${e2.y})"
                    )
                    // Does nothing unless the function buttons or the fast messages panel are
                    // currently shown.
                    if (!binding.inputLayout.isFuncButtonsShown() && !binding.inputLayout.isFastMessagesShown()) return
                    // Screen y grows downward, so e2.y > e1.y means a downward drag: a press at
                    // y=300 moving to y=420 qualifies. A missing start event skips the check.
                    if (e1 != null && e2.y > e1.y) {
                        // The input layout's drawing rect is in its own coordinates, so it is
                        // moved into pageRoot's coordinate space before the hit test against e2.
                        binding.inputLayout.getDrawingRect(rect)
                        binding.pageRoot.offsetDescendantRectToMyCoords(binding.inputLayout, rect)
                        // Only a drag whose current point is outside the input layout hides the
                        // panels; drags inside it leave them open.
                        if (!rect.contains(e2.x.toInt(), e2.y.toInt())) {
                            binding.inputLayout.setFastReplayShown("hideExtAres", false)
                            binding.inputLayout.setMoreFuncShown("hideExtAres", false)
                        }
                    }
                }

                override fun onTouch(ev: MotionEvent) {
                    gestureDetector.onTouchEvent(ev!!)
                }

            })
            btnBack.setOnClickListener(ClickActionListener(this@CreateChatActivity, 5))
            btnBroadcast.setOnClickListener(ClickDispatcher2(this@CreateChatActivity, 6))
            // While the keyboard is up with no targets selected and the text field focused, the
            // input layout stays invisible; in every other case it is shown. This reads
            // contactSelector with !!.
            inputHelper.listener = object : UiStatusWatcher.KeyboardListener() {
                override fun onKeyboardChanged(isShown: Boolean) {
                    if (isShown) {
                        if (contactSelector!!.targets.isEmpty() && binding.etInput.hasFocus()) {
                            binding.inputLayout.visibility = View.INVISIBLE
                        } else {
                            binding.inputLayout.visibility = View.VISIBLE
                        }
                    } else {
                        binding.inputLayout.visibility = View.VISIBLE
                    }
                }

            }
            inputHelper.attach(this@CreateChatActivity, binding.pageRoot)
            contactSelector = CreateChatContactTargetHolder(
                binding.targetContainerScrollView,
                binding.targetContainer,
                binding.btnBroadcast,
                binding.etInput,
                object : CreateChatContactTargetHolder.TargetsListener {
                    // More than one target shows the broadcast tip and leaves the input layout as
                    // it is. Exactly one shows the input and hides the tip, and zero hides both,
                    // so a message cannot be typed with no recipient.
                    override fun onTargetsChanged(targets: LinkedList<CreateChatContactTargetHolder.ChatObject>) {
                        if (targets.size > 1) {
                            binding.broadcastTip.visibility = View.VISIBLE
                        } else {
                            if (targets.isEmpty()) {
                                binding.inputLayout.visibility = View.INVISIBLE
                            } else {
                                binding.inputLayout.visibility = View.VISIBLE
                            }
                            binding.broadcastTip.visibility = View.GONE
                        }
                    }
                },
                object : CreateChatContactTargetHolder.InputListener {
                    override fun onInputChanged(text: String) {
                        // An input that is blank after trimming hides the results without a
                        // lookup; both the lookup and the callback's filtering use the trimmed
                        // text.
                        val keyword = text.trim()
                        if (keyword.isNotEmpty()) {
                            // When ContactBridge.actions is null no lookup runs and the list keeps
                            // whatever it last showed.
                            ContactBridge.actions?.lookupContact(keyword, ContactSearchCallback(keyword, this@CreateChatActivity))
                        } else {
                            binding.searchResultList.visibility = View.GONE
                        }
                    }
                })
            inputLayout.setInputCallBack(object : InputLayout.InputLayoutCallback {
                override fun canRecordVoice(): Boolean {
                    // Recording is refused with a toast only when a selector exists and holds no
                    // phone numbers; with no selector this returns true.
                    if (contactSelector != null && contactSelector!!.phoneNumbers.isEmpty()) {
                        Toaster.showResource(R.string.please_confirm_contact)
                        return false
                    }
                    return true
                }

                override fun canSend(): Boolean {
                    // Uses the same gate as canRecordVoice, so sending needs at least one
                    // confirmed number.
                    if (contactSelector != null && contactSelector!!.phoneNumbers.isEmpty()) {
                        Toaster.showResource(R.string.please_confirm_contact)
                        return false
                    }
                    return true
                }

                override fun onScheduleSelected(text: String, signature: String?, delaySendTime: Long) {
                    // Blank text sends nothing. A non-empty signature is added after a separator
                    // line, so text "Hi" with signature "Bob" becomes "Hi\n-----\nBob".
                    if (text.isNotEmpty()) {
                        // A null signature counts as absent, just like an empty one.
                        if (signature?.isNotEmpty() ?: false) {
                            withConversation(
                                CreateChatConversationCallback(
                                    this@CreateChatActivity,
                                    delaySendTime,
                                    "$text\n-----\n$signature"
                                )
                            )
                        } else {
                            withConversation(
                                CreateChatConversationCallback(
                                    this@CreateChatActivity,
                                    delaySendTime,
                                    text
                                )
                            )
                        }
                    }
                }

                override fun onVoiceRecordStop() {
                    audioRecorder.value.stop()
                }

                override fun onVoiceRecordStart() {
                    // The recording starts only from RecordPermissionCallback after RECORD_AUDIO
                    // is granted; on denial the input layout's recording state is reset.
                    PermissionRequest(this@CreateChatActivity).apply {
                        addPermission(Manifest.permission.RECORD_AUDIO)
                        request(RecordPermissionCallback(this@CreateChatActivity))
                    }
                }

                // With an image, the text and signature are passed on to CreateChatTextSender.
                // Without one, they are joined like a scheduled message and sent with no scheduled
                // time.
                override fun onImageSelected(imageUri: Uri?, text: String, signature: String?) {
                    imageUri?.let {
                        withConversation(ConversationSendHandler(it, this@CreateChatActivity, CreateChatTextSender(text, signature, this@CreateChatActivity)))
                    } ?: run {
                        if (text.isNotEmpty()) {
                            if (signature?.isNotEmpty() ?: false) {
                                withConversation(CreateChatConversationCallback(this@CreateChatActivity, null, "$text\n-----\n$signature"))
                            } else {
                                withConversation(CreateChatConversationCallback(this@CreateChatActivity, null, text))
                            }
                        }
                    }
                }

                override fun onFastReplayClicked() {
                    // The item order fixes the positions that PhotoPickDialogListener handles: 0
                    // is take photo and 1 is photo library.
                    BottomSheetDialog(this@CreateChatActivity).apply {
                        items = intArrayOf(R.string.take_photo, R.string.photo_library).map { SheetItem(it) }
                        title = null
                        cancelText = null
                        showCancel = true
                        centerText = true
                        dismissOnSelect = true
                        cancelClickListener = null
                        itemListener = PhotoPickDialogListener(this@CreateChatActivity)
                        show()
                    }
                }

                override fun onMoreClicked() {
                    // The location permission request comes first; the chosen place and its map
                    // snapshot then arrive in PlacePickCallback.
                    requestLocationPermission(this@CreateChatActivity, PlacePickCallback(this@CreateChatActivity))
                }

                override fun onInputClicked() {
                    // The item order fixes the positions that VideoPickDialogListener handles: 0
                    // is take video and 1 is video library.
                    BottomSheetDialog(this@CreateChatActivity).apply {
                        items = intArrayOf(R.string.take_video, R.string.video_library).map { SheetItem(it) }
                        title = null
                        cancelText = null
                        showCancel = true
                        centerText = true
                        dismissOnSelect = true
                        cancelClickListener = null
                        itemListener = VideoPickDialogListener(this@CreateChatActivity)
                        show()
                    }
                }

                override fun onWildcardClicked() {
                    // Picks from the Inner contact source, and ContactPickCallback uses only the
                    // first contact returned.
                    ContactBridge.actions?.pickContact(this@CreateChatActivity, ContactBridge.ContactSource.Inner, ContactPickCallback(
                        this@CreateChatActivity)
                        , true)
                }

                override fun onTemplateBound(wildcard: ModuleChat.ChatWildcard, text: EditText) {
                    // The placeholder can be inserted only after a conversation exists, so this
                    // resolves or creates one first.
                    withConversation(OpenChatCallbackWildcard(this@CreateChatActivity, wildcard, text))
                }
            })
            // When a wildcard filter is attached to the field, placeholders are resolved against
            // the current conversation; before one exists the replacer returns null.
            val filterList = ModuleChat.ChatWildcardInputFilter.find(inputLayout.edit_text)
            filterList?.replacer = ModuleChat.ChatWildcardInputFilter.WildcardReplacer { resolvePlaceholder(this@CreateChatActivity, conversation ?: return@WildcardReplacer null, it) }
            conversationMessagesList.layoutManager = LinearLayoutManager(this@CreateChatActivity)
            (conversationMessagesList.layoutManager as LinearLayoutManager).reverseLayout = true
            messageAdapter = ChatMsgListAdapter(this@CreateChatActivity, conversationMessagesList)
            conversationMessagesList.adapter = messageAdapter
            // A non-null label from the chat service prefills the text field; with no service or
            // no label the field is left empty.
            ModuleChat.chatService?.getLabel(true)?.let { inputLayout.edit_text.setText(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the adapter can update views directly; nothing happens if
     * the adapter has not been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageUpdate(e: LocalChatDataSource.MessageUpdateEvent) {
        messageAdapter?.onMessageUpdate(e)
    }

    /**
     * Handles the RECORD_AUDIO result: denial resets the recording state of the input layout with
     * both flags false, and a grant starts the shared lazy recorder.
     */
    class RecordPermissionCallback(private val activity: CreateChatActivity) : PermissionRequest.PermissionCallback {
        override fun onDenied() {
            activity.binding.inputLayout.updateRecordingState(false, false)
        }

        override fun onGranted() {
            audioRecorderOf(activity).start2(AudioFileProvider(activity), AudioRecordCallback(activity))
        }

        private fun audioRecorderOf(activity: CreateChatActivity) = activity.audioRecorder.value

        class AudioRecordCallback(private val activity: CreateChatActivity) : Mp3RecordHelper.Mp3RecordListener {
            override fun onFile(file: File) {
                TZLog.i(TAG, "Audio Saved In " + file.path)
                // A finished recording is sent as a file URI message once a conversation has been
                // resolved.
                activity.withConversation(SendUriMessageAction(Uri.fromFile(file), activity))
            }

            override fun onError(e: Throwable) {
                // Errors are only logged, so a failed recording sends nothing and shows nothing to
                // the user.
                TZLog.i(TAG, "Audio Record Error : " + e.message)
            }

            override fun onStopped() {
            }
        }

        class AudioFileProvider(private val activity: CreateChatActivity) : Mp3RecordHelper.Mp3FileProvider {
            /**
             * Each recording gets a file in the app's files directory named after the current time
             * in milliseconds; at 1700000000000 the name is "ar_1700000000000.mp3".
             */
            override fun getFile(): File = File(activity.filesDir, "ar_" + System.currentTimeMillis() + ".mp3")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the picker helper, which is how camera and gallery results
        // reach the image and file listeners.
        mediaPicker.handleActivityResult(this, requestCode, resultCode, data)
    }

    companion object {
        private const val TAG = "CreateChatActivity"

        fun scheduleHideExtInput(activity: CreateChatActivity) = activity.scheduleHideExtInput()
    }

    /**
     * Debounces the opening of the chat: each call cancels any pending run and schedules a new one
     * 500 ms later, so three calls 200 ms apart open the chat only once, 500 ms after the last
     * call. Without a window, nothing is scheduled.
     */
    fun scheduleHideExtInput() {
        window?.decorView?.removeCallbacks(delayedShowRunnable)
        window?.decorView?.postDelayed(delayedShowRunnable, 500L)
    }

    private val delayedShowRunnable: Runnable = Runnable {
        withConversation(OpenChatCallback(this))
    }

    /**
     * Opens the conversation and sets RESULT_OK before finishing, so finish does not flag the
     * conversation as removed. A null conversation leaves the screen open.
     */
    private class OpenChatCallback(private val activity: CreateChatActivity) : Function1<ChatConversation?, Unit> {
        override fun invoke(conversation: ChatConversation?) {
            conversation?.let {
                ChatActivity.Launcher.open(activity, it)
                activity.resultCode = RESULT_OK
                activity.finish()
            }
        }
    }

    private class OpenChatCallbackWildcard(
        private val activity: CreateChatActivity,
        val wildcard: ModuleChat.ChatWildcard,
        val text: EditText
    ) : Function1<ChatConversation?, Unit> {
        override fun invoke(conversation: ChatConversation?) {
            conversation?.let {
                insertPlaceholder(activity, it, wildcard, text)
            }
        }
    }

    /**
     * If a conversation was created but never opened, it is flagged as removed from the
     * conversation list and saved. The real finish waits for that update to report back, and it
     * runs whether or not the update failed.
     */
    override fun finish() {
        TZLog.i(TAG, "finish")
        if (conversation != null && resultCode == RESULT_CANCELED) {
            TZLog.i(TAG, "finish RemovedFromChatConversationList")
            conversation!!.tChatConversation.setFlag(ChatConversationFlag.RemovedFromChatConversationList)
            LocalChatDataSource.updateConversation(object : ResultCallback<ChatConversation?> {
                override fun onResult(result: ChatConversation?, error: Throwable?) {
                    callSuperFinish()
                }
            }, conversation!!)
        } else {
            callSuperFinish()
        }
    }

    /**
     * Lets the update callback reach Activity.finish without going through the flagging override
     * again.
     */
    fun callSuperFinish() {
        TZLog.i(TAG, "finish callSupperFinish")
        super.finish()
    }

    override fun onBackPressed() {
        TZLog.i(TAG, "finish")
        // Any non-empty text is saved as a draft before leaving.
        if ((binding.inputLayout.edit_text.text?.length ?: 0) > 0) {
            ModuleChat.chatService?.setDraft(binding.inputLayout.edit_text.text.toString())
        }
        // Applies the same removal flag as finish, and the back navigation waits for the update
        // callback.
        if (conversation != null && resultCode == RESULT_CANCELED) {
            TZLog.i(TAG, "finish RemovedFromChatConversationList")
            conversation!!.tChatConversation.setFlag(ChatConversationFlag.RemovedFromChatConversationList)
            LocalChatDataSource.updateConversation(object : ResultCallback<ChatConversation?> {
                override fun onResult(result: ChatConversation?, error: Throwable?) {
                    superOnBackPressed()
                }
            }, conversation!!)
        } else {
            superOnBackPressed()
        }
    }

    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // The fast messages provider is set again on every resume, and shortcutProvider must be
        // non-null at that point.
        binding.inputLayout.setFastMsgsProvider(ModuleChat.shortcutProvider!!)
    }

    /**
     * The first call queries users for the selected numbers, dismisses the dialog, stores the
     * conversation and passes it to the callback. Later calls query again for the current numbers,
     * rebuild the member list from those users plus the current user, save it, and pass control on
     * through CreateChatCallback. Adding a second recipient after the first send therefore updates
     * the same conversation instead of creating a new one.
     */
    fun withConversation(onConversation: (ChatConversation?) -> Unit) {
        showDialogWithDefaults()
        if (conversation == null) {
            LocalChatDataSource.postUserQuery(
                contactSelector!!.phoneNumbers,
                ConversationUsersLambda(
                    ConversationCallback { new, _, error ->
                        dismissDialog()
                        // An error shows a toast, but the field is still overwritten and the
                        // callback still runs, possibly with null.
                        error?.let { Toaster.showText(it.message) }
                        conversation = new
                        onConversation.invoke(new)
                    }),
                true
            )
        } else {
            LocalChatDataSource.postUserQuery(
                contactSelector!!.phoneNumbers,
                {
                    val current = conversation!!
                    // The current user is appended because the member list is rebuilt only from
                    // the users returned for the selected numbers.
                    val members = it.toMutableList()
                    members.add(LocalChatDataSource.currentUser())
                    current.updateMembers(members)
                    LocalChatDataSource.updateConversation(CreateChatCallback(this, onConversation), conversation!!)
                },
                true
            )
        }
    }

    private class ContactPickCallback(val activity: CreateChatActivity) : HubResultCallback<List<ContactItem>> {
        override fun onResult(result: List<ContactItem>?, error: Throwable?) {
            if (!result.isNullOrEmpty()) {
                // Only the first picked contact is sent, and an empty pick does nothing.
                activity.withConversation(CreateChatAction(activity, result[0]))
            }
        }
    }

    private class PlacePickCallback(private val activity: CreateChatActivity) : GoogleMapActivity.OnSnapshotListener {

        override fun onSnapshot(place: Place, savedFile: File) {
            // Sends the chosen place together with its saved map snapshot file.
            activity.withConversation(SendPlaceLambda(place, activity, savedFile))
        }
    }

    private class PhotoPickDialogListener(private val activity: CreateChatActivity) : BottomSheetDialog.OnSheetItemSelectedListener {
        override fun onItemSelected(dialog: BottomSheetDialog, position: Int) {
            when (position) {
                // Positions follow the sheet order built in onFastReplayClicked, and other
                // positions are ignored.
                0 -> activity.mediaPicker.openCamera(activity, CreateChatImageListener(activity))
                1 -> activity.mediaPicker.openGallery(activity, CreateChatImageListener2(activity))
            }
        }
    }

    private class VideoPickDialogListener(private val activity: CreateChatActivity) : BottomSheetDialog.OnSheetItemSelectedListener {
        override fun onItemSelected(dialog: BottomSheetDialog, position: Int) {
            when (position) {
                // Positions follow the sheet order built in onInputClicked and use the picker's
                // alternate camera and gallery entry points.
                0 -> activity.mediaPicker.openCameraAlternate(activity, CreateChatFileListener(activity))
                1 -> activity.mediaPicker.openGalleryAlternate(activity, CreateChatFileListener2(activity))
            }
        }
    }
}
