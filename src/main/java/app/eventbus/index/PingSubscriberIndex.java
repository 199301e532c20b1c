/*
 * Supplies EventBus with PingManager's subscriber methods from a fixed list of
 * SubscriberMethodInfo entries, resolving each name and event type to a declared method by
 * reflection whenever the infos are requested.
 */
package app.eventbus.index;

import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

import me.syvovik.app.im.ping.PingManager;

import org.greenrobot.eventbus.EventBusException;

public final class PingSubscriberIndex implements SubscriberIndex {

    /**
     * One entry per subscriber method; array order gives result order.
     */
    public final SubscriberMethodInfo[] infos;

    public PingSubscriberIndex(final SubscriberMethodInfo[] infos) {
        this.infos = infos;
    }

    @Override
    public synchronized SubscriberMethod[] getSubscriberInfos() {
        final int length = infos.length;
        final SubscriberMethod[] array = new SubscriberMethod[length];
        for (int i = 0; i < length; ++i) {
            final SubscriberMethodInfo subscriberMethodInfo = infos[i];
            array[i] = this.createSubscriberInfo(subscriberMethodInfo.methodName,
                    subscriberMethodInfo.eventType, subscriberMethodInfo.threadMode, 0, false);
        }
        return array;
    }

    @Override
    public Class getSubscriberClass() {
        return PingManager.class;
    }

    public SubscriberMethod createSubscriberInfo(final String methodName, final Class<?> eventType, final ThreadMode threadMode, final int priority, final boolean sticky) {
        try {
            // getDeclaredMethod also finds private methods, but only ones declared on PingManager
            // itself that take exactly one parameter of eventType.
            final Method declaredMethod = PingManager.class.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethod(declaredMethod, eventType, threadMode, priority, sticky);
        }
        catch (NoSuchMethodException ex) {
            // A missing method becomes an EventBusException wrapping the NoSuchMethodException.
            throw new EventBusException("Could not find subscriber method in " + PingManager.class + ". Maybe a missing ProGuard rule?", ex);
        }
    }

    @Override
    public SubscriberIndex getSuperIndex() {
        // Null means no parent index is consulted.
        return null;
    }
}
