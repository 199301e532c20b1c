/*
 * Decodes the JSON reply of a REST call into one of many response objects and then passes the
 * result on, with one integer, decoderType, choosing the behavior at every step. The constructor
 * picks the response instance and stores it in the inherited mRestCallResponse field.
 * decodeResponseData then fills that instance from the parsed JSON, and onRestCallResponse reports
 * or forwards it, mostly through TpClientManager. Most branches choose between a success and an
 * error path from the error code the response already carries when decoding starts, not from the
 * JSON. Some branches replace mRestCallResponse with a freshly mapped object, so code that needs
 * the decoded data should read the field after decoding.
 */
package app.restcall;

import android.text.TextUtils;

import com.tz.common.datatype.BOOL;
import com.tz.common.datatype.DTAppWallReportResponse;
import com.tz.common.datatype.DTApplyPortoutNumberResponse;
import com.tz.common.datatype.DTFreeSMSInfoResponse;
import com.tz.common.datatype.DTGPPurchaseFailedResponse;
import com.tz.common.datatype.DTGetGwebInfoBusResponse;
import com.tz.common.datatype.DTGetMyBalanceCmd;
import com.tz.common.datatype.DTGetPstnInfoBusResponse;
import com.tz.common.datatype.DTGetWXPayOrderResponse;
import com.tz.common.datatype.DTIAPCouponInfoResponse;
import com.tz.common.datatype.DTLotteryCompleteADResponse;
import com.tz.common.datatype.DTLotteryPurchaseTicketsResponse;
import com.tz.common.datatype.DTLotteryQueryPrizeStatisticResponse;
import com.tz.common.datatype.DTLotteryReceivePrizeResponse;
import com.tz.common.datatype.DTLotteryUserTaskStatusResponse;
import com.tz.common.datatype.DTModifyPasswordResponse;
import com.tz.common.datatype.DTReportOfferEventResponse;
import com.tz.common.datatype.DTSuperNativeOfferReportResponse;
import com.tz.common.datatype.DTUserCallMode;
import com.tz.common.datatype.RequestPhoneNumberInfoResponse;

import java.util.ArrayList;
import java.util.Arrays;

import me.syvovik.app.im.datatype.DTCallingPlanProduct;
import me.syvovik.app.im.datatype.DTCommonRestCallResponse;
import me.syvovik.app.im.datatype.DTGPInAppProduct;
import me.syvovik.app.im.datatype.DTGetAppUpgradeInfoResponse;
import me.syvovik.app.im.datatype.DTGetCheckinLevelResponse;
import me.syvovik.app.im.datatype.DTGetConfigVersionCodeListResponse;
import me.syvovik.app.im.datatype.DTGetElraniaProductListResponse;
import me.syvovik.app.im.datatype.DTGetGroupServiceResponse;
import me.syvovik.app.im.datatype.DTGetMyBalanceResponse;
import me.syvovik.app.im.datatype.DTMyBalanceInfo;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.datatype.DTVirtualProduct;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tracker.DTTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.StringUtils;
import app.contact2.CommonHelper;
import app.messaging.network.TpClientManager;
import app.messaging.network.TpEventHandler;
import json.JsonMapper;

public final class RestCallResponseDecoder extends RestCallDecoder {

    // Selects which response type is created, decoded and dispatched
    public final int decoderType;

    /**
     * Hands the raw data and cookie to the base class, then picks the response class from
     * decoderType. Type 3 assigns nothing here, so the field keeps whatever the base constructor
     * left in it. Type 5 gets an EmptyRestCallResponse, and type 0 or any value not listed gets a
     * plain DTRestCallBase. For example, type 10 creates a DTGetMyBalanceResponse, and the type-10
     * branches of both later switches cast the field back to that class.
     */
    public RestCallResponseDecoder(String responseData, int commandCookie, int decoderType) {
        super(responseData, commandCookie);
        this.decoderType = decoderType;
        // The class chosen here must match the casts in the branches of the same number in
        // decodeResponseData and onRestCallResponse. If a case number is paired with a different
        // class, those casts throw ClassCastException.
        switch (decoderType) {
            case 1:
                this.mRestCallResponse = new DTAppWallReportResponse();
                return;
            case 2:
                this.mRestCallResponse = new DTApplyPortoutNumberResponse();
                return;
            // No object is created for type 3. Its decode branch only logs the JSON and its
            // dispatch branch returns, so neither casts the inherited value.
            case 3:
                return;
            case 4:
                this.mRestCallResponse = new DTGetCheckinLevelResponse();
                return;
            case 6:
                this.mRestCallResponse = new DTGPPurchaseFailedResponse();
                return;
            case 7:
                this.mRestCallResponse = new DTIAPCouponInfoResponse();
                return;
            case 8:
                this.mRestCallResponse = new DTGetElraniaProductListResponse();
                return;
            case 9:
                this.mRestCallResponse = new DTGetGwebInfoBusResponse();
                return;
            case 10:
                this.mRestCallResponse = new DTGetMyBalanceResponse();
                return;
            case 11:
                this.mRestCallResponse = new DTGetPstnInfoBusResponse();
                return;
            case 12:
                this.mRestCallResponse = new DTGetWXPayOrderResponse();
                return;
            case 13:
                this.mRestCallResponse = new DTLotteryCompleteADResponse();
                return;
            case 14:
                this.mRestCallResponse = new DTLotteryPurchaseTicketsResponse();
                return;
            case 15:
                this.mRestCallResponse = new DTLotteryQueryPrizeStatisticResponse();
                return;
            case 16:
                this.mRestCallResponse = new DTLotteryReceivePrizeResponse();
                return;
            case 17:
                this.mRestCallResponse = new DTLotteryUserTaskStatusResponse();
                return;
            case 18:
                this.mRestCallResponse = new DTModifyPasswordResponse();
                return;
            case 19:
                this.mRestCallResponse = new DTReportOfferEventResponse();
                return;
            case 20:
                this.mRestCallResponse = new RequestPhoneNumberInfoResponse();
                return;
            case 21:
                this.mRestCallResponse = new DTSuperNativeOfferReportResponse();
                return;
            case 22:
                this.mRestCallResponse = new DTCommonRestCallResponse();
                return;
            // Case 5 sits after 22, but a switch matches by value, so its position does not
            // matter.
            case 5:
                this.mRestCallResponse = new EmptyRestCallResponse();
                return;
            // Covers type 0 and unknown types. decodeResponseData returns at once for 0 but sends
            // unknown types through decodeBasicResponse, which needs only the base class made
            // here.
            default:
                this.mRestCallResponse = new DTRestCallBase();
                return;
        }
    }

    /**
     * On the success path it reads the required Result and the optional lotteryID, which optLong
     * returns as 0 when absent. On the error path it reads Result and ErrCode as required fields
     * and Reason as optional, so a missing Reason becomes an empty string rather than an
     * exception. A missing required key throws JSONException. The exception is printed, and any
     * fields already set stay set.
     */
    private void decodeLotteryCompleteAD(JSONObject result) {
        DTLotteryCompleteADResponse res = (DTLotteryCompleteADResponse) this.mRestCallResponse;
        try {
            // The path is chosen from the error code already on the response object; the JSON's
            // own ErrCode is read only on the error path.
            if (res.getErrCode() == 0) {
                res.setResult(result.getInt("Result"));
                res.setLotteryID(result.optLong("lotteryID"));
                TZLog.i("alex test", "app wall ad opt LotteryCompleteADDecoder response Result = success lotteryID " + result.optLong("lotteryID"));
            } else {
                res.setResult(result.getInt("Result"));
                res.setErrorCode(result.getInt("ErrCode"));
                res.setReason(result.optString("Reason"));
                TZLog.i("alex test", "app wall ad opt LotteryCompleteADDecoder response Result = error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same split as the other lottery decoders. On success, initWithJson reads the remaining
     * fields from the whole object. On error, Reason is required: if it is absent, getString
     * throws after Result and ErrCode have already been stored, so the response keeps those two
     * values and its earlier reason.
     */
    private void decodeLotteryPurchaseTickets(JSONObject result) {
        DTLotteryPurchaseTicketsResponse resp = (DTLotteryPurchaseTicketsResponse) this.mRestCallResponse;
        TZLog.i("LotteryPurchaseTicketsDecoder", "DTLotteryPurchaseTicketsResponse=" + result);
        try {
            // Reads the code through mRestCallResponse, which is the same object as resp, so this
            // is equivalent to resp.getErrCode().
            if (this.mRestCallResponse.getErrCode() == 0) {
                resp.setResult(result.getInt("Result"));
                resp.initWithJson(result);
            } else {
                resp.setResult(result.getInt("Result"));
                resp.setErrorCode(result.getInt("ErrCode"));
                resp.setReason(result.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, stores Result and lets initWithJson read the rest. On error, it stores Result,
     * ErrCode and Reason in that order, and all three are required. The first missing key stops
     * the sequence, leaving only the earlier fields written.
     */
    private void decodeLotteryReceivePrize(JSONObject result) {
        DTLotteryReceivePrizeResponse res = (DTLotteryReceivePrizeResponse) this.mRestCallResponse;
        try {
            if (res.getErrCode() == 0) {
                res.setResult(result.getInt("Result"));
                res.initWithJson(result);
            } else {
                res.setResult(result.getInt("Result"));
                res.setErrorCode(result.getInt("ErrCode"));
                res.setReason(result.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it discards the constructor's instance and builds a new one by mapping the JSON
     * text through JsonMapper. It then sets Result and an explicit error code of 0 on the new
     * object. Either way the object ends up in mRestCallResponse. Only what the JSON holds reaches
     * the new instance; this code copies nothing else over from the old one.
     */
    private void decodeLotteryUserTaskStatus(JSONObject result) {
        DTLotteryUserTaskStatusResponse res = (DTLotteryUserTaskStatusResponse) this.mRestCallResponse;
        try {
            if (res.getErrCode() == 0) {
                String contentJSONStr = result.toString();
                TZLog.i("DTLotteryUserTaskStatusResponse", "LotteryOpt, parse contentJSONStr: " + contentJSONStr);
                // The object is turned back into text because JsonMapper.fromJson is given a
                // string and a target class here, not a JSONObject.
                res = (DTLotteryUserTaskStatusResponse) new JsonMapper().fromJson(contentJSONStr, DTLotteryUserTaskStatusResponse.class);
                res.setResult(result.getInt("Result"));
                // The freshly mapped object gets its success code set here, because the check
                // above was made on the old instance.
                res.setErrorCode(0);
            } else {
                res.setResult(result.getInt("Result"));
                res.setErrorCode(result.getInt("ErrCode"));
                res.setReason(result.getString("Reason"));
            }
            // If a JSONException is thrown first, this assignment is skipped and the field keeps
            // the original instance.
            this.mRestCallResponse = res;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as decodeBasicResponse, but with the typed response. On success only Result is
     * copied; on error Result, ErrCode and Reason are copied, and all three are required.
     */
    private void decodeModifyPassword(JSONObject result) {
        DTModifyPasswordResponse response = (DTModifyPasswordResponse) this.mRestCallResponse;
        try {
            if (response.getErrCode() == 0) {
                response.setResult(result.getInt("Result"));
            } else {
                response.setResult(result.getInt("Result"));
                response.setErrorCode(result.getInt("ErrCode"));
                response.setReason(result.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on the base type without a cast, so any response class satisfies it. Its logic matches
     * decodeBasicResponse field for field.
     */
    private void decodeReportOfferEvent(JSONObject result) {
        try {
            if (this.mRestCallResponse.getErrCode() == 0) {
                this.mRestCallResponse.setResult(result.getInt("Result"));
            } else {
                this.mRestCallResponse.setResult(result.getInt("Result"));
                this.mRestCallResponse.setErrorCode(result.getInt("ErrCode"));
                this.mRestCallResponse.setReason(result.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This reply uses ResultId and ResultMsg instead of Result and Reason. Success is decided from
     * the JSON itself: ResultId must equal 1, and the response's prior error code is ignored. On
     * success the details come from the nested qResult object, where every field is required. On
     * failure, ErrCode is optional and defaults to -1, while ResultMsg is required.
     */
    private void decodeRequestPhoneNumberInfo(JSONObject result) {
        TZLog.d("RequestPhoneNumerInfoDecoder", StringUtils.newBuilder("RequestPhoneNumerInfoDecoder responseData jsonObj:").append(result.toString()).toString());
        RequestPhoneNumberInfoResponse _dtResponse = (RequestPhoneNumberInfoResponse) this.mRestCallResponse;
        TZLog.d("RequestPhoneNumerInfoDecoder", result.toString());
        try {
            if (result.getInt("ResultId") == 1) {
                // The error code is forced to 0 before the nested fields are read. If qResult or
                // one of its keys is missing, the response is still marked as success but without
                // phone details.
                this.mRestCallResponse.setErrorCode(0);
                _dtResponse.setResult(result.getInt("ResultId"));
                JSONObject object = result.getJSONObject("qResult");
                // countryCode is read as an integer and turned into text by concatenation; for
                // example 44 becomes "44".
                String tmpCountryCode = "" + object.getInt("countryCode");
                String tmpPhoneNumber = object.getString("phoneNumber");
                int needZero = object.getInt("isNeedZero");
                int isValid = object.getInt("isValid");
                int isFraud = object.getInt("isFraud");
                _dtResponse.phoneNumber = tmpPhoneNumber;
                _dtResponse.countryCode = tmpCountryCode;
                _dtResponse.isNeedZero = needZero;
                _dtResponse.isValid = isValid;
                _dtResponse.isFraud = isFraud;
            } else {
                _dtResponse.setResult(result.getInt("ResultId"));
                // If the server omits ErrCode, the error code becomes -1, so the response still
                // does not look like success.
                _dtResponse.setErrorCode(result.optInt("ErrCode", -1));
                _dtResponse.setReason(result.getString("ResultMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the raw object, then sends a tracker event labeled with the error code the response
     * holds before parsing. For example, a code of 0 is sent as the label "0". On success it also
     * keeps the optional msg field, which is empty when absent. On error, Result, ErrCode and
     * Reason are required.
     */
    private void decodeSuperNativeOfferReport(JSONObject resultObj) {
        TZLog.i("SuperNativeOfferReportDecoder", StringUtils.newBuilder("alex sno SuperNativeOfferReportDecoder jsonObj = ").append(resultObj.toString()).toString());
        DTSuperNativeOfferReportResponse response = (DTSuperNativeOfferReportResponse) this.mRestCallResponse;
        // This runs before the try block, so the event is sent even if the parsing below fails.
        DTTracker.getInstance().sendEventV3("sno", "sno_report_response", "" + response.getErrCode(), 0L);
        try {
            if (this.mRestCallResponse.getErrCode() == 0) {
                response.setResult(resultObj.getInt("Result"));
                response.setMsg(resultObj.optString("msg"));
            } else {
                response.setResult(resultObj.getInt("Result"));
                response.setErrorCode(resultObj.getInt("ErrCode"));
                response.setReason(resultObj.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback for types with no dedicated decoder. It copies Result on success, and Result,
     * ErrCode and Reason on error, all through the base class.
     */
    private void decodeBasicResponse(JSONObject jsonObj) {
        try {
            if (this.mRestCallResponse.getErrCode() == 0) {
                this.mRestCallResponse.setResult(jsonObj.getInt("Result"));
            } else {
                this.mRestCallResponse.setResult(jsonObj.getInt("Result"));
                this.mRestCallResponse.setErrorCode(jsonObj.getInt("ErrCode"));
                this.mRestCallResponse.setReason(jsonObj.getString("Reason"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the response chosen in the constructor, branching on decoderType. Types 0 and 5 ignore
     * the JSON and type 3 only logs it. Most other branches catch JSONException, or Exception,
     * print or log it, and return, so a malformed reply leaves a partly filled response rather
     * than an exception for the caller. Types 13, 14 and 16 to 21 delegate to the private decoders
     * above, and any unknown type uses decodeBasicResponse.
     */
    @Override
    public final void decodeResponseData(JSONObject jsonObj) {
        switch (this.decoderType) {
            case 0:
                return;
            case 1:
                TZLog.i("AppWallReportDecoder", "decodeResponseData = " + jsonObj);
                try {
                    // App-wall report: same as decodeBasicResponse, with an extra log line of the
                    // whole object.
                    if (this.mRestCallResponse.getErrCode() == 0) {
                        this.mRestCallResponse.setResult(jsonObj.getInt("Result"));
                        return;
                    } else {
                        this.mRestCallResponse.setResult(jsonObj.getInt("Result"));
                        this.mRestCallResponse.setErrorCode(jsonObj.getInt("ErrCode"));
                        this.mRestCallResponse.setReason(jsonObj.getString("Reason"));
                        return;
                    }
                } catch (JSONException e4) {
                    e4.printStackTrace();
                    return;
                }
            // Port-out reply. The phone number is taken whenever the response's Result is already
            // 1, whatever the error code. The subscriber details are read only when the error code
            // is 0 and portoutInfo is a non-empty string. Every failure is caught as Exception and
            // dropped without logging.
            case 2:
                try {
                    TZLog.d("ApplyPortoutNumberDecoder", "decodeResponseData, errCode:" + this.mRestCallResponse.getErrCode());
                    // Checks the Result already on the response object; nothing in this branch
                    // calls setResult from the JSON.
                    if (this.mRestCallResponse.getResult() == 1) {
                        String number = jsonObj.optString("phoneNumber");
                        if (!TextUtils.isEmpty(number)) {
                            ((DTApplyPortoutNumberResponse) this.mRestCallResponse).phoneNumber = number;
                        }
                    }
                    if (this.mRestCallResponse.getErrCode() == 0) {
                        String portoutInfo = jsonObj.optString("portoutInfo");
                        if (!TextUtils.isEmpty(portoutInfo)) {
                            // portoutInfo arrives as a string that holds JSON, so it is parsed a
                            // second time. Malformed text throws, and the catch below leaves the
                            // phone number set but the detail fields empty.
                            JSONObject infoObj = new JSONObject(portoutInfo);
                            String name = infoObj.optString("subscriberName");
                            String zipCode = infoObj.optString("zipCode");
                            String accountNum = infoObj.optString("accountNumber");
                            String password = infoObj.optString("pin");
                            // Missing detail keys become empty strings, and a missing expiry
                            // becomes 0, because only opt getters are used.
                            long expireTime = infoObj.optLong("portoutExpireTime");
                            DTApplyPortoutNumberResponse response = (DTApplyPortoutNumberResponse) this.mRestCallResponse;
                            response.subscriberName = name;
                            response.zipCode = zipCode;
                            response.accountNumber = accountNum;
                            response.pin = password;
                            response.portoutExpireTime = expireTime;
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 3:
                TZLog.i("BindWeChatDecoder", StringUtils.newBuilder("BindWeChatDecoder decodeResponseData:").append(jsonObj.toString()).toString());
                return;
            // Check-in level: on success the response reads itself through fromJson; on error it
            // copies the required Result, ErrCode and Reason. Any exception is logged as an error
            // with its message.
            case 4:
                TZLog.i("DTCheckInLevelInfoDecoder", StringUtils.newBuilder("decodeResponseData:").append(jsonObj.toString()).toString());
                DTGetCheckinLevelResponse getCheckinLevelResponse = (DTGetCheckinLevelResponse) this.mRestCallResponse;
                try {
                    if (getCheckinLevelResponse.getErrCode() == 0) {
                        getCheckinLevelResponse.fromJson(jsonObj);
                        this.mRestCallResponse = getCheckinLevelResponse;
                    } else {
                        getCheckinLevelResponse.setResult(jsonObj.getInt("Result"));
                        getCheckinLevelResponse.setErrorCode(jsonObj.getInt("ErrCode"));
                        getCheckinLevelResponse.setReason(jsonObj.getString("Reason"));
                        this.mRestCallResponse = getCheckinLevelResponse;
                    }
                    return;
                } catch (Exception e44) {
                    TZLog.e("DTCheckInLevelInfoDecoder", e44.getLocalizedMessage());
                    return;
                }
            case 5:
                return;
            // Only developerPayload is read, and only on success. A missing key is caught and
            // ignored, leaving the field unchanged.
            case 6:
                if (this.mRestCallResponse.getErrCode() == 0) {
                    try {
                        ((DTGPPurchaseFailedResponse) this.mRestCallResponse).developerPayload = jsonObj.getString("developerPayload");
                        return;
                    } catch (Exception e5) {
                        return;
                    }
                } else {
                    return;
                }
            // Coupon info: the result defaults to BOOL.FALSE when the key is absent. The has check
            // keeps that default rather than the 0 that optInt would return. Only a Result equal
            // to BOOL.TRUE replaces the response with a JsonMapper-mapped instance; otherwise the
            // empty instance from the constructor stays. The error code is not consulted here.
            case 7:
                TZLog.i("GetCouponDecoder", StringUtils.newBuilder("jsonObj=").append(jsonObj.toString()).toString());
                int result2 = BOOL.FALSE;
                if (jsonObj.has("Result")) {
                    result2 = jsonObj.optInt("Result");
                }
                if (result2 == BOOL.TRUE) {
                    this.mRestCallResponse = (DTIAPCouponInfoResponse) new JsonMapper().fromJson(jsonObj.toString(), DTIAPCouponInfoResponse.class);
                    TZLog.i("GetCouponDecoder", StringUtils.newBuilder("dtGetCouponInfoResponse=").append(this.mRestCallResponse.toString()).toString());
                    return;
                }
                return;
            // Product list, success only. appId, braintreeInfo, paypalInfo and all four arrays are
            // required, so any missing one throws and stops decoding. Fields set before that point
            // stay set. Each list is assigned only when its array is non-empty, so an empty array
            // leaves that field as it was.
            case 8:
                if (this.mRestCallResponse.getErrCode() == 0) {
                    DTGetElraniaProductListResponse dTResponse = (DTGetElraniaProductListResponse) this.mRestCallResponse;
                    try {
                        dTResponse.appId = jsonObj.getString("appId");
                        dTResponse.braintreeInfo = jsonObj.getString("braintreeInfo");
                        dTResponse.paypalInfo = jsonObj.getString("paypalInfo");
                        JSONArray paymentTypeArray = jsonObj.getJSONArray("paymentTypes");
                        if (paymentTypeArray.length() > 0) {
                            ArrayList<Integer> paymentList = new ArrayList<>();
                            for (int j = 0; j < paymentTypeArray.length(); j++) {
                                paymentList.add(paymentTypeArray.getInt(j));
                            }
                            dTResponse.paymentTypes = paymentList;
                        }
                        // The key contains a dot, and org.json treats it as a single literal key,
                        // not a nested path; the same holds for "self.products".
                        JSONArray callingPlanProductArray = jsonObj.getJSONArray("credit.products");
                        if (callingPlanProductArray.length() > 0) {
                            ArrayList<DTCallingPlanProduct> productList = new ArrayList<>();
                            for (int j2 = 0; j2 < callingPlanProductArray.length(); j2++) {
                                JSONObject productJsonObj = callingPlanProductArray.getJSONObject(j2);
                                DTCallingPlanProduct product = new DTCallingPlanProduct();
                                product.buildProductFromJson(productJsonObj);
                                productList.add(product);
                            }
                            dTResponse.callingPlanProductList = productList;
                        }
                        JSONArray selfProductArray = jsonObj.getJSONArray("self.products");
                        if (selfProductArray.length() > 0) {
                            ArrayList<DTVirtualProduct> productList2 = new ArrayList<>();
                            for (int j3 = 0; j3 < selfProductArray.length(); j3++) {
                                JSONObject productJsonObj2 = selfProductArray.getJSONObject(j3);
                                DTVirtualProduct product2 = new DTVirtualProduct();
                                product2.amount = productJsonObj2.getLong("amount");
                                product2.setBundleId(productJsonObj2.getString("bid"));
                                product2.currency = productJsonObj2.getString("currency");
                                product2.description = productJsonObj2.getString("description");
                                product2.isoCountryCode = productJsonObj2.getString("isoCC");
                                product2.setName(productJsonObj2.getString("name"));
                                // The price is read as a double and narrowed to float, so values
                                // with many decimal places lose precision.
                                product2.price = (float) productJsonObj2.getDouble("price");
                                product2.setProductId(productJsonObj2.getString("id"));
                                product2.subject = productJsonObj2.getString("subject");
                                product2.setType(productJsonObj2.getInt("type"));
                                productList2.add(product2);
                            }
                            dTResponse.selfProductList = productList2;
                        }
                        // Play products take their store id from gpProductId, separate from the
                        // internal id. Every key inside each entry is required.
                        JSONArray gpProductArray = jsonObj.getJSONArray("products");
                        if (gpProductArray.length() > 0) {
                            ArrayList<DTGPInAppProduct> productList3 = new ArrayList<>();
                            for (int k = 0; k < gpProductArray.length(); k++) {
                                JSONObject productJsonObj3 = gpProductArray.getJSONObject(k);
                                DTGPInAppProduct product3 = new DTGPInAppProduct();
                                product3.amount = productJsonObj3.getLong("amount");
                                product3.setBundleId(productJsonObj3.getString("bid"));
                                product3.gpProductId = productJsonObj3.getString("gpProductId");
                                product3.setName(productJsonObj3.getString("name"));
                                product3.setProductId(productJsonObj3.getString("id"));
                                product3.setType(productJsonObj3.getInt("type"));
                                productList3.add(product3);
                            }
                            dTResponse.gpInAppProductList = productList3;
                            return;
                        }
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // On success every field is optional. Nested objects become sub-responses only when
            // present, and scalars fall back to 0 or "". On error, Result, ErrCode and Reason are
            // required.
            case 9:
                TZLog.i("GetGwebInfoBusDecoder", StringUtils.newBuilder("GetGwebInfoBusDecoder, decodeResponseData:").append(jsonObj.toString()).toString());
                DTGetGwebInfoBusResponse dtResponse = (DTGetGwebInfoBusResponse) this.mRestCallResponse;
                try {
                    if (dtResponse.getErrCode() == 0) {
                        JSONObject configVersionObject = jsonObj.optJSONObject("VerionCodes");
                        if (configVersionObject != null) {
                            dtResponse.getConfigVersionCodeListResponse = new DTGetConfigVersionCodeListResponse();
                            // Each sub-response copies the outer error code, reason and result, so
                            // it can be handled as if it were a standalone reply.
                            dtResponse.getConfigVersionCodeListResponse.setErrorCode(this.mRestCallResponse.getErrCode());
                            dtResponse.getConfigVersionCodeListResponse.setReason(this.mRestCallResponse.getReason());
                            dtResponse.getConfigVersionCodeListResponse.setResult(this.mRestCallResponse.getResult());
                            dtResponse.getConfigVersionCodeListResponse.adAppIdVerCode = configVersionObject.optInt("VersionCode.ADAppId");
                            dtResponse.getConfigVersionCodeListResponse.adVerCode = configVersionObject.optInt("VersionCode.ADApi");
                            dtResponse.getConfigVersionCodeListResponse.autoLaunchOfferListVerCode = configVersionObject.optInt("VersionCode.AutoLaunchOffer");
                            dtResponse.getConfigVersionCodeListResponse.configVerCode = configVersionObject.optInt("VersionCode.Config");
                            dtResponse.getConfigVersionCodeListResponse.deviceConfigVerCode = configVersionObject.optInt("VersionCode.DeviceCF");
                        }
                        JSONObject appUpgradeObject = jsonObj.optJSONObject("AppUpgradeInfo");
                        if (appUpgradeObject != null) {
                            dtResponse.getAppUpgradeInfoResponse = new DTGetAppUpgradeInfoResponse();
                            dtResponse.getAppUpgradeInfoResponse.setErrorCode(this.mRestCallResponse.getErrCode());
                            dtResponse.getAppUpgradeInfoResponse.setReason(this.mRestCallResponse.getReason());
                            dtResponse.getAppUpgradeInfoResponse.setResult(this.mRestCallResponse.getResult());
                            dtResponse.getAppUpgradeInfoResponse.actionType = appUpgradeObject.optInt("actionType");
                            dtResponse.getAppUpgradeInfoResponse.downloadUrl = appUpgradeObject.optString("downloadUrl");
                            dtResponse.getAppUpgradeInfoResponse.webUrl = appUpgradeObject.optString("webUrl");
                        }
                        dtResponse.OWEnabled = jsonObj.optInt("OWEnabled");
                        dtResponse.mLocationReward = jsonObj.optInt("LOCRWD");
                        dtResponse.blockVersionCode = jsonObj.optLong("blockVersionCode");
                        JSONArray blackAdTypes = jsonObj.optJSONArray("BlackADTypes");
                        // The ad-type array is copied only when present and non-empty. For
                        // example, [3, 7] becomes an int array {3, 7}, and optInt turns any
                        // non-numeric entry into 0.
                        if (blackAdTypes != null && blackAdTypes.length() > 0) {
                            dtResponse.blackAdTypes = new int[blackAdTypes.length()];
                            for (int i = 0; i < blackAdTypes.length(); i++) {
                                dtResponse.blackAdTypes[i] = blackAdTypes.optInt(i);
                            }
                            TZLog.i("GetGwebInfoBusDecoder", "black ad types: " + Arrays.toString(dtResponse.blackAdTypes));
                        }
                        dtResponse.AW_isInRiskRegion = jsonObj.optInt("AW_isInRiskRegion");
                        dtResponse.msgListPageADList = jsonObj.optString("msgListPageADList");
                        dtResponse.callEndADList = jsonObj.optString("callEndADList");
                        dtResponse.dynamicADList = jsonObj.optString("dynamicADList");
                        dtResponse.dynamicVideoAdList = jsonObj.optString("dynamicVideoAdList");
                        dtResponse.adKPI = jsonObj.optString("adKPI");
                        dtResponse.inviteStepForBonus = jsonObj.optString("inviteReward");
                        return;
                    }
                    dtResponse.setResult(jsonObj.getInt("Result"));
                    dtResponse.setErrorCode(jsonObj.getInt("ErrCode"));
                    dtResponse.setReason(jsonObj.getString("Reason"));
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
            // Balance reply, success only. DTMyBalanceInfo reads itself from the whole top-level
            // object, and callPlans is required. Plans use buildBoughtFromJson, unlike the
            // product-list branch, which uses buildProductFromJson. The plans field is set only
            // when the array is non-empty.
            case 10:
                if (this.mRestCallResponse.getErrCode() == 0) {
                    try {
                        DTGetMyBalanceResponse balanceResponse = (DTGetMyBalanceResponse) this.mRestCallResponse;
                        DTMyBalanceInfo myBalanceInfo = new DTMyBalanceInfo();
                        myBalanceInfo.fromJson(jsonObj);
                        balanceResponse.balanceInfo = myBalanceInfo;
                        JSONArray planArray = jsonObj.getJSONArray("callPlans");
                        if (planArray.length() > 0) {
                            ArrayList<DTCallingPlanProduct> plans = new ArrayList<>();
                            for (int i2 = 0; i2 < planArray.length(); i2++) {
                                JSONObject productJsonObj4 = planArray.getJSONObject(i2);
                                DTCallingPlanProduct product4 = new DTCallingPlanProduct();
                                product4.buildBoughtFromJson(productJsonObj4);
                                plans.add(product4);
                            }
                            balanceResponse.plans = plans;
                            return;
                        }
                        return;
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // On success, each nested section is optional and becomes its own sub-response only
            // when present. The scalar settings default to 0, 0 and false. On error, Result,
            // ErrCode and Reason are required, as in the other branches.
            case 11:
                TZLog.i("GetPstnInfoBusDecoder", StringUtils.newBuilder("GetPstnInfoBusDecoder, decodeResponseData:").append(jsonObj.toString()).toString());
                DTGetPstnInfoBusResponse getPstnInfoBusResponse = (DTGetPstnInfoBusResponse) this.mRestCallResponse;
                try {
                    if (getPstnInfoBusResponse.getErrCode() == 0) {
                        JSONObject freeSMSInfoObject = jsonObj.optJSONObject("UserSMSMode");
                        if (freeSMSInfoObject != null) {
                            getPstnInfoBusResponse.freeSMSInfoResponse = new DTFreeSMSInfoResponse();
                            getPstnInfoBusResponse.freeSMSInfoResponse.setErrorCode(this.mRestCallResponse.getErrCode());
                            getPstnInfoBusResponse.freeSMSInfoResponse.setResult(this.mRestCallResponse.getErrCode());
                            getPstnInfoBusResponse.freeSMSInfoResponse.setReason(this.mRestCallResponse.getReason());
                            getPstnInfoBusResponse.freeSMSInfoResponse.fromJson(freeSMSInfoObject);
                        }
                        JSONObject groupServiceObject = jsonObj.optJSONObject("GrpServices");
                        if (groupServiceObject != null) {
                            TZLog.i("GetPstnInfoBusDecoder", "json is " + groupServiceObject.toString());
                            getPstnInfoBusResponse.getGroupServiceResponse = new DTGetGroupServiceResponse();
                            getPstnInfoBusResponse.getGroupServiceResponse.setErrorCode(this.mRestCallResponse.getErrCode());
                            getPstnInfoBusResponse.getGroupServiceResponse.setResult(this.mRestCallResponse.getResult());
                            getPstnInfoBusResponse.getGroupServiceResponse.setReason(this.mRestCallResponse.getReason());
                            getPstnInfoBusResponse.getGroupServiceResponse.fromJson(groupServiceObject);
                        }
                        // The SupportNewBicsCC array, when present, is handed to the response's
                        // own fromJson overload that takes an array.
                        JSONArray bicsCCArray = jsonObj.optJSONArray("SupportNewBicsCC");
                        if (bicsCCArray != null) {
                            getPstnInfoBusResponse.fromJson(bicsCCArray);
                        }
                        getPstnInfoBusResponse.userSettingVersionId = jsonObj.optInt("userSettingVerId", 0);
                        getPstnInfoBusResponse.newPaySwitchStatus = jsonObj.optInt("newPaySwitchStatus", 0);
                        getPstnInfoBusResponse.isCashPay = jsonObj.optBoolean("isCashPay", false);
                        // The call-mode sub-response is built last, and both of its paths return,
                        // ending the branch.
                        JSONObject getUserCallModeObject = jsonObj.optJSONObject("UserCallMode");
                        if (getUserCallModeObject != null) {
                            TZLog.i("GetPstnInfoBusDecoder", " UserCallMode is " + getUserCallModeObject.toString());
                            getPstnInfoBusResponse.userCallMode = new DTUserCallMode();
                            getPstnInfoBusResponse.userCallMode.setErrorCode(this.mRestCallResponse.getErrCode());
                            getPstnInfoBusResponse.userCallMode.setResult(this.mRestCallResponse.getResult());
                            getPstnInfoBusResponse.userCallMode.setReason(this.mRestCallResponse.getReason());
                            getPstnInfoBusResponse.userCallMode.fromJson(getUserCallModeObject);
                            return;
                        }
                        return;
                    }
                    getPstnInfoBusResponse.setResult(jsonObj.getInt("Result"));
                    getPstnInfoBusResponse.setErrorCode(jsonObj.getInt("ErrCode"));
                    getPstnInfoBusResponse.setReason(jsonObj.getString("Reason"));
                    return;
                } catch (JSONException e4) {
                    e4.printStackTrace();
                    return;
                }
            // WeChat pay order: on success it stores Result and lets initWithJson read the order
            // fields; on error it copies the three required error fields.
            case 12:
                DTGetWXPayOrderResponse dt = (DTGetWXPayOrderResponse) this.mRestCallResponse;
                try {
                    if (dt.getErrCode() == 0) {
                        dt.setResult(jsonObj.getInt("Result"));
                        dt.initWithJson(jsonObj);
                        return;
                    }
                    dt.setResult(jsonObj.getInt("Result"));
                    dt.setErrorCode(jsonObj.getInt("ErrCode"));
                    dt.setReason(jsonObj.getString("Reason"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 13:
                decodeLotteryCompleteAD(jsonObj);
                return;
            case 14:
                decodeLotteryPurchaseTickets(jsonObj);
                return;
            // Decoded inline with the same success and error split as the other lottery decoders.
            case 15:
                DTLotteryQueryPrizeStatisticResponse resp = (DTLotteryQueryPrizeStatisticResponse) this.mRestCallResponse;
                try {
                    if (resp.getErrCode() == 0) {
                        resp.setResult(jsonObj.getInt("Result"));
                        resp.initWithJson(jsonObj);
                    } else {
                        resp.setResult(jsonObj.getInt("Result"));
                        resp.setErrorCode(jsonObj.getInt("ErrCode"));
                        resp.setReason(jsonObj.getString("Reason"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 16:
                decodeLotteryReceivePrize(jsonObj);
                return;
            case 17:
                decodeLotteryUserTaskStatus(jsonObj);
                return;
            case 18:
                decodeModifyPassword(jsonObj);
                return;
            case 19:
                decodeReportOfferEvent(jsonObj);
                return;
            case 20:
                decodeRequestPhoneNumberInfo(jsonObj);
                return;
            case 21:
                decodeSuperNativeOfferReport(jsonObj);
                return;
            default:
                decodeBasicResponse(jsonObj);
                return;
        }
    }

    /**
     * Runs after decoding and hands the response on according to decoderType. Type 8 passes the
     * product list to TpClientManager. Type 10 passes the balance on, or retries the request. Type
     * 5 logs and tracks the result. Unknown types and type 22 go to the static
     * TpEventHandler.onUploadCompletedOffersResponse. Many other types only log or return.
     */
    @Override
    public final void onRestCallResponse() {
        switch (this.decoderType) {
            case 0:
                this.mRestCallResponse.getErrCode();
                return;
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            case 5:
                TpClientManager manager = TpClientManager.getInstance();
                DTRestCallBase response = this.mRestCallResponse;
                TZLog.i("TpClient", new StringBuilder("send_love_response errorcode: ").append(response.getErrCode()).append("reson").append(response.getReason()).toString());
                // The tracker label is the error code as text, for example "0" on success.
                DTTracker.getInstance().sendEventV2("send_love_by_new_dialog", "send_love_success_get_credit_result", "" + response.getErrCode(), 0);
                return;
            case 6:
                TpClientManager manager2 = TpClientManager.getInstance();
                DTGPPurchaseFailedResponse gpPurchaseFailedResponse = (DTGPPurchaseFailedResponse) this.mRestCallResponse;
                manager2.eventHandler.getClass();
                return;
            case 7:
                return;
            case 8:
                TpClientManager.getInstance().onGetElraniaProductListResponse((DTGetElraniaProductListResponse) this.mRestCallResponse);
                return;
            // break leaves the switch and ends the method, just as return does.
            case 9:
                break;
            case 10:
                DTGetMyBalanceResponse balanceResponse = (DTGetMyBalanceResponse) this.mRestCallResponse;
                DTMyBalanceInfo balanceInfo = balanceResponse.balanceInfo;
                // A reply counts as failed when the error code is nonzero or no balance info was
                // built. Decoding sets balanceInfo only on success, so a failed reply normally
                // reaches this path.
                if (balanceResponse.getErrCode() != 0 || balanceInfo == null) {
                    // Balance fetched from s3 failed: retry with a regular balance request
                    if (this.mRestCallResponse.getCommandTag() == 2) {
                        DTTracker.getInstance().sendEventV2("cloud_front", "balance_request_failed", null, 0);
                        TZLog.i("Rest call", "Get balance from s3 failed");
                        // The retry command is tagged 1, while only responses tagged 2 take this
                        // retry path. A reply carrying tag 1 therefore does not start another
                        // retry.
                        DTGetMyBalanceCmd cmd = new DTGetMyBalanceCmd();
                        cmd.setCommandTag(1);
                        CommonHelper.sendCommonRestCall(104, cmd);
                    }
                } else {
                    // A success is forwarded whatever its tag; only tag 2 adds the tracker event
                    // and log line.
                    TpClientManager.getInstance().onGetMyBalanceResponse((DTGetMyBalanceResponse) this.mRestCallResponse);
                    if (this.mRestCallResponse.getCommandTag() == 2) {
                        DTTracker.getInstance().sendEventV2("cloud_front", "balance_request_success", null, 0);
                        TZLog.i("Rest call", "Get balance from s3 success");
                    }
                }
                break;
            case 12:
                TpClientManager manager3 = TpClientManager.getInstance();
                manager3.getClass();
                TZLog.i("TpClient", "onGetWXPayOrderResponse");
                manager3.eventHandler.getClass();
                TZLog.i("TpEventHandler", "onGetWXPayOrderResponse");
            case 11:
                return;
            case 13:
                TpClientManager.getInstance().eventHandler.getClass();
                TZLog.i("TpEventHandler", "onCompleteADResponse");
                return;
            case 14:
                TpClientManager manager4 = TpClientManager.getInstance();
                manager4.getClass();
                TZLog.i("TpClient", "onPurchaseTicketsResponse");
                manager4.eventHandler.getClass();
                TZLog.i("TpEventHandler", "onPurchaseTicketsResponse");
                return;
            case 15:
                TpClientManager.getInstance().eventHandler.getClass();
                TZLog.i("TpEventHandler", "onQueryLotteryPrizeStatisticResponse");
                return;
            case 16:
                TpClientManager.getInstance().eventHandler.getClass();
                TZLog.i("TpEventHandler", "onReceiveLotteryPrizeResponse");
                return;
            case 18:
                TpClientManager manager5 = TpClientManager.getInstance();
                DTModifyPasswordResponse modifyPasswordResponse = (DTModifyPasswordResponse) this.mRestCallResponse;
                manager5.eventHandler.getClass();
            case 17:
                return;
            case 20:
                TpClientManager.getInstance().eventHandler.getClass();
            case 19:
                return;
            case 21:
                TpClientManager.getInstance().eventHandler.getClass();
                return;
            // Handles type 22 and any unknown type by forwarding the whole response to the static
            // upload-completed-offers handler.
            default:
                TpClientManager manager6 = TpClientManager.getInstance();
                DTRestCallBase response2 = this.mRestCallResponse;
                manager6.eventHandler.getClass();
                TpEventHandler.onUploadCompletedOffersResponse(response2);
                return;
        }
    }
}
