/*
 * Main-thread dispatch step: clears the logger's scheduled flag and starts a SendTask only when
 * none is already waiting in the executor queue.
 */
package adnw.logging;

public final class DispatchRunnable implements Runnable {
    public final AdnwLogger logger;

    @Override
    public final void run() {
        logger.scheduled = false;
        if (logger.executor.getQueue().isEmpty()) {
            new SendTask(this).executeOnExecutor(logger.executor, new Void[0]);
        }
    }

    public DispatchRunnable(AdnwLogger adnwLogger) {
        logger = adnwLogger;
    }
}
