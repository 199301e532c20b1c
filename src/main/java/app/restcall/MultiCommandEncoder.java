/*
 * Builds the common REST call for one of many request kinds, picked by the integer given to the
 * constructor. The constructor hands the command to the base encoder and keeps the kind. Each call
 * to encode starts from the call the base encoder builds. It then sets a numeric command tag and
 * an API name. Most branches also set an ampersand-separated parameter string, read from the held
 * command cast to the type that branch expects. The kind never changes after construction, so a
 * given instance always takes the same branch.
 */
package app.restcall;

import android.net.Uri;

import app.chat.ui.StringHelper;
import app.util3.AppInfoUtil;
import app.util3.KeyboardUtils;

import com.tz.common.datatype.DTBrainTreePurchaseCmd;
import com.tz.common.datatype.DTChangeFreeSMSModeCmd;
import com.tz.common.datatype.DTGPVerifyPurchaseDataCmd;
import com.tz.common.datatype.DTGetSpaceUrlCmd;
import com.tz.common.datatype.DTInteTopupCheckUserEnableCmd;
import com.tz.common.datatype.DTInteTopupGetChargeHistoryCmd;
import com.tz.common.datatype.DTInteTopupReportFailedCardInfoCmd;
import com.tz.common.datatype.DTPayPortoutCreditsCmd;
import com.tz.common.datatype.DTSendLoveCmd;
import com.tz.common.datatype.DTUpdateUserHdImageCmd;
import com.tz.common.datatype.DTVerifyAccessCodeCmd;
import com.tz.common.datatype.DTWalletCommonCmd;
import com.tz.common.datatype.New3CommonRewardCmd;
import com.tz.common.datatype.SetUserSettingCmd;

import java.util.TimeZone;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.restcall.RestCallEncoder;

public final class MultiCommandEncoder extends RestCallEncoder {
    // Selects which request this encoder builds.
    public final int commandType;

    /**
     * The base encoder keeps `base`, and each branch later reads it back through getRestCallCmd.
     * So `base` must be the command class that the branch for `commandType` casts to. Otherwise
     * encode throws ClassCastException.
     */
    public MultiCommandEncoder(int commandType, DTRestCallBase base) {
        super(base);
        this.commandType = commandType;
    }

    @Override
    public final DTCommonRestCallCmd encode() {
        // Kinds 0 through 15 each have their own branch. Every other value, negative ones
        // included, falls to default and builds the rate-config request.
        switch (this.commandType) {
            case 0:
                // Each branch calls super.encode first. The tag, name and parameters set
                // afterwards then land on the call the base encoder has just produced.
                DTCommonRestCallCmd buyCall = super.encode();
                buyCall.setCommandTag(503);
                buyCall.setApiName("billing/braintree/buy");
                StringBuffer buyParams = StringHelper.newStringBuffer("&buyInfo=");
                DTBrainTreePurchaseCmd purchaseCmd = (DTBrainTreePurchaseCmd) getRestCallCmd();
                // The text from makeBuyInfo is percent-encoded with Uri.encode. Any reserved
                // characters in it, such as `&` or `=`, then cannot split the parameter string.
                buyParams.append(Uri.encode(purchaseCmd.makeBuyInfo()));
                // The action key is written only when action is non-null and non-empty. A null or
                // empty action leaves the key out entirely.
                if ((purchaseCmd.action != null) && (!purchaseCmd.action.isEmpty())) {
                    buyParams.append("&action=");
                    buyParams.append(Uri.encode(purchaseCmd.action));
                }
                // asynTopup and apiVersion are always written, as the string form of each field.
                buyParams.append("&asynTopup=");
                buyParams.append(purchaseCmd.asynTopup);
                buyParams.append("&apiVersion=");
                buyParams.append(purchaseCmd.apiVersion);
                buyCall.setApiParams(buyParams.toString());
                return buyCall;
            case 1:
                DTCommonRestCallCmd switchModeCall = super.encode();
                switchModeCall.setCommandTag(101);
                switchModeCall.setApiName("pstn/sms/switchMode");
                StringBuffer switchModeParams = StringHelper.newStringBuffer("&targetMode=");
                DTChangeFreeSMSModeCmd smsModeCmd = (DTChangeFreeSMSModeCmd) getRestCallCmd();
                // For example, a targetMode of 2 gives the parameter string "&targetMode=2".
                switchModeParams.append(String.valueOf(smsModeCmd.targetMode));
                switchModeCall.setApiParams(switchModeParams.toString());
                return switchModeCall;
            case 2:
                DTCommonRestCallCmd checkInHistoryCall = super.encode();
                // This branch sets only a tag and a name. It leaves the parameters as the base
                // encoder set them.
                checkInHistoryCall.setCommandTag(1003);
                checkInHistoryCall.setApiName("/billing/user/getCheckInHst");
                return checkInHistoryCall;
            case 3:
                DTCommonRestCallCmd plainCall = super.encode();
                // Only the tag is set here. The API name and parameters stay as super.encode
                // produced them.
                plainCall.setCommandTag(1);
                return plainCall;
            case 4:
                DTCommonRestCallCmd facebookLikeCall = super.encode();
                facebookLikeCall.setCommandTag(3301);
                facebookLikeCall.setApiName("/shareFaceBookLike");
                return facebookLikeCall;
            case 5:
                DTCommonRestCallCmd verifyPurchaseCall = super.encode();
                verifyPurchaseCall.setCommandTag(4);
                verifyPurchaseCall.setApiName("billing/gpiab/verifyPurchaseData");
                StringBuffer verifyPurchaseParams = StringHelper.newStringBuffer("&receipt=");
                DTGPVerifyPurchaseDataCmd verifyPurchaseCmd = (DTGPVerifyPurchaseDataCmd) getRestCallCmd();
                // The receipt is percent-encoded before it is appended, like the buy info in
                // branch 0.
                verifyPurchaseParams.append(Uri.encode(verifyPurchaseCmd.receipt));
                verifyPurchaseCall.setApiParams(verifyPurchaseParams.toString());
                return verifyPurchaseCall;
            case 6:
                DTCommonRestCallCmd spaceUrlCall = super.encode();
                spaceUrlCall.setCommandTag(702);
                spaceUrlCall.setApiName("gwebsvr/getSpaceUrl");
                // The cast still requires the held command to be a DTGetSpaceUrlCmd. The
                // parameters end up as an empty string.
                DTGetSpaceUrlCmd spaceUrlCmd = (DTGetSpaceUrlCmd) getRestCallCmd();
                StringBuffer spaceUrlParams = new StringBuffer();
                spaceUrlParams.append("");
                spaceUrlCall.setApiParams(spaceUrlParams.toString());
                return spaceUrlCall;
            case 7:
                DTCommonRestCallCmd checkUserCall = super.encode();
                checkUserCall.setCommandTag(506);
                checkUserCall.setApiName("transfer/checkUserEnable");
                StringBuffer checkUserParams = StringHelper.newStringBuffer("&countryCode=");
                DTInteTopupCheckUserEnableCmd checkUserCmd = (DTInteTopupCheckUserEnableCmd) getRestCallCmd();
                // The country code is appended as its string form, with no percent-encoding.
                checkUserParams.append(checkUserCmd.countryCode);
                checkUserCall.setApiParams(checkUserParams.toString());
                return checkUserCall;
            case 8:
                DTCommonRestCallCmd historyCall = super.encode();
                historyCall.setCommandTag(505);
                historyCall.setApiName("transfer/getTransactionHistory");
                StringBuffer historyParams = StringHelper.newStringBuffer("&deviceId=");
                DTInteTopupGetChargeHistoryCmd historyCmd = (DTInteTopupGetChargeHistoryCmd) getRestCallCmd();
                // For example, a deviceId of "abc" and a statusType of 1 give
                // "&deviceId=abc&statusType=1".
                historyParams.append(historyCmd.deviceId);
                historyParams.append("&statusType=");
                historyParams.append(historyCmd.statusType);
                historyCall.setApiParams(historyParams.toString());
                return historyCall;
            case 9:
                DTCommonRestCallCmd failedCardCall = super.encode();
                failedCardCall.setCommandTag(507);
                failedCardCall.setApiName("transfer/reportRechargeFailCardInfo");
                StringBuffer failedCardParams = StringHelper.newStringBuffer("&osType=");
                DTInteTopupReportFailedCardInfoCmd failedCardCmd = (DTInteTopupReportFailedCardInfoCmd) getRestCallCmd();
                // Boxing osType as an Integer appends the same decimal text that the int would
                // give.
                failedCardParams.append(Integer.valueOf(failedCardCmd.osType));
                failedCardParams.append("&appType=");
                failedCardParams.append(failedCardCmd.appType);
                failedCardParams.append("&appVersion=");
                failedCardParams.append(failedCardCmd.appVersion);
                failedCardParams.append("&transactionId=");
                failedCardParams.append(failedCardCmd.transactionId);
                failedCardParams.append("&time=");
                failedCardParams.append(failedCardCmd.time);
                failedCardParams.append("&errorCode=");
                failedCardParams.append(failedCardCmd.errorCode);
                failedCardParams.append("&cardInfo=");
                failedCardParams.append(failedCardCmd.cardInfo);
                failedCardCall.setApiParams(failedCardParams.toString());
                return failedCardCall;
            case 10:
                DTCommonRestCallCmd rewardCall = super.encode();
                rewardCall.setCommandTag(2001);
                rewardCall.setApiName("glb/v1/commonreward");
                // This request mixes fields from the command with values read from the device and
                // app at encode time. So two encodes of the same command can differ if the time
                // zone or client data changed in between.
                StringBuffer rewardParams = StringHelper.newStringBuffer("&type=");
                New3CommonRewardCmd rewardCmd = (New3CommonRewardCmd) getRestCallCmd();
                rewardParams.append(rewardCmd.type);
                rewardParams.append("&isreward=");
                rewardParams.append(rewardCmd.isreward);
                rewardParams.append("&entrance=");
                rewardParams.append(rewardCmd.entrance);
                rewardParams.append("&isocc=");
                // The isocc value comes from KeyboardUtils rather than from the command.
                rewardParams.append(KeyboardUtils.isoCountryCode());
                rewardParams.append("&adtype=");
                rewardParams.append(rewardCmd.adtype);
                rewardParams.append("&zone=");
                String packageName = AppInfoUtil.packageName;
                // The zone is the ID of the current default time zone, such as "America/New_York".
                // It is read fresh on every encode.
                rewardParams.append(TimeZone.getDefault().getID());
                rewardParams.append("&clientInfo=");
                rewardParams.append(AppInfoUtil.clientInfo());
                rewardParams.append("&isshowlottery=");
                rewardParams.append(rewardCmd.isshowlottery);
                rewardParams.append("&clientVersion=");
                rewardParams.append(AppInfoUtil.clientVersion());
                rewardCall.setApiParams(rewardParams.toString());
                return rewardCall;
            case 11:
                DTCommonRestCallCmd portoutCall = super.encode();
                portoutCall.setCommandTag(2300);
                portoutCall.setApiName("/pstn/share/PayPortoutCredits");
                StringBuffer portoutParams = StringHelper.newStringBuffer("&countryCode=");
                DTPayPortoutCreditsCmd portoutCmd = (DTPayPortoutCreditsCmd) getRestCallCmd();
                portoutParams.append(portoutCmd.countryCode);
                portoutParams.append("&areaCode=");
                portoutParams.append(portoutCmd.areaCode);
                portoutParams.append("&phoneNumber=");
                portoutParams.append(portoutCmd.phoneNumber);
                portoutParams.append("&providerId=");
                portoutParams.append(portoutCmd.providerId);
                portoutParams.append("&packageServiceId=");
                portoutParams.append(portoutCmd.packageServiceId);
                portoutParams.append("&deviceId=");
                portoutParams.append(portoutCmd.deviceId);
                portoutParams.append("&clientversion=");
                portoutParams.append(portoutCmd.clientversion);
                // The full parameter string is logged at debug level before it is attached to the
                // call.
                TZLog.d("PayPortoutCreditsEncoder", "encode, params:" + portoutParams.toString());
                portoutCall.setApiParams(portoutParams.toString());
                return portoutCall;
            case 12:
                DTCommonRestCallCmd sendLoveCall = super.encode();
                sendLoveCall.setCommandTag(705);
                sendLoveCall.setApiName("SendLove");
                StringBuffer sendLoveParams = StringHelper.newStringBuffer("&json=");
                DTSendLoveCmd sendLoveCmd = (DTSendLoveCmd) getRestCallCmd();
                // The JSON built by toJson is percent-encoded so that it travels as the single
                // value of the json key.
                sendLoveParams.append(Uri.encode(sendLoveCmd.toJson()));
                sendLoveCall.setApiParams(sendLoveParams.toString());
                return sendLoveCall;
            case 13:
                DTCommonRestCallCmd userSettingCall = super.encode();
                userSettingCall.setCommandTag(653);
                userSettingCall.setApiName("pstn/setUserSetting");
                StringBuffer userSettingParams = StringHelper.newStringBuffer("&clientUserId=");
                SetUserSettingCmd userSettingCmd = (SetUserSettingCmd) getRestCallCmd();
                userSettingParams.append(userSettingCmd.clientUserId);
                userSettingParams.append("&userSettingContent=");
                userSettingParams.append(userSettingCmd.userSettingContent);
                userSettingCall.setApiParams(userSettingParams.toString());
                return userSettingCall;
            case 14:
                DTCommonRestCallCmd hdImageCall = super.encode();
                hdImageCall.setCommandTag(302);
                hdImageCall.setApiName("updateUserHdImage");
                StringBuffer hdImageParams = StringHelper.newStringBuffer("&userId=");
                DTUpdateUserHdImageCmd hdImageCmd = (DTUpdateUserHdImageCmd) getRestCallCmd();
                hdImageParams.append(Uri.encode(hdImageCmd.userId));
                hdImageParams.append("&bigImage=");
                hdImageParams.append(Uri.encode(hdImageCmd.bigImage));
                hdImageParams.append("&smallImage=");
                hdImageParams.append(Uri.encode(hdImageCmd.smallImage));
                hdImageCall.setApiParams(hdImageParams.toString());
                return hdImageCall;
            case 15:
                DTCommonRestCallCmd accessCodeCall = super.encode();
                accessCodeCall.setCommandTag(203);
                accessCodeCall.setApiName("verifyAccessCode");
                StringBuffer accessCodeParams = StringHelper.newStringBuffer("&json=");
                DTVerifyAccessCodeCmd accessCodeCmd = (DTVerifyAccessCodeCmd) getRestCallCmd();
                // Only the json value is percent-encoded. The type and accessCode values are
                // appended as their plain string form.
                accessCodeParams.append(Uri.encode(accessCodeCmd.json));
                accessCodeParams.append("&type=");
                accessCodeParams.append(accessCodeCmd.type);
                accessCodeParams.append("&accessCode=");
                accessCodeParams.append(accessCodeCmd.accessCode);
                // A userId of 0 leaves the call's user id as super.encode set it. Any other value
                // replaces it.
                if (accessCodeCmd.userId != 0L) {
                    accessCodeCall.setUserId(accessCodeCmd.userId);
                }
                accessCodeCall.setApiParams(accessCodeParams.toString());
                return accessCodeCall;
            default:
                // This branch is reached for every kind outside 0 to 15. So the held command must
                // then be a DTWalletCommonCmd.
                DTCommonRestCallCmd rateConfigCall = super.encode();
                rateConfigCall.setCommandTag(3014);
                rateConfigCall.setApiName("/getRateConfig");
                StringBuffer rateConfigParams = StringHelper.newStringBuffer("&userId=");
                DTWalletCommonCmd walletCmd = (DTWalletCommonCmd) getRestCallCmd();
                rateConfigParams.append(walletCmd.userId);
                rateConfigParams.append("&deviceId=");
                rateConfigParams.append(walletCmd.deviceId);
                rateConfigParams.append("&version=");
                rateConfigParams.append(walletCmd.version);
                rateConfigParams.append("&isoCC=");
                rateConfigParams.append(walletCmd.isoCC);
                rateConfigParams.append("&ipCC=");
                rateConfigParams.append(walletCmd.ipCC);
                // The assembled parameters are logged at debug level before they are attached.
                TZLog.d("WalletPointGetRateConfigEncoder", "countryInfo, encoder:" + rateConfigParams.toString());
                rateConfigCall.setApiParams(rateConfigParams.toString());
                return rateConfigCall;
        }
    }
}
