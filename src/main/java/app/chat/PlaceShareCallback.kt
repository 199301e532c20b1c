/*
 * Sends a shared place once the thumbnail image has a file path. It first creates a local location
 * message through ChatHelper, flags it, attaches the thumbnail, refreshes the UI and tells the
 * listener. It then sends the place through DtPstnHelper to the other members' phone numbers, and
 * SendMessageCallback2 handles that outcome. Without a path, only the error callback fires.
 */
package app.chat

import android.net.Uri
import app.hub.AccountHolder
import app.media2.DtPstnHelper
import app.media2.FileUriHelper
import com.google.android.libraries.places.api.model.Place
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import me.syvovik.app.im.log.TZLog
import java.io.File
import kotlin.jvm.internal.Ref.ObjectRef

class PlaceShareCallback(
    private val conversation: ChatConversation,
    private val user: ChatUser,
    private val place: Place,
    private val uri: Uri,
    private val errorCallback: ChatHelper.ForwardingSendListener?,
    private val logTagRef: ObjectRef<String>,
    private val messageListener: ((ChatMessage?, Throwable?) -> Unit)?,
    private val notifyFlag: Boolean?
) : FileUriHelper.PathCallback {

    override fun onResult(path: String?, ext: String?) {
        // A null path ends here with an error, and no message is created.
        if (path != null) {
            val thumbnailUri = Uri.fromFile(File(path))
            ChatHelper.sendPlaceMessage(conversation, user, 0L, place, uri) { chatMessage, error ->
                TZLog.i(logTagRef.element, "notify msgGenListener")
                if (chatMessage != null) {
                    // The flags and the local thumbnail URI are set before the UI refresh, so the
                    // refresh already shows them.
                    chatMessage.tChatMessage?.setFlag(ChatMessageFlag.G1MsgAlreadyRead, ChatMessageFlag.G2MsgTransporting)
                    (chatMessage.msgContent as? ChatMessage.Location)?.and_local_uri = thumbnailUri.toString()
                    ChatSender.updateMessageUi(null, chatMessage)
                }
                // The listener runs even when creation failed, getting a null message and the
                // error. The send below runs only for a created message.
                messageListener?.invoke(chatMessage, error)
                chatMessage?.let { message ->
                    // Phone numbers of every member except the sender
                    val phoneList = ArrayList<String>()
                    // The sender is matched by user_id and left out. Members without a phone
                    // account are skipped, so the list can be empty.
                    conversation.members?.forEach { chatUser ->
                        if (user.tChatUser.user_id != chatUser.tChatUser.user_id) {
                            chatUser.getPhoneNumberAccount()?.let { phoneNumber ->
                                phoneList.add(phoneNumber)
                            }
                        }
                    }
                    // Throws if no account is current.
                    val deviceId = AccountHolder.current!!.deviceId
                    val info = DtPstnHelper.LocationInfo().apply {
                        latitude = place.latLng?.latitude
                        longitude = place.latLng?.longitude
                        // Zero deltas and zoom 15 are the same for every shared place. Latitude
                        // and longitude stay null when the place has no latLng.
                        latitudeDelta = 0.0
                        longitudeDelta = 0.0
                        locationName = place.name
                        thoroughfare = place.address
                        zoomLevel = 15
                    }
                    DtPstnHelper.sendLocationMessage(
                        deviceId,
                        phoneList,
                        info,
                        thumbnailUri,
                        SendMessageCallback2(errorCallback, message, notifyFlag, logTagRef),
                        null
                    )
                }
            }
        } else {
            errorCallback?.onError(Throwable("cant get file path for the uri:$uri"))
        }
    }

    /**
     * No sub-directory is requested for the path lookup.
     */
    override fun getSubDir(): String? {
        return null
    }
}
