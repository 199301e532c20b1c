/*
 * Holds one acknowledge result as a Runnable; run hands the stored success flag and exception to
 * the SubsOrderListener's onAcknowledge.
 */
package app.billing;

import billing.BillingException;

public final class ResultDispatchTask implements Runnable {
    public final PlayOrderManager.SubsOrderListener listener;
    public final boolean success;
    public final BillingException exception;

    @Override
    public final void run() {
        PlayOrderManager.SubsOrderListener listener = this.listener;
        boolean success = this.success;
        BillingException exception = this.exception;

        // With a null listener, run does nothing and the result is dropped.
        if (listener != null) {
            listener.onAcknowledge(success, exception);
        }
    }

    public ResultDispatchTask(PlayOrderManager.SubsOrderListener listener, boolean success, BillingException exception) {
        this.listener = listener;
        this.success = success;
        this.exception = exception;
    }
}
