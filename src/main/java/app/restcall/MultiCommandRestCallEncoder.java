/*
 * Encodes about twenty kinds of rest-call commands in one class. The integer commandType given at
 * construction picks the branch: cases 0 through 19 each have their own branch, and any other
 * value falls to the SMS-report default. Each branch calls super.encode(), sets a command tag and
 * API name, and builds an "&key=value" parameter string. A branch that reads command fields first
 * casts getRestCallCmd() to its own command class, so commandType must match the command object or
 * a ClassCastException follows. The static encodePstnNumber helper turns a phone number into
 * percent-encoded JSON for the call-apply branch.
 */
package app.restcall;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;


import app.billing.StringUtils;
import app.chat.ui.StringHelper;
import app.util2.AppUtils;
import app.util3.AppInfoUtil;
import app.util3.PackageInfoCache;

import com.tz.common.datatype.BillingKeyInfoCmd;
import com.tz.common.datatype.DTBlockUserCmd;
import com.tz.common.datatype.DTGPDeliverPurchaseCmd;
import com.tz.common.datatype.DTGetCallModeCmd;
import com.tz.common.datatype.DTGetCreditForWakeUpCmd;
import com.tz.common.datatype.DTGetDoDailyCheckinCmd;
import com.tz.common.datatype.DTGetGroupHdImageCmd;
import com.tz.common.datatype.DTGetNumberPrice;
import com.tz.common.datatype.DTLotteryGetLotteryListCmd;
import com.tz.common.datatype.DTLotteryQueryCurrentStatisticCmd;
import com.tz.common.datatype.DTLotteryQueryStatusCmd;
import com.tz.common.datatype.DTLotteryShareCmd;
import com.tz.common.datatype.DTPstnCallRequestCmd;
import com.tz.common.datatype.DTRequestPrivateNumberCmd;
import com.tz.common.datatype.DTSMSReportCmd;
import com.tz.common.datatype.GetUserSettingCmd;
import com.tz.common.datatype.LocationRewardCmd;
import com.tz.common.datatype.MultiRatesGetRateLevelAreaCmd;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.datatype.PstnPhoneNumber;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.restcall.RestCallEncoder;
import me.syvovik.app.im.tracker.DTTracker;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiCommandRestCallEncoder extends RestCallEncoder {

    /**
     * This fixes, for the life of the encoder, which branch of encode runs. It must agree with the
     * class of the command passed to the constructor.
     */
    public final int commandType;

    public MultiCommandRestCallEncoder(int commandType, DTRestCallBase restCallBase) {
        super(restCallBase);
        this.commandType = commandType;
    }

    /**
     * The helper puts four phone-number fields into a JSON object and percent-encodes its text, so
     * the JSON fits inside a single query value. For example, braces, quotes, colons and commas
     * become %7B, %22, %3A and %2C. A JSONException is only printed, and whatever was put in
     * before it is still returned. A null number throws NullPointerException on the first field
     * access.
     */
    public static String encodePstnNumber(PstnPhoneNumber pstnPhoneNumber) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("countryCode", pstnPhoneNumber.countryCode);
            jsonObject.put("destCode", pstnPhoneNumber.destCode);
            jsonObject.put("remainNum", pstnPhoneNumber.remainNum);
            jsonObject.put("phoneType", pstnPhoneNumber.phoneType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Uri.encode(jsonObject.toString());
    }

    @Override
    public DTCommonRestCallCmd encode() {
        // Case numbers are positional selectors with no meaning of their own. Adding a case means
        // picking an unused number and building the encoder with that same number.
        switch (commandType) {
            case 0: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(10);
                commonRestCallCmd.setApiName("pstn/callApply");

                DTPstnCallRequestCmd cmd = (DTPstnCallRequestCmd) getRestCallCmd();
                StringBuffer apiParams = StringHelper.newStringBuffer("&callerId=");
                apiParams.append(cmd.callerId);
                apiParams.append("&callType=");
                apiParams.append(cmd.callType);
                apiParams.append("&callerESCloudId=");
                apiParams.append(cmd.callerESCloudId);
                apiParams.append("&callerESId=");
                apiParams.append(cmd.callerESId);
                apiParams.append("&networkId=");
                apiParams.append(cmd.networkId);
                apiParams.append("&preferredPid=");
                apiParams.append(cmd.preferredPid);
                apiParams.append("&version=");
                apiParams.append(cmd.version);
                apiParams.append("&from=");
                apiParams.append(cmd.fromCountryCode);
                apiParams.append("&preferredPGId=");
                apiParams.append(cmd.preferredPGId);
                apiParams.append("&PGId=");
                apiParams.append(cmd.pgId);
                // The target number is always encoded, so a null target throws here. The caller
                // number is optional, and when it is null the "&callerPhoneNum=" key is left out
                // entirely. Only the two numbers and clientInfo are percent-encoded; the ids,
                // versions and country code are appended as plain text.
                apiParams.append("&targetPhoneNum=");
                apiParams.append(encodePstnNumber(cmd.targetPhoneNumber));
                if (cmd.callerPhoneNumber != null) {
                    apiParams.append("&callerPhoneNum=");
                    apiParams.append(encodePstnNumber(cmd.callerPhoneNumber));
                }
                apiParams.append("&clientInfo=");
                apiParams.append(Uri.encode(cmd.clientInfo));

                commonRestCallCmd.setApiParams(apiParams.toString());
                TZLog.d("ApplyPSTNCallEncoder", "params: " + apiParams.toString());
                return commonRestCallCmd;
            }

            case 1: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(504);
                BillingKeyInfoCmd req = (BillingKeyInfoCmd) getRestCallCmd();
                commonRestCallCmd.setApiName("billing/keyinfo");
                StringBuffer apiParams = new StringBuffer();
                // The only parameter is the device id, giving a string like "&deviceId=<id>".
                apiParams.append("&deviceId=").append(req.deviceId);
                commonRestCallCmd.setApiParams(apiParams.toString());
                return commonRestCallCmd;
            }

            case 2: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(305);
                commonRestCallCmd.setApiName("DeleteRelation");
                final DTBlockUserCmd cmd = (DTBlockUserCmd) getRestCallCmd();

                StringBuffer sb = StringHelper.newStringBuffer("&friendUserId=");
                sb.append(cmd.friendUserId);
                sb.append("&newVersionFlg=");
                sb.append(cmd.newVersionFlg);
                // The unblock JSON is attached only when newVersionFlg is exactly 2. For any other
                // value, the request carries just the friend id and the flag.
                if (cmd.newVersionFlg == 2) {
                    sb.append("&json=");
                    sb.append(Uri.encode(cmd.toJsonUnBlockInfo()));
                }
                commonRestCallCmd.setApiParams(sb.toString());
                return commonRestCallCmd;
            }

            case 3: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(1001);
                DTGetDoDailyCheckinCmd cmd = (DTGetDoDailyCheckinCmd) getRestCallCmd();
                commonRestCallCmd.setApiName(
                        "/billing/user/checkIn/v3");
                StringBuffer apiParams = new StringBuffer();

                // URLEncoder does form encoding, so a time zone like "GMT+08:00" becomes
                // "GMT%2B08%3A00", and a space would become '+'. UTF-8 is a charset every Java
                // platform must support, so the catch is not expected to run.
                try {
                    apiParams.append("&tz=");
                    apiParams.append(URLEncoder.encode(cmd.timeZone, "UTF-8"));
                    TZLog.i("Chekin TimeZone ", "Chekin TimeZone " + URLEncoder.encode(cmd.timeZone, "UTF-8"));

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                apiParams.append("&auto=");
                apiParams.append(cmd.autoFlag);
                apiParams.append("&mode=");
                apiParams.append(cmd.mode);
                apiParams.append("&lotteryEnable=");
                apiParams.append(cmd.lotteryEnable);
                apiParams.append("&IsNewUser=");
                apiParams.append(cmd.isNewUser);
                apiParams.append("&countryCode=");
                apiParams.append(cmd.countryCode);

                TZLog.d("CheckinEncoder", "apiParams:" + apiParams.toString());

                // Only mode 2 also sends a tracker event. Its label is "time = 1" followed
                // directly by "isNewUser = " and the flag, for example "time = 1isNewUser = true".
                // The event is sent before the parameters are stored on the command.
                if (cmd.mode == 2) {
                    DTTracker.getInstance().sendEventV2("feelinglucky", "feeling_lucky_apply", new StringBuilder("time = ").append(1).append("isNewUser = ")
                            .append(cmd.isNewUser).toString(), 0L);
                }
                commonRestCallCmd.setApiParams(apiParams.toString());
                return commonRestCallCmd;
            }

            case 4: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(6);
                commonRestCallCmd.setApiName("billing/gpiab/deliver");
                DTGPDeliverPurchaseCmd cmd = (DTGPDeliverPurchaseCmd) getRestCallCmd();
                // The purchase receipt is percent-encoded so that '&' or '=' inside it cannot
                // split the parameter list. The app version name follows as the second parameter.
                StringBuffer apiParams = StringHelper.newStringBuffer("&receipt=");
                apiParams.append(Uri.encode(cmd.receipt));
                apiParams.append("&appVersion=");
                List<PackageInfo> installedPackages = PackageInfoCache.installedPackages;
                apiParams.append(AppInfoUtil.getVersionName());

                commonRestCallCmd.setApiParams(apiParams.toString());
                return commonRestCallCmd;
            }

            case 5: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(703);
                commonRestCallCmd.setApiName("pstn/getCallMode");
                DTGetCallModeCmd cmd = (DTGetCallModeCmd) getRestCallCmd();
                StringBuffer apiParams = StringHelper.newStringBuffer("&userId=");
                // The user id and device id are appended unencoded, in that order.
                apiParams.append(cmd.userId);
                apiParams.append("&deviceId=");
                apiParams.append(cmd.deviceId);

                commonRestCallCmd.setApiParams(apiParams.toString());
                return commonRestCallCmd;
            }

            case 6: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(708);
                commonRestCallCmd.setApiName("wakeupaddcredit");
                DTGetCreditForWakeUpCmd cmd = (DTGetCreditForWakeUpCmd) getRestCallCmd();
                StringBuilder apiParams = StringUtils.newBuilder("&opTag=");
                // The only parameter is opTag. The log line then prints the whole command object
                // through its string form.
                apiParams.append(cmd.opTag);

                commonRestCallCmd.setApiParams(apiParams.toString());
                TZLog.d("GetCreditForWakeUpEncoder",
                        "DTGetCreditForWakeUp request: " + commonRestCallCmd);
                return commonRestCallCmd;
            }

            case 7: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(303);
                commonRestCallCmd.setApiName("getGroupProfileEx");
                DTGetGroupHdImageCmd cmd = (DTGetGroupHdImageCmd) getRestCallCmd();

                StringBuffer sb = StringHelper.newStringBuffer("&groupId=");
                // Group ids are percent-encoded, unlike most numeric ids in the other branches.
                sb.append(Uri.encode(cmd.groupId));
                commonRestCallCmd.setApiParams(sb.toString());
                return commonRestCallCmd;
            }

            case 8: {
                DTCommonRestCallCmd cmd = super.encode();
                cmd.setCommandTag(2);
                cmd.setApiName("GetInviteLink");
                // No command fields are read here, so no cast is needed. The sole parameter is the
                // app's version name under the key "clientVersion".
                StringBuffer params = new StringBuffer();
                params.append("&clientVersion=");
                List<PackageInfo> installedPackages = PackageInfoCache.installedPackages;
                params.append(AppInfoUtil.getVersionName());
                cmd.setApiParams(params.toString());
                return cmd;
            }

            case 9: {
                DTCommonRestCallCmd cmd = super.encode();
                cmd.setCommandTag(706);
                cmd.setApiName("/pstn/getNumberPrice");
                DTGetNumberPrice numberPrice = (DTGetNumberPrice) getRestCallCmd();
                StringBuffer params = StringHelper.newStringBuffer("&countryCode=");
                params.append(numberPrice.countryCode);
                params.append("&areaCode=");
                params.append(numberPrice.areaCode);
                params.append("&phoneNumber=");
                params.append(numberPrice.phoneNumber);
                params.append("&payFlag=");
                params.append(numberPrice.payFlag);
                params.append("&specialNumber=");
                params.append(numberPrice.specialNumber);
                params.append("&packageServiceId=");
                params.append(numberPrice.packageServiceId);
                // storeType is always 2 and bid is always the app package name, whatever the
                // command holds. The number fields before them are appended without encoding.
                params.append("&storeType=");
                params.append(2);
                params.append("&bid=");
                params.append(AppUtils.PACKAGE_NAME);
                TZLog.d("GetNumberPriceEncoder", "getNumberPrice:" + params.toString());
                cmd.setApiParams(params.toString());
                return cmd;
            }

            case 10: {
                DTCommonRestCallCmd cmd = super.encode();
                cmd.setCommandTag(654);
                cmd.setApiName("pstn/getUserSetting");
                GetUserSettingCmd req = (GetUserSettingCmd) getRestCallCmd();
                StringBuffer apiParams = StringHelper.newStringBuffer("&clientUserId=");
                // The command's clinetUserId field is sent under the key "clientUserId".
                apiParams.append(req.clinetUserId);
                cmd.setApiParams(apiParams.toString());
                return cmd;
            }

            case 11: {
                // No parameters are set here, so the command keeps whatever API parameters
                // super.encode() produced.
                DTCommonRestCallCmd cmd = super.encode();
                cmd.setCommandTag(508);
                cmd.setApiName("transfer/getPromotionCountryList");
                return cmd;
            }

            case 12: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(1701);
                commonRestCallCmd.setApiName("/websvr/adreward.do");
                LocationRewardCmd cmd = (LocationRewardCmd) getRestCallCmd();
                // Only the time zone is percent-encoded. The key "ordered" carries the command's
                // ordered field as it stands.
                StringBuffer apiParams = StringHelper.newStringBuffer("&adtype=");
                apiParams.append(cmd.adtype);
                apiParams.append("&userId=");
                apiParams.append(cmd.userId);
                apiParams.append("&deviceId=");
                apiParams.append(cmd.deviceId);
                apiParams.append("&ordered=");
                apiParams.append(cmd.ordered);
                apiParams.append("&countryCode=");
                apiParams.append(cmd.countryCode);
                apiParams.append("&tz=");
                apiParams.append(Uri.encode(cmd.tz));
                apiParams.append("&adflag=");
                apiParams.append(cmd.adflag);
                TZLog.i("Location=====LocationRewardEncoder", apiParams.toString());
                commonRestCallCmd.setApiParams(apiParams.toString());
                return commonRestCallCmd;
            }

            case 13: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(851);
                commonRestCallCmd.setApiName("lottery/getLotteryList");

                DTLotteryGetLotteryListCmd cmd = (DTLotteryGetLotteryListCmd) getRestCallCmd();

                StringBuffer apiParams = StringHelper.newStringBuffer("&appointedTime=");
                // The four lottery-list values are sent as plain text, producing
                // "&appointedTime=…&startDay=…&endDay=…&apiVersion=…".
                apiParams.append(cmd.appointedTime);
                apiParams.append("&startDay=");
                apiParams.append(cmd.startDay);
                apiParams.append("&endDay=");
                apiParams.append(cmd.endDay);
                apiParams.append("&apiVersion=");
                apiParams.append(cmd.apiVersion);

                commonRestCallCmd.setApiParams(apiParams.toString());

                return commonRestCallCmd;
            }

            case 14: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(855);
                commonRestCallCmd.setApiName("lottery/queryCurrentStatistic");

                DTLotteryQueryCurrentStatisticCmd cmd = (DTLotteryQueryCurrentStatisticCmd) getRestCallCmd();

                StringBuffer apiParams = new StringBuffer();
                // This builds "&apiVersion=" plus the version, for example "&apiVersion=2", which
                // is the whole parameter string for this call.
                apiParams.append(StringUtils.newBuilder("&apiVersion=").append(cmd.apiVersion).toString());

                commonRestCallCmd.setApiParams(apiParams.toString());
                TZLog.i("LotteryQueryCurrentStatisticEncoder", "params = " + apiParams);

                return commonRestCallCmd;
            }

            case 15: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(853);
                commonRestCallCmd.setApiName("lottery/queryStatus");

                DTLotteryQueryStatusCmd cmd = (DTLotteryQueryStatusCmd) getRestCallCmd();

                StringBuffer apiParams = StringHelper.newStringBuffer("&lotteryID=");
                // The lottery id and API version are both appended raw.
                apiParams.append(cmd.lotteryID);
                apiParams.append("&apiVersion=");
                apiParams.append(cmd.apiVersion);

                commonRestCallCmd.setApiParams(apiParams.toString());
                return commonRestCallCmd;
            }

            case 16: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(857);
                commonRestCallCmd.setApiName("Share");

                DTLotteryShareCmd cmd = (DTLotteryShareCmd) getRestCallCmd();

                StringBuffer apiParams = StringHelper.newStringBuffer("&json=");
                // The share payload is the JSON object's text, percent-encoded into one value. A
                // null json field throws NullPointerException here.
                apiParams.append(Uri.encode(cmd.json.toString()));

                commonRestCallCmd.setApiParams(apiParams.toString());
                return commonRestCallCmd;
            }

            case 17: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(652);
                commonRestCallCmd.setApiName("pstn/getRateLevelFitAreas");
                MultiRatesGetRateLevelAreaCmd cmd = (MultiRatesGetRateLevelAreaCmd) getRestCallCmd();
                StringBuffer apiParams = StringHelper.newStringBuffer("&clientUserId=");
                // The client user id and rate level id are appended without encoding.
                apiParams.append(cmd.clientUserId);
                apiParams.append("&rateLevelId=");
                apiParams.append(cmd.rateLevelId);
                commonRestCallCmd.setApiParams(apiParams.toString());
                return commonRestCallCmd;
            }

            case 18: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(100);
                commonRestCallCmd.setApiName("pstn/sms/getMode");
                // Unlike the promotion-country branch, this one explicitly sets the parameters to
                // an empty string.
                StringBuffer apiParams = new StringBuffer();
                commonRestCallCmd.setApiParams(apiParams.toString());
                return commonRestCallCmd;
            }

            case 19: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(607);
                commonRestCallCmd.setApiName("/pstn/share/requestPrivateNumber");
                DTRequestPrivateNumberCmd cmd = (DTRequestPrivateNumberCmd) getRestCallCmd();
                StringBuffer apiParams = StringHelper.newStringBuffer("&countryCode=");
                apiParams.append(cmd.countryCode);
                // The area code and npanxx are sent only when greater than 0, so 0 or a negative
                // value drops the key. For example, countryCode 1 with areaCode 0 yields
                // "&countryCode=1" followed directly by the provider list key.
                if (cmd.areaCode > 0) {
                    apiParams.append("&areaCode=");
                    apiParams.append(cmd.areaCode);
                }
                if (cmd.npanxx > 0) {
                    apiParams.append("&npanxx=");
                    apiParams.append(cmd.npanxx);
                }
                // Optional text fields are sent only when non-empty. State and city are
                // upper-cased with Locale.US.
                if (!TextUtils.isEmpty(cmd.getNearByAreaCode())) {
                    apiParams.append("&nearByAreaCode=");
                    apiParams.append(cmd.getNearByAreaCode());
                }

                apiParams.append("&providerList=");
                apiParams.append(cmd.getProviderIdList());
                apiParams.append("&isoCountryCode=");
                apiParams.append(cmd.isoCountryCode);
                apiParams.append("&clientversion=");
                // The clientversion key is always sent with an empty value, producing
                // "&clientversion=&supportCA=". The supportCA boolean is sent as 1 or 0.
                apiParams.append("");
                apiParams.append("&supportCA=");
                apiParams.append(cmd.supportCA ? 1 : 0);

                if (!TextUtils.isEmpty(cmd.state)) {
                    apiParams.append("&state=").append(cmd.state.toUpperCase(Locale.US));
                }
                if (!TextUtils.isEmpty(cmd.city)) {
                    apiParams.append("&city=").append(cmd.city.toUpperCase(Locale.US));
                }
                apiParams.append("&useStateCity=");
                apiParams.append(cmd.useStateCity);

                // The API version is fixed at 2 regardless of the command, and
                // forceCheckNearByType comes after it.
                apiParams.append("&apiVersion=2");
                apiParams.append("&forceCheckNearByType=");
                apiParams.append(cmd.forceCheckNearByType);

                commonRestCallCmd.setApiParams(apiParams.toString());
                TZLog.d("RequestPrivateNumberEncoder", "encode info:" + apiParams.toString());
                return commonRestCallCmd;
            }

            // This branch handles every commandType outside 0 through 19, including negative
            // values. The records text is percent-encoded, while fromClient is sent as is.
            default: {
                DTCommonRestCallCmd commonRestCallCmd = super.encode();
                commonRestCallCmd.setCommandTag(108);
                commonRestCallCmd.setApiName("pstn/smsReport");
                DTSMSReportCmd cmd = (DTSMSReportCmd) getRestCallCmd();
                StringBuilder apiParams = StringUtils.newBuilder("&fromClient=");
                apiParams.append(cmd.getFromClient());
                apiParams.append("&records=");
                apiParams.append(Uri.encode(cmd.getRecords()));
                commonRestCallCmd.setApiParams(apiParams.toString());
                return commonRestCallCmd;
            }
        }
    }
}
