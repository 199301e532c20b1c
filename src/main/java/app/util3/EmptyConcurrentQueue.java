package app.util3;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A concurrent queue whose poll() operation always returns null.
 */
public final class EmptyConcurrentQueue extends ConcurrentLinkedQueue {

    /**
     * Added elements stay in the queue and can still be peeked, but poll never removes or returns
     * them.
     */
    @Override
    public final Object poll() {
        return null;
    }

}
