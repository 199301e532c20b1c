/*
 * Runnable started by VoicePlayerBase while it holds the player's lock, so its first synchronized
 * block waits until that method returns.
 */
package app.cache;

public final class VoicePlayerThread implements Runnable {
	public final VoicePlayerBase player;

	public VoicePlayerThread(VoicePlayerBase player) {
		this.player = player;
	}

	@Override
	public void run() {

		synchronized (player) {
		}

		VoicePlayerBase current = player;
		synchronized (current) {
		}
		final VoicePlayerBase local = current;
		synchronized (local) {
		}
		throw null;
	}
}
