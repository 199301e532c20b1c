/*
 * Marks a local ChatMessage as transported once the server's DTMessage arrives, then saves it. The
 * message id and times are copied from received, flags are set, and a description of the
 * constructor's message is kept in extInfo. SMS-to-app and SMS-to-PSTN messages also get their
 * JSON form and location values parsed from mmsContent. Saving goes through ChatSender with a
 * LocationMessageCallback that reports to callback.
 */
package app.chat

import app.contact2.CommonHelper
import app.media2.DtPstnHelper
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.datatype.message.DtSmsToAppMessage
import me.syvovik.app.im.datatype.message.DtSmsToPstnMessage
import org.json.JSONObject

/**
 * DTMessage 기준으로 ChatMessage 상태를 갱신하는 핸들러.
 *
 * 다형 분기로 DtSmsToAppMessage / DtSmsToPstnMessage / 일반 DTMessage를 처리한다.
 * 위치 메시지의 경우 JSON 파싱으로 Lat/Lng/Name/Addr를 추출해 채운다.
 */
internal class MessageStatusUpdater(
    private val callback: (TChatMessage?, Throwable?) -> Unit,
    private val tag: Ref.ObjectRef<String>,
    private val message: DTMessage
) : (ChatMessage, DTMessage) -> Unit {
    override fun invoke(chatMessage: ChatMessage, received: DTMessage) {
        chatMessage.tChatMessage.apply {
            // The server message id replaces the local id, and time and update_time both take the
            // server's msgTime.
            message_id = received.msgId.toLong()
            time = received.msgTime
            update_time = received.msgTime
            setFlag(ChatMessageFlag.G1MsgUnRead, ChatMessageFlag.G2MsgTransported)
        }
        // The description comes from the constructor's message, while the fields above come from
        // received.
        chatMessage.extInfo?.put(
            "DTMessage",
            ModuleChat.MessageDispatcher.describeMessage(message)
        )
        // Only these two received types have their mmsContent parsed; any other DTMessage is saved
        // with just the fields set above. If extInfo is null, none of the extInfo entries are
        // written.
        if (received is DtSmsToAppMessage) {
            chatMessage.extInfo?.put(
                "DtSmsToAppMessage",
                CommonHelper.smsToAppToJson(received)
            )
            // A missing, null or non-JSON mmsContent throws inside the try and yields null, so
            // Location content then gets null lat, lng, name and addr.
            val locationInfo = try {
                received.mmsContent.run {
                    JSONObject(this).let {
                        DtPstnHelper.LocationInfo().apply {
                            // In org.json, optDouble gives NaN for an absent key, optString gives
                            // empty text and optInt gives 0, so a partial JSON object still builds
                            // a LocationInfo.
                            latitude = it.optDouble("latitude")
                            longitude = it.optDouble("longtitude")
                            latitudeDelta = it.optDouble("latitudeDelta")
                            longitudeDelta = it.optDouble("longtitudeDelta")
                            locationName = it.optString("locationName")
                            thoroughfare = it.optString("thoroughfare")
                            zoomLevel = it.optInt("zoomLevel")
                        }
                    }
                }
            } catch (e: Throwable) {
                null
            }
            (chatMessage.msgContent as? ChatMessage.Location)?.apply {
                lat = locationInfo?.latitude
                lng = locationInfo?.longitude
                name = locationInfo?.locationName
                addr = locationInfo?.thoroughfare
            }
        } else if (received is DtSmsToPstnMessage) {
            // Same steps as the SMS-to-app branch, with the PSTN JSON form stored under its own
            // key.
            chatMessage.extInfo?.put(
                "DtSmsToPstnMessage",
                CommonHelper.pstnMessageToJson(received)
            )
            val locationInfo = try {
                received.mmsContent.run {
                    JSONObject(this).let {
                        DtPstnHelper.LocationInfo().apply {
                            latitude = it.optDouble("latitude")
                            longitude = it.optDouble("longtitude")
                            latitudeDelta = it.optDouble("latitudeDelta")
                            longitudeDelta = it.optDouble("longtitudeDelta")
                            locationName = it.optString("locationName")
                            thoroughfare = it.optString("thoroughfare")
                            zoomLevel = it.optInt("zoomLevel")
                        }
                    }
                }
            } catch (e: Throwable) {
                null
            }
            (chatMessage.msgContent as? ChatMessage.Location)?.apply {
                lat = locationInfo?.latitude
                lng = locationInfo?.longitude
                name = locationInfo?.locationName
                addr = locationInfo?.thoroughfare
            }
        }
        // Saving happens for every received type, after all fields are set, so the stored row
        // includes the location values and extInfo entries.
        ChatSender.saveMessage(LocationMessageCallback(callback, tag), chatMessage)
    }
}
