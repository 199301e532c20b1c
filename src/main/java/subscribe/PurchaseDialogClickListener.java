/*
 * Handles clicks for four dialog actions chosen by kind, and kind also fixes the runtime types of
 * owner, parent and item. Kinds 0 to 2 unpack a BillingException and pass its call id, SKU details
 * and order to the activity's PlayOrderManager, with item as the listener argument. Those calls
 * acknowledge the purchase, deliver a subscription order or validate an in-app order. Any other
 * kind closes a block-number dialog and launches a reporting coroutine. The exception may be null,
 * and a null exception makes kinds 0 to 2 do nothing.
 */
package subscribe;

import ai.jaltavan.android.gpbilling.db.Order;

import android.app.Dialog;
import android.view.View;

import billing.BillingException;

import app.setting.tasks.BlockNumberReportCoroutine;
import app.setting.tasks.BlockNumberSettingDialog;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.tz.android.businessline.setting.BlockNumberSettingActivity;

import app.chat.util.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.billing.PlayOrderManager;

import app.chat.ui2.BaseChatActivity;

/**
 * The fields are typed as Object or BaseChatActivity and cast per kind in onClick, so the caller
 * must pair each kind with matching objects or the cast throws ClassCastException.
 */
public final class PurchaseDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final BaseChatActivity parent;
    public final Object item;

    public PurchaseDialogClickListener(Object owner, BaseChatActivity parent, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BillingException billingException = (BillingException) this.owner;
                BaseSubscriptionActivity baseSubscriptionActivity = (BaseSubscriptionActivity) this.parent;
                OrderRoutineListener orderRoutineListener = (OrderRoutineListener) this.item;
                // A null activity or listener throws NullPointerException here before any billing
                // work starts.
                Intrinsics.checkNotNullParameter(baseSubscriptionActivity, "this$0");
                Intrinsics.checkNotNullParameter(orderRoutineListener, "this$1");
                // Only order, purchase and SKU details are guarded, so callId must be set whenever
                // those three are; for example, an exception holding all three but no call id
                // passes this test and then throws NullPointerException at the first checkNotNull.
                if ((billingException != null ? billingException.getOrder() : null) != null && billingException.getPurchase() != null && billingException.getSkuDetails() != null) {
                    PlayOrderManager playOrderManager = baseSubscriptionActivity.getBillingManager();
                    String callId = billingException.getCallId();
                    // Each value is read again after the guard, and checkNotNull turns an
                    // unexpected null into NullPointerException instead of passing it to the
                    // manager.
                    Intrinsics.checkNotNull(callId);
                    Purchase purchase = billingException.getPurchase();
                    Intrinsics.checkNotNull(purchase);
                    SkuDetails skuDetails = billingException.getSkuDetails();
                    Intrinsics.checkNotNull(skuDetails);
                    Order order = billingException.getOrder();
                    Intrinsics.checkNotNull(order);
                    // Only kind 0 forwards the Purchase object; kinds 1 and 2 test for it but pass
                    // only call id, SKU details and order.
                    playOrderManager.acknowledgePurchase(callId, purchase, skuDetails, order, orderRoutineListener, null);
                }
                return;
            }
            case 1: {
                BillingException billingException = (BillingException) this.owner;
                BaseSubscriptionActivity baseSubscriptionActivity = (BaseSubscriptionActivity) this.parent;
                OrderRoutineListener orderRoutineListener = (OrderRoutineListener) this.item;
                Intrinsics.checkNotNullParameter(baseSubscriptionActivity, "this$0");
                Intrinsics.checkNotNullParameter(orderRoutineListener, "this$1");
                // All four parts are tested before any is read, so a missing callId skips the call
                // instead of throwing.
                if ((billingException != null ? billingException.getCallId() : null) != null && billingException.getSkuDetails() != null && billingException.getPurchase() != null && billingException.getOrder() != null) {
                    PlayOrderManager playOrderManager = baseSubscriptionActivity.getBillingManager();
                    String callId = billingException.getCallId();
                    Intrinsics.checkNotNull(callId);
                    SkuDetails skuDetails = billingException.getSkuDetails();
                    Intrinsics.checkNotNull(skuDetails);
                    Order order = billingException.getOrder();
                    Intrinsics.checkNotNull(order);
                    playOrderManager.deliverSubsOrder(callId, skuDetails, order, orderRoutineListener, null);
                }
                return;
            }
            case 2: {
                BillingException billingException = (BillingException) this.owner;
                BaseSubscriptionActivity baseSubscriptionActivity = (BaseSubscriptionActivity) this.parent;
                OrderRoutineListener orderRoutineListener = (OrderRoutineListener) this.item;
                Intrinsics.checkNotNullParameter(baseSubscriptionActivity, "this$0");
                Intrinsics.checkNotNullParameter(orderRoutineListener, "this$1");
                // Same test as kind 1, but the order goes to validateGooglePlayInAppPayOrder instead of being
                // delivered.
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
            default: {
                // In this kind, owner is the dialog, parent the block-number settings activity and
                // item the Kotlin ObjectRef holding the block button; any other objects here throw
                // ClassCastException.
                Dialog dialog = (BlockNumberSettingDialog) this.owner;
                BlockNumberSettingActivity blockNumberSettingActivity = (BlockNumberSettingActivity) this.parent;
                Ref.ObjectRef blockButton = (Ref.ObjectRef) this.item;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(blockNumberSettingActivity, "this$1");
                Intrinsics.checkNotNullParameter(blockButton, "$block_button");
                // The dialog is dismissed before the report coroutine is launched, and the
                // ObjectRef is handed over as a holder, so the coroutine sees whatever button it
                // refers to when it runs rather than a value taken at click time.
                dialog.dismiss();
                CoroutineUtils.launch(CoroutineUtils.defaultScope(), null, (scope, cont) -> new BlockNumberReportCoroutine(blockNumberSettingActivity, blockButton).invoke(cont), 3);
                return;
            }
        }
    }
}
