package app.voicemail.support;

/**
 * Callbacks of the voicemail support tasks.
 */
public final class SupportCallbacks {
    /**
     * Told about a voicemail support task.
     */
    public interface Listener {
    }
}
