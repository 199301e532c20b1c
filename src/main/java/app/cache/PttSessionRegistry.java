package app.cache;

import java.util.HashMap;

/**
 * The push-to-talk senders that are still open, keyed by an int id.
 */
public final class PttSessionRegistry {
	public final HashMap<Integer, Object> sessions = new HashMap<>();

	public static final class InstanceHolder {
		public static final PttSessionRegistry instance = new PttSessionRegistry();
	}
}
