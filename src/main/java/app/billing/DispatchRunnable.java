/*
 * Carries three untyped slots and a mode, and when run performs the deferred task that mode
 * selects. run() casts the slots to the types that case expects. The tasks are: delivering billing
 * results to listeners, starting a purchase query, running a GET request, fetching and parsing an
 * HLS playlist, reporting an HTTP error response, delivering thumbnail URLs, draining queued
 * runnables, laying out a subscription screen, and querying chat conversations. A throwable from
 * any case leaves run() unwrapped through sneakyThrow. Callers must place each object in the slot
 * its mode's case reads.
 */
package app.billing;

import app.calldb.CallRecordEntity;
import app.chat.ChatHelper;
import app.chat.UrlBytesReader;
import app.chat.ui.CommonUtils;
import app.chat.ui2.FileDownloader;
import app.chat2.ChatDbHelper;
import app.chat2.ListResultNotifier;
import app.chat2.ResultCallback;
import app.chat.util.AccountConfig;
import app.hub.AccountHolder;
import app.media2.NumberHelper;
import app.media2.PstnImageMsgHelper;
import app.media2.PstnVideoMsgHelper;
import app.recording.RecordingModel;
import app.toast.Toaster;
import app.util4.AppUtils;
import billing.BillingException;
import ai.jaltavan.android.gpbilling.http.ApiService;
import ai.jaltavan.android.gpbilling.http.response.ValidateInAppPayOrderResponse;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.android.billingclient.api.Purchase;
import com.tz.android.businessline.core.model.response.EasyLineUserInfoKt;
import com.tz.android.businessline.core.model.response.GetProductList2Response;
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity;
import com.tz.android.easychat.db.ChatDB;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import me.easyline.call.text.R;
import me.syvovik.app.im.log.TZLog;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import subscribe.ProductListBinder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runnable that performs one of several deferred tasks, chosen by {@link #mode},
 * with the three values it was created with.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Modes 0 to 11 have their own cases. Any other value falls to default, which reads the slots
     * as an optional Function2, a CallRecordEntity and a Throwable.
     */
    public final int mode;
    /**
     * The meaning of fst, snd and thd depends on mode. run() casts them without checking, so a
     * slot of the wrong type fails with ClassCastException only when the runnable runs.
     */
    public final Object fst;
    public final Object snd;
    public final Object thd;

    /**
     * mode comes last here, while the mode-5 constructor below takes its arguments in a different
     * order.
     */
    public DispatchRunnable(Object fst, Object snd, Object thd, int mode) {
        this.mode = mode;
        this.fst = fst;
        this.snd = snd;
        this.thd = thd;
    }

    @Override
    public final void run() {
        try {
            int mode = this.mode;
            Object fst = this.fst;
            Object snd = this.snd;
            Object thd = this.thd;
            switch (mode) {
                case 0: {
                    Function3 function3 = (Function3) fst;
                    PlayOrderManager billingFlow = (PlayOrderManager) snd;
                    PlayOrderManager.OrderListener orderListener = (PlayOrderManager.OrderListener) thd;
                    // Only the PlayOrderManager must be non-null. The Function3 and the listener
                    // are each optional and are skipped when null, and both receive the same
                    // BillingException instance.
                    Intrinsics.checkNotNullParameter(billingFlow, "this$0");
                    BillingException billingException = new BillingException("Unknown skuType");
                    if (function3 != null) {
                        function3.invoke(billingFlow, false, billingException);
                    }
                    if (orderListener != null) {
                        orderListener.onFailure(billingException);
                        return;
                    }
                    return;
                }
                case 1: {
                    // Modes 1 and 2 forward a result together with its error to a listener; when
                    // the listener is null, the result is dropped without any other effect.
                    PlayOrderManager.SubsOrderListener subsOrderListener =
                            (PlayOrderManager.SubsOrderListener) fst;
                    Purchase purchase = (Purchase) snd;
                    BillingException e = (BillingException) thd;
                    if (subsOrderListener != null) {
                        subsOrderListener.onPurchase(purchase, e);
                        return;
                    }
                    return;
                }
                case 2: {
                    PlayOrderManager.InAppOrderListener inAppOrderListener =
                            (PlayOrderManager.InAppOrderListener) fst;
                    ValidateInAppPayOrderResponse validateInAppPayOrderResponse =
                            (ValidateInAppPayOrderResponse) snd;
                    BillingException billingException = (BillingException) thd;
                    if (inAppOrderListener != null) {
                        inAppOrderListener.onValidate(validateInAppPayOrderResponse, billingException);
                        return;
                    }
                    return;
                }
                case 3: {
                    BillingContext billingManager = (BillingContext) fst;
                    String str = (String) snd;
                    ObjectRef objectRef = (ObjectRef) thd;
                    Intrinsics.checkNotNullParameter(billingManager, "this$0");
                    Intrinsics.checkNotNullParameter(objectRef, "$cb");
                    // The tag is the manager's log tag plus ".qryPAASTask", so a log tag of
                    // "Billing" gives "Billing.qryPAASTask". The same ObjectRef is handed to
                    // PurchaseQueryStep with the caller's $cb ref, so the step can use the tag
                    // logged here with stage "bgn".
                    ObjectRef<String> traceTag = new ObjectRef<>();
                    String tag = CursorMapper.appendBoth(new StringBuilder(), billingManager.getLogTag(),
                            ".qryPAASTask");
                    traceTag.element = tag;
                    AccountConfig.logStage(tag, "bgn");
                    billingManager.queryPurchases(str, new PurchaseQueryStep(billingManager, traceTag,
                            objectRef));
                    return;
                }
                case 4: {
                    // Passes the URL, parameter map and handler to ApiService.runGet unchanged.
                    ApiService.runGet((String) fst, (Map) snd,
                            (ApiService.GsonResponseHandler) thd);
                    return;
                }
                case 5: {
                    // The Function3 receives (model, key bytes, error). On success the error is
                    // null; every failure path passes null for both model and bytes, plus a
                    // Throwable.
                    String m3u8Url = (String) snd;
                    Function3 callback = (Function3) fst;
                    ObjectRef tagRef = (ObjectRef) thd;
                    ChatHelper companion = ChatHelper.INSTANCE;
                    Intrinsics.checkNotNullParameter(m3u8Url, "$m3u8Url");
                    Intrinsics.checkNotNullParameter(tagRef, "$tag");
                    UrlBytesReader keyReader = new UrlBytesReader(tagRef);
                    int netIndex = m3u8Url.indexOf(".net");
                    if (netIndex < 0) {
                        if (callback != null) {
                            callback.invoke(null, null, new Throwable("no .net in url"));
                            return;
                        }
                        return;
                    }
                    int prefixEnd = netIndex + 4;
                    String keyPrefix = m3u8Url.substring(0, prefixEnd);
                    Intrinsics.checkNotNullExpressionValue(keyPrefix, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    int lastSlash = m3u8Url.lastIndexOf("/");
                    if (lastSlash < 0) {
                        if (callback != null) {
                            callback.invoke(null, null, new Throwable("no / in url"));
                            return;
                        }
                        return;
                    }
                    String baseUrl = m3u8Url.substring(0, lastSlash);
                    Intrinsics.checkNotNullExpressionValue(baseUrl, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    LogHelper.logConcat("urlMain=", baseUrl, (String) tagRef.element);
                    // Both are declared outside the try so the catch can close the stream.
                    // delivered is set just before the success callback, so if that callback
                    // itself throws, the catch does not invoke it again with the error.
                    InputStream inputStream = null;
                    boolean delivered = false;
                    try {
                        OkHttpClient client = FileDownloader.httpClient;
                        Request.Builder builder = new Request.Builder();
                        builder.url(m3u8Url);
                        builder.get();
                        // execute() is a blocking OkHttp call, so this mode must run off the
                        // Android main thread.
                        ResponseBody responseBody = client.newCall(builder.build()).execute().body();
                        inputStream = null;
                        if (responseBody != null) {
                            inputStream = responseBody.byteStream();
                        }
                        if (inputStream == null) {
                            TZLog.e((String) tagRef.element,
                                    "parseStringFromUrl InputStream == null...");
                            if (callback != null) {
                                callback.invoke(null, null, new Throwable("no byteStream"));
                                return;
                            }
                            return;
                        }
                        // InputStreamReader without a charset decodes with the platform default
                        // charset.
                        BufferedReader bufferedReader = new BufferedReader(
                                new InputStreamReader(inputStream));
                        // key and duration keep the last values seen in the playlist. Each .mp3
                        // line builds a new model from them, and recModel ends up holding only the
                        // model for the last .mp3 line.
                        String key = "";
                        String duration = "";
                        RecordingModel recModel = null;
                        String line = "";
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine != null) {
                                line = readLine;
                            } else {
                                readLine = null;
                            }
                            if (readLine == null) {
                                break;
                            }
                            TZLog.d((String) tagRef.element, "parseStringFromUrl line=" + line);
                            // The URI value runs from after its opening quote up to the next
                            // quote. The prefix is then put in front of it.
                            if (line.startsWith("#EXT-X-KEY:")) {
                                int keyStart = line.indexOf("URI=\"") + 5;
                                String keyPath = line.substring(
                                        keyStart,
                                        line.indexOf("\"", keyStart));
                                Intrinsics.checkNotNullExpressionValue(keyPath, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                key = String.format("%s%s", Arrays.copyOf(new Object[]{keyPrefix, keyPath}, 2));
                                Intrinsics.checkNotNullExpressionValue(key, "format(format, *args)");
                                TZLog.d((String) tagRef.element, "parseStringFromUrl key=" + key);
                            } else if (line.startsWith("#EXTINF:")) {
                                // 8 is the length of "#EXTINF:", and only the digits that follow
                                // it are kept, so "#EXTINF:12.5," gives "12". An .mp3 line seen
                                // before any #EXTINF makes parseInt throw NumberFormatException,
                                // which the catch below passes to the callback.
                                int durEnd = 8;
                                while (durEnd < line.length() && Character.isDigit(line.charAt(durEnd))) {
                                    durEnd++;
                                }
                                String durationText = line.substring(8,
                                        durEnd);
                                Intrinsics.checkNotNullExpressionValue(durationText, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                duration = durationText;
                            } else if (line.length() > 0 && line.endsWith(".mp3")) {
                                RecordingModel recordingModel = new RecordingModel();
                                recordingModel.keyUrl = key;
                                recordingModel.duration = Integer.parseInt(duration);
                                String url = String.format("%s/%s", Arrays.copyOf(new Object[]{baseUrl, line}, 2));
                                Intrinsics.checkNotNullExpressionValue(url, "format(format, *args)");
                                recordingModel.mp3Url = url;
                                recModel = recordingModel;
                            }
                        }
                        // On the normal path the stream is closed after the loop and before the
                        // key download starts.
                        inputStream.close();
                        if (recModel != null) {
                            // The UrlBytesReader built with the tag ref downloads the key URL
                            // taken from the last #EXT-X-KEY line.
                            byte[] bytes = (byte[]) keyReader.invoke(recModel.keyUrl);
                            if (callback != null) {
                                delivered = true;
                                callback.invoke(recModel, bytes, null);
                                return;
                            }
                            return;
                        }
                        // Reached when no line ended in .mp3.
                        if (callback != null) {
                            callback.invoke(null, null, new Throwable("model is NULL"));
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        TZLog.e((String) tagRef.element, "parseStringFromUrl Exception...");
                        e.printStackTrace();
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (callback != null && !delivered) {
                            callback.invoke(null, null, e);
                            return;
                        }
                        return;
                    }
                }
                case 6: {
                    FileDownloader.ResponseCallback responseCallback =
                            (FileDownloader.ResponseCallback) fst;
                    Call call = (Call) snd;
                    Response response = (Response) thd;
                    Intrinsics.checkNotNullParameter(call, "$call");
                    Intrinsics.checkNotNullParameter(response, "$response");
                    if (responseCallback != null) {
                        new Exception(StringUtils.newBuilder("error : ").append(response.code()).toString());
                        responseCallback.onResponseError(response);
                        return;
                    }
                    return;
                }
                case 7: {
                    // The callback gets the thumbnail URL with a null error first. Only then does
                    // the Runnable stored in clearCacheAndState run, and that element must be a
                    // Runnable or the cast fails.
                    Function2 callback = (Function2) fst;
                    PstnImageMsgHelper pstnImageMsgHelper = (PstnImageMsgHelper) snd;
                    ObjectRef clearCacheAndState = (ObjectRef) thd;
                    Intrinsics.checkNotNullParameter(callback, "$cb");
                    Intrinsics.checkNotNullParameter(pstnImageMsgHelper, "this$0");
                    Intrinsics.checkNotNullParameter(clearCacheAndState, "$clearCacheAndState");
                    callback.invoke(pstnImageMsgHelper.getThumbnailUrl(), null);
                    ((Runnable) clearCacheAndState.element).run();
                    return;
                }
                case 8: {
                    // Both extras entries, keyed by the two refs' elements, are removed before the
                    // queued runnables run in list order. A value that is not an ArrayList,
                    // including null when the key is absent, runs nothing.
                    PstnVideoMsgHelper pstnVideoMsgHelper = (PstnVideoMsgHelper) fst;
                    ObjectRef doingFlag = (ObjectRef) snd;
                    ObjectRef callCache = (ObjectRef) thd;
                    Intrinsics.checkNotNullParameter(pstnVideoMsgHelper, "this$0");
                    Intrinsics.checkNotNullParameter(doingFlag, "$doingFlag");
                    Intrinsics.checkNotNullParameter(callCache, "$callCache");
                    pstnVideoMsgHelper.getExtras().remove(doingFlag.element);
                    Object remove = pstnVideoMsgHelper.getExtras().remove(callCache.element);
                    if (remove instanceof ArrayList) {
                        Iterator queued = ((ArrayList) remove).iterator();
                        while (queued.hasNext()) {
                            ((Runnable) queued.next()).run();
                        }
                        return;
                    }
                    return;
                }
                case 9: {
                    // The same as mode 7, but for a PstnVideoMsgHelper: the callback runs first,
                    // then the cleanup Runnable.
                    Function2 callback = (Function2) fst;
                    PstnVideoMsgHelper pstnVideoMsgHelper = (PstnVideoMsgHelper) snd;
                    ObjectRef clearCacheAndState = (ObjectRef) thd;
                    Intrinsics.checkNotNullParameter(callback, "$cb");
                    Intrinsics.checkNotNullParameter(pstnVideoMsgHelper, "this$0");
                    Intrinsics.checkNotNullParameter(clearCacheAndState, "$clearCacheAndState");
                    callback.invoke(pstnVideoMsgHelper.getThumbnailUrl(), null);
                    ((Runnable) clearCacheAndState.element).run();
                    return;
                }
                case 10: {
                    // A null or empty list takes the error path at the end: loading is hidden, the
                    // error state is shown and the cant_find_sku toast appears. Otherwise the
                    // subscribe, policy and button views are set VISIBLE (0) and the error view
                    // GONE (8).
                    List list = (List) fst;
                    SubscriptionExpiredV2Activity subscriptionExpiredV2Activity =
                            (SubscriptionExpiredV2Activity) snd;
                    GetProductList2Response getProductList2Response = (GetProductList2Response) thd;
                    Intrinsics.checkNotNullParameter(subscriptionExpiredV2Activity, "this$0");
                    if (!(list == null || list.isEmpty())) {
                        int unset = SubscriptionExpiredV2Activity.UNSET;
                        View findViewById =
                                subscriptionExpiredV2Activity.findViewById(R.id.ll_subscribe);
                        if (findViewById != null) {
                            findViewById.setVisibility(0);
                        }
                        View findViewById2 =
                                subscriptionExpiredV2Activity.findViewById(R.id.ll_policy);
                        if (findViewById2 != null) {
                            findViewById2.setVisibility(0);
                        }
                        View findViewById3 =
                                subscriptionExpiredV2Activity.findViewById(R.id.fl_sub_btn);
                        if (findViewById3 != null) {
                            findViewById3.setVisibility(0);
                        }
                        View findViewById4 =
                                subscriptionExpiredV2Activity.findViewById(R.id.inc_error_info);
                        if (findViewById4 != null) {
                            findViewById4.setVisibility(8);
                        }
                        TZLog.i(subscriptionExpiredV2Activity.TAG, "inflateUI");
                        // The badge shows the formatted device id only when an account and id
                        // exist. The query further down, however, requires a non-null id.
                        AccountHolder.AccountApi currentAccount = AccountHolder.getCurrent();
                        if (currentAccount != null) {
                            String deviceId = currentAccount.getDeviceId();
                            if (deviceId != null) {
                                subscriptionExpiredV2Activity.getBinding().badgeText.setText(
                                        AppUtils.INSTANCE.formatPhoneNumber(deviceId, false));
                            }
                        }
                        // Pro products win when non-empty: the banner is hidden and pricing shown.
                        // Otherwise non-empty basic products show the banner and hide pricing. If
                        // both are empty, the ref stays null and both views keep their visibility.
                        ObjectRef objectRef4 = new ObjectRef();
                        Collection pro = getProductList2Response.getPro();
                        if (pro == null || pro.isEmpty()) {
                            Collection basic = getProductList2Response.getBasic();
                            if (!(basic == null || basic.isEmpty())) {
                                ((LinearLayout) subscriptionExpiredV2Activity.getBinding().bannerBinding.root)
                                        .setVisibility(0);
                                ((LinearLayout) subscriptionExpiredV2Activity.getBinding().pricing.root)
                                        .setVisibility(8);
                                objectRef4.element = getProductList2Response.getBasic();
                            }
                        } else {
                            ((LinearLayout) subscriptionExpiredV2Activity.getBinding().bannerBinding.root)
                                    .setVisibility(8);
                            ((LinearLayout) subscriptionExpiredV2Activity.getBinding().pricing.root)
                                    .setVisibility(0);
                            objectRef4.element = getProductList2Response.getPro();
                        }
                        // A pro user always gets pricing shown and the banner hidden, overriding
                        // the choice above.
                        if (EasyLineUserInfoKt.isPro(AccountHolder.currentUser)) {
                            ((LinearLayout) subscriptionExpiredV2Activity.getBinding().bannerBinding.root)
                                    .setVisibility(8);
                            ((LinearLayout) subscriptionExpiredV2Activity.getBinding().pricing.root)
                                    .setVisibility(0);
                        }
                        TZLog.i(subscriptionExpiredV2Activity.TAG, "tmpProductList:"
                                + objectRef4.element);
                        NumberHelper companion2 = NumberHelper.INSTANCE;
                        String deviceId2 = null;
                        AccountHolder.AccountApi accountApi = AccountHolder.getCurrent();
                        if (accountApi != null) {
                            deviceId2 = accountApi.getDeviceId();
                        }
                        // Throws when there is no current account or device id, before
                        // queryNumberInfo and hideLoading are reached.
                        Intrinsics.checkNotNull(deviceId2);
                        // ProductListBinder receives the activity, the full list and the chosen
                        // product ref.
                        NumberHelper.queryNumberInfo(deviceId2, new ProductListBinder(
                                subscriptionExpiredV2Activity, list, objectRef4));
                        subscriptionExpiredV2Activity.hideLoading();
                        return;
                    }
                    subscriptionExpiredV2Activity.hideLoading();
                    SubscriptionExpiredV2Activity.showErrorState(subscriptionExpiredV2Activity);
                    Context appContext = Toaster.context;
                    Toaster.showResource(R.string.cant_find_sku);
                    return;
                }
                case 11: {
                    // The DAO query runs on the thread executing this runnable. Its result is then
                    // posted to the main thread through ListResultNotifier with mode 3, so
                    // resultCallback is reached only there.
                    ChatDbHelper chatDbHelper = (ChatDbHelper) fst;
                    List list = (List) snd;
                    ResultCallback resultCallback = (ResultCallback) thd;
                    Intrinsics.checkNotNullParameter(chatDbHelper, "this$0");
                    Intrinsics.checkNotNullParameter(list, "$chatUserIds0");
                    ObjectRef resultObj = new ObjectRef();
                    // chatDb must already be set; a null database throws here before any query.
                    ChatDB chatDB = chatDbHelper.chatDb;
                    Intrinsics.checkNotNull(chatDB);
                    resultObj.element = chatDB.getCcDao().qryConversationIdsContainsUserIdsByZygote(
                            chatDbHelper.getZygoteUserId(), list);
                    CommonUtils.runOnMainThread(new ListResultNotifier(
                            resultCallback, resultObj, 3));
                    return;
                }
                default: {
                    // Passes the call record and throwable to the optional Function2; a null
                    // callback makes this a no-op.
                    Function2 function23 = (Function2) fst;
                    CallRecordEntity callRecordEntity =
                            (CallRecordEntity) snd;
                    Throwable th = (Throwable) thd;
                    if (function23 != null) {
                        function23.invoke(callRecordEntity, th);
                        return;
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The original throwable, checked or not, propagates as the same object. The throw
            // keyword only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The arguments arrive as (url, callback, tag) but are stored as snd, fst and thd, matching
     * what case 5 reads.
     */
    public DispatchRunnable(String m3u8Url, Function3 callback, ObjectRef tag) {
        mode = 5;
        this.snd = m3u8Url;
        this.fst = callback;
        this.thd = tag;
    }

    // Rethrows checked exceptions (stream I/O) from run() without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure makes the cast to T unchecked at runtime, so no ClassCastException
        // is raised and the throwable is thrown as is.
        throw (T) thrown;
    }
}
