/*
 * Turns a JSON REST reply into a typed response object, picked by an integer response type, and
 * then passes the result on. The constructor picks the response class through createResponse.
 * decodeResponseData fills that object from the reply, using one private decoder per type.
 * onRestCallResponse forwards it to TpClientManager or CallbackDispatcher for a few types. The
 * three switches must agree: each decoder and callback casts mRestCallResponse to the class that
 * createResponse made for the same number, so a mismatched pairing fails with ClassCastException.
 * Many decoders branch on the error code the response already carries when decoding starts: on
 * zero they read the payload, otherwise they copy Result, ErrCode and Reason from the JSON. Parse
 * failures are mostly caught inside the decoders, so a partly filled object can still reach
 * onRestCallResponse.
 */
package app.restcall;

import com.tz.common.datatype.BillingKeyInfoResponse;
import com.tz.common.datatype.DTAntiFraudResponse;
import com.tz.common.datatype.DTBlockUserResponse;
import com.tz.common.datatype.DTClientInfoResponse;
import com.tz.common.datatype.DTFreeSMSInfoResponse;
import com.tz.common.datatype.DTGetCreditForWakeUpResponse;
import com.tz.common.datatype.DTGetGroupHdImageResponse;
import com.tz.common.datatype.DTGetNumberPriceResponse;
import com.tz.common.datatype.DTInteTopupGetPromotionCountryListResponse;
import com.tz.common.datatype.DTLotteryCompleteADResponse;
import com.tz.common.datatype.DTLotteryGetLotteryListResponse;
import com.tz.common.datatype.DTLotteryQueryCurrentStatisticResponse;
import com.tz.common.datatype.DTLotteryQueryStatusResponse;
import com.tz.common.datatype.DTLotteryShareResponse;
import com.tz.common.datatype.MultiRatesAreaItem;
import com.tz.common.datatype.MultiRatesGetRateLevelResponse;

import java.util.ArrayList;

import me.syvovik.app.im.datatype.DTCommonRestCallResponse;
import me.syvovik.app.im.datatype.DTGetInviteLinkResponse;
import me.syvovik.app.im.datatype.DTPstnCallRequestResponse;
import me.syvovik.app.im.datatype.DTRequestPrivateNumberResponse;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.datatype.GetInviteLinkResponse;
import me.syvovik.app.im.datatype.PGSInfo;
import me.syvovik.app.im.datatype.PrivatePhoneInfoCanApply;
import me.syvovik.app.im.datatype.PstnPhoneNumber;
import me.syvovik.app.im.datatype.SipProvider;
import me.syvovik.app.im.log.TZLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.CallbackDispatcher;
import app.messaging.network.TpClientManager;

/**
 * Extends RestCallDecoder, which supplies the inherited mRestCallResponse field that every method
 * here reads or writes: the constructor assigns it for all types but 6, the decoders fill it and
 * onRestCallResponse reads it.
 */
public final class RestCallResponseDecoder2 extends RestCallDecoder {
    /**
     * Selects the branch in all three switches; being final, it is fixed for the decoder's
     * lifetime. Values 0 to 21 each have a case in at least one switch; any other value falls to
     * every switch's default.
     */
    public final int responseType;

    /**
     * Java requires the base constructor to run first, so the typed object is assigned afterwards
     * and replaces what the base set up. Example: responseType 10 leaves mRestCallResponse as a
     * DTGetNumberPriceResponse, which decodeGetNumberPriceResponseData and the case 10 callback
     * later cast.
     */
    public RestCallResponseDecoder2(String responseData, int commandCookie, int responseType) {
        super(responseData, commandCookie);
        this.responseType = responseType;
        // type 6 keeps the response object set up by the base class
        if (responseType != 6) {
            mRestCallResponse = createResponse(responseType);
        }
    }

    /**
     * Factory for the response class each type expects, and every pairing here must match the
     * casts elsewhere in this class. The default covers 0, which needs DTAntiFraudResponse for
     * decodeADFraudResponseData; values such as 22 or -1 also get one but are then neither decoded
     * nor forwarded. Type 21 gets a DTCommonRestCallResponse that no decoder here fills, and type
     * 12 gets a plain DTRestCallBase because its decoder only logs.
     */
    private static DTRestCallBase createResponse(int responseType) {
        switch (responseType) {
            case 1:
                return new DTPstnCallRequestResponse();
            case 2:
                return new BillingKeyInfoResponse();
            case 3:
                return new DTBlockUserResponse();
            case 4:
                return new ChangeCallModeResponse();
            case 5:
                return new DTClientInfoResponse();
            case 7:
                return new DTGetCreditForWakeUpResponse();
            case 8:
                return new DTGetGroupHdImageResponse();
            case 9:
                return new DTGetInviteLinkResponse();
            case 10:
                return new DTGetNumberPriceResponse();
            case 11:
                return new DTInteTopupGetPromotionCountryListResponse();
            case 12:
                return new DTRestCallBase();
            case 13:
                return new DTLotteryGetLotteryListResponse();
            case 14:
                return new DTLotteryQueryCurrentStatisticResponse();
            case 15:
                return new DTLotteryQueryStatusResponse();
            case 16:
                return new DTLotteryCompleteADResponse();
            case 17:
                return new DTLotteryShareResponse();
            case 18:
                return new MultiRatesGetRateLevelResponse();
            case 19:
                return new DTFreeSMSInfoResponse();
            case 20:
                return new DTRequestPrivateNumberResponse();
            case 21:
                return new DTCommonRestCallResponse();
            default:
                return new DTAntiFraudResponse();
        }
    }

    /**
     * Dispatches the parsed reply to the decoder for responseType. Most decoders mutate
     * mRestCallResponse in place. The four that return a value (types 4, 5, 9 and 18) hand back
     * the same object they were given, so reassigning it does not swap the instance. Type 6, type
     * 21 and unknown values reach the default and leave the object untouched.
     */
    @Override
    public final void decodeResponseData(JSONObject contentJSONStr) {
        switch (responseType) {
            case 0:
                decodeADFraudResponseData(mRestCallResponse, contentJSONStr);
                return;

            case 1:
                decodePstnCallRequestResponseData(mRestCallResponse, contentJSONStr);
                return;

            case 2:
                decodeBillingKeyInfoResponse(mRestCallResponse, contentJSONStr);
                return;

            case 3:
                decodeBlockUserResponseData(mRestCallResponse, contentJSONStr);
                return;

            case 4:
                mRestCallResponse = decodeDTChangeCallModeResponse(mRestCallResponse, contentJSONStr);
                return;

            case 5:
                mRestCallResponse = decodeDTClientInfoResponse(mRestCallResponse, contentJSONStr);
                return;

            case 7:
                decodeGetCreditForWakeUpResponse(mRestCallResponse, contentJSONStr);
                return;

            case 8:
                decodeGetGroupHdImageResponseData(mRestCallResponse, contentJSONStr);
                return;

            case 9:
                mRestCallResponse = decodeGetInviteLinkResponse(mRestCallResponse, contentJSONStr);
                return;

            case 10:
                decodeGetNumberPriceResponseData(mRestCallResponse, contentJSONStr);
                return;

            case 11:
                decodeGetCountryListData(mRestCallResponse, contentJSONStr);
                return;

            // Type 12 only logs the reply; its DTRestCallBase is not written.
            case 12:
                decodeLocationRewardResponseData(contentJSONStr);
                return;

            case 13:
                decodeGetLotteryListResponse(mRestCallResponse, contentJSONStr);
                return;

            case 14:
                decodeQueryLotteryCurrentStatisticResponse(mRestCallResponse, contentJSONStr);
                return;

            case 15:
                decodeQueryLotteryStatusResponse(mRestCallResponse, contentJSONStr);
                return;

            case 16:
                decodeLotteryCompleteADResponse(mRestCallResponse, contentJSONStr);
                return;

            case 17:
                decodeLotteryShareResponse(mRestCallResponse, contentJSONStr);
                return;

            case 18:
                mRestCallResponse = decodeMultiRateGetRateLevelResponse(mRestCallResponse, contentJSONStr);
                return;

            case 19:
                decodeFreeSMSInfoResponse(mRestCallResponse, contentJSONStr);
                return;

            case 20:
                decodeRequestPrivateNumberResponse(mRestCallResponse, contentJSONStr);
                return;

            default:
                return;
        }
    }

    /**
     * Anti-fraud reply: Result is copied in both branches, and when the prior error code is
     * nonzero, ErrCode and Reason follow. getInt and getString throw on a missing or mistyped key,
     * so fields are set up to the failing key and the rest keep their old values. For example,
     * with Reason absent, the result and error code are already updated when the stack trace is
     * printed.
     */
    private static void decodeADFraudResponseData(DTRestCallBase restCallResponseBase, JSONObject jsInJsonObject) {
        DTAntiFraudResponse response = (DTAntiFraudResponse) restCallResponseBase;
        try {
            if (response.getErrCode() == 0) {
                response.setResult(jsInJsonObject.getInt("Result"));
            } else {
                response.setResult(jsInJsonObject.getInt("Result"));
                response.setErrorCode(jsInJsonObject.getInt("ErrCode"));
                response.setReason(jsInJsonObject.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the call-request response only when its error code is already 0; any other value
     * returns before the cast and leaves every field as it was. Every read uses an opt method, so
     * missing keys never throw: absent numbers become 0 and absent strings become empty. optDouble
     * yields NaN, which the float cast keeps, so a reply without balance gives balance NaN rather
     * than 0.
     */
    private static void decodePstnCallRequestResponseData(DTRestCallBase restCallResponseBase, JSONObject contentJSONStr) {
        if (restCallResponseBase.getErrCode() != 0) {
            return;
        }

        DTPstnCallRequestResponse response = (DTPstnCallRequestResponse) restCallResponseBase;
        response.transactionId = contentJSONStr.optLong("transactionId");
        response.balance = (float) contentJSONStr.optDouble("balance");
        response.securityToken = contentJSONStr.optString("secToken");
        response.smsRateVer = contentJSONStr.optInt("smsRateVer");
        response.callRateVer = contentJSONStr.optInt("callRateVer");
        response.usingFreeCall = contentJSONStr.optInt("usingFreeCall");

        // Each nested block (fee, pgsCfg, antispam, privateNum) is applied only when present as a
        // JSON object. Otherwise its fields keep whatever the response held, so a reply without
        // fee leaves all five targetCall fields unchanged.
        JSONObject feeJsonObject = contentJSONStr.optJSONObject("fee");
        if (feeJsonObject != null) {
            response.targetCallConnectFee = (float) feeJsonObject.optDouble("connectFee");
            response.targetCallFirstInterval = (float) feeJsonObject.optDouble("firstInterval");
            response.targetCallRate = (float) feeJsonObject.optDouble("rate");
            response.targetCallSubInterval = (float) feeJsonObject.optDouble("subInterval");
            response.targetCallTax = (float) feeJsonObject.optDouble("tax");
        }

        JSONObject pgsCfgJsonObject = contentJSONStr.optJSONObject("pgsCfg");
        if (pgsCfgJsonObject != null) {
            response.pgsCfgTimeToNotifyBalanceExhausted = pgsCfgJsonObject.optInt("TimeToNotifyBalanceExhausted");
            response.pgsCfgTimeToNotifyCharge = pgsCfgJsonObject.optInt("TimeToNotifyCharge");
        }

        JSONObject antispamJsonObject = contentJSONStr.optJSONObject("antispam");
        if (antispamJsonObject != null) {
            response.antisapmWaitTime = antispamJsonObject.optInt("waitTime");
            response.antispamBlockTime = antispamJsonObject.optInt("penaltyTime");
            response.antispamCdrLogFlag = antispamJsonObject.optInt("cdrLogFlag");
        }

        JSONObject privateNumJsonObject = contentJSONStr.optJSONObject("privateNum");
        if (privateNumJsonObject != null) {
            response.ownerUserId = privateNumJsonObject.optLong("ownerId");
            response.countryCode = privateNumJsonObject.optString("countryCode");
            response.fullNumber = privateNumJsonObject.optString("fullNumber");
            JSONObject settingJsonObject = privateNumJsonObject.optJSONObject("filterSetting");
            if (settingJsonObject != null) {
                // The filter setting is kept as its serialized JSON text rather than parsed, so
                // whoever reads filterSetting has to parse it.
                response.filterSetting = settingJsonObject.toString();
            }
        }

        // pgsList is replaced by a fresh list whenever PGS is an array, even an empty one. Entries
        // that are not JSON objects come back null from optJSONObject and from decodePGSInfo, and
        // are skipped. Example: [{...}, 5, {...}] yields a list of two PGSInfo.
        JSONArray pgsListJsonArray = contentJSONStr.optJSONArray("PGS");
        if (pgsListJsonArray != null) {
            ArrayList<PGSInfo> pgsInfoList = response.pgsList = new ArrayList<PGSInfo>();
            for (int i = 0; i < pgsListJsonArray.length(); i++) {
                JSONObject pgsInfoJson = pgsListJsonArray.optJSONObject(i);
                PGSInfo pgsInfo = decodePGSInfo(pgsInfoJson);
                if (pgsInfo != null) {
                    pgsInfoList.add(pgsInfo);
                }
            }
        }
    }

    /**
     * Builds one gateway entry and returns null for a null input so the caller can skip it. Every
     * field uses opt defaults, so a sparse object still produces a PGSInfo filled with zeros and
     * empty strings.
     */
    private static PGSInfo decodePGSInfo(JSONObject pgsInfoJson) {
        if (pgsInfoJson == null) {
            return null;
        }
        PGSInfo pgsInfo = new PGSInfo();
        pgsInfo.agentId = pgsInfoJson.optString("agentId");
        pgsInfo.cloudZoneId = pgsInfoJson.optInt("cid");
        pgsInfo.load = pgsInfoJson.optInt("load");
        // Only the exact value 1 counts as BGP; 0, 2 or a missing key (read as 0) all give false.
        pgsInfo.isBgpNetwork = pgsInfoJson.optInt("BGP") == 1;
        pgsInfo.isp = pgsInfoJson.optString("isp");
        pgsInfo.networkId = pgsInfoJson.optString("networkId");
        pgsInfo.continent = pgsInfoJson.optString("ct");
        pgsInfo.continentRegion = pgsInfoJson.optString("cr");
        pgsInfo.countryCode = pgsInfoJson.optString("cc");
        pgsInfo.state = pgsInfoJson.optString("st");
        // The provider list is created only when providers is an array, so otherwise
        // sipProviderList keeps the value the new PGSInfo started with. Non-object entries are
        // dropped, as in the PGS loop.
        JSONArray jsonArray = pgsInfoJson.optJSONArray("providers");
        if (jsonArray != null) {
            pgsInfo.sipProviderList = new ArrayList<SipProvider>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                SipProvider provider = decodeSipProvider(jsonObject);
                if (provider != null) {
                    pgsInfo.sipProviderList.add(provider);
                }
            }
        }
        return pgsInfo;
    }

    /**
     * Decodes one SIP provider on the same null-in, null-out rule. ct, cr, cc and st use the same
     * short keys as the gateway entry.
     */
    private static SipProvider decodeSipProvider(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        SipProvider provider = new SipProvider();
        provider.sipId = jsonObject.optLong("id");
        provider.sipServerAddress = jsonObject.optString("sipsvr");
        provider.phonePrefix = jsonObject.optString("prefix");
        provider.continent = jsonObject.optString("ct");
        provider.continentRegion = jsonObject.optString("cr");
        provider.countryCode = jsonObject.optString("cc");
        provider.state = jsonObject.optString("st");
        provider.codec = jsonObject.optInt("codec");

        // phoneNumber is assigned only when phoneNum is an object, so an absent key leaves the
        // field as the new SipProvider initialised it.
        JSONObject phoneNumJsonObject = jsonObject.optJSONObject("phoneNum");
        if (phoneNumJsonObject != null) {
            provider.phoneNumber = decodePstnPhoneNumber(phoneNumJsonObject);
        }
        return provider;
    }

    /**
     * Copies the number parts as strings. A missing international flag becomes false through
     * optBoolean, and a missing phoneType becomes 0 through optInt.
     */
    private static PstnPhoneNumber decodePstnPhoneNumber(JSONObject phoneNumJsonObject) {
        if (phoneNumJsonObject == null) {
            return null;
        }
        PstnPhoneNumber phoneNumber = new PstnPhoneNumber();
        phoneNumber.countryCode = phoneNumJsonObject.optString("countryCode");
        phoneNumber.destCode = phoneNumJsonObject.optString("destCode");
        phoneNumber.remainNum = phoneNumJsonObject.optString("remainNum");
        phoneNumber.fullNumber = phoneNumJsonObject.optString("fullNumber");
        phoneNumber.international = phoneNumJsonObject.optBoolean("international");
        phoneNumber.phoneType = phoneNumJsonObject.optInt("phoneType");
        return phoneNumber;
    }

    /**
     * Billing keys are read with optString, which does not throw on absent keys, so a reply
     * without paypalInfo stores an empty string. On a nonzero error code nothing is stored and the
     * code is only logged. Any exception, such as a failed cast, is caught and dropped without a
     * log line.
     */
    private static void decodeBillingKeyInfoResponse(DTRestCallBase result, JSONObject jsInJsonObject) {
        try {
            if (result.getErrCode() == 0) {
                String paypalInfo = jsInJsonObject.optString("paypalInfo");
                String braintreeInfo = jsInJsonObject.optString("braintreeInfo");
                BillingKeyInfoResponse response = (BillingKeyInfoResponse) result;
                response.paypalInfo = paypalInfo;
                response.braintreeInfo = braintreeInfo;
            } else {
                TZLog.i("BrainTreePurchaseDecoder", "BillingKeyInfoDecoder, errorCode:" + result.getErrCode());
            }
        } catch (Exception e) {
        }
    }

    /**
     * The whole reply is logged before decoding. On success all three keys are required and are
     * read in order, so a missing newVersionFlg leaves friendUserId set and blockListVersion
     * unchanged. The JSON key blockVersionCode feeds the blockListVersion field.
     */
    private static void decodeBlockUserResponseData(DTRestCallBase restCallResponseBase, JSONObject jsInJsonObject) {
        TZLog.d("BlockUserDecoder", "BlockUserDecoder, decodeResponseData:" + jsInJsonObject.toString());
        DTBlockUserResponse response = (DTBlockUserResponse) restCallResponseBase;
        try {
            if (response.getErrCode() == 0) {
                response.friendUserId = jsInJsonObject.getLong("friendUserId");
                response.newVersionFlg = jsInJsonObject.getInt("newVersionFlg");
                response.blockListVersion = jsInJsonObject.getLong("blockVersionCode");
            } else {
                response.setResult(jsInJsonObject.getInt("Result"));
                response.setErrorCode(jsInJsonObject.getInt("ErrCode"));
                response.setReason(jsInJsonObject.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the reply. When the error code is nonzero it copies Result, ErrCode and Reason. Any
     * exception, including a missing key, is logged by its localized message rather than rethrown.
     * The same object it received is always returned.
     */
    private static DTRestCallBase decodeDTChangeCallModeResponse(DTRestCallBase result, JSONObject jsInJsonObject) {
        TZLog.d("DTChangeCallModeDecoder", "decodeResponseData:" + jsInJsonObject.toString());

        ChangeCallModeResponse changeCallModResult = (ChangeCallModeResponse) result;
        try {
            if (changeCallModResult.getErrCode() == 0) {
                int rst = jsInJsonObject.optInt("Result");
                int supportFreeCallMode = jsInJsonObject.optInt("supportFreeCallMode");
                int currentCallMode = jsInJsonObject.optInt("currentCallMode");
                int showBanner = jsInJsonObject.optInt("showBanner");
            } else {
                changeCallModResult.setResult(jsInJsonObject.getInt("Result"));
                changeCallModResult.setErrorCode(jsInJsonObject.getInt("ErrCode"));
                changeCallModResult.setReason(jsInJsonObject.getString("Reason"));
            }
        } catch (Exception e) {
            TZLog.e("DTChangeCallModeDecoder", e.getLocalizedMessage());
        }
        return changeCallModResult;
    }

    /**
     * On success the whole JSON goes to the response's own fromJson; on error the three standard
     * fields are copied. Because this catches Exception rather than only JSONException, runtime
     * errors from fromJson also stop here instead of reaching decodeResponseData.
     */
    private static DTRestCallBase decodeDTClientInfoResponse(DTRestCallBase result, JSONObject jsInJsonObject) {
        TZLog.i("DTClientInfoDecoder", "DTClientInfoDecoder decodeResponseData:" + jsInJsonObject.toString());

        DTClientInfoResponse clientResult = (DTClientInfoResponse) result;
        try {
            if (clientResult.getErrCode() == 0) {
                clientResult.fromJson(jsInJsonObject);
            } else {
                clientResult.setResult(jsInJsonObject.getInt("Result"));
                clientResult.setErrorCode(jsInJsonObject.getInt("ErrCode"));
                clientResult.setReason(jsInJsonObject.getString("Reason"));
            }
        } catch (Exception e) {
            TZLog.e("DTClientInfoDecoder", e.getLocalizedMessage());
        }
        return clientResult;
    }

    /**
     * OpTag and ServerTime default to 0 when absent, since optInt and optLong do not throw for
     * missing keys. Both values are read before the cast, so a cast failure still lands in the
     * catch, which logs it.
     */
    private static void decodeGetCreditForWakeUpResponse(DTRestCallBase result, JSONObject jsInJsonObject) {
        try {
            TZLog.d("GetCreditForWakeUpDecoder", "DTGetCreditResponse JSONObject: " + jsInJsonObject);
            if (result.getErrCode() == 0) {
                int opTag = jsInJsonObject.optInt("OpTag");
                long serverTime = jsInJsonObject.optLong("ServerTime");
                DTGetCreditForWakeUpResponse response = (DTGetCreditForWakeUpResponse) result;
                response.opTag = opTag;
                response.serverTime = serverTime;
            } else {
                TZLog.i("GetCreditForWakeUpDecoder", "GetCreditForWakeUpDecoder, errorCode:" + result.getErrCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            TZLog.i("GetCreditForWakeUpDecoder", "parse json exception");
        }
    }

    /**
     * On success GroupId, HdVer, smallImage and bigImage are all required. The first missing one
     * throws, which leaves earlier fields set and later ones unchanged.
     */
    private static void decodeGetGroupHdImageResponseData(DTRestCallBase restCallResponseBase, JSONObject jsInJsonObject) {
        TZLog.d("GetGroupHdImageDecoder", "GetGroupHdImageDecoder, decodeResponseData:" + jsInJsonObject.toString());
        DTGetGroupHdImageResponse response = (DTGetGroupHdImageResponse) restCallResponseBase;
        try {
            if (response.getErrCode() == 0) {
                response.groupId = jsInJsonObject.getLong("GroupId");
                response.hdVer = jsInJsonObject.getInt("HdVer");
                response.smallImage = jsInJsonObject.getString("smallImage");
                response.bigImage = jsInJsonObject.getString("bigImage");
            } else {
                response.setResult(jsInJsonObject.getInt("Result"));
                response.setErrorCode(jsInJsonObject.getInt("ErrCode"));
                response.setReason(jsInJsonObject.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a separate GetInviteLinkResponse and attaches it to the DTGetInviteLinkResponse only
     * at the end. A failure anywhere, such as a missing InviteUrl or InviteKey or a bad list
     * entry, therefore leaves aGetInviteLinkResponse unset instead of half filled. On a nonzero
     * error code nothing is attached and no error fields are copied.
     */
    private static DTRestCallBase decodeGetInviteLinkResponse(DTRestCallBase result, JSONObject jsInJsonObject) {
        try {
            GetInviteLinkResponse getInviteLinkResponse = new GetInviteLinkResponse();
            if (result.getErrCode() == 0) {
                String inviteUrl = jsInJsonObject.getString("InviteUrl");
                String inviteKey = jsInJsonObject.getString("InviteKey");
                // The QQ link is optional and becomes an empty string when absent, unlike the two
                // required keys above it.
                String inviteUrl_QQ = jsInJsonObject.optString("InviteUrl_qq");
                getInviteLinkResponse.inviteUrl = inviteUrl;
                getInviteLinkResponse.inviteKey = inviteKey;
                getInviteLinkResponse.inviteUrl_QQ = inviteUrl_QQ;

                // The extra links come from the key InviteUrleEx as spelled here. If the loop
                // completes, vectorInviteUrlList is always a list, which is empty when that key is
                // absent or is not an array.
                JSONArray inviteLinksArrayJson = jsInJsonObject.optJSONArray("InviteUrleEx");
                ArrayList<String> inviteLinkList = new ArrayList<String>();
                if (inviteLinksArrayJson != null) {
                    for (int i = 0; i < inviteLinksArrayJson.length(); i++) {
                        String inviteKeyTemp = inviteLinksArrayJson.getString(i);
                        inviteLinkList.add(inviteKeyTemp);
                    }
                }
                getInviteLinkResponse.vectorInviteUrlList = inviteLinkList;
                ((DTGetInviteLinkResponse) result).aGetInviteLinkResponse = getInviteLinkResponse;
            }
        } catch (Exception e) {
            TZLog.e("GetInviteLinkDecoder", "decodeResponseData exception e" + e.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Same shape as the client-info decoder, but only JSONException is caught, so other runtime
     * errors from fromJson propagate to decodeResponseData's caller.
     */
    private static void decodeGetNumberPriceResponseData(DTRestCallBase restCallResponseBase, JSONObject jsInJsonObject) {
        TZLog.i("GetNumberPriceDecoder", "decodeGetNumberPriceResponseData:" + jsInJsonObject.toString());

        DTGetNumberPriceResponse response = (DTGetNumberPriceResponse) restCallResponseBase;
        try {
            if (response.getErrCode() == 0) {
                response.fromJson(jsInJsonObject);
            } else {
                response.setResult(jsInJsonObject.getInt("Result"));
                response.setErrorCode(jsInJsonObject.getInt("ErrCode"));
                response.setReason(jsInJsonObject.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only non-empty country entries and assigns the list only if at least one survives.
     * Example: ["US", "", "CA"] stores [US, CA], while [""] or an empty array leaves countryList
     * as it was. Any exception is caught and ignored.
     */
    private static void decodeGetCountryListData(DTRestCallBase restCallResponseBase, JSONObject jsInJsonObject) {
        try {
            if (restCallResponseBase.getErrCode() == 0) {
                JSONArray countrys = jsInJsonObject.optJSONArray("countryList");
                if (countrys != null && countrys.length() > 0) {
                    ArrayList<String> countryList = new ArrayList<String>();
                    for (int i = 0; i < countrys.length(); i++) {
                        // The empty default turns a missing slot into "", which the next check
                        // discards.
                        String country = countrys.optString(i, "");
                        if (!"".equals(country)) {
                            countryList.add(country);
                        }
                    }
                    if (countryList.size() > 0) {
                        ((DTInteTopupGetPromotionCountryListResponse) restCallResponseBase).countryList = countryList;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only logs the serialized reply; nothing on the response object is written.
     */
    private static void decodeLocationRewardResponseData(JSONObject jsInJsonObject) {
        String contentJSONStr = jsInJsonObject.toString();
        TZLog.i("Location=====LocationRewardDecoder", contentJSONStr);
    }

    /**
     * Stores Result first and then lets initJson parse the rest, so Result is already set if
     * initJson throws a JSONException. The error branch copies the three standard fields.
     */
    private static void decodeGetLotteryListResponse(DTRestCallBase restCallResponseBase, JSONObject jsInJsonObject) {
        DTLotteryGetLotteryListResponse lotteryListResponse = (DTLotteryGetLotteryListResponse) restCallResponseBase;
        try {
            if (lotteryListResponse.getErrCode() == 0) {
                lotteryListResponse.setResult(jsInJsonObject.getInt("Result"));
                lotteryListResponse.initJson(jsInJsonObject);
            } else {
                lotteryListResponse.setResult(jsInJsonObject.getInt("Result"));
                lotteryListResponse.setErrorCode(jsInJsonObject.getInt("ErrCode"));
                lotteryListResponse.setReason(jsInJsonObject.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same order as the lottery list decoder: Result is stored, then initWithJson parses the
     * statistics. A missing Result throws before anything is stored.
     */
    private static void decodeQueryLotteryCurrentStatisticResponse(DTRestCallBase restCallResponseBase, JSONObject jsInJsonObject) {
        DTLotteryQueryCurrentStatisticResponse statisticResponse = (DTLotteryQueryCurrentStatisticResponse) restCallResponseBase;
        try {
            if (statisticResponse.getErrCode() == 0) {
                statisticResponse.setResult(jsInJsonObject.getInt("Result"));
                statisticResponse.initWithJson(jsInJsonObject);
            } else {
                statisticResponse.setResult(jsInJsonObject.getInt("Result"));
                statisticResponse.setErrorCode(jsInJsonObject.getInt("ErrCode"));
                statisticResponse.setReason(jsInJsonObject.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Status query follows the same Result-then-initWithJson order, with the three standard fields
     * copied on error.
     */
    private static void decodeQueryLotteryStatusResponse(DTRestCallBase restCallResponseBase, JSONObject jsInJsonObject) {
        DTLotteryQueryStatusResponse queryStatusResponse = (DTLotteryQueryStatusResponse) restCallResponseBase;
        try {
            if (queryStatusResponse.getErrCode() == 0) {
                queryStatusResponse.setResult(jsInJsonObject.getInt("Result"));
                queryStatusResponse.initWithJson(jsInJsonObject);
            } else {
                queryStatusResponse.setResult(jsInJsonObject.getInt("Result"));
                queryStatusResponse.setErrorCode(jsInJsonObject.getInt("ErrCode"));
                queryStatusResponse.setReason(jsInJsonObject.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the error code is explicitly set to 0, and lotteryID defaults to 0 when absent.
     * In the error branch Reason uses optString, so a reply without Reason still records Result
     * and ErrCode and gets an empty Reason.
     */
    private static void decodeLotteryCompleteADResponse(DTRestCallBase restCallResponseBase, JSONObject jsInJsonObject) {
        DTLotteryCompleteADResponse completeADResponse = (DTLotteryCompleteADResponse) restCallResponseBase;
        try {
            if (completeADResponse.getErrCode() == 0) {
                TZLog.i("LotteryTaskCompleteDecoder", "LotteryOpt, parse contentJSONStr: " + jsInJsonObject.toString());
                completeADResponse.setResult(jsInJsonObject.getInt("Result"));
                completeADResponse.setErrorCode(0);
                completeADResponse.setLotteryID(jsInJsonObject.optLong("lotteryID"));
            } else {
                completeADResponse.setResult(jsInJsonObject.getInt("Result"));
                completeADResponse.setErrorCode(jsInJsonObject.getInt("ErrCode"));
                completeADResponse.setReason(jsInJsonObject.optString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Share reply: same Result-then-initWithJson order as the other lottery decoders.
     */
    private static void decodeLotteryShareResponse(DTRestCallBase restCallResponseBase, JSONObject jsInJsonObject) {
        DTLotteryShareResponse shareResponse = (DTLotteryShareResponse) restCallResponseBase;
        try {
            if (shareResponse.getErrCode() == 0) {
                shareResponse.setResult(jsInJsonObject.getInt("Result"));
                shareResponse.initWithJson(jsInJsonObject);
            } else {
                shareResponse.setResult(jsInJsonObject.getInt("Result"));
                shareResponse.setErrorCode(jsInJsonObject.getInt("ErrCode"));
                shareResponse.setReason(jsInJsonObject.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Result is read once before branching, so a reply without it throws before any field is set
     * in either branch. Each fitAreas item needs countryName, countryCode and callRate. A bad item
     * stops the loop, but items already appended stay in supportAreaList. Only JSONException is
     * caught.
     */
    private static DTRestCallBase decodeMultiRateGetRateLevelResponse(DTRestCallBase result, JSONObject jsInJsonObject) {
        MultiRatesGetRateLevelResponse multiRateGetRepsopnse = (MultiRatesGetRateLevelResponse) result;
        TZLog.d("MultiRateGetRateLevelAreaDecoder", "decodeResponseData json:" + jsInJsonObject.toString());
        try {
            int resultCode = jsInJsonObject.getInt("Result");
            if (multiRateGetRepsopnse.getErrCode() == 0) {
                multiRateGetRepsopnse.setResult(jsInJsonObject.getInt("Result"));
                // Areas are appended to the supportAreaList already on the response rather than to
                // a new list, so that list must exist before decoding.
                JSONArray jsArray = jsInJsonObject.optJSONArray("fitAreas");
                if (jsArray != null && jsArray.length() > 0) {
                    TZLog.d("MultiRateGetRateLevelAreaDecoder", "jsArray length:" + jsArray.length());
                    int len = jsArray.length();
                    for (int i = 0; i < len; i++) {
                        MultiRatesAreaItem area = new MultiRatesAreaItem();
                        JSONObject areaJson = jsArray.getJSONObject(i);
                        String countryName = areaJson.getString("countryName");
                        int countryCode = areaJson.getInt("countryCode");
                        double avgRate = areaJson.getDouble("callRate");
                        area.countryName = countryName;
                        area.countryCode = countryCode;
                        // callRate is narrowed to float; for example, 0.1 is stored as the nearest
                        // float, about 0.100000001.
                        area.avgRate = (float) avgRate;
                        multiRateGetRepsopnse.supportAreaList.add(area);
                        TZLog.d("MultiRateGetRateLevelAreaDecoder", "countryName:" + countryName + " countryCode:" + countryCode);
                    }
                }
            } else {
                multiRateGetRepsopnse.setResult(jsInJsonObject.getInt("Result"));
                multiRateGetRepsopnse.setErrorCode(jsInJsonObject.getInt("ErrCode"));
                multiRateGetRepsopnse.setReason(jsInJsonObject.getString("Reason"));
            }
        } catch (JSONException e) {
            TZLog.d("MultiRateGetRateLevelAreaDecoder", "parse json error:" + e.toString());
        }
        return multiRateGetRepsopnse;
    }

    /**
     * Calls fromJson only when the error code is 0, so on error nothing is copied. Any exception
     * from fromJson is printed and dropped.
     */
    private static void decodeFreeSMSInfoResponse(DTRestCallBase restCallResponse, JSONObject jsInJsonObject) {
        if (restCallResponse.getErrCode() == 0) {
            try {
                ((DTFreeSMSInfoResponse) restCallResponse).fromJson(jsInJsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * freeChance and phones are stored together, and only when at least one phone entry decodes to
     * non-null. For example, freeChance 2 with an empty phoneList leaves both fields unchanged.
     * getJSONObject throws on a non-object entry; that ends decoding with nothing stored, because
     * the assignment comes after the loop, and the catch ignores the exception.
     */
    private static void decodeRequestPrivateNumberResponse(DTRestCallBase restCallResponseBase, JSONObject jsInJsonObject) {
        try {
            if (restCallResponseBase.getErrCode() == 0) {
                int freeChance = jsInJsonObject.optInt("freeChance");
                JSONArray phoneList = jsInJsonObject.optJSONArray("phoneList");
                if (phoneList != null && phoneList.length() > 0) {
                    ArrayList<PrivatePhoneInfoCanApply> infoList = new ArrayList<PrivatePhoneInfoCanApply>();
                    for (int i = 0; i < phoneList.length(); i++) {
                        JSONObject itemJson = phoneList.getJSONObject(i);
                        PrivatePhoneInfoCanApply phoneInfo = PrivatePhoneInfoCanApply.fromJSONObject(itemJson);
                        if (phoneInfo != null) {
                            // Each accepted entry is logged through its toString before it is
                            // added.
                            TZLog.d("RequestPrivateNumberDecoder", "promotion info:" + phoneInfo.toString());
                            infoList.add(phoneInfo);
                        }
                    }

                    if (infoList.size() > 0) {
                        DTRequestPrivateNumberResponse resp = (DTRequestPrivateNumberResponse) restCallResponseBase;
                        resp.freeChance = freeChance;
                        resp.phones = infoList;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // Most response types are only acknowledged here; the client instance is fetched but not notified.
    @Override
    public final void onRestCallResponse() {
        // Reads the object that decodeResponseData filled for the same responseType, so each cast
        // here relies on the pairings in createResponse. Only types 1, 9 and 20 reach
        // TpClientManager handler methods, and type 10 reaches CallbackDispatcher; the remaining
        // cases pass the object to neither.
        switch (responseType) {
            case 0:
                TpClientManager.getInstance();
                mRestCallResponse.getResult();
                return;

            case 1:
                // Passes the call-request response on even when its error code was nonzero, in
                // which case the decoder left every payload field unset.
                TpClientManager.getInstance().onApplyPstnCallResponse((DTPstnCallRequestResponse) mRestCallResponse);
                return;

            case 2:
                TpClientManager.getInstance();
                return;

            case 3:
                TpClientManager.getInstance();
                TZLog.i("TpEventHandler", "onBlockUnBlockUserResponse " + mRestCallResponse.toString());
                return;

            case 4:
                TpClientManager.getInstance();
                return;

            case 5:
                TpClientManager.getInstance();
                TZLog.i("TpEventHandler", "onClientInfo response " + mRestCallResponse.toString());
                return;

            case 6:
                return;

            case 7:
                TpClientManager.getInstance();
                return;

            case 8:
                TpClientManager.getInstance();
                TZLog.i("TpEventHandler", "onGetGroupHdImageResponse " + mRestCallResponse.toString());
                return;

            case 9:
                // Delivered whether or not aGetInviteLinkResponse was attached; after an error
                // reply or a parse failure that field is not set by the decoder.
                TpClientManager.getInstance().onGetInviteLinkResponse((DTGetInviteLinkResponse) mRestCallResponse);
                return;

            case 10:
                TpClientManager.getInstance();
                CallbackDispatcher.getInstance();
                // notifyCallback is invoked through the class itself, with event id 2054 and the
                // decoded price response.
                CallbackDispatcher.notifyCallback(2054, (DTGetNumberPriceResponse) mRestCallResponse);
                return;

            case 11:
                TpClientManager.getInstance();
                return;

            case 12:
                mRestCallResponse.getErrCode();
                return;

            case 13:
                TpClientManager.getInstance();
                TZLog.i("TpEventHandler", "onGetLotteryListResponse");
                return;

            case 14:
                TpClientManager.getInstance();
                TZLog.i("TpClient", "onQueryLotteryCurrentStatisticResponse");
                TZLog.i("TpEventHandler", "onQueryLotteryCurrentStatisticResponse");
                return;

            case 15:
                TpClientManager.getInstance();
                TZLog.i("TpEventHandler", "onQueryLotteryStatusResponse");
                return;

            case 16:
                return;

            case 17:
                TpClientManager.getInstance();
                TZLog.i("TpEventHandler", "onQueryLotteryPrizeStatisticResponse");
                return;

            case 18:
                // Logs the area count, which requires supportAreaList to be non-null on the
                // decoded response.
                TZLog.d("MultiRateGetRateLevelAreaDecoder", "onRestCallResponse size:" + ((MultiRatesGetRateLevelResponse) mRestCallResponse).supportAreaList.size());
                TpClientManager.getInstance();
                return;

            case 19:
                TpClientManager.getInstance();
                TZLog.i("TpEventHandler", "onRequestFreeSMSInfoResponse " + mRestCallResponse.toString());
                return;

            case 20:
                // Delivered even when freeChance and phones were not assigned, for example after
                // an empty phoneList or an error reply.
                TpClientManager.getInstance().onRequestPrivateNumberResponse((DTRequestPrivateNumberResponse) mRestCallResponse);
                return;

            default:
                TpClientManager.getInstance();
                return;
        }
    }
}
