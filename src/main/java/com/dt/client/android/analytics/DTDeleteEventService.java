package com.dt.client.android.analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Deletes the events a successful push sent, off the network thread, then frees the push lock.
 */
class DTDeleteEventService {
    private static volatile DTDeleteEventService instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static DTDeleteEventService getSingleInstance() {
        if (instance == null) {
            synchronized (DTDeleteEventService.class) {
                if (instance == null) instance = new DTDeleteEventService();
            }
        }
        return instance;
    }

    /**
     * count is the number of events the push sent.
     */
    public void executeDeleteEvent(final int count) {
        executor.execute(() -> {
            try {
                DTDBHelper.deleteEventByLimit(count);
            } catch (Exception e) {
                DTLogger.logError("DTEvent-->", "delete event failed " + e.getMessage());
            }
            DTNetHelper.loadingEnd();
        });
    }
}
