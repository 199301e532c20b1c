package app.billing;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import app.chat.util.AccountConfig;
import app.config2.AppInfo;

/**
 * Runs one purchase attempt. It registers the callback under a per-request key and launches the
 * Google Play billing flow for the SKU, replacing the old subscription when a token is given.
 * Google Play reports the outcome, failures included, to the purchases listener.
 */
public final class PurchaseRunnable implements Runnable {

	public final Ref.ObjectRef callbackRef;
	public final BillingContext owner;
	public final Activity activity;
	public final SkuDetails skuDetails;
	public final String oldSkuToken;
	public final Integer prorationMode;

	/**
	 * str becomes oldSkuToken and num becomes prorationMode. An empty or null token makes this a
	 * plain purchase and prorationMode is then ignored.
	 */
	public PurchaseRunnable(BillingContext context, SkuDetails skuDetails, String str, Integer num, Ref.ObjectRef objectRef, Activity activity) {
		this.owner = context;
		this.skuDetails = skuDetails;
		this.oldSkuToken = str;
		this.prorationMode = num;
		this.callbackRef = objectRef;
		this.activity = activity;
	}

	@Override
	public final void run() {
		BillingContext owner = this.owner;
		SkuDetails skuDetails = this.skuDetails;
		String oldSkuToken = this.oldSkuToken;
		Integer prorationMode = this.prorationMode;
		Ref.ObjectRef callbackObj = this.callbackRef;
		Activity activity = this.activity;

		Intrinsics.checkNotNullParameter(owner, "this$0");
		Intrinsics.checkNotNullParameter(skuDetails, "$skuDetails");
		Intrinsics.checkNotNullParameter(callbackObj, "$cb");
		Intrinsics.checkNotNullParameter(activity, "$activity");

		final String tag = CursorMapper.appendBoth(new StringBuilder(), owner.getLogTag(), ".purchase");
		// requestId only tags the log lines of this run. Two runs starting in the same millisecond
		// share one id.
		final long requestId = System.currentTimeMillis();
		AccountConfig.log(tag, "#" + requestId + "# bgn");
		AccountConfig.log(tag, "#" + requestId + "# " + skuDetails);
		AccountConfig.log(tag, "#" + requestId + "# " + oldSkuToken);
		AccountConfig.log(tag, "#" + requestId + "# " + prorationMode);
		AccountConfig.log(tag, "#" + requestId + "# " + callbackObj.element);

		BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails);

		AppInfo appInfo = BillingRegistry.INSTANCE.getProductDetailsListener();
		// String.valueOf turns a missing api key into the text "null", so accountId is never null.
		final String accountId = String.valueOf(appInfo != null ? appInfo.getApiKey() : null);
		// profileId is a second timestamp taken after requestId, so the two can differ.
		final String profileId = String.valueOf(System.currentTimeMillis());
		flowParamsBuilder.setObfuscatedAccountId(accountId).setObfuscatedProfileId(profileId);

		if (!TextUtils.isEmpty(oldSkuToken)) {
			String oldToken = String.valueOf(oldSkuToken);
			// Without a proration mode the replacement uses 5.
			int replaceMode = prorationMode != null ? prorationMode.intValue() : 5;
			flowParamsBuilder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
					.setOldSkuPurchaseToken(oldToken)
					.setReplaceSkusProrationMode(replaceMode)
					.build());
		}

		final String purchaseKey = accountId + "_" + profileId;
		// The callback is registered before the buy intent is requested. No path below removes it,
		// failures included.
		synchronized (owner.getPendingPurchaseCallbacks()) {
			owner.getPendingPurchaseCallbacks().put(purchaseKey, new PurchaseResultForwarder(callbackObj));
		}
		AccountConfig.log(tag, "#" + requestId + "# " + purchaseKey);
		// The client checks the parameters and its capabilities and reports a failure to the
		// purchases listener, which hands it to the callback registered above.
		owner.getBillingClient().launchBillingFlow(activity, flowParamsBuilder.build());

		// Reached on every path except a thrown exception, so a "bgn" log line without a matching
		// "end" means run() threw.
		AccountConfig.log(tag, "#" + requestId + "# end");
	}
}
