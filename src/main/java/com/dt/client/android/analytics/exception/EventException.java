package com.dt.client.android.analytics.exception;

/**
 * Thrown when the SDK is used before DTEventManager is initialised.
 */
public class EventException extends RuntimeException {
    public EventException(String message) {
        super(message);
    }
}
