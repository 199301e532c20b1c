package app.billing;

/**
 * Kind 0 queries purchase history and any other kind queries current purchases. Each run builds
 * its own log tag from owner.logTag.
 */
public final class PurchaseQueryRunnable implements Runnable {
    public final int kind;
    public final String productType;
    public final od.q_2 callbackRef;
    public final BillingContext owner;

    public PurchaseQueryRunnable(BillingContext ownerParam, String str, od.q_2 objectRef, int i) {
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
                od.q_2 cb = this.callbackRef;
                od.g.e(owner, "this$0");
                od.g.e(cb, "$cb");
                od.q_2 tag = new od.q_2();
                tag.i = CursorMapper.appendBoth(new StringBuilder(), owner.logTag, ".qryHistoryPurchase");
                // With a product type, a single query runs for that type. With null, both the
                // subscription and in-app queries run and report into one shared collector.
                if (str != null) {
                    owner.billingClient.x(str, new PurchaseHistoryCallback(tag, cb));
                    return;
                }
                od.q_2<PurchaseHistoryCollector> collector = new od.q_2<>();
                collector.i = new PurchaseHistoryCollector(tag, cb);
                SubsReportAction subsReportAction = new SubsReportAction(owner, collector);
                InAppReportAction inAppReportAction = new InAppReportAction(owner, collector);
                subsReportAction.invoke();
                inAppReportAction.invoke();
                return;

            default:
                BillingContext owner2 = this.owner;
                String str2 = this.productType;
                od.q_2 cb2 = this.callbackRef;
                od.g.e(owner2, "this$0");
                od.g.e(cb2, "$cb");
                od.q_2 tag2 = new od.q_2();
                tag2.i = CursorMapper.appendBoth(new StringBuilder(), owner2.logTag, ".qryPurchase");
                // Same rule as kind 0: one query for a given type, or both queries feeding one
                // shared listener when the type is null.
                if (str2 != null) {
                    owner2.billingClient.y(str2, new PurchaseListCallback(owner2, tag2, cb2));
                    return;
                }
                od.q_2<PurchaseListener> listener = new od.q_2<>();
                listener.i = new PurchaseListener(owner2, tag2, cb2);
                SubsQueryTask subsQueryTask = new SubsQueryTask(owner2, listener);
                InAppQueryTask inAppQueryTask = new InAppQueryTask(owner2, listener);
                subsQueryTask.invoke();
                inAppQueryTask.invoke();
                return;
        }
    }
}
