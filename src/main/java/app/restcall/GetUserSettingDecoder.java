/*
 * Fetches the user's settings in two steps. decodeResponseData parses the response into a
 * GetUserSettingResponse, and onRestCallResponse then writes the parsed values into the shared
 * VariousStatusStore preferences and posts a UserSettingsUpdateEvent. The settings arrive as a
 * JSON string in userSettingContent, which is parsed a second time, while userSettingVerId sits at
 * the top level of the response. Any exception during decoding is logged, and the fields parsed so
 * far stay in place. The event is posted whether or not the error code is 0.
 */
package app.restcall;

import android.content.SharedPreferences;

import app.billing.StringUtils;
import app.event.BroadcastEvent;
import app.eventbus.EventDispatcher;
import app.util3.VariousStatusStore;

import com.tz.common.datatype.GetUserSettingResponse;

import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *获取用户的特殊设置
 */
public final class GetUserSettingDecoder extends RestCallDecoder {


    public GetUserSettingDecoder(String responseData, int commandCookie) {
        super(responseData, commandCookie);
        // The constructor installs a GetUserSettingResponse so that both methods can cast
        // mRestCallResponse to it.
        mRestCallResponse = new GetUserSettingResponse();
    }

    @Override
    public final void decodeResponseData(JSONObject jsonObj) {
        TZLog.d("GetUserSettingDecoder",StringUtils.newBuilder("decodeResponseData:").append(jsonObj.toString()).toString());
        GetUserSettingResponse restCallResponse = (GetUserSettingResponse) mRestCallResponse;
        try {
            if (restCallResponse.getErrCode() == 0) {
                 // 解析
                restCallResponse.setResult(jsonObj.getInt("Result"));
                String userSettingContent = jsonObj.getString("userSettingContent");

                // userSettingContent holds JSON as text, so a value that is not a valid JSON
                // object throws here and skips the remaining fields.
                JSONObject jsonObject = new JSONObject(userSettingContent);
                JSONArray multiRatesArray = jsonObject.optJSONArray("multiRates");
                GetUserSettingResponse.MultiRatesEnableItem item = null;
                if (multiRatesArray != null && multiRatesArray.length() > 0){
                    int length = multiRatesArray.length();
                    for(int i=0;i<length;i++){
                        JSONObject object = multiRatesArray.getJSONObject(i);
                        // getInt, getBoolean and getString throw on a missing or mistyped key, so
                        // one bad entry stops the loop, and the items already added stay in the
                        // list.
                        int levelId = object.getInt("levelId");
                        boolean enable = object.getBoolean("enable");
                        String content = object.getString("content");

                        item = new GetUserSettingResponse.MultiRatesEnableItem();
                        item.rateLevelId = levelId;
                        item.enable = enable;
                        item.content = content;
                        restCallResponse.multiRatesEnableList.add(item);
                        TZLog.d("GetUserSettingDecoder","enable is ----> "+enable);
                    }
                }
                // The version id is read from the outer response, not from the parsed settings
                // content.
                int userSettingVerId = jsonObj.getInt("userSettingVerId");
                int banInAppPurchase = 0;
                if (jsonObject.has("banInAppPurchase")){
                    banInAppPurchase = jsonObject.getInt("banInAppPurchase");
                }
                // banInAppPurchase and adFreeTime are optional in the settings content and default
                // to 0 when absent.
                long nowAdFreeTime = 0;
                if (jsonObject.has("adFreeTime")) {
                    nowAdFreeTime = jsonObject.getLong("adFreeTime");
                    TZLog.d("GetUserSettingDecoder", "ADFree, GetUserSettingDecoder sync adFreeTime: " + nowAdFreeTime);
                }

                restCallResponse.userSettingVerId = userSettingVerId;
                restCallResponse.banInAppPurchase = banInAppPurchase;
                restCallResponse.adFreeTime = nowAdFreeTime;

                mRestCallResponse = restCallResponse;

            } else {
                restCallResponse.setResult(jsonObj.getInt("Result"));
                restCallResponse.setErrorCode(jsonObj.getInt("ErrCode"));
                restCallResponse.setReason(jsonObj.getString("Reason"));

                mRestCallResponse = restCallResponse;
            }
        } catch (Exception e) {
            TZLog.e("GetUserSettingDecoder", e.getLocalizedMessage());
        }
    }

    @Override
    public final void onRestCallResponse() {
        // 保存用户设置，然后广播设置更新事件
        DTRestCallBase restCallResponse = mRestCallResponse;
        if (restCallResponse.getErrCode() == 0) {
            GetUserSettingResponse response = (GetUserSettingResponse) restCallResponse;
            int userSettingVerId = response.userSettingVerId;
            SharedPreferences.Editor editor = VariousStatusStore.statusEditor;
            editor.putInt("user_setting_version", userSettingVerId).apply();
            boolean enable = false;
            // Only the first multiRates entry decides the saved quality-button flag; an empty list
            // saves false.
            if (response.multiRatesEnableList.size() > 0) {
                enable = response.multiRatesEnableList.get(0).enable;
            }
            editor.putBoolean("standar_call_quality_button_status", enable).apply();
            editor.putInt("banInAppPurchase", response.banInAppPurchase).apply();
            long adFreeTime = response.adFreeTime;
            // An adFreeTime of 0 or less is not written, so any previously stored adFreeTime stays
            // as it was.
            if (adFreeTime > 0L) {
                editor.putLong("adFreeTime", adFreeTime).apply();
            }
            TZLog.d("UserSettingManager", StringUtils.newBuilder("onGetUserSettingResponse versionId:").append(response.userSettingVerId)
                    .append(" Enable : ").append(enable).append(response.banInAppPurchase).append(" adFreeTime: ")
                    .append(response.adFreeTime).toString());
        } else {
            TZLog.d("UserSettingManager", StringUtils.newBuilder("errCode is --->").append(restCallResponse.getErrCode()).toString());
        }
        // Listeners are notified even after an error, so a listener cannot tell from the event
        // alone whether the stored values changed.
        EventDispatcher eventBus = EventDispatcher.Holder.instance;
        BroadcastEvent event = new BroadcastEvent();
        event.name = "UserSettingsUpdateEvent";
        eventBus.post("UserSettingsUpdateEvent", event);
    }
}
