/*
 * Models reply settings: a result code, an on/off status and a message list.
 */
package com.tz.android.businessline.core.model.response

import java.io.Serializable

data class ReplySettingData(
    var Result: Int,
    var data: Data?
) {
    data class Data(
        var msgList: List<Msg> = ArrayList(),
        var status: Int = 0
    ) {
        /**
         * Any status but 1, including the default 0, counts as closed.
         */
        val isOpened: Boolean get() = status == 1
    }

    data class Msg(
        var id: Int,
        var msgContent: String,
        var msgType: Int,
        var msgStatus: Int,
        var defSet: Int,
        var msgTitle: String,
        var msgUrl: String
    ) : Serializable {
        /**
         * Only the value 1 sets either flag; 0 or any other value reads false.
         */
        val isChosed: Boolean get() = msgStatus == 1
        val isDefault: Boolean get() = defSet == 1

    }
}
