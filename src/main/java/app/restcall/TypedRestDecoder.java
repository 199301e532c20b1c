/*
 * Turns a JSON rest-call reply into a typed response object and then acts on it, with the
 * behaviour chosen by an integer kind fixed at construction. The three-argument constructor
 * creates an empty response object of the class that matches kind. decodeResponseData casts that
 * object back to its class and fills it from the JSON. onRestCallResponse then reads the filled
 * object to log it, store preference flags, send a tracker event or post a bus event. Each case
 * casts mRestCallResponse to one class, so the object held must be of the class the constructor
 * pairs with the same kind.
 */
package app.restcall;

import android.text.TextUtils;

import com.tz.common.datatype.DTFreeSMSInfoResponse;
import com.tz.common.datatype.DTGetSpaceUrlResponse;
import com.tz.common.datatype.DTGroupInviteResponse;
import com.tz.common.datatype.DTInteTopupCheckUserEnableResponse;
import com.tz.common.datatype.DTInteTopupGetChargeHistoryResponse;
import com.tz.common.datatype.DTPayPortoutCreditsResponse;
import com.tz.common.datatype.DTQueryAreaCodeByIpResponse;
import com.tz.common.datatype.DTRecoverPasswordResponse;
import com.tz.common.datatype.DTSearchAdReportResponse;
import com.tz.common.datatype.DTUpdateClientLinkResponse;
import com.tz.common.datatype.DTUpdateUserHdImageResponse;
import com.tz.common.datatype.DTUploadCallAndSmsRecordsResponse;
import com.tz.common.datatype.DTUploadInstallAppsInfoResponse;
import com.tz.common.datatype.DTVerifyAccessCodeResponse;
import com.tz.common.datatype.DTWalletPointGetRateConfigResponse;
import com.tz.common.datatype.InteTopupChargeModel;
import com.tz.common.datatype.SetUserSettingResponse;

import java.util.ArrayList;

import me.syvovik.app.im.datatype.DTGetUserCheckinHistoryResponse;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tracker.DTTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.BaseApplication;
import app.event.BroadcastEvent;
import app.eventbus.EventDispatcher;
import json.JsonMapper;
import app.messaging.network.TpClientManager;
import prefs.SharedPreferenceUtils;

public class TypedRestDecoder extends RestCallDecoder {

    /**
     * Selects the case in every switch of this class and is set once per decoder. The
     * three-argument constructor maps it to a response class: for example 12 yields a
     * DTQueryAreaCodeByIpResponse, while 0 and any other unlisted value yield a
     * DTFreeSMSInfoResponse.
     */
    public final int kind;

    /**
     * Stores kind before the switch, then allocates the empty response object that
     * decodeResponseData will cast and fill for that same kind.
     */
    public TypedRestDecoder(String responseData, int commandCookie, int kind) {
        super(responseData, commandCookie);
        this.kind = kind;
        // The response object type depends on the kind of rest call
        switch (kind) {
            case 2:
                mRestCallResponse = new DTGetUserCheckinHistoryResponse();
                break;
            case 3:
                mRestCallResponse = new DTSearchAdReportResponse();
                break;
            case 4:
                // Kind 4 only reads and logs one value in decodeResponseData, so the plain base
                // type is enough here.
                mRestCallResponse = new DTRestCallBase();
                break;
            case 7:
                mRestCallResponse = new DTGetSpaceUrlResponse();
                break;
            case 8:
                mRestCallResponse = new DTGroupInviteResponse();
                break;
            case 9:
                mRestCallResponse = new DTInteTopupCheckUserEnableResponse();
                break;
            case 10:
                mRestCallResponse = new DTInteTopupGetChargeHistoryResponse();
                break;
            case 11:
                mRestCallResponse = new DTPayPortoutCreditsResponse();
                break;
            case 12:
                mRestCallResponse = new DTQueryAreaCodeByIpResponse();
                break;
            case 13:
                mRestCallResponse = new DTRecoverPasswordResponse();
                break;
            case 14:
                mRestCallResponse = new SetUserSettingResponse();
                break;
            case 15:
                mRestCallResponse = new DTUpdateClientLinkResponse();
                break;
            case 16:
                mRestCallResponse = new DTUpdateUserHdImageResponse();
                break;
            case 17:
                mRestCallResponse = new DTUploadCallAndSmsRecordsResponse();
                break;
            case 18:
                mRestCallResponse = new DTUploadInstallAppsInfoResponse();
                break;
            case 19:
                mRestCallResponse = new DTVerifyAccessCodeResponse();
                break;
            case 20:
                mRestCallResponse = new DTWalletPointGetRateConfigResponse();
                break;
            // Kind 0 lands here, matching the DTFreeSMSInfoResponse cast in case 0 of
            // decodeResponseData. Kinds 1, 5 and 6 also land here, and their decode cases never
            // cast the object.
            default:
                mRestCallResponse = new DTFreeSMSInfoResponse();
                break;
        }
    }

    /**
     * Takes only responseKind as kind. errorKind is not read, and no response object is created
     * here, so mRestCallResponse stays as the superclass constructor left it when the
     * kind-specific casts run.
     */
    public TypedRestDecoder(String responseData, int commandCookie, int responseKind, int errorKind) {
        super(responseData, commandCookie);
        this.kind = responseKind;
    }

    @Override
    public void decodeResponseData(JSONObject object) {
        switch (kind) {
            case 0:
                DTRestCallBase dt_resp = mRestCallResponse;
                DTFreeSMSInfoResponse resp = (DTFreeSMSInfoResponse) dt_resp;
                // Success hands the whole object to fromJson. Error code 1402 reads only
                // waitingDays into changeToFreeModeLeftTime. Any other error code leaves resp
                // untouched.
                if (dt_resp.getErrCode() ==0) {
                    try {
                        resp.fromJson(object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mRestCallResponse.getErrCode() == 1402){
                    try {
                        resp.changeToFreeModeLeftTime  = object.getInt("waitingDays");
                    } catch (Exception e) { e.printStackTrace(); }
                }
                break;
            case 1: break;
            case 2:
                String TAG = "DTCheckinDecoder";
                // Logs the full reply before any parsing, so the raw JSON is visible even when a
                // key lookup below fails.
                TZLog.i(TAG, new StringBuilder("decodeResponseData:").append(object.toString()).toString());
                DTGetUserCheckinHistoryResponse resp_checkin = (DTGetUserCheckinHistoryResponse) mRestCallResponse;
                try {
                    if (mRestCallResponse.getErrCode() == 0) {
                        resp_checkin.fromJson(object);
                        mRestCallResponse = resp_checkin;
                    } else {
                        // The three error fields are read in this order, so a missing Reason still
                        // leaves Result and the error code set before the exception is caught.
                        resp_checkin.setResult(object.getInt("Result"));
                        resp_checkin.setErrorCode(object.getInt("ErrCode"));
                        resp_checkin.setReason(object.getString("Reason"));
                        mRestCallResponse = resp_checkin;
                    }
                } catch (Exception e) {
                    TZLog.e(TAG, e.getLocalizedMessage());
                }
                break;

            case 3:
                TZLog.i("DTSearchAdReportDecoder", new StringBuilder("AdReport, ")
                        .append("AppsFlyerTest DTSearchAdReportDecoder decodeResponseData:").append(object.toString()).toString());

                DTSearchAdReportResponse searchAdReportResponse = (DTSearchAdReportResponse) mRestCallResponse;
                try {
                    if (mRestCallResponse.getErrCode() == 0) {
                        // Success keeps only reportType, which onRestCallResponse uses to choose
                        // which preference key to set.
                        searchAdReportResponse.setReportType(object.getInt("reportType"));
                        mRestCallResponse = searchAdReportResponse;
                    } else {
                        searchAdReportResponse.setResult(object.getInt("Result"));
                        searchAdReportResponse.setErrorCode(object.getInt("ErrCode"));
                        searchAdReportResponse.setReason(object.getString("Reason"));
                        mRestCallResponse = searchAdReportResponse;
                    }
                } catch (Exception e) {
                    TZLog.e("DTSearchAdReportDecoder", e.getLocalizedMessage());
                }
                break;
            case 4:
                TZLog.d("FacebookLikeDecoder", new StringBuilder("Invite optimize, response parse: ").append(object.toString()).toString());
                try {
                    // The value is only read and logged; nothing is stored on the response. A
                    // missing faceBookLike key makes getInt throw into the JSONException catch.
                    if (mRestCallResponse.getErrCode() == 0) {
                        int fbLike = object.getInt("faceBookLike");
                        TZLog.d("FacebookLikeDecoder", "Invite optimize, faceBookLike = " + fbLike);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                break;
            case 6:
                try {
                    String developerPayload = object.optString("developerPayload");
                } catch (Exception e) {
                }
                break;
            case 7:
                DTRestCallBase dtBase1 = mRestCallResponse;
                DTGetSpaceUrlResponse spaceUrlResponse = (DTGetSpaceUrlResponse) dtBase1;

                try {
                    // Success reads five keys in order. If lat or lng is missing, spaceUrl and
                    // secureCookie are already set when the exception is caught.
                    if (dtBase1.getErrCode() == 0) {
                        spaceUrlResponse.setResult(object.getInt("Result"));
                        spaceUrlResponse.spaceUrl = object.getString("spaceUrl");
                        spaceUrlResponse.secureCookie = object.getString("secureCookie");
                        spaceUrlResponse.lat = object.getDouble("lat");
                        spaceUrlResponse.lng = object.getDouble("lng");
                    } else {
                        spaceUrlResponse.setResult(object.getInt("Result"));
                        spaceUrlResponse.setErrorCode(object.getInt("ErrCode"));
                        spaceUrlResponse.setReason(object.getString("Reason"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                DTRestCallBase dtBase = mRestCallResponse;
                DTGroupInviteResponse groupInviteResponse = (DTGroupInviteResponse) dtBase;

                try {
                    if (dtBase.getErrCode() == 0) {
                        TZLog.i("GroupInviteDecoder", "LotteryOpt, " + "parse contentJSONStr: " + object.toString());
                        groupInviteResponse.setResult(object.getInt("Result"));
                        // Success forces the error code to 0. GroupId uses optLong, so a missing
                        // id becomes 0 instead of aborting the parse.
                        groupInviteResponse.setErrorCode(0);
                        long groupId = object.optLong("GroupId");
                        groupInviteResponse.setGroupId(groupId);
                    } else {
                        groupInviteResponse.setResult(object.getInt("Result"));
                        groupInviteResponse.setErrorCode(object.getInt("ErrCode"));
                        // optString here means a missing Reason does not throw after Result and
                        // ErrCode were read.
                        groupInviteResponse.setReason(object.optString("Reason"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                try {
                    if (mRestCallResponse.getErrCode() == 0) {
                        // optInt returns 0 for a missing key, so enable becomes true only when the
                        // reply holds 1. For example, 1 gives true, while 2 or an absent key gives
                        // false.
                        int enable = object.optInt("enable");

                        ((DTInteTopupCheckUserEnableResponse) mRestCallResponse)
                                .enable = (enable == 1);
                    }
                } catch (Exception e) {}
                break;
            case 10:
                try {
                    // chargeHistoryList is replaced only after the whole array parses. If
                    // getJSONArray throws on a missing transaction key, or an element cast fails,
                    // the empty catch swallows it and the response keeps its previous list.
                    ArrayList<InteTopupChargeModel> records = new ArrayList<InteTopupChargeModel>();
                    JSONArray array = object.getJSONArray("transaction");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); ++i) {
                            // Each element must be a JSONObject. Any other element type throws
                            // ClassCastException, and the records gathered so far are discarded
                            // with the exception.
                            JSONObject obj = (JSONObject) array.get(i);
                            if (obj != null) {
                                InteTopupChargeModel chargeModel = InteTopupChargeModel.fromJSONObject(obj);
                                records.add(chargeModel);
                            }
                        }
                    }
                    ((DTInteTopupGetChargeHistoryResponse) mRestCallResponse).chargeHistoryList = records;
                } catch (Exception e) {}
                break;
            case 11:
                DTRestCallBase portoutBase = mRestCallResponse;
                DTPayPortoutCreditsResponse portoutCreditsResponse = (DTPayPortoutCreditsResponse) portoutBase;
                try {
                    // Success copies Result and phoneNumber; the error branch copies the usual
                    // three fields.
                    if (portoutBase.getErrCode() == 0) {
                        portoutCreditsResponse.setResult(object.getInt("Result"));
                        portoutCreditsResponse.phoneNumber = object.getString("phoneNumber");
                    } else {
                        portoutCreditsResponse.setResult(object.getInt("Result"));
                        portoutCreditsResponse.setErrorCode(object.getInt("ErrCode"));
                        portoutCreditsResponse.setReason(object.getString("Reason"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                TZLog.i("QueryAreaCodeByIpDecoder", new StringBuilder("QueryAreaCodeByIp + ").append(object.toString()).toString());
                // Logs the reply first, then casts directly without going through a base-typed
                // local.
                DTQueryAreaCodeByIpResponse response = (DTQueryAreaCodeByIpResponse) mRestCallResponse;
                try {
                    if (response.getErrCode() == 0) {
                        // Success leaves all field mapping to the response's own fromJson; only
                        // the error branch is parsed here.
                        response.fromJson(object);
                    } else {
                        response.setResult(object.getInt("Result"));
                        response.setErrorCode(object.getInt("ErrCode"));
                        response.setReason(object.getString("Reason"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 13:
                DTRestCallBase recoverBase = mRestCallResponse;
                DTRecoverPasswordResponse recoverPasswordResponse = (DTRecoverPasswordResponse) recoverBase;
                try {
                    // Success carries no payload beyond Result. Cases 14, 17 and 18 follow the
                    // same shape.
                    if (recoverBase.getErrCode() == 0) {
                        recoverPasswordResponse.setResult(object.getInt("Result"));
                    } else {
                        recoverPasswordResponse.setResult(object.getInt("Result"));
                        recoverPasswordResponse.setErrorCode(object.getInt("ErrCode"));
                        recoverPasswordResponse.setReason(object.getString("Reason"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                DTRestCallBase settingBase = mRestCallResponse;
                SetUserSettingResponse setUserSettingResponse = (SetUserSettingResponse) settingBase;
                try {
                    if (settingBase.getErrCode() == 0) {
                        setUserSettingResponse.setResult(object.getInt("Result"));
                    } else {
                        setUserSettingResponse.setResult(object.getInt("Result"));
                        setUserSettingResponse.setErrorCode(object.getInt("ErrCode"));
                        setUserSettingResponse.setReason(object.getString("Reason"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                // No fields are parsed for kind 15, so the object keeps whatever it held before
                // decoding.
                DTUpdateClientLinkResponse updateClientLinkResponse = (DTUpdateClientLinkResponse) mRestCallResponse;
                break;
            case 16:
                String TAG_HD = "UpdateUserHdImageDecoder";
                // Logs the raw reply before parsing, as case 2 does.
                TZLog.d(TAG_HD, new StringBuilder("UpdateUserHdImageDecoder, ").append("decodeResponseData:").append(object.toString()).toString());
                DTUpdateUserHdImageResponse portraitUserProfileResponse = (DTUpdateUserHdImageResponse) mRestCallResponse;
                try {
                    if (mRestCallResponse.getErrCode() == 0) {
                        // Success reads UserId before HdVer, so a missing HdVer leaves userId set.
                        // The error branch never touches either field.
                        portraitUserProfileResponse.userId = object.getLong("UserId");
                        portraitUserProfileResponse.hdVer = object.getInt("HdVer");
                    } else {
                        portraitUserProfileResponse.setResult(object.getInt("Result"));
                        portraitUserProfileResponse.setErrorCode(object.getInt("ErrCode"));
                        portraitUserProfileResponse.setReason(object.getString("Reason"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 17:
                DTRestCallBase dtBase2 = mRestCallResponse;
                DTUploadCallAndSmsRecordsResponse uploadCallAndSmsRecordsResponse = (DTUploadCallAndSmsRecordsResponse) dtBase2;

                try {
                    if (dtBase2.getErrCode() == 0) {
                        uploadCallAndSmsRecordsResponse.setResult(object.getInt("Result"));
                    } else {
                        uploadCallAndSmsRecordsResponse.setResult(object.getInt("Result"));
                        uploadCallAndSmsRecordsResponse.setErrorCode(object.getInt("ErrCode"));
                        uploadCallAndSmsRecordsResponse.setReason(object.getString("Reason"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 18:
                try {
                    // Works on the base type directly, because only the common Result, ErrCode and
                    // Reason setters are needed for kind 18.
                    if (mRestCallResponse.getErrCode() == 0) {
                        mRestCallResponse.setResult(object.getInt("Result"));
                    } else {
                        mRestCallResponse.setResult(object.getInt("Result"));
                        mRestCallResponse.setErrorCode(object.getInt("ErrCode"));
                        mRestCallResponse.setReason(object.getString("Reason"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 19:
                DTRestCallBase accessCodeBase = mRestCallResponse;
                DTVerifyAccessCodeResponse accessCodeResponse = (DTVerifyAccessCodeResponse) accessCodeBase;
                try {
                    if (accessCodeBase.getErrCode() == 0) {
                        accessCodeResponse.setResult(object.getInt("Result"));
                        // Success copies the password from the reply after Result.
                        accessCodeResponse.password = object.getString("password");
                    } else {
                        accessCodeResponse.setResult(object.getInt("Result"));
                        accessCodeResponse.setErrorCode(object.getInt("ErrCode"));
                        accessCodeResponse.setReason(object.getString("Reason"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Reached by kind 20 and by any kind not listed above. Its cast must succeed
                // before the try block is entered.
                DTRestCallBase dtBase3 = mRestCallResponse;
                DTWalletPointGetRateConfigResponse getRateConfigResponse = (DTWalletPointGetRateConfigResponse) dtBase3;
                try {
                    if (dtBase3.getErrCode() == 0) {
                        String contentJSONStr = object.toString();
                        TZLog.i("DTWalletPointGetRateConfigResponse", "Wallet, " + "parse contentJSONStr: " + contentJSONStr);
                        // The reply is serialized back to a string and mapped by JsonMapper into a
                        // new object. That object replaces the constructor's object at the end of
                        // the try, so Result and error code 0 are set again on the new instance.
                        getRateConfigResponse = (DTWalletPointGetRateConfigResponse) new JsonMapper().fromJson(contentJSONStr, DTWalletPointGetRateConfigResponse.class);
                        getRateConfigResponse.setResult(object.getInt("Result"));
                        getRateConfigResponse.setErrorCode(0);
                    } else {
                        getRateConfigResponse.setResult(object.getInt("Result"));
                        getRateConfigResponse.setErrorCode(object.getInt("ErrCode"));
                        getRateConfigResponse.setReason(object.getString("Reason"));
                    }
                    // Runs only if every lookup above succeeded. If getInt("Result") throws after
                    // mapping, mRestCallResponse keeps the constructor's object and the mapped one
                    // is dropped. On the error branch this reassigns the same object.
                    mRestCallResponse = getRateConfigResponse;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onRestCallResponse() {
        switch (kind) {
            case 0:
                TpClientManager.getInstance();
                DTFreeSMSInfoResponse response = (DTFreeSMSInfoResponse) mRestCallResponse;
                // Only logs the decoded object; for error 1402 it includes the
                // changeToFreeModeLeftTime value read in decode.
                TZLog.i("TpEventHandler", "onChangeFreeSMSModeResponse " + response.toString());
                break;
            case 3:
                TpClientManager.getInstance();
                DTSearchAdReportResponse searchAdReportResponse = (DTSearchAdReportResponse) mRestCallResponse;
                TZLog.i("TpClient", "AdReport, searchAdReportResponse " + searchAdReportResponse.toString());
                // Flags are stored only when Result is 1. For example, Result 1 with reportType 3
                // sets sp_af_report_after_register_key to true, while Result 0 sends nothing and
                // stores nothing. A report type outside 2, 3, 6, 7, 8 and 9 sends the tracker
                // event but sets no flag.
                if (searchAdReportResponse.getResult() == 1) {
                    DTTracker.getInstance().sendEventV2("appflyer_report", "appflyer_report_success", null, 0L);
                    int reportType = searchAdReportResponse.getReportType();
                    TZLog.i("TpClient", "AdReport, report success and reportType=" + reportType);
                    // Remember which attribution report has already been sent
                    if (reportType == 8) {
                        BaseApplication.instance.getApplicationContext();
                        SharedPreferenceUtils.putValue(Boolean.TRUE, "sp_fb_report_file", "sp_fb_report_before_register_key");
                    } else if (reportType == 9) {
                        BaseApplication.instance.getApplicationContext();
                        SharedPreferenceUtils.putValue(Boolean.TRUE, "sp_fb_report_file", "sp_fb_report_after_register_key");
                    } else if (reportType == 2) {
                        BaseApplication.instance.getApplicationContext();
                        SharedPreferenceUtils.putValue(Boolean.TRUE, "sp_af_report_file", "sp_af_report_before_register_key");
                    } else if (reportType == 3) {
                        BaseApplication.instance.getApplicationContext();
                        SharedPreferenceUtils.putValue(Boolean.TRUE, "sp_af_report_file", "sp_af_report_after_register_key");
                    } else if (reportType == 6) {
                        BaseApplication.instance.getApplicationContext();
                        SharedPreferenceUtils.putValue(Boolean.TRUE, "sp_af_report_file", "sp_adjust_report_before_register_key");
                    } else if (reportType == 7) {
                        BaseApplication.instance.getApplicationContext();
                        SharedPreferenceUtils.putValue(Boolean.TRUE, "sp_af_report_file", "sp_adjust_report_after_register_key");
                    }
                }
                break;
            case 4: break;
            case 5: break;
            case 6: break;
            case 7: break;
            case 8: break;
            case 9:
                TpClientManager.getInstance();
                DTInteTopupCheckUserEnableResponse checkUserEnableResponse = (DTInteTopupCheckUserEnableResponse) mRestCallResponse;
                break;
            case 10:
                TpClientManager.getInstance();
                DTInteTopupGetChargeHistoryResponse chargeHistoryResponse = (DTInteTopupGetChargeHistoryResponse) mRestCallResponse;
                break;
            case 11:
                TpClientManager.getInstance();
                TZLog.i("TpClient", "onPayPortoutCreditsResponse");
                TZLog.i("TpEventHandler", "onPayPortoutCreditsResponse");
                break;
            case 12: break;
            case 13:
                TpClientManager.getInstance();
                DTRecoverPasswordResponse recoverPasswordResponse = (DTRecoverPasswordResponse) mRestCallResponse;
                break;
            case 14:
                TpClientManager.getInstance();
                DTRestCallBase dt = mRestCallResponse;
                // The event is posted only for a zero error code. Its name field holds the same
                // string as the key it is posted under.
                if (dt.getErrCode() == 0) {
                    TZLog.d("UserSettingManager", "onSetUserSettingResponse success");
                    EventDispatcher eventBus = EventDispatcher.Holder.instance;
                    BroadcastEvent event = new BroadcastEvent();
                    event.name = "MultiRatesSetUserSettingSuccess";
                    eventBus.post("MultiRatesSetUserSettingSuccess", event);
                }
                break;
            case 15:
                TpClientManager.getInstance();
                DTUpdateClientLinkResponse updateClientLinkResponse = (DTUpdateClientLinkResponse) mRestCallResponse;
                // Logs the decoded client-link response.
                TZLog.i("TpEventHandler", "onUpdateClientLinkResponse " + updateClientLinkResponse.toString());
                TextUtils.isEmpty(TpClientManager.getInstance().getXipAddress());
                break;
            case 16:
                TpClientManager.getInstance();
                DTUpdateUserHdImageResponse updateUserHdImageResponse = (DTUpdateUserHdImageResponse) mRestCallResponse;
                TZLog.i("TpEventHandler", "onUpdateUserHdImageResponse " + updateUserHdImageResponse.toString());
                break;
            case 17:
                TpClientManager.getInstance();
                DTUploadCallAndSmsRecordsResponse uploadRecordsResponse = (DTUploadCallAndSmsRecordsResponse) mRestCallResponse;
                TZLog.i("TpEventHandler", "onUploadCallAndSmsRecordsResponse " + uploadRecordsResponse.toString());
                break;
            case 18: break;
            case 19:
                TpClientManager.getInstance();
                DTVerifyAccessCodeResponse accessCodeResponse = (DTVerifyAccessCodeResponse) mRestCallResponse;
                break;
            case 20: break;
            default: break;
        }
    }
}
