/*
 * Fetches the auto-reply messages for the activity's msgType, parses the JSON into
 * ReplySettingData with Gson and hands the result to the activity's runnable on the UI thread. Any
 * failure is printed and swallowed.
 */
package app.setting.tasks

import app.api.ApiService2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tz.android.businessline.core.model.response.ReplySettingData
import com.tz.android.businessline.setting.AutoReplaySettingActivity
import me.syvovik.app.im.log.TZLog

class ReplyMsgListLoader(private val activity: AutoReplaySettingActivity) {
    suspend fun qryMsgList() {
        try {
            val response = ApiService2.getReplyMessageList(activity.msgType)
            TZLog.i("AutoReplaySettingActivity", "replyMsgList  $response")

            // The dialog is dismissed before parsing, so a parse failure still clears it.
            activity.dismissDialog()

            var replyResp = Gson().fromJson<ReplySettingData>(response, object : TypeToken<ReplySettingData>() {}.type)
            replyResp.data?.msgList?.forEach { it ->
                it.msgTitle = it.msgTitle
                it.msgContent = it.msgContent
            }
            activity.runOnUiThread(AutoReplaySettingActivity.MyRunnable(activity, replyResp))
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
