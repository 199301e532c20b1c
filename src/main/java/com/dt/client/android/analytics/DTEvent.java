package com.dt.client.android.analytics;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry point for recording one event (category, action, label, value, properties). The event is
 * built and stored off the calling thread.
 */
public class DTEvent {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void event(String ec, String ea, String el) {
        event(ec, ea, el, 0, null);
    }

    public static void event(String ec, String ea, String el, int value, Map<String, String> params) {
        EXECUTOR.execute(new EventTask(ec, ea, el, value, params));
    }
}
