package ptt;

/**
 * Registered by name on the PushToTalkManager to hear about push-to-talk events.
 */
public interface PttEventListener {
}
