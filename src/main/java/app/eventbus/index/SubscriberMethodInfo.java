/*
 * Holds a subscriber method's name, event type and delivery thread mode, used to build index
 * entries.
 */
package app.eventbus.index;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethodInfo {
    public final String methodName;
    public final ThreadMode threadMode;
    public final Class<?> eventType;

    /**
     * Name-first argument order selects ThreadMode.MAIN.
     */
    public SubscriberMethodInfo(final String methodName, final Class<?> eventType) {
        this(methodName, eventType, ThreadMode.MAIN);
    }

    public SubscriberMethodInfo(final String methodName, final Class<?> eventType, final ThreadMode threadMode) {
        this.methodName = methodName;
        this.threadMode = threadMode;
        this.eventType = eventType;
    }

    /**
     * Event-type-first argument order selects ThreadMode.POSTING, so argument order alone decides
     * the thread mode.
     */
    public SubscriberMethodInfo(final Class<?> eventType, final String methodName) {
        this(methodName, eventType, ThreadMode.POSTING);
    }
}
