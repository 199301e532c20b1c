/*
 * Decodes JSON replies for a family of REST calls, with one integer code choosing the kind of
 * reply. The constructor uses that code to create the matching response object in
 * mRestCallResponse. decodeResponseData later routes the parsed JSON to a private decoder for that
 * kind, which fills the same object. onRestCallResponse then runs the follow-up for that kind:
 * mostly logging, and for the free-chance reply, saving the count locally. Most decoders branch on
 * the error code already held by the response: zero reads payload fields, and any other value
 * copies Result, ErrCode and Reason from the JSON.
 */
package fc;

import com.tz.common.datatype.CanFreeTrialVoiceMailResponse;
import com.tz.common.datatype.DTCheckBLADTypesResponse;
import com.tz.common.datatype.DTGetFreeChanceResponse;
import com.tz.common.datatype.DTGetInfoBeforeLoginResponse;
import com.tz.common.datatype.DTGetRewardInvitationResponse;
import com.tz.common.datatype.DTGetUserHdImageResponse;
import com.tz.common.datatype.DTInteTopupCheckCountryResponse;
import com.tz.common.datatype.DTInteTopupChooseProductResponse;
import com.tz.common.datatype.DTInteTopupGetProductListResponse;
import com.tz.common.datatype.DTPurchaseAdvancedPlanResponse;
import com.tz.common.datatype.DTQueryWXPayOrderResponse;
import com.tz.common.datatype.DTReportValidResponse;
import com.tz.common.datatype.DTSetSpaceUrlResponse;
import com.tz.common.datatype.DTSetupPasswordResponse;
import com.tz.common.datatype.DTSupportInviteResponse;
import com.tz.common.datatype.DTUpdateGroupHdImageResponse;
import com.tz.common.datatype.DTUploadAdDataResponse;
import com.tz.common.datatype.DTUploadCreditCardPhotoResponse;
import com.tz.common.datatype.DTUserPropertitesResponse;
import com.tz.common.datatype.DTWalletPointInviteConfigResponse;
import com.tz.common.datatype.New3CommonRewardResponse;

import java.util.ArrayList;
import java.util.Arrays;

import app.messaging.network.TpClientManager;
import app.restcall.RestCallDecoder;
import app.util3.LocalInfoStore;
import me.syvovik.app.im.datatype.DTCallingPlanProduct;
import me.syvovik.app.im.datatype.DTGetDoDailyCheckinResponse;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;

import json.JsonMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One decoder class serves every call kind, selected by responseType. Adding a kind means adding a
 * case in the constructor, in decodeResponseData and in onRestCallResponse, because each decoder
 * casts mRestCallResponse to the type the constructor created for the same code.
 */
@Deprecated
public final class RestCallDecoderN extends RestCallDecoder {

    /**
     * Set once in the constructor and read by every switch in the class, so a decoder's behaviour
     * cannot change after construction.
     */
    public final int responseType; // 当前枚举值的编号

    public RestCallDecoderN(String responseData, int commandCookie, int responseType) {
        // The superclass receives the raw reply text and the command cookie before the switch
        // below picks the response object.
        super(responseData, commandCookie);

        this.responseType = responseType;

        // Chooses the concrete response object that the decoders fill. For example, code 11
        // creates a DTPurchaseAdvancedPlanResponse, which decodePurchaseAdvancedPlanProduct later
        // casts back to that type.
        switch (responseType) {
        case 1:
            mRestCallResponse = new DTCheckBLADTypesResponse();
            return;
        case 2:
            mRestCallResponse = new CanFreeTrialVoiceMailResponse();
            return;
        case 3:
            mRestCallResponse = new DTGetDoDailyCheckinResponse();
            return;
        case 4:
            mRestCallResponse = new DTGetFreeChanceResponse();
            return;
        case 5:
            mRestCallResponse = new DTGetUserHdImageResponse();
            return;
        case 6:
            mRestCallResponse = new DTInteTopupCheckCountryResponse();
            return;
        case 7:
            mRestCallResponse = new DTInteTopupChooseProductResponse();
            return;
        case 8:
            mRestCallResponse = new DTInteTopupGetProductListResponse();
            return;
        // Codes 1 and 9 both create a DTCheckBLADTypesResponse. Code 9 is decoded by
        // decodeRSKLocation, which only logs the JSON, so none of this object's payload fields are
        // filled for it.
        case 9:
            mRestCallResponse = new DTCheckBLADTypesResponse();
            return;
        case 10:
            mRestCallResponse = new New3CommonRewardResponse();
            return;
        case 11:
            mRestCallResponse = new DTPurchaseAdvancedPlanResponse();
            return;
        case 12:
            mRestCallResponse = new DTQueryWXPayOrderResponse();
            return;
        case 13:
            mRestCallResponse = new DTReportValidResponse();
            return;
        case 14:
            mRestCallResponse = new DTSetSpaceUrlResponse();
            return;
        case 15:
            mRestCallResponse = new DTSetupPasswordResponse();
            return;
        case 16:
            mRestCallResponse = new DTSupportInviteResponse();
            return;
        case 17:
            mRestCallResponse = new DTUpdateGroupHdImageResponse();
            return;
        case 18:
            mRestCallResponse = new DTUploadAdDataResponse();
            return;
        case 19:
            mRestCallResponse = new DTUploadCreditCardPhotoResponse();
            return;
        case 20:
            mRestCallResponse = new DTUserPropertitesResponse();
            return;
        case 21:
            mRestCallResponse = new DTGetRewardInvitationResponse();
            return;
        case 22:
            mRestCallResponse = new DTWalletPointInviteConfigResponse();
            return;
        // Code 0 and every value not listed above, such as 23 or -1, get a
        // DTGetInfoBeforeLoginResponse.
        case 0:
        default:
            mRestCallResponse = new DTGetInfoBeforeLoginResponse();
            return;
        }
    }

    @Override
    public final void decodeResponseData(final JSONObject jsonObj) {
        // Routes to the decoder that matches the type created in the constructor. The cases are
        // not in numeric order, and the default branch sits before case 0; Java allows this, and
        // it does not change which case matches.
        switch (responseType) {
        case 1:
            decodeCheckBLADTypes(jsonObj);
            return;
        case 2:
            decodeCanFreeTrialVoicemail(jsonObj);
            return;
        case 3:
            decodeDoDailyCheckin(jsonObj);
            return;
        case 4:
            decodeGetFreeChance(jsonObj);
            return;
        case 5:
            decodeGetUserHdImage(jsonObj);
            return;
        case 6:
            // Code 6 reads nothing from the JSON, so the response keeps only what the superclass
            // already set.
            return;
        case 7:
            // The transaction id is read with optString, so a missing key gives an empty string
            // rather than an exception. Any exception in this block is swallowed, and the field
            // then keeps its previous value.
            try {
                TZLog.d("InteTopupChooseProductDecoder", "transactionId:" + jsonObj.optString("transactionId"));
                ((DTInteTopupChooseProductResponse)mRestCallResponse).transactionId =
                        jsonObj.optString("transactionId");
            } catch (Exception ignore) {
            }
            return;
        case 8:
            // Code 8 copies nothing from the JSON into the response.
            mRestCallResponse.getErrCode();
            return;
        case 9:
            decodeRSKLocation(jsonObj);
            return;
        case 10:
            decode3NewCommonReward(jsonObj);
            return;
        case 11:
            decodePurchaseAdvancedPlanProduct(jsonObj);
            return;
        case 12:
            decodeQueryWXPayOrder(jsonObj);
            return;
        case 13:
            decodeReportValid(jsonObj);
            return;
        case 14:
            decodeSetSpaceUrl(jsonObj);
            return;
        case 15:
            decodeSetupPassword(jsonObj);
            return;
        case 16:
            decodeSupportInvite(jsonObj);
            return;
        case 17:
            decodeUpdateGroupHdImage(jsonObj);
            return;
        case 18:
            decodeUploadAdData(jsonObj);
            return;
        case 19:
            decodeUploadCreditCardPhoto(jsonObj);
            return;
        case 20:
            decodeUserPropertites(jsonObj);
            return;
        case 21:
            decodeGetRewardInvitation(jsonObj);
            return;
        // Code 22 reaches decodeWalletPointInviteConfig through this default branch, as does any
        // other code not listed.
        default:
            decodeWalletPointInviteConfig(jsonObj);
            return;
        case 0:
            decodeGetInfoBeforeLogin(jsonObj);
            return;
        }
    }

    @Override
    public final void onRestCallResponse() {
        // Runs after decoding. Most kinds only log the response or return at once; only code 4
        // stores anything.
        switch (responseType) {
        case 0: // decodeGetInfoBeforeLogin
        case 1: // decodeCheckBLADTypes
        case 2: // decodeCanFreeTrialVoicemail
        case 3: // decodeDoDailyCheckin
            return;
        case 4: {
            TpClientManager.getInstance();
            DTGetFreeChanceResponse response = (DTGetFreeChanceResponse) this.mRestCallResponse;
            int freeChance = response.freeChance;
            // The free-chance count is saved under "queryed_free_chance" only when the local
            // editor can be obtained; otherwise the value is not stored. Because
            // decodeGetFreeChance sets freeChance to 0 on a non-zero error code, a failed query
            // stores 0.
            if (LocalInfoStore.ensureLocalInfoEditor()) {
                LocalInfoStore.localInfoEditor.putInt("queryed_free_chance", freeChance).apply();
            }
            return;
        }
        case 5: {
            TpClientManager.getInstance();
            DTGetUserHdImageResponse response = (DTGetUserHdImageResponse) this.mRestCallResponse;
            TZLog.i("TpEventHandler", "onGetUserHdImageResponse " + response.toString());
            return;
        }
        case 6:
            return;
        case 7: {
            TpClientManager.getInstance();
            return;
        }
        case 8:
            return;
        case 9:
            return;
        case 10:
            // Code 10 only logs the decoded reward response.
            TZLog.i("New3CommonrRewardDecoder", "mRestCallResponse = " + this.mRestCallResponse.toString());
            return;
        case 11: {
            TpClientManager.getInstance();
            DTPurchaseAdvancedPlanResponse res =
                    (DTPurchaseAdvancedPlanResponse) this.mRestCallResponse;
            TZLog.i("TpEventHandler", "onPurchaseAdvancedPlanProductResponse " + res.toString());
            return;
        }
        case 12: {
            TpClientManager.getInstance();
            // Codes 12 and 19 log fixed messages only, without any response content.
            TZLog.i("TpClient", "onQueryWXPayOrderResponse");
            TZLog.i("TpEventHandler", "onQueryWXPayOrderResponse");
            return;
        }
        case 13:
            return;
        case 14: {
            return;
        }
        case 15: {
            TpClientManager.getInstance();
            DTSetupPasswordResponse res =
                    (DTSetupPasswordResponse) this.mRestCallResponse;
            TZLog.i("TpEventHandler", "onSetupPasswordResponse " + res.toString());
            return;
        }
        case 16: {
            TpClientManager.getInstance();
            return;
        }
        case 17: {
            TpClientManager.getInstance();
            DTUpdateGroupHdImageResponse response =
                    (DTUpdateGroupHdImageResponse) this.mRestCallResponse;
            TZLog.i("TpEventHandler", "onUpdateGroupHdImageResponse " + response.toString());
        }
            // This return sits outside the braces of case 17, but only that case reaches it, so it
            // behaves like the other cases.
            return;
        case 18: {
            TpClientManager.getInstance();
            DTUploadAdDataResponse response =
                    (DTUploadAdDataResponse) this.mRestCallResponse;
            TZLog.i("TpEventHandler", "onUploadAdDataResponse " + response.toString());
            return;
        }
        case 19: {
            TpClientManager.getInstance();
            TZLog.i("TpClient", "onUploadCreditCardPhotoResponse");
            TZLog.i("TpEventHandler", "onUploadCreditCardPhotoResponse");
            return;
        }
        case 20:
            return;
        case 21:
            return;
        case 22:
            return;
        // Codes not listed have no follow-up.
        default:
        }
    }

    /**
     * The whole reply is logged before parsing. On success only pointIsOpen is read, and optInt
     * gives 0 when the key is missing.
     */
    private void decodeGetInfoBeforeLogin(final JSONObject jsonObj) {
        TZLog.i("DTGetInfoBeforeLoginDecoder", "Wallet, DTGetInfoBeforeLoginResponse decodeResponseData:"
                + jsonObj.toString());

        DTGetInfoBeforeLoginResponse response =
                        (DTGetInfoBeforeLoginResponse)mRestCallResponse;
 
        try {
            if (response.getErrCode() == 0) {
                response.pointIsOpen = jsonObj.optInt("pointIsOpen");//是否开启积分功能
            } else {
                // Error path: getInt and getString throw on a missing key, and the catch-all only
                // logs the message. Fields set before the failing key stay set; for example, a
                // missing Reason still leaves Result and ErrCode copied.
                response.setResult(jsonObj.getInt("Result"));
                response.setErrorCode(jsonObj.getInt("ErrCode"));
                response.setReason(jsonObj.getString("Reason"));
            }

            // Stores the same instance it was cast from, so the field already reflects the changes
            // above.
            mRestCallResponse = response;
        } catch(Exception e) {
            TZLog.e("DTGetInfoBeforeLoginDecoder", e.getLocalizedMessage());
        }
    }

    /**
     * Success copies BlackADTypes into a new int array. For example, [3, 7] gives {3, 7}, and an
     * element that is not a number becomes 0. A missing or empty array leaves blackAdTypes as it
     * was.
     */
    private void decodeCheckBLADTypes(final JSONObject jsonObj) {
        DTCheckBLADTypesResponse response = (DTCheckBLADTypesResponse) mRestCallResponse;
        try {
            if (response.getErrCode() == 0) {
                JSONArray bladTypeArray = jsonObj.optJSONArray("BlackADTypes");
                if (bladTypeArray != null && bladTypeArray.length() > 0) {
                    response.blackAdTypes = new int[bladTypeArray.length()];
                    for (int i=0; i < bladTypeArray.length(); ++i) {
                        response.blackAdTypes[i] = bladTypeArray.optInt(i);
                    }
                    TZLog.i("CheckBLADTypesDecoder", "black ad types: " + Arrays.toString(response.blackAdTypes));
                }
                // Read outside the array check, so it is set even when BlackADTypes is absent; a
                // missing key gives 0.
                response.AW_isInRiskRegion = jsonObj.optInt("AW_isInRiskRegion");
            } else {
                // getInt and getString throw JSONException on a missing key. If ErrCode is absent,
                // Result is already set but ErrCode and Reason are not, and the exception is only
                // printed.
                response.setResult(jsonObj.getInt("Result"));
                response.setErrorCode(jsonObj.getInt("ErrCode"));
                response.setReason(jsonObj.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void decodeCanFreeTrialVoicemail(final JSONObject jsonObj) {
        CanFreeTrialVoiceMailResponse response =
                (CanFreeTrialVoiceMailResponse)mRestCallResponse;
        try {
            if (response.getErrCode() == 0) {
                // On success the response parses the whole reply itself through fromJson, and the
                // JSON is logged afterwards.
                response.fromJson(jsonObj);
                TZLog.i("DTCanFreeTrialVoiceMailDecoder", "Voicemail...jsonObj  " + jsonObj.toString());
            } else {
                response.setResult(jsonObj.getInt("Result"));
                response.setErrorCode(jsonObj.getInt("ErrCode"));
                response.setReason(jsonObj.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole reply is logged, then the error code picks the branch.
     */
    private void decodeDoDailyCheckin(final JSONObject jsonObj) {
        TZLog.i("DTCheckinDecoder", "check in DTCheckinDecoder decodeResponseData:" + jsonObj.toString());

        DTGetDoDailyCheckinResponse response =
                (DTGetDoDailyCheckinResponse)mRestCallResponse;
        try {
            if (response.getErrCode() == 0) { // success
                // The cfg object is serialized and saved as "check_in_rules" before fromJson fills
                // the response, so the rules are stored even if fromJson throws afterwards. A cfg
                // key holding something other than an object gives null from optJSONObject and is
                // skipped.
                if (jsonObj.has("cfg")) {
                    JSONObject cfgObj = jsonObj.optJSONObject("cfg");
                    if (cfgObj != null) {
                        String checkInRules = cfgObj.toString();
                        if (LocalInfoStore.ensureLocalInfoEditor()) {
                            LocalInfoStore.localInfoEditor.putString("check_in_rules", checkInRules).apply();
                        }
                    }
                }

                response.fromJson(jsonObj);
                mRestCallResponse = response;
            } else {
                // Unlike most decoders, this error path uses opt getters, so missing keys become 0
                // or an empty string instead of throwing.
                response.setResult(jsonObj.optInt("Result"));
                response.setErrorCode(jsonObj.optInt("ErrCode"));
                response.setReason(jsonObj.optString("Reason"));
                mRestCallResponse = response;
            }
        } catch(Exception e) {
            TZLog.e("DTCheckinDecoder", e.getLocalizedMessage());
        }
    }

    /**
     * There is no try block because only opt getters and has checks are used here.
     */
    private void decodeGetFreeChance(final JSONObject jsonObj) {
        TZLog.i("FreeChanceDecoder", "getFreeChance FreeChanceDecoder jsonObj = " + jsonObj.toString());
        // On success, freeChance defaults to 0, and the other two fields change only when their
        // keys exist. isInPool becomes true only for the integer 1, so 0 or 2 give false. On
        // error, freeChance is forced to 0, the other fields are left alone, and Result, ErrCode
        // and Reason are not copied.
        if (mRestCallResponse.getErrCode() == 0) {
            ((DTGetFreeChanceResponse)mRestCallResponse).freeChance = jsonObj.optInt("freeChance", 0);
            if (jsonObj.has("lastExpireFreeNumber"))
                ((DTGetFreeChanceResponse)mRestCallResponse).lastExpireFreeNumber = jsonObj.optString("lastExpireFreeNumber");
            if (jsonObj.has("isInPool"))
                ((DTGetFreeChanceResponse)mRestCallResponse).isInPool = (jsonObj.optInt("isInPool", 0) == 1) ? true : false;
        } else {
            ((DTGetFreeChanceResponse)mRestCallResponse).freeChance = 0;
        }
    }

    /**
     * The reply is logged before parsing.
     */
    private void decodeGetUserHdImage(final JSONObject jsonObj) {
        TZLog.d("GetUserHdImageDecoder", "GetUserHdImageDecoder, decodeResponseData:" + jsonObj.toString());

        DTGetUserHdImageResponse lResponse = (DTGetUserHdImageResponse) mRestCallResponse;
        try {
            if (lResponse.getErrCode() == 0) {
                // The success path requires UserId, HdVer, smallImage and bigImage, read in that
                // order, and each getter throws on the first missing key. For example, a reply
                // without bigImage leaves userId, hdVer and smallImage set and bigImage unchanged.
                lResponse.userId = jsonObj.getLong("UserId");

                lResponse.hdVer = jsonObj.getInt("HdVer");
                lResponse.smallImage = jsonObj.getString("smallImage");
                lResponse.bigImage = jsonObj.getString("bigImage");
            } else {
                lResponse.setResult(jsonObj.getInt("Result"));
                lResponse.setErrorCode(jsonObj.getInt("ErrCode"));
                lResponse.setReason(jsonObj.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 9 only logs the reply; nothing is copied into the response.
     */
    private void decodeRSKLocation(final JSONObject jsonObj) {
        TZLog.i("Location=====CheckRskDecoder", jsonObj.toString());
    }

    private void decode3NewCommonReward(final JSONObject jsonObj) {
        TZLog.i("New3CommonrRewardDecoder", "decodeResponseData:" + jsonObj.toString());
        New3CommonRewardResponse res = (New3CommonRewardResponse)mRestCallResponse;
        try {
            if (res.getErrCode() == 0) {
                // A missing content key throws inside getString. The catch-all logs the message,
                // and content keeps its previous value.
                res.setContent(jsonObj.getString("content"));
            } else {
                res.setResult(jsonObj.getInt("Result"));
                res.setErrorCode(jsonObj.getInt("ErrCode"));
                res.setReason(jsonObj.getString("Reason"));
            }
            mRestCallResponse = res;
        } catch (Exception e) {
            TZLog.e("New3CommonrRewardDecoder", e.getLocalizedMessage());
        }
    }

    private void decodePurchaseAdvancedPlanProduct(final JSONObject jsonObj) {
        // Only the success path does anything here. With a non-zero error code, the response keeps
        // whatever the superclass set, because Result, ErrCode and Reason are not copied.
        if (mRestCallResponse.getErrCode() == 0) { // Success.
            try {
                DTPurchaseAdvancedPlanResponse lResponse = (DTPurchaseAdvancedPlanResponse) mRestCallResponse;

                // The double is narrowed to float. For example, 12.345678901 becomes about
                // 12.345679.
                lResponse.balance = (float)jsonObj.getDouble("balance");

                JSONArray lJsonArrayPlans = jsonObj.getJSONArray("callPlans");
                // An empty callPlans array leaves callingPlans as it was rather than setting an
                // empty list. A missing array throws, which skips the purchase fields but keeps
                // balance.
                if (lJsonArrayPlans.length() > 0) {
                    ArrayList<DTCallingPlanProduct> plans = new ArrayList<>();
                    for (int i = 0; i < lJsonArrayPlans.length(); ++i) {
                        JSONObject lJson = lJsonArrayPlans.getJSONObject(i);

                        DTCallingPlanProduct plan = new DTCallingPlanProduct();
                        // Listed plans are built with buildBoughtFromJson, while the purchased
                        // product below uses buildProductFromJson.
                        plan.buildBoughtFromJson(lJson);
                        plans.add(plan);
                    }

                    lResponse.callingPlans = plans;
                }

                // Read after balance and plans, so a reply without purchase still leaves those two
                // fields filled.
                JSONObject lJsonObjectPurchase = jsonObj.getJSONObject("purchase");
                // purchasedPlanId comes from purchase.callPlanId, and the product object is nested
                // inside purchase.
                lResponse.purchasedPlanId = lJsonObjectPurchase.getInt("callPlanId");

                JSONObject lJsonObjectProduct = lJsonObjectPurchase.getJSONObject("product");

                DTCallingPlanProduct product = new DTCallingPlanProduct();
                product.buildProductFromJson(lJsonObjectProduct);
                lResponse.purchasedProduct = product;
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void decodeQueryWXPayOrder(final JSONObject jsonObj) {
        DTQueryWXPayOrderResponse queryOrder =
                (DTQueryWXPayOrderResponse)mRestCallResponse;
        try {
            if (queryOrder.getErrCode() == 0) {
                // Unlike most decoders, the success path also copies Result, and it requires
                // orderNO and orderStatus.
                queryOrder.setResult(jsonObj.getInt("Result"));
                queryOrder.orderNO = jsonObj.getString("orderNO");
                queryOrder.orderStatus = jsonObj.getInt("orderStatus");
            } else {
                queryOrder.setResult(jsonObj.getInt("Result"));
                queryOrder.setErrorCode(jsonObj.getInt("ErrCode"));
                queryOrder.setReason(jsonObj.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void decodeReportValid(final JSONObject jsonObj) {
        try {
            // Works on the base type without a cast and uses only opt getters. Missing keys
            // therefore give 0 or an empty string rather than throwing; for example, a reply
            // without Result sets Result to 0.
            if (mRestCallResponse.getErrCode() == 0) {
                mRestCallResponse.setResult(jsonObj.optInt("Result"));
            } else {
                mRestCallResponse.setResult(jsonObj.optInt("Result"));
                mRestCallResponse.setErrorCode(jsonObj.optInt("ErrCode"));
                mRestCallResponse.setReason(jsonObj.optString("Reason"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void decodeSetSpaceUrl(final JSONObject jsonObj) {
        DTSetSpaceUrlResponse setSpaceUrlResponse = (DTSetSpaceUrlResponse) mRestCallResponse;

        try {
            if (setSpaceUrlResponse.getErrCode() == 0) {
                // Both branches require a Result key; on success nothing beyond Result is read.
                setSpaceUrlResponse.setResult(jsonObj.getInt("Result"));
            } else {
                setSpaceUrlResponse.setResult(jsonObj.getInt("Result"));
                setSpaceUrlResponse.setErrorCode(jsonObj.getInt("ErrCode"));
                setSpaceUrlResponse.setReason(jsonObj.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void decodeSetupPassword(final JSONObject jsonObj) {
        DTSetupPasswordResponse setupPwdRes =
                (DTSetupPasswordResponse)mRestCallResponse;

        try {
            if (setupPwdRes.getErrCode() == 0) {
                // As with space URLs, success copies only Result, and a missing key in either
                // branch stops at the first getter that throws.
                setupPwdRes.setResult(jsonObj.getInt("Result"));
            } else {
                setupPwdRes.setResult(jsonObj.getInt("Result"));
                setupPwdRes.setErrorCode(jsonObj.getInt("ErrCode"));
                setupPwdRes.setReason(jsonObj.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void decodeSupportInvite(final JSONObject jsonObj) {
        DTSupportInviteResponse response =
                (DTSupportInviteResponse) mRestCallResponse;
        try {
            if (response.getErrCode() == 0) {
                response.setResult(jsonObj.getInt("Result"));
                // amount is read as a string after Result, so a missing amount still leaves Result
                // set.
                response.amount = jsonObj.getString("amount");
            } else {
                response.setResult(jsonObj.getInt("Result"));
                response.setErrorCode(jsonObj.getInt("ErrCode"));
                response.setReason(jsonObj.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void decodeUpdateGroupHdImage(final JSONObject jsonObj) {
        // The reply is logged before parsing.
        TZLog.d("UpdateGroupHdImageDecoder", "UpdateGroupHdImageDecoder, decodeResponseData:" + jsonObj.toString());

        DTUpdateGroupHdImageResponse lResponse = (DTUpdateGroupHdImageResponse) mRestCallResponse;
        try {
            if (lResponse.getErrCode() == 0) {
                // GroupId is read as a long before HdVer, so a reply without HdVer leaves groupId
                // set.
                lResponse.groupId = jsonObj.getLong("GroupId");
                lResponse.hdVer = jsonObj.getInt("HdVer");
            } else {
                lResponse.setResult(jsonObj.getInt("Result"));
                lResponse.setErrorCode(jsonObj.getInt("ErrCode"));
                lResponse.setReason(jsonObj.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void decodeUploadAdData(final JSONObject jsonObj) {
        DTUploadAdDataResponse response =
                (DTUploadAdDataResponse) mRestCallResponse;
        try {
            if (response.getErrCode() == 0) {
                // Success copies only Result; an error reply needs Result, ErrCode and Reason.
                response.setResult(jsonObj.getInt("Result"));
            } else {
                response.setResult(jsonObj.getInt("Result"));
                response.setErrorCode(jsonObj.getInt("ErrCode"));
                response.setReason(jsonObj.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void decodeUploadCreditCardPhoto(final JSONObject jsonObj) {
        DTUploadCreditCardPhotoResponse response =
                (DTUploadCreditCardPhotoResponse) mRestCallResponse;
        try {
            if (response.getErrCode() == 0) {
                // Same shape as the ad data decoder: success copies only Result, and the error
                // path requires all three keys.
                response.setResult(jsonObj.getInt("Result"));
            } else {
                response.setResult(jsonObj.getInt("Result"));
                response.setErrorCode(jsonObj.getInt("ErrCode"));
                response.setReason(jsonObj.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void decodeUserPropertites(final JSONObject jsonObj) {
        try {
            TZLog.d("UserPropertitesDecoder", "LotteryOpt, jsonObj = " + jsonObj.toString());
            if (mRestCallResponse.getErrCode() == 0) {
                // Success uses getInt, so a missing Result throws before content is read. The
                // error path uses opt getters and never throws on missing keys. content comes from
                // optString, so it is an empty string when absent.
                mRestCallResponse.setResult(jsonObj.getInt("Result"));
                ((DTUserPropertitesResponse)mRestCallResponse).content =
                        jsonObj.optString("content");
            } else {
                mRestCallResponse.setResult(jsonObj.optInt("Result"));
                mRestCallResponse.setErrorCode(jsonObj.optInt("ErrCode"));
                mRestCallResponse.setReason(jsonObj.optString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void decodeGetRewardInvitation(final JSONObject jsonObj) {
        try {
            TZLog.i("Wallet, WalletPointGetInvitationPointCodeDecoder", "jsonObj=" + jsonObj.toString());

            if (mRestCallResponse.getErrCode() == 0) {
                // As with user properties, success requires Result. After it, InvitationCode, Type
                // and UserId are read with opt getters, which give an empty string, 0 and an empty
                // string when absent.
                mRestCallResponse.setResult(jsonObj.getInt("Result"));
                ((DTGetRewardInvitationResponse)mRestCallResponse).InvitationCode =
                        jsonObj.optString("InvitationCode");
                ((DTGetRewardInvitationResponse)mRestCallResponse).Type =
                        jsonObj.optInt("Type");
                ((DTGetRewardInvitationResponse)mRestCallResponse).UserId =
                        jsonObj.optString("UserId");
            } else {
                // Error path with opt getters: missing keys become 0 or an empty string.
                mRestCallResponse.setResult(jsonObj.optInt("Result"));
                mRestCallResponse.setErrorCode(jsonObj.optInt("ErrCode"));
                mRestCallResponse.setReason(jsonObj.optString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void decodeWalletPointInviteConfig(final JSONObject jsonObj) {
        DTWalletPointInviteConfigResponse lResponse =
                (DTWalletPointInviteConfigResponse)mRestCallResponse;
        try {
            if (lResponse.getErrCode() == 0) { // success
                // Success serializes the whole reply, logs it, and maps it through JsonMapper into
                // a new DTWalletPointInviteConfigResponse. That new object replaces, in the local
                // variable, the instance the constructor created.
                String contentJSONStr = jsonObj.toString();

                TZLog.i("DTWalletPointInviteConfigResponse", "Wallet, parse contentJSONStr: " + contentJSONStr);

                lResponse = (DTWalletPointInviteConfigResponse)new JsonMapper().getClassObject(contentJSONStr, DTWalletPointInviteConfigResponse.class);

                // add these fields to the last lResponse
                lResponse.setResult(jsonObj.getInt("Result"));
                lResponse.setErrorCode(0);
            } else {
                // Error path fills the constructor's instance, which is stored back below.
                lResponse.setResult(jsonObj.getInt("Result"));
                lResponse.setErrorCode(jsonObj.getInt("ErrCode"));
                lResponse.setReason(jsonObj.getString("Reason"));
            }

            // The field points to the mapped object only once this line runs. If getInt("Result")
            // throws after mapping, the field keeps the constructor's instance, which received no
            // payload.
            mRestCallResponse = lResponse;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
