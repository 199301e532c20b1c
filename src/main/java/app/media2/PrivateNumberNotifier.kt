/*
 * Sends a property-changed notice for a number to the gateways from a gateway lookup. One message
 * is built with a fresh id and the current user as sender. When number info is present, its phone
 * number and filter settings go into customData as JSON. The same message object is then
 * retargeted and sent once for each positive primary and backup gateway id. A null or empty
 * gateway list sends nothing, and the error is ignored.
 */
package app.media2

import app.hub.AccountHolder
import app.messaging.network.TpClientManager
import com.tz.android.businessline.core.model.response.NumberInfo
import json.JsonMapper
import me.syvovik.app.im.datatype.SMSGatewayItem
import me.syvovik.app.im.datatype.message.DtClientPropertyChangedNotifyMessage
import me.syvovik.app.im.log.TZLog
import org.json.JSONObject

class PrivateNumberNotifier(private val numberInfo: NumberInfo?) :
    (List<SMSGatewayItem>?, Throwable?) -> Unit {

    override fun invoke(gateways: List<SMSGatewayItem>?, error: Throwable?) {
        if (gateways != null && gateways.isNotEmpty()) {
            val message = DtClientPropertyChangedNotifyMessage()
            message.msgId = TpClientManager.getInstance().allocMessageId().toString()
            message.groupChat = false
            val self = AccountHolder.current
            message.senderId = self?.username
            message.tag = 8
            if (numberInfo != null) {
                val jsonObject = JSONObject()
                // A failure while building the JSON is only printed, and whatever was put before
                // it is still sent, for example just Number if filterSetting fails to serialize.
                try {
                    jsonObject.put("Number", numberInfo!!.phoneNumber)
                    // filterSetting is turned into a JSON string by JsonMapper and parsed back, so
                    // it nests as an object rather than a quoted string.
                    jsonObject.put("filterSetting", JSONObject(JsonMapper().toJson(numberInfo!!.filterSetting)))
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
                val jsonStr = jsonObject.toString()
                TZLog.i(
                    "NumberHelper",
                    "notifyPrivatePhoneNumberSettingChangedToPgs...jsonStr=$jsonStr"
                )
                message.customData = jsonStr
            }
            // Ids of zero or below are skipped; a gateway with both ids set gets two sends that
            // share one msgId.
            for (gateway in gateways) {
                if (gateway.primaryGatewayId > 0) {
                    message.conversationUserId = gateway.primaryGatewayId
                        .toString()
                    TpClientManager.getInstance().sendMessage(message)
                }
                if (gateway.backupGatewayId > 0) {
                    message.conversationUserId = gateway.backupGatewayId
                        .toString()
                    TpClientManager.getInstance().sendMessage(message)
                }
            }
        }
    }
}
