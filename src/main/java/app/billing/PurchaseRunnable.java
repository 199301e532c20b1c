package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import app.chat.util.AccountConfig;
import app.chat.util.Analytics;
import app.config2.AppInfo;
import logging.EventLogger;
import tasks.BuyIntentFallbackTask;
import tasks.BuyIntentTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs one purchase attempt. It registers the callback under a per-request key, checks the SKU
 * list and client capabilities, and builds the buy-intent bundle. On success it starts
 * ProxyBillingActivity with the returned pending intent. Only the argument checks throw out of
 * run(); every other failure logs an event and reports a result.
 */
public final class PurchaseRunnable implements Runnable {

	public final od.q_2 callbackRef;
	public final BillingContext owner;
	public final Activity activity;
	public final SkuDetails skuDetails;
	public final String oldSkuToken;
	public final Integer prorationMode;

	/**
	 * str becomes oldSkuToken and num becomes prorationMode. An empty or null token makes this a
	 * plain purchase and prorationMode is then ignored.
	 */
	public PurchaseRunnable(BillingContext context, SkuDetails skuDetails, String str, Integer num, od.q_2 objectRef, Activity activity) {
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
		od.q_2 callbackObj = this.callbackRef;
		Activity activity = this.activity;

		od.g.e(owner, "this$0");
		od.g.e(skuDetails, "$skuDetails");
		od.g.e(callbackObj, "$cb");
		od.g.e(activity, "$activity");

		final String tag = BuilderUtils.appendToString(new StringBuilder(), owner.tag, ".purchase");
		// requestId only tags the log lines of this run. Two runs starting in the same millisecond
		// share one id.
		final long requestId = System.currentTimeMillis();
		AccountConfig.log(tag, "#" + requestId + "# bgn");
		AccountConfig.log(tag, "#" + requestId + "# " + skuDetails);
		AccountConfig.log(tag, "#" + requestId + "# " + oldSkuToken);
		AccountConfig.log(tag, "#" + requestId + "# " + prorationMode);
		AccountConfig.log(tag, "#" + requestId + "# " + callbackObj.i);

		com.android.billingclient.api.b_2.b_3.a_2 updateParamsBuilder = new com.android.billingclient.api.b_2.b_3.a_2();
		updateParamsBuilder.c = true;

		ArrayList<SkuDetails> arrayList = new ArrayList<>();
		arrayList.add(skuDetails);

		AppInfo appInfo = BillingRegistry.appInfo;
		// String.valueOf turns a missing user id into the text "null", so accountId is never null.
		final String accountId = String.valueOf(appInfo != null ? appInfo.getUserId() : null);
		// profileId is a second timestamp taken after requestId, so the two can differ.
		final String profileId = String.valueOf(System.currentTimeMillis());

		if (!TextUtils.isEmpty(oldSkuToken)) {
			String oldToken = String.valueOf(oldSkuToken);
			// Without a proration mode the replacement uses 5.
			int replaceMode = prorationMode != null ? prorationMode.intValue() : 5;

			// TextUtils.isEmpty(null) is true, so hasOldPurchase comes down to the token being
			// non-empty and hasExternalTransactionId is always false. Because the outer check
			// already requires a token, both guards pass.
			boolean hasOldPurchase = !(TextUtils.isEmpty(oldToken) && TextUtils.isEmpty(null));
			boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
			if (hasOldPurchase && hasExternalTransactionId) {
				throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
			}
			if (!hasOldPurchase && !hasExternalTransactionId) {
				throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
			}
			com.android.billingclient.api.b_2.b_3 oldParams = new com.android.billingclient.api.b_2.b_3();
			oldParams.a = oldToken;
			oldParams.c = replaceMode;
			oldParams.d = 0;
			oldParams.b = null;
			// A fresh builder receives token, mode, 0 and null; the c flag set on the first
			// builder is not carried over.
			updateParamsBuilder = new com.android.billingclient.api.b_2.b_3.a_2();
			updateParamsBuilder.a = oldParams.a;
			updateParamsBuilder.d = oldParams.c;
			updateParamsBuilder.e = oldParams.d;
			updateParamsBuilder.b = oldParams.b;
		}

		final String purchaseKey = accountId + "_" + profileId;
		// The callback is registered before the buy intent is requested. No path below removes it,
		// failures included.
		synchronized (owner.pendingPurchaseCallbacks) {
			owner.pendingPurchaseCallbacks.put(purchaseKey, new PurchaseResultForwarder(callbackObj));
			bd.i_2 unit = bd.i_2.a;
		}
		AccountConfig.log(tag, "#" + requestId + "# " + purchaseKey);
		final com.android.billingclient.api.a_2 billingClient = owner.billingClient;

		// Validate the purchase parameters before building the flow params.
		boolean hasProducts = !arrayList.isEmpty();
		if (!hasProducts) {
			throw new IllegalArgumentException("Details of the products must be provided.");
		}
		if (!hasProducts) {
			throw null;
		}
		if (arrayList.contains(null)) {
			throw new IllegalArgumentException("SKU cannot be null.");
		}
		// With one SKU these checks pass trivially; the type and package loops only run for two or
		// more.
		if (arrayList.size() > 1) {
			SkuDetails firstDetails = arrayList.get(0);
			String productType = firstDetails.e();
			int count = arrayList.size();
			for (int index = 0; index < count; index++) {
				SkuDetails nextDetails = arrayList.get(index);
				// A play_pass_subs type on either side exempts the pair. Index 0 compares the
				// first SKU with itself.
				if (!productType.equals("play_pass_subs") &&
						!nextDetails.e().equals("play_pass_subs") &&
						!productType.equals(nextDetails.e())) {
					throw new IllegalArgumentException("SKUs should have the same type.");
				}
			}
			String packageName = firstDetails.b.optString("packageName");
			int packageCount = arrayList.size();
			for (int index = 0; index < packageCount; index++) {
				SkuDetails nextDetails = arrayList.get(index);
				if (!productType.equals("play_pass_subs") &&
						!nextDetails.e().equals("play_pass_subs") &&
						!packageName.equals(nextDetails.b.optString("packageName"))) {
					throw new IllegalArgumentException("All SKUs must have the same package name.");
				}
			}
		}

		final com.android.billingclient.api.b_2 flowParams = new com.android.billingclient.api.b_2();
		// True when the first SKU carries a package name; this also counts as an extra param
		// below.
		flowParams.a = hasProducts && !arrayList.get(0).b.optString("packageName").isEmpty();
		flowParams.b = accountId;
		flowParams.c = profileId;
		flowParams.d = updateParamsBuilder.a();
		flowParams.f = new ArrayList<>(arrayList);
		flowParams.g = false;
		flowParams.e = zzu.zzk();

		launchFlow:
		{
			// Each rejection branch logs an event with its own code and hands the result to
			// billingClient.B. It then skips to the end log without starting any activity.
			if (!billingClient.w()) {
				final EventLogger logger = billingClient.o;
				final com.android.billingclient.api.c_2 result = com.android.billingclient.api.e_2.l;
				logger.log(Analytics.buildLogEvent(2, 2, result));
				billingClient.B(result);
			} else {
				ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
				skuDetailsList.addAll(flowParams.f);

				List productParamsList = flowParams.e;
				SkuDetails firstSku = (SkuDetails) zzz.zza(skuDetailsList, null);
				final com.android.billingclient.api.b_2.a_2 firstProductParams = (com.android.billingclient.api.b_2.a_2) zzz.zza(productParamsList, null);

				if (firstSku == null) {
					firstProductParams.getClass();
					throw null;
				}
				String skuStr = firstSku.c();
				String skuType = firstSku.e();

				if (skuType.equals("subs") && !billingClient.r) {
					zzb.zzj("BillingClient", "Current client doesn't support subscriptions.");
					final EventLogger logger = billingClient.o;
					final com.android.billingclient.api.c_2 result = com.android.billingclient.api.e_2.n;
					logger.log(Analytics.buildLogEvent(9, 2, result));
					billingClient.B(result);
				} else {
					com.android.billingclient.api.b_2.b_3 updateParams = flowParams.d;
					// accountId and profileId are always set, so hasExtraParams is always true
					// here. A client without t therefore always takes this rejection.
					boolean hasExtraParams = flowParams.b != null || flowParams.c != null
							|| updateParams.b != null || updateParams.c != 0 || updateParams.d != 0
							|| flowParams.a || flowParams.g;

					if (hasExtraParams && !billingClient.t) {
						zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.");
						final EventLogger logger = billingClient.o;
						final com.android.billingclient.api.c_2 result = com.android.billingclient.api.e_2.h;
						logger.log(Analytics.buildLogEvent(18, 2, result));
						billingClient.B(result);
					} else if (skuDetailsList.size() > 1 && !billingClient.y) {
						zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.");
						final EventLogger logger = billingClient.o;
						final com.android.billingclient.api.c_2 result = com.android.billingclient.api.e_2.p;
						logger.log(Analytics.buildLogEvent(19, 2, result));
						billingClient.B(result);
					} else if (!productParamsList.isEmpty() && !billingClient.z) {
						zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.");
						final EventLogger logger = billingClient.o;
						final com.android.billingclient.api.c_2 result = com.android.billingclient.api.e_2.r;
						logger.log(Analytics.buildLogEvent(20, 2, result));
						billingClient.B(result);
					} else {
						Future buyIntentFuture;
						if (billingClient.t) {
							boolean enablePendingPurchases = billingClient.u;
							boolean enableAlternativeBilling = billingClient.B;
							String version = billingClient.k;
							Bundle bundle = new Bundle();
							bundle.putString("playBillingLibraryVersion", version);
							// The d field takes precedence; c is sent as prorationMode only when d
							// is 0.
							int prorationMode2 = flowParams.d.d;
							if (prorationMode2 != 0) {
								bundle.putInt("prorationMode", prorationMode2);
							} else if (flowParams.d.c != 0) {
								bundle.putInt("prorationMode", flowParams.d.c);
							}
							if (!TextUtils.isEmpty(flowParams.b)) {
								bundle.putString("accountId", flowParams.b);
							}
							if (!TextUtils.isEmpty(flowParams.c)) {
								bundle.putString("obfuscatedProfileId", flowParams.c);
							}
							if (flowParams.g) {
								bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putStringArrayList("skusToReplace", new ArrayList<String>(Arrays.asList((String) null)));
							}
							if (!TextUtils.isEmpty(flowParams.d.a)) {
								bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putString("oldSkuPurchaseId", null);
							}
							if (!TextUtils.isEmpty(flowParams.d.b)) {
								bundle.putString("originalExternalTransactionId", flowParams.d.b);
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putString("paymentsPurchaseParams", null);
							}
							if (enablePendingPurchases) {
								bundle.putBoolean("enablePendingPurchases", true);
							}
							if (enableAlternativeBilling) {
								bundle.putBoolean("enableAlternativeBilling", true);
							}
							if (!skuDetailsList.isEmpty()) {
								ArrayList<String> detailsTokens = new ArrayList<>();
								ArrayList<String> offerIdTokens = new ArrayList<>();
								ArrayList<String> offerIds = new ArrayList<>();
								ArrayList<Integer> offerTypes = new ArrayList<>();
								ArrayList<String> serializedDocIds = new ArrayList<>();
								boolean hasOfferIdToken = false;
								boolean hasOfferId = false;
								boolean hasOfferType = false;
								boolean containsDocId = false;

								// The offer lists get an entry for every SKU, even an empty one,
								// so they stay index-aligned with skuDetailsList. Each list is
								// sent only if at least one entry is non-empty. skuDetailsTokens
								// keeps only non-empty tokens, so it can be shorter.
								for (SkuDetails details : skuDetailsList) {
									if (!details.b.optString("skuDetailsToken").isEmpty()) {
										detailsTokens.add(details.b.optString("skuDetailsToken"));
									}
									String offerIdToken = details.b.optString("offerIdToken");
									// Fall back to the snake_case key when offerIdToken is
									// missing.
									if (offerIdToken.isEmpty()) {
										offerIdToken = details.b.optString("offer_id_token");
									}
									String offerId = details.b.optString("offer_id");
									int offerType = details.b.optInt("offer_type");
									String serializedDocId = details.b.optString("serializedDocid");
									offerIdTokens.add(offerIdToken);
									hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
									offerIds.add(offerId);
									hasOfferId |= !TextUtils.isEmpty(offerId);
									offerTypes.add(Integer.valueOf(offerType));
									hasOfferType |= offerType != 0;
									containsDocId |= !TextUtils.isEmpty(serializedDocId);
									serializedDocIds.add(serializedDocId);
								}

								if (!detailsTokens.isEmpty()) {
									bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
								}
								if (hasOfferIdToken) {
									bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
								}
								if (hasOfferId) {
									bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
								}
								if (hasOfferType) {
									bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
								}
								if (containsDocId) {
									bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
								}

								// The first SKU travels as skuStr and skuType; only the rest go
								// into additionalSkus. Three SKUs, for example, give two entries.
								if (skuDetailsList.size() > 1) {
									ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
									ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
									for (int index = 1; index < skuDetailsList.size(); index++) {
										additionalSkus.add(skuDetailsList.get(index).c());
										additionalSkuTypes.add(skuDetailsList.get(index).e());
									}
									bundle.putStringArrayList("additionalSkus", additionalSkus);
									bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
								}
							} else {
								ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
								ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
								ArrayList<String> detailsTokens = new ArrayList<>();
								ArrayList<String> offerIdTokens = new ArrayList<>();
								ArrayList<String> serializedDocIds = new ArrayList<>();

								if (productParamsList.size() > 0) {
									((com.android.billingclient.api.b_2.a_2) productParamsList.get(0)).getClass();
									throw null;
								}
								bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
								if (!detailsTokens.isEmpty()) {
									bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
								}
								if (!serializedDocIds.isEmpty()) {
									bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
								}
								if (!additionalSkus.isEmpty()) {
									bundle.putStringArrayList("additionalSkus", additionalSkus);
									bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
								}
							}
							// This runs after the whole bundle is built, so a missing w capability
							// is reported as event 21.
							if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.w) {
								final EventLogger logger = billingClient.o;
								final com.android.billingclient.api.c_2 result = com.android.billingclient.api.e_2.q;
								logger.log(Analytics.buildLogEvent(21, 2, result));
								billingClient.B(result);
								break launchFlow;
							}
							boolean hasSkuPackageName = false;
							if (!TextUtils.isEmpty(firstSku.b.optString("packageName"))) {
								bundle.putString("skuPackageName", firstSku.b.optString("packageName"));
								hasSkuPackageName = true;
							} else if (firstProductParams != null) {
								throw null;
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putString("accountName", null);
							}
							// A PROXY_PACKAGE extra on the launching activity's intent is
							// forwarded with its installed versionName. If the lookup fails, the
							// version is sent as "package not found".
							Intent intent = activity.getIntent();
							if (intent == null) {
								zzb.zzj("BillingClient", "Activity's intent is null.");
							} else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
								String packageName2 = intent.getStringExtra("PROXY_PACKAGE");
								bundle.putString("proxyPackage", packageName2);
								try {
									String versionName = billingClient.n.getPackageManager().getPackageInfo(packageName2, 0).versionName;
									bundle.putString("proxyPackageVersion", versionName);
								} catch (PackageManager.NameNotFoundException e) {
									bundle.putString("proxyPackageVersion", "package not found");
								}
							}

							// Starts at 6. The first matching case raises it, checked in this
							// order: z with product params, x with a SKU package name, then u.
							int billingApiVersion = 6;

							if (billingClient.z && !productParamsList.isEmpty()) {
								billingApiVersion = 17;
							} else if (billingClient.x && hasSkuPackageName) {
								billingApiVersion = 15;
							} else if (billingClient.u) {
								billingApiVersion = 9;
							}

							// Both task kinds are submitted with 5000L, and the wait below is
							// separately capped at 5000 ms.
							buyIntentFuture = billingClient.E(new BuyIntentTask(billingClient, billingApiVersion, skuStr, skuType, flowParams, bundle), 5000L, null, billingClient.l);
						} else {
							buyIntentFuture = billingClient.E(new BuyIntentFallbackTask(billingClient, skuStr, skuType, 1), 5000L, null, billingClient.l);
						}

						try {
							final Bundle response = (Bundle) buyIntentFuture.get(5000L, TimeUnit.MILLISECONDS);
							int responseCode = zzb.zzb(response, "BillingClient");
							String debugMessage = zzb.zzf(response, "BillingClient");
							// Any non-zero code is reported with the response's debug message, and
							// no activity is started.
							if (responseCode != 0) {
								zzb.zzj("BillingClient", "Unable to buy item, Error response code: ".concat(String.valueOf(responseCode)));
								com.android.billingclient.api.c_2 result = new com.android.billingclient.api.c_2();
								result.a = responseCode;
								result.b = debugMessage;

								billingClient.o.log(Analytics.buildLogEvent(3, 2, result));
								billingClient.B(result);
								break launchFlow;
							}
							// Only on code 0 is the pending intent wrapped into an explicit
							// ProxyBillingActivity intent and started from the caller's activity.
							final Intent host = new Intent(activity, ProxyBillingActivity.class);
							host.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
							activity.startActivity(host);
						} catch (TimeoutException timeoutException) {
							zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", timeoutException);
							final EventLogger logger = billingClient.o;
							final com.android.billingclient.api.c_2 result = com.android.billingclient.api.e_2.m;
							logger.log(Analytics.buildLogEvent(4, 2, result));
							billingClient.B(result);
							break launchFlow;
						} catch (CancellationException cancellationException) {
							zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", cancellationException);
							final EventLogger logger = billingClient.o;
							final com.android.billingclient.api.c_2 result = com.android.billingclient.api.e_2.m;
							logger.log(Analytics.buildLogEvent(4, 2, result));
							billingClient.B(result);
							break launchFlow;
						} catch (Exception exception) {
							zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", exception);
							final EventLogger logger = billingClient.o;
							final com.android.billingclient.api.c_2 result = com.android.billingclient.api.e_2.l;
							logger.log(Analytics.buildLogEvent(5, 2, result));
							billingClient.B(result);
							break launchFlow;
						}
						com.android.billingclient.api.c_2 okResult = com.android.billingclient.api.e_2.a;
					}
				}
			}
		}
		// Reached on every path except a thrown exception, so a "bgn" log line without a matching
		// "end" means run() threw.
		AccountConfig.log(tag, "#" + requestId + "# end");
	}
}
