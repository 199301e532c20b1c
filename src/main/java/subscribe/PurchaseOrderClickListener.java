/*
 * Handles two billing recovery clicks using a stored BillingException, activity and
 * OrderRoutineListener2. Kind 0 acknowledges the purchase through the activity's PlayOrderManager,
 * and any other kind sends the order for in-app validation. It matches kinds 0 and 2 of
 * PurchaseDialogClickListener, but its fields are typed, so no casts are made. Only the activity
 * and listener are required, and a null exception makes either kind do nothing.
 */
package subscribe;

import ai.jaltavan.android.gpbilling.db.Order;

import android.view.View;

import billing.BillingException;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import kotlin.jvm.internal.Intrinsics;

import app.billing.PlayOrderManager;

public final class PurchaseOrderClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The exception may be null; it is tested on click rather than at construction.
     */
    public final BillingException exception;
    public final BaseSubscriptionActivity owner;
    public final OrderRoutineListener2 callback;

    public PurchaseOrderClickListener(BillingException exception, BaseSubscriptionActivity owner, OrderRoutineListener2 callback, int kind) {
        this.kind = kind;
        this.exception = exception;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BillingException billingException = this.exception;
                BaseSubscriptionActivity baseSubscriptionActivity = this.owner;
                OrderRoutineListener2 orderRoutineListener = this.callback;
                // A null activity or listener throws NullPointerException here on click, not when
                // this listener is built.
                Intrinsics.checkNotNullParameter(baseSubscriptionActivity, "this$0");
                Intrinsics.checkNotNullParameter(orderRoutineListener, "this$1");
                // Only order, purchase and SKU details are guarded, so callId must also be set
                // when they are, or the first checkNotNull below throws NullPointerException.
                if ((billingException != null ? billingException.getOrder() : null) != null && billingException.getPurchase() != null && billingException.getSkuDetails() != null) {
                    // getBillingManager is called only after the guard passes, so a click with an
                    // incomplete exception never touches the manager.
                    PlayOrderManager playOrderManager = baseSubscriptionActivity.getBillingManager();
                    String callId = billingException.getCallId();
                    Intrinsics.checkNotNull(callId);
                    Purchase purchase = billingException.getPurchase();
                    Intrinsics.checkNotNull(purchase);
                    SkuDetails skuDetails = billingException.getSkuDetails();
                    Intrinsics.checkNotNull(skuDetails);
                    Order order = billingException.getOrder();
                    Intrinsics.checkNotNull(order);
                    playOrderManager.acknowledgePurchase(callId, purchase, skuDetails, order, orderRoutineListener, null);
                }
                return;
            }
            // Every kind other than 0 takes this branch.
            default: {
                BillingException billingException = this.exception;
                BaseSubscriptionActivity baseSubscriptionActivity = this.owner;
                OrderRoutineListener2 orderRoutineListener = this.callback;
                Intrinsics.checkNotNullParameter(baseSubscriptionActivity, "this$0");
                Intrinsics.checkNotNullParameter(orderRoutineListener, "this$1");
                // callId, SKU details, purchase and order must all be present, although
                // validateGooglePlayInAppPayOrder is not given the purchase.
                if ((billingException != null ? billingException.getCallId() : null) != null && billingException.getSkuDetails() != null && billingException.getPurchase() != null && billingException.getOrder() != null) {
                    PlayOrderManager playOrderManager = baseSubscriptionActivity.getBillingManager();
                    String callId = billingException.getCallId();
                    Intrinsics.checkNotNull(callId);
                    SkuDetails skuDetails = billingException.getSkuDetails();
                    Intrinsics.checkNotNull(skuDetails);
                    Order order = billingException.getOrder();
                    Intrinsics.checkNotNull(order);
                    playOrderManager.validateGooglePlayInAppPayOrder(callId, skuDetails, order, orderRoutineListener, null);
                }
                return;
            }
        }
    }
}
