/*
 * Turns one of many request command objects into the common REST call command that the base
 * encoder produces, choosing the endpoint by an integer fixed at construction. The constructor
 * stores that integer and hands the command object to the base encoder. encode() takes the base
 * encoder's result, then its switch casts the stored command to the type that branch expects and
 * fills in the command tag, the API name and an ampersand-prefixed parameter string. The integer
 * and the command object must agree, because each branch casts without checking and a mismatch
 * throws ClassCastException.
 */
package app.restcall;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.tz.common.datatype.DTChangeCallModeCmd;
import com.tz.common.datatype.DTCheckUserActivateCmd;
import com.tz.common.datatype.DTFreeChanceCmd;
import com.tz.common.datatype.DTGPCreateSubsOrderCmd;
import com.tz.common.datatype.DTGPSubsStatusCmd;
import com.tz.common.datatype.DTGetUserHdImageCmd;
import com.tz.common.datatype.DTInteTopupCheckCountryCmd;
import com.tz.common.datatype.DTPurchaseAdvancedPlanProductCmd;
import com.tz.common.datatype.DTQueryWXPayOrderCmd;
import com.tz.common.datatype.DTSetSpaceUrlCmd;
import com.tz.common.datatype.DTSetupPasswordCmd;
import com.tz.common.datatype.DTSupportInviteCmd;
import com.tz.common.datatype.DTUpdateGroupHdImageCmd;
import com.tz.common.datatype.DTUploadCreditCardPhotoCmd;
import com.tz.common.datatype.DTWalletCommonCmd;

import java.util.List;

import app.billing.StringUtils;
import app.chat.ui.StringHelper;
import app.util3.AppInfoUtil;
import app.util3.KeyboardUtils;
import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.restcall.RestCallEncoder;
import me.syvovik.app.im.util.TZUtilForJNI;

public final class MultiCommandRestCallEncoder2 extends RestCallEncoder {
    /**
     * Picks the switch branch in encode(): values 0 to 15 have their own branches, 8 leaves the
     * base result untouched, and any other value falls to the default branch.
     */
    public final int commandType;

    public MultiCommandRestCallEncoder2(int commandType, DTRestCallBase restCallCmd) {
        super(restCallCmd);
        this.commandType = commandType;
    }

    @Override
    public final DTCommonRestCallCmd encode() {
        // Every branch starts from the base encoder's output, so it only overwrites the tag, API
        // name and parameters, plus the login and country fields in case 2.
        DTCommonRestCallCmd encode = super.encode();
        switch (commandType) {
            case 0:
                encode.setCommandTag(704);
                encode.setApiName("pstn/changeCallMode");
                DTChangeCallModeCmd cmd0 = (DTChangeCallModeCmd) getRestCallCmd();
                // These three values are appended as they are, without URL encoding.
                encode.setApiParams(StringHelper.newStringBuffer("&userId=").append(cmd0.userId).append("&deviceId=").append(cmd0.deviceId).append("&targetMode=").append(cmd0.targetMode).toString());
                break;
            case 1:
                encode.setCommandTag(201);
                encode.setApiName("checkActivatedUser");
                DTCheckUserActivateCmd cmd1 = (DTCheckUserActivateCmd) getRestCallCmd();
                // The JSON is URL-encoded so that any '&' or '=' inside it cannot split the
                // parameter string.
                encode.setApiParams(StringHelper.newStringBuffer("&json=").append(Uri.encode(cmd1.json)).toString());
                break;
            case 2: {
                encode.setCommandTag(1004);
                // This branch never reads the stored command. It marks the call as not needing
                // login, attaches the user country code, and sends the app's client info as the
                // only parameter.
                encode.setbNeedLogin(false);
                encode.setnUserCountryCode(AppInfoUtil.getUserCountryCode());
                encode.setApiName("clientInfo");
                encode.setApiParams(StringHelper.newStringBuffer("&clientInfo=").append(Uri.encode(AppInfoUtil.getClientInfo())).toString());
                break;
            }
            case 3:
                encode.setCommandTag(801);
                encode.setApiName("/pstn/share/requestTrialNumberInfo");
                DTFreeChanceCmd cmdFree = (DTFreeChanceCmd) getRestCallCmd();
                encode.setApiParams(StringHelper.newStringBuffer("&clientversion=").append(Uri.encode(cmdFree.clientversion)).append("&apiVersion=").append(Uri.encode(cmdFree.apiVersion)).append("&countryCode=").append(Uri.encode(cmdFree.countryCode)).append("&isoCountryCode=").append(Uri.encode(cmdFree.isoCountryCode)).toString());
                break;
            case 4:
                encode.setCommandTag(2102);
                encode.setApiName("dtpay/api/v1/trade/create");
                DTGPCreateSubsOrderCmd createOrderCmd = (DTGPCreateSubsOrderCmd) getRestCallCmd();
                StringBuffer buffer = new StringBuffer();
                if (!TextUtils.isEmpty(createOrderCmd.clientIp)) {
                    buffer.append("&clientIp=");
                    buffer.append(createOrderCmd.clientIp);
                }
                buffer.append("&request=").append(Uri.encode(createOrderCmd.request));
                encode.setApiParams(buffer.toString());
                break;
            case 5:
                encode.setCommandTag(2104);
                encode.setApiName("dtpay/api/v1/trade/status");
                DTGPSubsStatusCmd order = (DTGPSubsStatusCmd) getRestCallCmd();
                StringBuffer buffer1 = new StringBuffer();
                if (!TextUtils.isEmpty(order.clientIp)) {
                    buffer1.append("&clientIp=");
                    buffer1.append(order.clientIp);
                }
                // developerPayload is appended without URL encoding, unlike request in case 4.
                buffer1.append("&developerPayload=").append(order.developerPayload);
                encode.setApiParams(buffer1.toString());
                break;
            case 6:
                encode.setCommandTag(304);
                encode.setApiName("getUserProfileEx");
                encode.setApiParams(StringHelper.newStringBuffer("&targetUserId=").append(Uri.encode(((DTGetUserHdImageCmd) getRestCallCmd()).targetUserId)).toString());
                break;
            case 7:
                encode.setCommandTag(500);
                encode.setApiName("transfer/checkCountry");
                DTInteTopupCheckCountryCmd country = (DTInteTopupCheckCountryCmd) getRestCallCmd();
                encode.setApiParams(StringHelper.newStringBuffer("&isoCountryCode=").append(country.isoCountryCode).toString());
                break;
            case 8:
                // Returns the base encoder's result as it is, with no tag, API name or parameters
                // set here.
                return encode;
            case 9:
                encode.setCommandTag(103);
                encode.setApiName("billing/product/buy");
                DTPurchaseAdvancedPlanProductCmd cmdPu = (DTPurchaseAdvancedPlanProductCmd) getRestCallCmd();
                encode.setApiParams(StringUtils.newBuilder("&productId=").append(cmdPu.productId).append("&type=").append(cmdPu.productType).toString());
                break;
            case 10:
                encode.setCommandTag(2101);
                encode.setApiName("/billing/weixinpay/orderStatus");
                DTQueryWXPayOrderCmd order1 = (DTQueryWXPayOrderCmd) getRestCallCmd();
                encode.setApiParams(StringUtils.newBuilder("&orderNO=").append(order1.orderNO).toString());
                break;
            case 11:
                encode.setCommandTag(701);
                encode.setApiName("gwebsvr/setSpaceUrl");
                DTSetSpaceUrlCmd cmd3 = (DTSetSpaceUrlCmd) getRestCallCmd();
                encode.setApiParams(StringUtils.newBuilder("&spaceUrl=").append(cmd3.rootUrl).toString());
                break;
            case 12:
                encode.setCommandTag(200);
                encode.setApiName("setPassword");
                // Reads the installed package list; the value itself is unused.
                List<PackageInfo> packageInfos = KeyboardUtils.installedPackages;
                // The password is passed through TZUtilForJNI.nativeMd5HexDigest and that result
                // is URL-encoded, so the raw password text is not placed in the parameters.
                encode.setApiParams(StringHelper.newStringBuffer("&password=").append(Uri.encode(TZUtilForJNI.nativeMd5HexDigest(((DTSetupPasswordCmd) getRestCallCmd()).password))).toString());
                break;
            case 13:
                encode.setCommandTag(2510);
                encode.setApiName("/gwebsvr/support/invite");
                DTSupportInviteCmd cmd2 = (DTSupportInviteCmd) getRestCallCmd();
                encode.setApiParams(StringHelper.newStringBuffer("&elraniaId=").append(cmd2.elraniaId).append("&userId=").append(cmd2.userId).append("&deviceId=").append(cmd2.deviceId).append("&isFriend=").append(cmd2.isFriend).toString());
                break;
            case 14:
                encode.setCommandTag(301);
                encode.setApiName("updateGroupHdImage");
                DTUpdateGroupHdImageCmd image = (DTUpdateGroupHdImageCmd) getRestCallCmd();
                encode.setApiParams(StringHelper.newStringBuffer("&groupId=").append(Uri.encode(image.groupId)).append("&bigImage=").append(Uri.encode(image.bigImage)).append("&smallImage=").append(Uri.encode(image.smallImage)).toString());
                break;
            case 15:
                encode.setCommandTag(2500);
                encode.setApiName("/billing/user/usercommit");
                DTUploadCreditCardPhotoCmd cmd = (DTUploadCreditCardPhotoCmd) getRestCallCmd();
                // Of these fields, only backInfo is URL-encoded; the others go in as they are.
                StringBuffer params = StringHelper.newStringBuffer("&userId=").append(cmd.userId).append("&deviceId=").append(cmd.deviceId).append("&pstage=").append(cmd.pstage).append("&appName=").append(cmd.appName).append("&fileType=").append(cmd.fileType).append("&numPart=").append(cmd.numPart).append("&keyId=").append(cmd.keyId).append("&backInfo=").append(Uri.encode(cmd.backInfo)).append("&time=").append(cmd.time);
                // fContent is encoded on its own so its encoded byte length can be logged before
                // it is appended as the last parameter.
                String encodedContent = Uri.encode(cmd.fContent);
                TZLog.i("UploadCreditCardPhotoEncoder", StringUtils.newBuilder("Credit Card Optimize, UploadCreditCardPhotoEncoder encode, fContentEncode length:").append(encodedContent.getBytes().length).toString());
                encode.setApiParams(params.append("&fContent=").append(encodedContent).toString());
                break;
            // Catches every commandType without its own branch, including negative values and
            // values above 15, and expects a DTWalletCommonCmd.
            default:
                encode.setCommandTag(3013);
                encode.setApiName("/invite/config");
                DTWalletCommonCmd wallet = (DTWalletCommonCmd) getRestCallCmd();
                encode.setApiParams(StringHelper.newStringBuffer("&userId=").append(wallet.userId).append("&deviceId=").append(wallet.deviceId).append("&version=").append(wallet.version).append("&isoCC=").append(wallet.isoCC).append("&ipCC=").append(wallet.ipCC).toString());
                break;
        }
        return encode;
    }
}
