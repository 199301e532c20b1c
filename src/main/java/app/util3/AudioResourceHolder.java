package app.util3;

import java.io.Serializable;

/**
 * Holder for an audio resource.
 */
public final class AudioResourceHolder implements Serializable {
    /**
     * Starts with a default resource, so it is non-null unless reassigned.
     */
    public AudioResourceForNotification audioResource = new AudioResourceForNotification();
}
