/*
 * Builds the outgoing REST request for one of several server APIs, chosen by an integer apiType
 * fixed at construction. encode starts from the base request that super.encode returns and sets a
 * command tag and API path. It then casts the wrapped command from getRestCallCmd to the type that
 * branch expects and flattens its fields into an "&key=value" query string passed to setApiParams.
 * The caller must pair each apiType with the matching command class, since a mismatch makes the
 * cast throw ClassCastException. Values are URI-encoded only where a branch calls Uri.encode; all
 * other fields are appended as their raw toString text.
 */
package app.restcall;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.tz.common.datatype.DTAppWallReportCmd;
import com.tz.common.datatype.DTApplyPortoutNumberCmd;
import com.tz.common.datatype.DTCanFreeTrialVoiceMailCmd;
import com.tz.common.datatype.DTGPPurchaseFailedCmd;
import com.tz.common.datatype.DTGetElraniaProductListCmd;
import com.tz.common.datatype.DTGetGwebInfoBusCmd;
import com.tz.common.datatype.DTGetPstnInfoBusCmd;
import com.tz.common.datatype.DTGetWXPayOrderCmd;
import com.tz.common.datatype.DTLotteryPurchaseTicketsCmd;
import com.tz.common.datatype.DTLotteryQueryPrizeStatisticCmd;
import com.tz.common.datatype.DTLotteryReceivePrizeCmd;
import com.tz.common.datatype.DTLotteryUserTaskStatusCmd;
import com.tz.common.datatype.DTModifyPasswordCmd;
import com.tz.common.datatype.RequestPhoneNumberInfoCmd;

import java.util.List;

import app.billing.StringBuilderHelper;
import app.billing.StringUtils;
import app.chat.ui.StringHelper;
import app.util3.KeyboardUtils;
import app.util3.LocationProvider;
import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.restcall.RestCallEncoder;
import me.syvovik.app.im.util.TZUtilForJNI;

public final class MultiRestCallEncoder extends RestCallEncoder
{
	/**
	 * Selects the switch branch in encode, for example 14 for a password change or 9 for a pay
	 * order. Unlisted values fall to the phone-number info request.
	 */
	public final int apiType;

	public MultiRestCallEncoder(int apiType, DTRestCallBase restcmd)
	{
		super(restcmd);
		this.apiType = apiType;
	}

	@Override
	public final DTCommonRestCallCmd encode()
	{
		DTCommonRestCallCmd restcmd;
		switch(apiType) {
			// Any type not listed below requests phone number info.
			default:
				// Tags and API names are written over the base request that super.encode produced,
				// so the values set in each branch are the ones sent.
				restcmd = super.encode();
				restcmd.setCommandTag(651);
				restcmd.setApiName("pstn/queryPhoneNumMultInfo");

				RequestPhoneNumberInfoCmd infoCmd = (RequestPhoneNumberInfoCmd) getRestCallCmd();

				// With countryCode 1, phoneNumber 5551234 and queryType 2, the result is
				// "&countryCode=1&phoneNumber=5551234&qTypeInfo=2", with nothing URI-encoded.
				StringBuffer sb = StringHelper.newStringBuffer("&countryCode=");
				sb.append(infoCmd.countryCode)
				  .append("&phoneNumber=").append(infoCmd.phoneNumber)
				  .append("&qTypeInfo=").append(infoCmd.queryType);

				restcmd.setApiParams(sb.toString());
				TZLog.d("RequestPhoneNumerInfoEncoder", "json commond string :" + sb.toString());
				break;
			case 14:
				restcmd = super.encode();
				restcmd.setCommandTag(204);
				restcmd.setApiName("changePassword");
				DTModifyPasswordCmd modifyPwdParam = (DTModifyPasswordCmd)getRestCallCmd();
				StringBuffer params = StringHelper.newStringBuffer("&currentPassword=");
				final List<PackageInfo> packages = KeyboardUtils.installedPackages;
				// The current password is sent URI-encoded as given. The second current password
				// and the new password are first run through TZUtilForJNI.nativeMd5HexDigest and
				// then encoded.
				params.append(Uri.encode(modifyPwdParam.currentPassword))
						.append("&currentPwd2=")
						.append(Uri.encode(TZUtilForJNI.nativeMd5HexDigest(modifyPwdParam.currentPassword2)))
						.append("&newPassword=")
						.append(Uri.encode(TZUtilForJNI.nativeMd5HexDigest(modifyPwdParam.newPassword)));
				restcmd.setApiParams(params.toString());
				// A userId of 0 means the request keeps the user id that super.encode supplied.
				if (modifyPwdParam.userId != 0) {
					restcmd.setUserId(modifyPwdParam.userId);
				}
				break;
			case 4:
				restcmd = super.encode();
				restcmd.setCommandTag(5);
				restcmd.setApiName("billing/gpiab/purchaseFailed");
				final DTGPPurchaseFailedCmd gpPurchaseCmd = (DTGPPurchaseFailedCmd) getRestCallCmd();
				// The payload and response code are appended without encoding, so they must
				// already be query-safe.
				final StringBuffer urlParam = StringHelper.newStringBuffer("&developerPayload=")
						.append(gpPurchaseCmd.developerPayload)
						.append("&response_code=")
						.append(gpPurchaseCmd.responseCode);
				restcmd.setApiParams(urlParam.toString());
				break;
			case 2:
				restcmd = super.encode();
				restcmd.setCommandTag(905);
				restcmd.setApiName("/pstn/share/canFreeTrialVoiceMail");
				DTCanFreeTrialVoiceMailCmd cmd = (DTCanFreeTrialVoiceMailCmd)getRestCallCmd();
				// The whole command is sent as its toJson text in a single json parameter,
				// appended without Uri.encode.
				StringBuffer url = StringHelper.newStringBuffer("&json=");
				url.append(cmd.toJson());
				restcmd.setApiParams(url.toString());
				break;
			case 13:
				restcmd = super.encode();
				restcmd.setCommandTag(3201);
				restcmd.setApiName("/lottery/userTaskStatus");
				DTLotteryUserTaskStatusCmd lotteryUserTaskStatusCmd = (DTLotteryUserTaskStatusCmd)getRestCallCmd();
				// Fields go out in a fixed order: userId, deviceId, clientversion, apiVersion,
				// lotteryID.
				StringBuffer lotteryUserTaskStatusCmdParams = StringHelper.newStringBuffer("&userId=");
				lotteryUserTaskStatusCmdParams.append(lotteryUserTaskStatusCmd.userId)
						.append("&deviceId=").append(lotteryUserTaskStatusCmd.deviceId)
						.append("&clientversion=").append(lotteryUserTaskStatusCmd.clientversion)
						.append("&apiVersion=").append(lotteryUserTaskStatusCmd.apiVersion)
						.append("&lotteryID=").append(lotteryUserTaskStatusCmd.lotteryID);
				restcmd.setApiParams(lotteryUserTaskStatusCmdParams.toString());
				break;
			case 12:
				restcmd = super.encode();
				restcmd.setCommandTag(854);
				restcmd.setApiName("lottery/receivePrize");
				DTLotteryReceivePrizeCmd lotteryReceivePrizeCmd = (DTLotteryReceivePrizeCmd)getRestCallCmd();
				// Receiving a prize sends only the lottery id, the status and the API version.
				StringBuffer lotteryReceivePrizeCmdParams = StringHelper.newStringBuffer("&lotteryID=");
				lotteryReceivePrizeCmdParams.append(lotteryReceivePrizeCmd.lotteryID)
						.append("&status=").append(lotteryReceivePrizeCmd.status)
						.append("&apiVersion=").append(lotteryReceivePrizeCmd.apiVersion);
				restcmd.setApiParams(lotteryReceivePrizeCmdParams.toString());
				break;
			case 11:
				restcmd = super.encode();
				restcmd.setCommandTag(856);
				restcmd.setApiName("lottery/queryPrizeStatistic");
				DTLotteryQueryPrizeStatisticCmd lotteryQueryPrizeStatisticCmd = (DTLotteryQueryPrizeStatisticCmd)getRestCallCmd();
				StringBuffer lotteryQueryPrizeStatisticCmdParams = StringHelper.newStringBuffer("&lotteryID=");
				lotteryQueryPrizeStatisticCmdParams.append(lotteryQueryPrizeStatisticCmd.lotteryID)
						.append("&apiVersion=").append(lotteryQueryPrizeStatisticCmd.apiVersion);
				restcmd.setApiParams(lotteryQueryPrizeStatisticCmdParams.toString());
				break;
			case 10:
				restcmd = super.encode();
				restcmd.setCommandTag(850);
				restcmd.setApiName("lottery/purchaseTickets");
				DTLotteryPurchaseTicketsCmd lotteryPurchaseTicketsCmd = (DTLotteryPurchaseTicketsCmd) getRestCallCmd();
				StringBuffer lotteryPurchaseTicketsCmdString = StringHelper.newStringBuffer("&ticketsCount=");
				// userLanguage is the only field here that is URI-encoded. Coupon and flag fields
				// are appended as their plain string forms.
				lotteryPurchaseTicketsCmdString.append(lotteryPurchaseTicketsCmd.mTicketsCount)
						.append("&apiVersion=").append(lotteryPurchaseTicketsCmd.apiVersion)
						.append("&timezone=").append(lotteryPurchaseTicketsCmd.timezone)
						.append("&userLanguage=").append(Uri.encode(lotteryPurchaseTicketsCmd.userLanguage))
						.append("&purchaseType=").append(lotteryPurchaseTicketsCmd.purchaseType)
						.append("&couponId=").append(lotteryPurchaseTicketsCmd.couponId)
						.append("&couponType=").append(lotteryPurchaseTicketsCmd.couponType)
						.append("&supportMaterialPrize=").append(lotteryPurchaseTicketsCmd.supportMaterialPrize)
						.append("&activeLotteryTask=").append(lotteryPurchaseTicketsCmd.activeLotteryTask);
				// Logs the command's JSON form rather than the query string that is actually sent.
				TZLog.d("LotteryPurchaseTicketsEncoder", "LotteryOpt, " + lotteryPurchaseTicketsCmd.toJson());
				restcmd.setApiParams(lotteryPurchaseTicketsCmdString.toString());
				break;
			case 8:
				restcmd = super.encode();
				restcmd.setApiName("pstn/infoBus");
				restcmd.setCommandTag(107);

				DTGetPstnInfoBusCmd cmd2 = (DTGetPstnInfoBusCmd) getRestCallCmd();
				// apiVersion is fixed at 2 and does not come from the command. networkId 3 with
				// clientVersion 100 gives "&networkId=3&clientversion=100&apiVersion=2".
				StringBuilder builder2 = StringUtils.newBuilder("&networkId=");
				builder2.append(cmd2.networkId).append("&clientversion=")
						.append(cmd2.clientVersion).append("&apiVersion=2");
				restcmd.setApiParams(builder2.toString());
				TZLog.d("GetPstnInfoBusEncoder", "api params: " + builder2.toString());
				break;
			case 9:
				restcmd = super.encode();
				restcmd.setCommandTag(2100);
				restcmd.setApiName("/billing/weixinpay/order");
				DTGetWXPayOrderCmd getWXPayOrderCmd = (DTGetWXPayOrderCmd) getRestCallCmd();
				// The query starts with a constant appId, so the command object cannot supply its
				// own appId.
				StringBuilder getWXPayOrderCmdParams = StringBuilderHelper.buildString3("&appId=", "me.elrania.im", "&productId=");
				getWXPayOrderCmdParams.append(getWXPayOrderCmd.productId)
						.append("&isoCountryCode=").append(getWXPayOrderCmd.isoCountryCode)
						.append("&quantity=").append(getWXPayOrderCmd.quantity)
						.append("&randomKey=").append(getWXPayOrderCmd.randomKey)
						.append("&couponId=").append(getWXPayOrderCmd.couponId);
				// TextUtils.isEmpty is true for null or "", so action, clientInfo and
				// privateNumInfo are left out entirely rather than sent empty. Of the three, only
				// clientInfo and privateNumInfo are URI-encoded.
				if (!TextUtils.isEmpty(getWXPayOrderCmd.action)) {
					getWXPayOrderCmdParams.append("&action=").append(getWXPayOrderCmd.action);
				}

				if (!TextUtils.isEmpty(getWXPayOrderCmd.clientInfo)) {
					getWXPayOrderCmdParams.append("&clientInfo=").append(Uri.encode(getWXPayOrderCmd.clientInfo));
				}

				if (!TextUtils.isEmpty(getWXPayOrderCmd.privateNumInfo)) {
					getWXPayOrderCmdParams.append("&privateNumInfo=").append(Uri.encode(getWXPayOrderCmd.privateNumInfo));
				}

				restcmd.setApiParams(getWXPayOrderCmdParams.toString());
				break;
			case 5:
				restcmd = super.encode();
				restcmd.setApiName("billing/product/v2/get");
				restcmd.setCommandTag(102);

				DTGetElraniaProductListCmd getElraniaProductListCmdParam = (DTGetElraniaProductListCmd) getRestCallCmd();
				// The command's productType field is sent under the key "type", and clientInfo is
				// sent encoded under the short key "c".
				StringBuilder urlBuilder = StringUtils.newBuilder("&appId=");
				urlBuilder.append(getElraniaProductListCmdParam.appId).append("&bid=")
						.append(getElraniaProductListCmdParam.bid)
						.append("&storeType=")
						.append(getElraniaProductListCmdParam.storeType)
						.append("&isoCountryCode=")
						.append(getElraniaProductListCmdParam.isoCountryCode)
						.append("&type=")
						.append(getElraniaProductListCmdParam.productType)
						.append("&appVersion=")
						.append(getElraniaProductListCmdParam.appVersion)
						.append("&c=").append(Uri.encode(getElraniaProductListCmdParam.clientInfo));
				restcmd.setApiParams(urlBuilder.toString());
				TZLog.d("GetElraniaProductListEncoder", "api params: " + urlBuilder.toString());
				break;
			case 6:
				restcmd = super.encode();
				restcmd.setApiName("gwebsvr/infoBus");
				restcmd.setCommandTag(105);

				DTGetGwebInfoBusCmd gwebInfoBusCmd = (DTGetGwebInfoBusCmd) getRestCallCmd();
				StringBuilder builderUrl = StringUtils.newBuilder("&appId=");
				builderUrl.append(gwebInfoBusCmd.appId).append("&storeID=")
						.append(gwebInfoBusCmd.storeId).append("&countryCode=")
						.append(gwebInfoBusCmd.countryCode)
						.append("&clientVersion=").append(gwebInfoBusCmd.clientVersion).append("&isoCC=").append(gwebInfoBusCmd.isoCC);

				// The location is read from the provider's shared instance at encode time.
				// Longitude and latitude are added only once a last location exists, so early
				// calls may omit them.
				LocationProvider locationProvider = LocationProvider.Holder.INSTANCE;
				if (locationProvider.lastLocation != null) {
					builderUrl.append("&lng=")
							.append(locationProvider.lastLocation.getLongitude())
							.append("&lat=")
							.append(locationProvider.lastLocation.getLatitude());
				}

				restcmd.setApiParams(builderUrl.toString());
				TZLog.d("GetGwebInfoBusEncoder", "api params: " + builderUrl.toString());
				break;
			case 7:
				restcmd = super.encode();
				restcmd.setCommandTag(104);
				restcmd.setApiName("billing/user/getBalance");
				// The balance query sends an explicitly empty parameter string; it needs nothing
				// beyond what super.encode sets.
				restcmd.setApiParams("");

				break;
			case 3:
				restcmd = super.encode();
				// Unlike the balance branch, this one never calls setApiParams, so any parameters
				// on the base request stay as they were.
				restcmd.setCommandTag(1002);
				restcmd.setApiName("/billing/user/getCheckInLvl/v3");
				break;
			case 0:
				restcmd = super.encode();
				restcmd.setCommandTag(750);
				restcmd.setApiName("aw/report");
				DTAppWallReportCmd reportCmd = (DTAppWallReportCmd) getRestCallCmd();
				StringBuffer buffer = StringHelper.newStringBuffer("&osType=");
				// Only the json field is URI-encoded. osType, countryCode and gaid go out raw.
				buffer.append(reportCmd.osType)
						.append("&countryCode=").append(reportCmd.countryCode)
						.append("&gaid=").append(reportCmd.gaid)
						.append("&json=").append(Uri.encode(reportCmd.json));
				restcmd.setApiParams(buffer.toString());
				TZLog.d("AppWallReportEncoder", "params: " + buffer.toString());
				break;
			case 1:
				restcmd = super.encode();
				restcmd.setCommandTag(700);
				restcmd.setApiName("pstn/share/applyPortoutNumber");
				DTApplyPortoutNumberCmd applyPortoutNumberCmd = (DTApplyPortoutNumberCmd) getRestCallCmd();
				// Each key and its "=" are appended separately, so the output has the same
				// "&key=value" shape as the other branches, such as "&deviceId=abc&countryCode=1".
				// Of all these fields, only portoutInfo is URI-encoded.
				StringBuffer applyPortoutNumberBuffer = StringHelper.newStringBuffer("&deviceId");
				applyPortoutNumberBuffer.append("=").append(applyPortoutNumberCmd.deviceId)
						.append("&countryCode").append("=").append(applyPortoutNumberCmd.countryCode)
						.append("&areaCode").append("=").append(applyPortoutNumberCmd.areaCode)
						.append("&phoneNumber").append("=").append(applyPortoutNumberCmd.phoneNumber)
						.append("&providerId").append("=").append(applyPortoutNumberCmd.providerId)
						.append("&packageServiceId").append("=").append(applyPortoutNumberCmd.packageServiceId)
						.append("&clientversion").append("=").append(applyPortoutNumberCmd.clientversion)
						.append("&portoutInfo").append("=").append(Uri.encode(applyPortoutNumberCmd.portoutInfo));

				// Logs the complete parameter string, including the encoded portoutInfo, before
				// setting it on the request.
				TZLog.d("ApplyPortoutNumberEncoder", "apiParams:" + applyPortoutNumberBuffer.toString());
				restcmd.setApiParams(applyPortoutNumberBuffer.toString());
				break;
		}

		return restcmd;
	}

}
