/*
 * Holds one acknowledge result as a Runnable; run hands the stored success flag and exception to
 * the InAppOrderListener's onInAppAcknowledge.
 */
package app.billing;

import billing.BillingException;

public final class ResultNotifyTask implements Runnable {
    public final PlayOrderManager.InAppOrderListener listener;
    public final boolean success;
    public final BillingException exception;

    @Override
    public final void run() {
        PlayOrderManager.InAppOrderListener listener = this.listener;
        boolean success = this.success;
        BillingException exception = this.exception;

        // With a null listener, run does nothing and the result is dropped.
        if (listener != null) {
            listener.onInAppAcknowledge(success, exception);
        }
    }

    public ResultNotifyTask(PlayOrderManager.InAppOrderListener listener, boolean success, BillingException exception) {
        this.listener = listener;
        this.success = success;
        this.exception = exception;
    }
}
