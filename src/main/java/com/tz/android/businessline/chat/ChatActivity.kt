/*
 * Shows one conversation that the caller hands over through start(). onCreate takes it and wires
 * the title bar, a reversed message list that loads older pages at its top, and the input layout,
 * then loads the first page. New messages arrive through a ChatHelper listener and through
 * EventBus updates, both registered in onCreate and dropped in onDestroy. Input actions for media,
 * contacts, location, voice and text become action objects that run with the conversation through
 * withConversation.
 */
package com.tz.android.businessline.chat

import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher3
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.insertPlaceholder
import app.chat.requestLocationPermission
import app.chat.getOtherMemberFirst
import app.chat.LocalChatDataSource
import app.chat.ChatHelper
import app.billing.TaskRunnable
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.util.TZAsyncTaskHelper
import app.chat.ui.ChatConversationInit
import app.chat.ui.ChatMsgListAdapter
import app.chat.ui.ChatUserFeatureAction
import app.chat.ui.ConversationSelectAction
import app.chat.ui.ConversationSelectHandler
import app.chat.ui.ConversationSendAction
import app.chat.ui.SharePlaceImageAction
import app.chat.ui2.BaseChatActivity
import app.dialog.BottomSheetDialog
import app.dialog.SheetItem
import app.hub.ContactBridge
import app.hub.ResultCallback
import app.media2.Mp3RecordHelper
import app.media2.SelectPhotoHelper
import permission.PermissionRequest
import com.google.android.libraries.places.api.model.Place
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easycontact.module.ContactItem
import me.easyline.call.text.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * The conversation screen: title bar, message list and input layout. The work is done by the
 * helpers in app.chat.ui, which take this activity.
 */
class ChatActivity : BaseChatActivity() {

    companion object {
        private const val TAG = "ChatActivity"

        // Handed over by start(); taken once in onCreate.
        private var pendingConversation: ChatConversation? = null

        /**
         * The conversation itself travels in a static field; only its id goes into the intent as
         * an extra. A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, since Android
         * will not start an activity from it without a task.
         */
        fun start(context: Context, conversation: ChatConversation) {
            pendingConversation = conversation
            context.startActivity(Intent(context, ChatActivity::class.java).apply {
                putExtra("conversationId", conversation.tChatConversation.conversation_id)
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    object Launcher {
        /**
         * Same as calling start directly.
         */
        fun open(context: Context, conversation: ChatConversation) = start(context, conversation)
    }

    lateinit var binding: ActivityChatBinding
    /**
     * Null until onCreate takes the pending conversation.
     */
    var conversation: ChatConversation? = null
    var messageAdapter: ChatMsgListAdapter? = null

    /**
     * The picker reports busy or idle as a Boolean, which is shown as the loading dialog.
     */
    private val mediaPicker = SelectPhotoHelper { if (it) showDialogWithDefaults() else dismissDialog() }
    /**
     * The recorder is created on the first voice recording, not when the screen is created.
     */
    private val audioRecorder by lazy { Mp3RecordHelper() }

    // A message stored for this conversation while it is open shows at once and counts as read.
    private val incoming = object : ChatHelper.MessageCallback {
        override fun onMessageReady(cm: ChatMessage, tag: String?) {
            // Messages that belong to other conversations are ignored.
            if (cm.tChatMessage.conversation_id != conversation?.tChatConversation?.conversation_id) return
            messageAdapter?.insertMessageAsync(cm, tag ?: "")
            // Wraps the message in an ObjectRef and posts it with kind 5 to the async helper's
            // queue.
            TZAsyncTaskHelper.get().post(TaskRunnable(Ref.ObjectRef<ChatMessage>().also { it.element = cm }, 5))
        }
    }

    override fun getPageName(): String = "Page_Chat"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.bind(layoutInflater.inflate(R.layout.activity_chat, null, false))
        setContentView(binding.root)
        conversation = pendingConversation
        // Clearing the static means a second onCreate without a new start(), such as a recreation,
        // finds null and closes the screen.
        pendingConversation = null
        val c = conversation
        if (c == null) {
            finish()
            // Returning here skips every registration below, which is why onDestroy checks
            // isRegistered before unregistering from EventBus.
            return
        }
        EventBus.getDefault().register(this)
        ChatHelper.registerListener(incoming, true)
        binding.iconView.setOnClickListener(ClickDispatcher3(this, 4))
        binding.btnCall.setOnClickListener(ClickActionListener(this, 3))
        // A group conversation opens the members list, passing the conversation through that
        // activity's static field. A one-to-one conversation runs ChatUserFeatureAction with the
        // other member.
        binding.menuButton.setOnClickListener {
            if (c.isGroupConversation) {
                ChatMembersListActivity.pendingConversation = c
                startActivity(Intent(this, ChatMembersListActivity::class.java))
            } else {
                c.getOtherMemberFirst(ChatUserFeatureAction(this))
            }
        }
        val layoutManager = LinearLayoutManager(this)
        // With reverseLayout, position 0 sits at the bottom, so the top of the list is its far
        // end.
        layoutManager.reverseLayout = true
        binding.messagesList.layoutManager = layoutManager
        messageAdapter = ChatMsgListAdapter(this, binding.messagesList)
        binding.messagesList.adapter = messageAdapter
        // Older messages are loaded when the list reaches its top.
        binding.messagesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fires only once scrolling settles with no room left upward. The current item
                // count becomes the offset of the next page, so 40 shown messages ask for messages
                // from offset 40.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    setLoading(true)
                    ConversationSelectHandler(messageAdapter?.itemCount ?: 0, this@ChatActivity).invoke(c)
                }
            }
        })
        // The callback is set after the null check, so every input callback below can rely on
        // conversation being non-null.
        binding.inputLayout.setInputCallBack(InputCallback())
        ChatConversationInit(this).invoke(c)
        setLoading(true)
        // The first page starts at offset 0, and the loading dialog is shown before the load
        // starts.
        ConversationSelectHandler(0, this).invoke(c)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so a provider set while the screen was away is picked up; a null
        // provider leaves the input's current one in place.
        ModuleChat.shortcutProvider?.let { binding.inputLayout.setFastMsgsProvider(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered here so arriving messages stop reaching a destroyed screen.
        ChatHelper.registerListener(incoming, false)
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageUpdate(e: LocalChatDataSource.MessageUpdateEvent) {
        messageAdapter?.onMessageUpdate(e)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Camera and gallery results come back here and go to the picker that started them.
        mediaPicker.handleActivityResult(this, requestCode, resultCode, data)
    }

    fun setLoading(loading: Boolean) {
        if (loading) showDialogWithDefaults() else dismissDialog()
    }

    /** Runs [onConversation] with this screen's conversation. */
    fun withConversation(onConversation: (ChatConversation?) -> Unit) {
        // The conversation may be null; callers such as onTemplateBound check it themselves.
        onConversation.invoke(conversation)
    }

    override fun onBackPressed() {
        // A non-empty input is kept as the conversation's draft.
        val text = binding.inputLayout.edit_text.text?.toString() ?: ""
        // The draft is saved before super.onBackPressed finishes the screen.
        if (text.isNotEmpty()) ModuleChat.chatService?.setDraft(text)
        super.onBackPressed()
    }

    private inner class InputCallback : InputLayout.InputLayoutCallback {
        override fun onInputClicked() {
            BottomSheetDialog(this@ChatActivity).apply {
                // 0 is camera, 1 is library.
                items = intArrayOf(R.string.take_video, R.string.video_library).map { SheetItem(it) }
                showCancel = true
                centerText = true
                dismissOnSelect = true
                itemListener = object : BottomSheetDialog.OnSheetItemSelectedListener {
                    override fun onItemSelected(dialog: BottomSheetDialog, index: Int) {
                        when (index) {
                            // Both choices use the Alternate picker methods, matching this sheet's
                            // video strings, while onFastReplayClicked uses the plain methods for
                            // photos.
                            0 -> mediaPicker.openCameraAlternate(this@ChatActivity, FilePickListener(this@ChatActivity))
                            1 -> mediaPicker.openGalleryAlternate(this@ChatActivity, DocumentPickListener(this@ChatActivity))
                        }
                    }
                }
                show()
            }
        }

        override fun onWildcardClicked() {
            ContactBridge.actions?.pickContact(this@ChatActivity, ContactBridge.ContactSource.Inner, object : ResultCallback<List<ContactItem>> {
                override fun onResult(result: List<ContactItem>?, error: Throwable?) {
                    // Only the first picked contact is used; a null or empty result does nothing.
                    if (!result.isNullOrEmpty()) withConversation(ConversationSelectAction(this@ChatActivity, result[0]))
                }
            }, true)
        }

        override fun onFastReplayClicked() {
            BottomSheetDialog(this@ChatActivity).apply {
                // 0 is camera, 1 is gallery.
                items = intArrayOf(R.string.take_photo, R.string.photo_library).map { SheetItem(it) }
                showCancel = true
                centerText = true
                dismissOnSelect = true
                itemListener = object : BottomSheetDialog.OnSheetItemSelectedListener {
                    override fun onItemSelected(dialog: BottomSheetDialog, index: Int) {
                        when (index) {
                            0 -> mediaPicker.openCamera(this@ChatActivity, GalleryPickListener(this@ChatActivity))
                            1 -> mediaPicker.openGallery(this@ChatActivity, AttachmentPickListener(this@ChatActivity))
                        }
                    }
                }
                show()
            }
        }

        override fun onMoreClicked() {
            requestLocationPermission(this@ChatActivity, object : GoogleMapActivity.OnSnapshotListener {
                override fun onSnapshot(place: Place, savedFile: File) {
                    // The place and the file its map snapshot was saved to are shared together as
                    // one action.
                    withConversation(SharePlaceImageAction(place, this@ChatActivity, savedFile))
                }
            })
        }

        override fun onVoiceRecordStart() {
            PermissionRequest(this@ChatActivity).apply {
                addPermission(Manifest.permission.RECORD_AUDIO)
                request(object : PermissionRequest.PermissionCallback {
                    override fun onDenied() {
                        // On denial, the layout's recording state is updated with false, false.
                        binding.inputLayout.updateRecordingState(false, false)
                    }

                    override fun onGranted() {
                        // Recording starts only once the permission is granted, with an
                        // AudioFileProvider built from the screen's conversation.
                        audioRecorder.start2(AudioFileProvider(conversation!!), AudioRecordListener(this@ChatActivity))
                    }
                })
            }
        }

        override fun onVoiceRecordStop() {
            // If no recording ever started, the lazy property creates the recorder here just to
            // stop it.
            audioRecorder.stop()
        }

        override fun onImageSelected(imageUri: Uri?, text: String, signature: String?) {
            // An attached image goes first, then the text; a signature is added after a separator line.
            imageUri?.let { withConversation(app.chat.ui.SendUriToConversation(it, this@ChatActivity) {}) }
            if (text.isNotEmpty()) {
                // With text "Hi" and signature "Sig", the message is "Hi\n-----\nSig"; a null or
                // empty signature sends the text alone.
                val message = if (!signature.isNullOrEmpty()) "$text\n-----\n$signature" else text
                // Passes null where onScheduleSelected passes its delaySendTime.
                withConversation(ConversationSendAction(this@ChatActivity, null, message))
            }
        }

        override fun onTemplateBound(wildcard: ModuleChat.ChatWildcard, edit: EditText) {
            // Does nothing when the screen has no conversation.
            withConversation { it?.let { c -> insertPlaceholder(this@ChatActivity, c, wildcard, edit) } }
        }

        override fun onScheduleSelected(text: String, signature: String?, delaySendTime: Long) {
            // Empty text sends nothing; unlike onImageSelected, there is no image to send first.
            if (text.isNotEmpty()) {
                val message = if (!signature.isNullOrEmpty()) "$text\n-----\n$signature" else text
                withConversation(ConversationSendAction(this@ChatActivity, delaySendTime, message))
            }
        }
    }
}
