/*
 * Runs one deferred action chosen by the integer kind, using up to three objects whose meaning and
 * type change from one kind to another. run() casts the three slots to the types its case expects,
 * then does one of these: passes a result or error to a listener, starts a POST request, drains
 * queued runnables from a media helper's pending map, fills the subscription upgrade or
 * subscription screen from product details, saves contacts and posts a query result to the contact
 * library's main handler, searches device phone numbers with a regular expression, or plays a
 * recorded file. Kinds 0 to 15 each have a case, and every other value goes to the default branch.
 * The creator must put each object in the slot its case reads, because a wrong type fails with a
 * ClassCastException only when the task runs.
 */
package app.billing;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.contact2.ResultPoster;
import app.calldb.CallHistoryEntity;
import app.chat.ui.CommonUtils;
import app.chat.ui2.FileDownloader;
import app.contact2.ContactOperateHelper;
import app.contact2.ContactResultRunnable;
import app.contact2.EasyContact;
import app.contact2.PcContactHelper;
import app.contact2.QueryCallback;
import app.contact2.QueryResult;
import app.hub.AccountHolder;
import app.hub.SubscriptionHelper;
import app.media2.AudioMessageHelper;
import app.media2.LocationMessageHelper;
import app.media2.NumberHelper;
import app.media2.PstnImageMsgHelper;
import app.media2.PstnVideoMsgHelper;
import app.toast.Toaster;
import app.views.SubscriptionUpgradeBinding;

import ai.jaltavan.android.gpbilling.http.ApiService;
import ai.jaltavan.android.gpbilling.http.response.CreateInAppPayOrderResponse;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import billing.BillingException;

import com.android.billingclient.api.SkuDetails;
import com.tz.android.businessline.core.model.response.EasyLineUserInfo;
import com.tz.android.businessline.core.model.response.EasyLineUserInfoKt;
import com.tz.android.businessline.core.model.response.GetProductList2Response;
import com.tz.android.businessline.core.model.response.TeamInfo;
import com.tz.android.businessline.subscribe.SubscriptionUpgradeV2Activity;
import com.tz.android.businessline.subscribe.SubscriptionV2Activity;
import com.tz.android.easycontact.db.TContact;
import com.tz.android.easycontact.db.TData;
import com.tz.android.easycontact.module.ContactItem;
import com.tz.android.easycontact.module.DataItem;
import com.tz.android.libcall.record.RecordFilesActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.easyline.call.text.R;

import subscribe.BaseSubscriptionActivity;
import subscribe.FreeTrialBinder;
import subscribe.PlanTypeEventLogger;

/**
 * All four fields are final and set once in the constructor, so a task does the same work each
 * time it is run, reading whatever state the referenced objects hold at that moment.
 */
public final class CallbackRunnable implements Runnable {
    /**
     * Chooses the switch branch in run(); any value outside 0 to 15 runs the recorded-audio
     * playback branch at the end.
     */
    public final int kind;
    /**
     * The slot types depend on kind: for example a listener in case 0, the request parameter map
     * in case 1, a SkuDetails list in cases 10 and 11, and a Throwable in the default branch.
     */
    public final Object obj_0;
    public final Object obj_1;
    public final Object obj_2;

    /**
     * The three objects map to obj_0, obj_1 and obj_2 in the order given, and kind comes last.
     */
    public CallbackRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.obj_0 = first;
        this.obj_1 = second;
        this.obj_2 = third;
    }

    @Override
    public final void run() {
        // deviceId and posted are declared before the switch because several cases share them.
        int i = this.kind;
        // Stays null unless case 10 finds a non-null AccountHolder.api; String.valueOf then turns
        // a null id into the four-character text "null" rather than failing.
        String deviceId = null;
        // Set only by cases 12 to 14, and only when the main handler exists; it holds whether
        // Handler.post accepted the runnable.
        Boolean posted = null;
        switch (i) {
            case 0:
                // Passes the in-app order result to the listener unchanged: the response and the
                // exception go through as they are, either may be null, and a null listener drops
                // the result.
                PlayOrderManager.InAppOrderListener inAppOrderListener = (PlayOrderManager.InAppOrderListener) this.obj_0;
                CreateInAppPayOrderResponse createInAppPayOrderResponse = (CreateInAppPayOrderResponse) this.obj_1;
                BillingException billingException = (BillingException) this.obj_2;
                if (inAppOrderListener != null) {
                    inAppOrderListener.onCreateInAppPay(createInAppPayOrderResponse, billingException);
                    return;
                }
                return;
            case 1:
                // The slot order differs from the call order: the URL string comes from obj_1 and
                // the parameter map from obj_0, with the response handler in obj_2.
                ApiService.runPost((String) this.obj_1, (Map) this.obj_0, (ApiService.GsonResponseHandler) this.obj_2);
                return;
            case 2:
                // Reports a failed download; the call is not used here but must still be non-null.
                FileDownloader.DownloadListener downloadListener = (FileDownloader.DownloadListener) this.obj_0;
                okhttp3.Call call = (okhttp3.Call) this.obj_1;
                IOException iOException = (IOException) this.obj_2;
                // Both checks throw before the listener is reached if the captured call or
                // exception is null.
                Intrinsics.checkNotNullParameter(call, "$call");
                Intrinsics.checkNotNullParameter(iOException, "$e");
                if (downloadListener != null) {
                    downloadListener.onError(iOException);
                    return;
                }
                return;
            case 3:
                // Passes a received HTTP response to the callback; a null callback drops the
                // response, which is not closed here.
                FileDownloader.ResponseCallback responseCallback = (FileDownloader.ResponseCallback) this.obj_0;
                okhttp3.Call call2 = (okhttp3.Call) this.obj_1;
                okhttp3.Response response = (okhttp3.Response) this.obj_2;
                Intrinsics.checkNotNullParameter(call2, "$call");
                Intrinsics.checkNotNullParameter(response, "$response");
                if (responseCallback != null) {
                    responseCallback.onResponseReceived(response);
                    return;
                }
                return;
            case 4:
                // Finishes a pending image task: obj_1 holds the key of the in-progress marker and
                // obj_2 the key under which queued follow-up runnables were stored in the helper's
                // extras map.
                PstnImageMsgHelper pstnImageMsgHelper = (PstnImageMsgHelper) this.obj_0;
                Ref.ObjectRef objectRef = (Ref.ObjectRef) this.obj_1;
                Ref.ObjectRef objectRef2 = (Ref.ObjectRef) this.obj_2;
                // These checks throw if any captured value is null, before the map is changed.
                Intrinsics.checkNotNullParameter(pstnImageMsgHelper, "this$0");
                Intrinsics.checkNotNullParameter(objectRef, "$doingFlag");
                Intrinsics.checkNotNullParameter(objectRef2, "$callCache");
                // Both entries are removed before any queued runnable runs, so neither key is
                // still present while those runnables execute.
                pstnImageMsgHelper.getExtras().remove(objectRef.element);
                Object remove = pstnImageMsgHelper.getExtras().remove(objectRef2.element);
                // Only an ArrayList value runs anything; a missing key gives null, which fails
                // instanceof, so nothing runs and the case simply returns.
                if (remove instanceof ArrayList) {
                    Iterator it = ((ArrayList) remove).iterator();
                    // Runnables run one by one in list order on the current thread; if one throws,
                    // the rest do not run.
                    while (it.hasNext()) {
                        ((Runnable) it.next()).run();
                    }
                    return;
                }
                return;
            case 5:
                // Delivers the thumbnail URL to the callback with a null second argument, then
                // runs the clear-cache-and-state runnable.
                Function2 function2 = (Function2) this.obj_0;
                PstnImageMsgHelper pstnImageMsgHelper2 = (PstnImageMsgHelper) this.obj_1;
                Ref.ObjectRef objectRef3 = (Ref.ObjectRef) this.obj_2;
                Intrinsics.checkNotNullParameter(function2, "$cb");
                Intrinsics.checkNotNullParameter(pstnImageMsgHelper2, "this$0");
                Intrinsics.checkNotNullParameter(objectRef3, "$clearCacheAndState");
                // The callback is invoked before the state is cleared, so during the callback the
                // helper still holds its cached state.
                function2.invoke(pstnImageMsgHelper2.getThumbnailUrl(), (Object) null);
                ((Runnable) objectRef3.element).run();
                return;
            case 6:
                // Same drain as case 4, but uses the location helper's pendingParams field
                // directly instead of a getter.
                LocationMessageHelper locationMessageHelper = (LocationMessageHelper) this.obj_0;
                Ref.ObjectRef objectRef4 = (Ref.ObjectRef) this.obj_1;
                Ref.ObjectRef objectRef5 = (Ref.ObjectRef) this.obj_2;
                Intrinsics.checkNotNullParameter(locationMessageHelper, "this$0");
                Intrinsics.checkNotNullParameter(objectRef4, "$doingFlag");
                Intrinsics.checkNotNullParameter(objectRef5, "$callCache");
                // The in-progress key is removed first and the queued-callbacks key second; only
                // the second removal's value is checked for runnables.
                locationMessageHelper.pendingParams.remove(objectRef4.element);
                Object remove2 = locationMessageHelper.pendingParams.remove(objectRef5.element);
                if (remove2 instanceof ArrayList) {
                    Iterator it2 = ((ArrayList) remove2).iterator();
                    while (it2.hasNext()) {
                        ((Runnable) it2.next()).run();
                    }
                    return;
                }
                return;
            case 7:
                // Delivers the location message's origin image URL with no error, then clears its
                // cache and state, in the same order as case 5.
                Function2 function22 = (Function2) this.obj_0;
                LocationMessageHelper locationMessageHelper2 = (LocationMessageHelper) this.obj_1;
                Ref.ObjectRef objectRef6 = (Ref.ObjectRef) this.obj_2;
                Intrinsics.checkNotNullParameter(function22, "$cb");
                Intrinsics.checkNotNullParameter(locationMessageHelper2, "this$0");
                Intrinsics.checkNotNullParameter(objectRef6, "$clearCacheAndState");
                function22.invoke(locationMessageHelper2.getOriginImgUrl(), (Object) null);
                ((Runnable) objectRef6.element).run();
                return;
            case 8:
                // Same pattern for video: the origin video URL goes to the callback before the
                // clear runnable runs.
                Function2 function23 = (Function2) this.obj_0;
                PstnVideoMsgHelper pstnVideoMsgHelper = (PstnVideoMsgHelper) this.obj_1;
                Ref.ObjectRef objectRef7 = (Ref.ObjectRef) this.obj_2;
                Intrinsics.checkNotNullParameter(function23, "$cb");
                Intrinsics.checkNotNullParameter(pstnVideoMsgHelper, "this$0");
                Intrinsics.checkNotNullParameter(objectRef7, "$clearCacheAndState");
                function23.invoke(pstnVideoMsgHelper.getOriginVideoUrl(), (Object) null);
                ((Runnable) objectRef7.element).run();
                return;
            case 9:
                // Same drain for audio messages, reading the map through getPendingParams() each
                // time.
                AudioMessageHelper audioMessageHelper = (AudioMessageHelper) this.obj_0;
                Ref.ObjectRef objectRef8 = (Ref.ObjectRef) this.obj_1;
                Ref.ObjectRef objectRef9 = (Ref.ObjectRef) this.obj_2;
                Intrinsics.checkNotNullParameter(audioMessageHelper, "this$0");
                Intrinsics.checkNotNullParameter(objectRef8, "$doingFlag");
                Intrinsics.checkNotNullParameter(objectRef9, "$callCache");
                audioMessageHelper.getPendingParams().remove(objectRef8.element);
                Object remove3 = audioMessageHelper.getPendingParams().remove(objectRef9.element);
                if (remove3 instanceof ArrayList) {
                    Iterator it3 = ((ArrayList) remove3).iterator();
                    while (it3.hasNext()) {
                        ((Runnable) it3.next()).run();
                    }
                    return;
                }
                return;
            case 10:
                // Fills the subscription upgrade screen once product details arrive; a null or
                // empty list skips straight to the error path at the end of this case.
                List<SkuDetails> list = (List) this.obj_0;
                SubscriptionUpgradeV2Activity subscriptionUpgradeV2Activity = (SubscriptionUpgradeV2Activity) this.obj_1;
                GetProductList2Response getProductList2Response = (GetProductList2Response) this.obj_2;
                Intrinsics.checkNotNullParameter(subscriptionUpgradeV2Activity, "this$0");
                if (list != null && !list.isEmpty()) {
                    // Each read of the lateinit binding is checked, and an unset binding throws an
                    // uninitialized-property error instead of going on.
                    SubscriptionUpgradeBinding subscriptionUpgradeBinding2 = subscriptionUpgradeV2Activity.binding;
                    if (subscriptionUpgradeBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // 0 is View.VISIBLE; the progress view is shown while the plan header and
                    // product areas are filled in.
                    subscriptionUpgradeBinding2.progressView.setVisibility(0);
                    // The current plan header is filled only when the user, the team info and the
                    // product id are all non-null, and the product's SkuDetails must pass
                    // isSkuInfoValid.
                    EasyLineUserInfo easyLineUserInfo = AccountHolder.currentUser;
                    if (easyLineUserInfo != null) {
                        TeamInfo teamInfo = easyLineUserInfo.getTeamInfo();
                        if (teamInfo != null) {
                            String productId = teamInfo.getProductId();
                            if (productId != null) {
                                // Looks up the team's product id in the fetched list; the result
                                // may be null, and the checks below handle that.
                                SkuDetails skuDetails = BaseSubscriptionActivity.findSkuDetails(productId, list);
                                if (SubscriptionHelper.INSTANCE.isSkuInfoValid(skuDetails)) {
                                    SubscriptionUpgradeBinding subscriptionUpgradeBinding4 = subscriptionUpgradeV2Activity.binding;
                                    if (subscriptionUpgradeBinding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    TextView textView = subscriptionUpgradeBinding4.planView;
                                    // Plan name falls back to the literal "???" when there is no
                                    // SkuDetails or the helper returns null.
                                    String planName = skuDetails == null ? null : SubscriptionHelper.INSTANCE.planName(skuDetails);
                                    if (planName == null) {
                                        planName = "???";
                                    }
                                    textView.setText(planName);
                                    SubscriptionUpgradeBinding subscriptionUpgradeBinding5 = subscriptionUpgradeV2Activity.binding;
                                    if (subscriptionUpgradeBinding5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    TextView textView2 = subscriptionUpgradeBinding5.priceView;
                                    EasyLineUserInfo easyLineUserInfo2 = AccountHolder.currentUser;
                                    String str;
                                    // currentUser is read again here, and a null user counts as
                                    // not in free trial. Example: a trial user sees the free_trial
                                    // string, and anyone else sees the price with its period, or
                                    // "???" if there is none.
                                    if (easyLineUserInfo2 == null || !EasyLineUserInfoKt.isInFreeTrialPeriod(easyLineUserInfo2)) {
                                        String priceWithPeriod = skuDetails == null ? null : SubscriptionHelper.INSTANCE.priceWithPeriod(skuDetails);
                                        if (priceWithPeriod == null) {
                                            priceWithPeriod = "???";
                                        }
                                        str = priceWithPeriod;
                                    } else {
                                        str = subscriptionUpgradeV2Activity.getString(R.string.free_trial);
                                    }
                                    textView2.setText(str);
                                }
                            }
                        }
                    }
                    // Show only the product groups that the response actually contains
                    productAreas:
                    {
                        // Picks one of four layouts from the response. Example: basic empty and
                        // pro ["x"] fills and shows only the pro area. Basic ["a"] and pro null
                        // fills only the basic area. Both non-empty fills both. Both empty hides
                        // the progress view.
                        Collection basic = getProductList2Response.getBasic();
                        if (basic == null || basic.isEmpty()) {
                            Collection pro = getProductList2Response.getPro();
                            if (pro != null && !pro.isEmpty()) {
                                List<String> pro2 = getProductList2Response.getPro();
                                // The getter is called a second time, and this check throws if
                                // that second call returns null.
                                Intrinsics.checkNotNull(pro2);
                                SubscriptionUpgradeBinding subscriptionUpgradeBinding6 = subscriptionUpgradeV2Activity.binding;
                                if (subscriptionUpgradeBinding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                LinearLayout linearLayout = subscriptionUpgradeBinding6.proArea;
                                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.proArea");
                                // Builds the product views for the listed ids into the given
                                // container, using the SkuDetails list for their details.
                                subscriptionUpgradeV2Activity.inflateProducts(pro2, list, linearLayout);
                                SubscriptionUpgradeBinding subscriptionUpgradeBinding7 = subscriptionUpgradeV2Activity.binding;
                                if (subscriptionUpgradeBinding7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The tab header is hidden because only one product group exists.
                                subscriptionUpgradeBinding7.tabs.showTabHead(false);
                                SubscriptionUpgradeBinding subscriptionUpgradeBinding8 = subscriptionUpgradeV2Activity.binding;
                                if (subscriptionUpgradeBinding8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // Tab body 1 is the one used with the pro area, and body 0 is used
                                // with the basic area in the next two branches.
                                subscriptionUpgradeBinding8.tabs.showTabBody(1);
                                SubscriptionUpgradeBinding subscriptionUpgradeBinding9 = subscriptionUpgradeV2Activity.binding;
                                if (subscriptionUpgradeBinding9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                LinearLayout linearLayout2 = subscriptionUpgradeBinding9.proArea;
                                Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.proArea");
                                SubscriptionUpgradeV2Activity.showArea(linearLayout2);
                                break productAreas;
                            }
                        }
                        // Reached only when the pro-only branch did not apply.
                        Collection basic2 = getProductList2Response.getBasic();
                        if (basic2 != null && !basic2.isEmpty()) {
                            Collection pro3 = getProductList2Response.getPro();
                            if (pro3 == null || pro3.isEmpty()) {
                                List<String> basic3 = getProductList2Response.getBasic();
                                Intrinsics.checkNotNull(basic3);
                                SubscriptionUpgradeBinding subscriptionUpgradeBinding10 = subscriptionUpgradeV2Activity.binding;
                                if (subscriptionUpgradeBinding10 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                LinearLayout linearLayout3 = subscriptionUpgradeBinding10.basicArea;
                                Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.basicArea");
                                subscriptionUpgradeV2Activity.inflateProducts(basic3, list, linearLayout3);
                                SubscriptionUpgradeBinding subscriptionUpgradeBinding11 = subscriptionUpgradeV2Activity.binding;
                                if (subscriptionUpgradeBinding11 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The header is hidden here too, since the pro group is empty.
                                subscriptionUpgradeBinding11.tabs.showTabHead(false);
                                SubscriptionUpgradeBinding subscriptionUpgradeBinding12 = subscriptionUpgradeV2Activity.binding;
                                if (subscriptionUpgradeBinding12 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                subscriptionUpgradeBinding12.tabs.showTabBody(0);
                                SubscriptionUpgradeBinding subscriptionUpgradeBinding13 = subscriptionUpgradeV2Activity.binding;
                                if (subscriptionUpgradeBinding13 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                LinearLayout linearLayout4 = subscriptionUpgradeBinding13.basicArea;
                                Intrinsics.checkNotNullExpressionValue(linearLayout4, "binding.basicArea");
                                SubscriptionUpgradeV2Activity.showArea(linearLayout4);
                                break productAreas;
                            }
                        }
                        // Both groups are non-empty, so both areas are inflated and, unlike the
                        // single-group branches, showTabHead is not called.
                        Collection basic4 = getProductList2Response.getBasic();
                        if (basic4 != null && !basic4.isEmpty()) {
                            Collection pro4 = getProductList2Response.getPro();
                            if (pro4 != null && !pro4.isEmpty()) {
                                List<String> basic5 = getProductList2Response.getBasic();
                                Intrinsics.checkNotNull(basic5);
                                SubscriptionUpgradeBinding subscriptionUpgradeBinding15 = subscriptionUpgradeV2Activity.binding;
                                if (subscriptionUpgradeBinding15 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                LinearLayout linearLayout5 = subscriptionUpgradeBinding15.basicArea;
                                Intrinsics.checkNotNullExpressionValue(linearLayout5, "binding.basicArea");
                                subscriptionUpgradeV2Activity.inflateProducts(basic5, list, linearLayout5);
                                List<String> pro5 = getProductList2Response.getPro();
                                Intrinsics.checkNotNull(pro5);
                                SubscriptionUpgradeBinding subscriptionUpgradeBinding16 = subscriptionUpgradeV2Activity.binding;
                                if (subscriptionUpgradeBinding16 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                LinearLayout linearLayout6 = subscriptionUpgradeBinding16.proArea;
                                Intrinsics.checkNotNullExpressionValue(linearLayout6, "binding.proArea");
                                subscriptionUpgradeV2Activity.inflateProducts(pro5, list, linearLayout6);
                                SubscriptionUpgradeBinding subscriptionUpgradeBinding17 = subscriptionUpgradeV2Activity.binding;
                                if (subscriptionUpgradeBinding17 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // Body 0 is selected first, so the basic group is the one shown at
                                // start.
                                subscriptionUpgradeBinding17.tabs.showTabBody(0);
                                SubscriptionUpgradeBinding subscriptionUpgradeBinding18 = subscriptionUpgradeV2Activity.binding;
                                if (subscriptionUpgradeBinding18 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                LinearLayout linearLayout7 = subscriptionUpgradeBinding18.basicArea;
                                Intrinsics.checkNotNullExpressionValue(linearLayout7, "binding.basicArea");
                                SubscriptionUpgradeV2Activity.showArea(linearLayout7);
                                break productAreas;
                            }
                        }
                        // Reached only when neither group has entries. This is the only branch in
                        // this block that hides the progress view; the other three leave it as set
                        // above.
                        SubscriptionUpgradeBinding subscriptionUpgradeBinding19 = subscriptionUpgradeV2Activity.binding;
                        if (subscriptionUpgradeBinding19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // 8 is View.GONE.
                        subscriptionUpgradeBinding19.progressView.setVisibility(8);
                    }
                    SubscriptionUpgradeBinding subscriptionUpgradeBinding20 = subscriptionUpgradeV2Activity.binding;
                    if (subscriptionUpgradeBinding20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Set for every non-empty SkuDetails list, whichever layout branch ran.
                    subscriptionUpgradeBinding20.tabs.setOnTabClick(PlanTypeEventLogger.INSTANCE);
                    NumberHelper numberHelper = NumberHelper.INSTANCE;
                    // With no account API, deviceId stays null and the query below receives the
                    // text "null".
                    AccountHolder.AccountApi accountApi = AccountHolder.api;
                    if (accountApi != null) {
                        deviceId = accountApi.getDeviceId();
                    }
                    // The number info result goes to a FreeTrialBinder made for this activity.
                    NumberHelper.queryNumberInfo(String.valueOf(deviceId), new FreeTrialBinder(subscriptionUpgradeV2Activity));
                    // The loading dialog is dismissed once queryNumberInfo returns.
                    subscriptionUpgradeV2Activity.dismissDialog();
                    return;
                }
                // Error path for a null or empty SkuDetails list: hide progress, close the dialog
                // and show the cant_find_sku message.
                SubscriptionUpgradeBinding subscriptionUpgradeBinding3 = subscriptionUpgradeV2Activity.binding;
                if (subscriptionUpgradeBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                subscriptionUpgradeBinding3.progressView.setVisibility(8);
                subscriptionUpgradeV2Activity.dismissDialog();
                Toaster.showResource(R.string.cant_find_sku);
                return;
            case 11:
                // Fills the plain subscription screen; the product list response is read from the
                // reference's element when the task runs, not when it was created.
                List<SkuDetails> list2 = (List) this.obj_0;
                SubscriptionV2Activity subscriptionV2Activity = (SubscriptionV2Activity) this.obj_1;
                Ref.ObjectRef objectRef10 = (Ref.ObjectRef) this.obj_2;
                Intrinsics.checkNotNullParameter(subscriptionV2Activity, "this$0");
                Intrinsics.checkNotNullParameter(objectRef10, "$productlis1");
                // A null or empty list shows the error state, dismisses the dialog and shows the
                // cant_find_sku message.
                if (list2 != null && !list2.isEmpty()) {
                    // Product views are built from the response and the fetched details before the
                    // subscribe views are shown and the dialog is closed.
                    SubscriptionV2Activity.inflateProducts((GetProductList2Response) objectRef10.element, subscriptionV2Activity, list2);
                    subscriptionV2Activity.showSubscribeViews();
                    subscriptionV2Activity.dismissDialog();
                    return;
                }
                SubscriptionV2Activity.showErrorState(subscriptionV2Activity);
                subscriptionV2Activity.dismissDialog();
                Toaster.showResource(R.string.cant_find_sku);
                return;
            case 12:
                // Saves each ContactItem in list order, then, if a callback was given, queries the
                // saved contacts and posts the result to the main thread.
                ContactOperateHelper contactOperateHelper = (ContactOperateHelper) this.obj_0;
                List items = (List) this.obj_1;
                QueryCallback queryCallback = (QueryCallback) this.obj_2;
                Intrinsics.checkNotNullParameter(contactOperateHelper, "this$0");
                Intrinsics.checkNotNullParameter(items, "$items");
                // The size is read once before the loop, so items added to the list while saving
                // are not visited.
                int size = items.size();
                for (int index = 0; index < size; index++) {
                    contactOperateHelper.saveContact((ContactItem) items.get(index));
                }
                if (queryCallback != null) {
                    ArrayList arrayList = new ArrayList();
                    Iterator itemIterator = items.iterator();
                    while (itemIterator.hasNext()) {
                        // Depends on saveContact having set a TContact on each item; the not-null
                        // check throws if one is missing.
                        TContact tContact = ((ContactItem) itemIterator.next()).getTContact();
                        Intrinsics.checkNotNull(tContact);
                        arrayList.add(Long.valueOf(tContact.getRowid()));
                    }
                    // Row ids are collected in the same order as items and passed with 0 to
                    // queryAggregatedContacts.
                    QueryResult queryAggregatedContacts$library_release = contactOperateHelper.queryAggregatedContacts(0, arrayList);
                    ContactResultRunnable contactResultRunnable = new ContactResultRunnable(queryCallback, queryAggregatedContacts$library_release, 0);
                    // If the library's main handler is null, the result is never posted and the
                    // callback is never called.
                    Handler handler = EasyContact.Companion.getInstance(null).mainHandler;
                    if (handler != null) {
                        posted = Boolean.valueOf(handler.post(contactResultRunnable));
                    }
                    if (posted != null) posted.booleanValue();
                    return;
                }
                return;
            case 13:
                // Saves a single data item, then, if a callback was given, queries by that item's
                // TData row id and posts the result through ContactResultRunnable with kind 2.
                ContactOperateHelper contactOperateHelper2 = (ContactOperateHelper) this.obj_0;
                DataItem dataItem = (DataItem) this.obj_1;
                QueryCallback queryCallback2 = (QueryCallback) this.obj_2;
                Intrinsics.checkNotNullParameter(contactOperateHelper2, "this$0");
                Intrinsics.checkNotNullParameter(dataItem, "$dataItem");
                // Saving happens before the row id is read, so getTData must be non-null after
                // saveDataItem or the check below throws.
                contactOperateHelper2.saveDataItem(dataItem);
                if (queryCallback2 != null) {
                    TData tData = dataItem.getTData();
                    Intrinsics.checkNotNull(tData);
                    long rowid = tData.getRowid();
                    QueryResult queryAggregatedContacts$library_release2 = contactOperateHelper2.queryAggregatedContacts(0, CommonUtils.singletonListOf(rowid));
                    ContactResultRunnable contactResultRunnable2 = new ContactResultRunnable(queryCallback2, queryAggregatedContacts$library_release2, 2);
                    Handler handler2 = EasyContact.Companion.getInstance(null).mainHandler;
                    if (handler2 != null) {
                        posted = Boolean.valueOf(handler2.post(contactResultRunnable2));
                    }
                    if (posted != null) posted.booleanValue();
                    return;
                }
                return;
            case 14:
                // Finds contacts with a phone number that matches the given number with whitespace
                // allowed between its characters, then posts the aggregated result to the
                // callback.
                PcContactHelper pcContactHelper = (PcContactHelper) this.obj_0;
                String number = (String) this.obj_1;
                QueryCallback queryCallback3 = (QueryCallback) this.obj_2;
                Intrinsics.checkNotNullParameter(pcContactHelper, "this$0");
                Intrinsics.checkNotNullParameter(number, "$number");
                ArrayList contactIds = new ArrayList();
                try {
                    // An empty number skips the query, leaving contactIds empty, so the callback
                    // gets an empty result.
                    if (!TextUtils.isEmpty(number)) {
                        Uri uri = ContactsContract.Data.CONTENT_URI;
                        // Pattern that matches the number with any whitespace between its characters
                        StringBuffer stringBuffer = new StringBuffer(256);
                        stringBuffer.append(".*");
                        // Example: number "+12" builds the pattern .*\+\s*1\s*2\s*.* which matches
                        // stored values such as "+1 2" and "+12".
                        for (int index = 0; index < number.length(); index++) {
                            char ch = number.charAt(index);
                            // Every character that is not a letter or digit is escaped with a
                            // backslash, so characters such as +, ( or a space are matched
                            // literally instead of as regex syntax.
                            if (!Character.isLetterOrDigit(ch)) {
                                stringBuffer.append('\\');
                            }
                            stringBuffer.append(ch);
                            stringBuffer.append("\\s*");
                        }
                        stringBuffer.append(".*");
                        String pattern = stringBuffer.toString();
                        Intrinsics.checkNotNullExpressionValue(pattern, "{\n                    va…               }.invoke()");
                        // Searches only phone-number data rows (mimetype phone_v2), and the
                        // pattern is bound as a selection argument rather than placed into the SQL
                        // text.
                        Cursor query = pcContactHelper.application.getContentResolver().query(uri, (String[]) null, "mimetype='vnd.android.cursor.item/phone_v2' AND data1 REGEXP ?", new String[]{pattern}, (String) null);
                        // A contact with several matching numbers is added once, and ids keep
                        // their first-seen order. Example: rows with contact_id 7, 7, 3 give [7,
                        // 3].
                        while (query != null && query.moveToNext()) {
                            int contactId = query.getInt(query.getColumnIndex("contact_id"));
                            if (!contactIds.contains(Integer.valueOf(contactId))) {
                                contactIds.add(Integer.valueOf(contactId));
                            }
                        }
                        // Closed once all rows are read; the query may return null, which skips
                        // both the loop and the close.
                        if (query != null) {
                            query.close();
                        }
                    }
                } catch (Throwable th) {
                    // Any failure while building the pattern or reading the cursor is printed and
                    // swallowed, and ids collected before it are kept.
                    th.printStackTrace();
                }
                // The result is held in a reference because ResultPoster reads it from there when
                // it runs on the main handler.
                Ref.ObjectRef objectRef11 = new Ref.ObjectRef();
                // With no matches, the result is a fresh QueryResult with an empty contacts list
                // rather than null, so the callback still gets a usable object.
                if (contactIds.isEmpty()) {
                    QueryResult queryResult = new QueryResult();
                    objectRef11.element = queryResult;
                    queryResult.contacts = new ArrayList();
                } else {
                    // With matches, the aggregated contacts are loaded for the collected ids in
                    // their first-seen order.
                    objectRef11.element = pcContactHelper.queryAggregatedContacts(contactIds);
                }
                if (queryCallback3 != null) {
                    // The result is posted to the main handler through ResultPoster with kind 16
                    // together with this callback; a null callback skips the post.
                    ResultPoster resultPoster = new ResultPoster(queryCallback3, objectRef11, 16);
                    Handler handler3 = EasyContact.Companion.getInstance(null).mainHandler;
                    if (handler3 != null) {
                        posted = Boolean.valueOf(handler3.post(resultPoster));
                    }
                    if (posted != null) posted.booleanValue();
                    return;
                }
                return;
            case 15:
                // Passes the call history entity and error to the callback as they are; either may
                // be null, and a null callback drops them.
                Function2 function24 = (Function2) this.obj_0;
                CallHistoryEntity callHistoryEntity = (CallHistoryEntity) this.obj_1;
                Throwable error = (Throwable) this.obj_2;
                if (function24 != null) {
                    function24.invoke(callHistoryEntity, error);
                    return;
                }
                return;
            default:
                // Used for every kind outside 0 to 15: a null playError means the file is ready
                // and its absolute path is played.
                Throwable playError = (Throwable) this.obj_0;
                RecordFilesActivity recordFilesActivity = (RecordFilesActivity) this.obj_1;
                File file = (File) this.obj_2;
                Intrinsics.checkNotNullParameter(recordFilesActivity, "this$0");
                if (playError == null) {
                    // The file must be non-null when there is no error; otherwise this check
                    // throws before playRecord is called.
                    Intrinsics.checkNotNull(file);
                    String absolutePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "file!!.absolutePath");
                    RecordFilesActivity.playRecord(recordFilesActivity, absolutePath);
                    return;
                }
                // Any throwable means playback is not attempted; only the playError toast is shown.
                Toaster.showResource(R.string.error_play_auto_record_audio);
                return;
        }
    }
}
