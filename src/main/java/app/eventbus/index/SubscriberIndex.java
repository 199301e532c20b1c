/*
 * Describes a precomputed subscriber index: its methods, its subscriber class and its parent
 * index.
 */
package app.eventbus.index;

import org.greenrobot.eventbus.SubscriberMethod;

public interface SubscriberIndex {
    SubscriberMethod[] getSubscriberInfos();

    SubscriberIndex getSuperIndex();

    Class<?> getSubscriberClass();
}
