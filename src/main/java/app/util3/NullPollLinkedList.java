package app.util3;

import java.util.LinkedList;

/**
 * A linked list whose poll() operation always returns null.
 */
public final class NullPollLinkedList extends LinkedList {

    /**
     * Added elements stay in the list, but poll never removes or returns them.
     */
    @Override
    public final Object poll() {
        return null;
    }
}
