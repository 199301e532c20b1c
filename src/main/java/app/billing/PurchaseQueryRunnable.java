/*
 * Starts an asynchronous purchase lookup on the owner's billing client for the product type given
 * at construction. When a type is present, the client gets one call, with a callback that carries
 * the log tag and the function held in callbackRef. When the type is null, one collector or
 * listener is built and handed to two actions, subscription first and in-app second, so both
 * results arrive at the same object. The constructor stores its arguments without checks; owner
 * and callbackRef are null-checked only when run() executes.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Kind 0 queries purchase history and any other kind queries current purchases. Each run builds
 * its own log tag from owner.getLogTag().
 */
public final class PurchaseQueryRunnable implements Runnable {
    public final int kind;
    public final String productType;
    public final Ref.ObjectRef callbackRef;
    public final BillingContext owner;

    /**
     * Parameter order differs from field order: the kind comes last, and it alone selects the
     * branch in run().
     */
    public PurchaseQueryRunnable(BillingContext ownerParam, String str, Ref.ObjectRef objectRef, int i) {
        this.kind = i;
        this.owner = ownerParam;
        this.productType = str;
        this.callbackRef = objectRef;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BillingContext owner = this.owner;
                String str = this.productType;
                Ref.ObjectRef cb = this.callbackRef;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(cb, "$cb");
                Ref.ObjectRef tag = new Ref.ObjectRef();
                tag.element = CursorMapper.appendBoth(new StringBuilder(), owner.getLogTag(), ".qryHistoryPurchase");
                if (str != null) {
                    // cb.element is cast to Function2 here, so any other value in the holder fails
                    // with ClassCastException before the query starts.
                    owner.getBillingClient().queryPurchaseHistoryAsync(str, new PurchaseHistoryCallback((String) tag.element, (kotlin.jvm.functions.Function2) cb.element));
                    return;
                }
                // Wrapping the collector in a Ref lets both actions hold the same holder, so
                // results from the subscription and in-app queries reach one collector.
                Ref.ObjectRef<PurchaseHistoryCollector> collector = new Ref.ObjectRef<>();
                collector.element = new PurchaseHistoryCollector(tag, cb);
                SubsReportAction subsReportAction = new SubsReportAction(owner, collector);
                InAppReportAction inAppReportAction = new InAppReportAction(owner, collector);
                subsReportAction.invoke();
                inAppReportAction.invoke();
                return;

            default:
                BillingContext owner2 = this.owner;
                String str2 = this.productType;
                Ref.ObjectRef cb2 = this.callbackRef;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                Intrinsics.checkNotNullParameter(cb2, "$cb");
                Ref.ObjectRef tag2 = new Ref.ObjectRef();
                tag2.element = CursorMapper.appendBoth(new StringBuilder(), owner2.getLogTag(), ".qryPurchase");
                if (str2 != null) {
                    // Unlike the history callback, this one also receives the owner.
                    owner2.getBillingClient().queryPurchasesAsync(str2, new PurchaseListCallback(owner2, (String) tag2.element, (kotlin.jvm.functions.Function2) cb2.element));
                    return;
                }
                Ref.ObjectRef<PurchaseListener> listener = new Ref.ObjectRef<>();
                listener.element = new PurchaseListener(owner2, tag2, cb2);
                SubsQueryTask subsQueryTask = new SubsQueryTask(owner2, listener);
                InAppQueryTask inAppQueryTask = new InAppQueryTask(owner2, listener);
                subsQueryTask.invoke();
                inAppQueryTask.invoke();
                return;
        }
    }
}
