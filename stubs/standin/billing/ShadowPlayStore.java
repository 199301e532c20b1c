package standin.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Play Store behind the billing library's client (its service is not on this device):
 * it lists the products a test puts on sale (sell), and takes no payment, so every purchase flow ends
 * with the store's answer that nothing was paid (BILLING_UNAVAILABLE, no purchase); so nobody owns or
 * has bought anything here. A test uses it with @Config(shadows = ShadowPlayStore.class). Answers come
 * on the main thread, as the library gives them.
 */
@Implements(className = "com.android.billingclient.api.BillingClientImpl", isInAndroidSdk = false)
public class ShadowPlayStore {

    private static final Map<String, JSONObject> LISTING = new LinkedHashMap<>();   // sku -> SkuDetails json

    private PurchasesUpdatedListener purchasesListener;
    private boolean connected;

    /** Puts a product on sale: period as the store writes it (P1M, P1Y; "" for one-time products). */
    public static synchronized void sell(String sku, String period, long priceMicros) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("productId", sku);
        o.put("type", period.isEmpty() ? "inapp" : "subs");
        o.put("price", String.format(java.util.Locale.US, "$%.2f", priceMicros / 1e6));
        o.put("price_amount_micros", priceMicros);
        o.put("price_currency_code", "USD");
        o.put("title", sku);
        o.put("description", sku);
        if (!period.isEmpty()) o.put("subscriptionPeriod", period);
        LISTING.put(sku, o);
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static void answer(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @Implementation
    protected void __constructor__(String version, boolean pendingPurchases, Context context, PurchasesUpdatedListener listener,
                                   @ClassName("com.android.billingclient.api.zzc") Object alternativeBillingListener) {
        purchasesListener = listener;
    }

    @Implementation
    protected void startConnection(BillingClientStateListener listener) {
        connected = true;
        answer(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Implementation
    protected boolean isReady() {
        return connected;
    }

    @Implementation
    protected int getConnectionState() {
        return connected ? 2 : 0;
    }

    @Implementation
    protected void endConnection() {
        connected = false;
    }

    @Implementation
    protected void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        synchronized (ShadowPlayStore.class) {
            for (String sku : params.getSkusList()) {
                JSONObject o = LISTING.get(sku);
                if (o != null && o.optString("type").equals(params.getSkuType())) {
                    try {
                        found.add(new SkuDetails(o.toString()));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        answer(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    @Implementation
    protected void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        answer(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    @Implementation
    protected void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        answer(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    /** The purchase sheet: no payment is taken here. */
    @Implementation
    protected BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        answer(() -> purchasesListener.onPurchasesUpdated(result(BillingResponseCode.BILLING_UNAVAILABLE, "no payment taken"), null));
        return result(BillingResponseCode.OK, "");
    }
}
