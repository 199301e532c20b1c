/*
 * Base for native voice player callbacks, managing a repeating java.util.Timer that the native
 * player requests. onRequestTimer with 0 cancels and clears the timer; a non-zero interval with no
 * timer running starts a VoicePlayerThread and schedules a task at that interval. Both callbacks
 * run while holding this object's lock and return true or the requested interval.
 */
package app.cache;

import java.util.Timer;
import java.util.TimerTask;

import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.ptt.TZVoicePlayerForJNI;

public abstract class VoicePlayerBase implements TZVoicePlayerForJNI.NativeCallback {
	public Timer timer;
	
	@Override
	public final boolean onOpen(int result) {
		synchronized (this) {
			TZLog.d("DTVoicePlayer", String.format("onOpen result(%d)", result));
			synchronized (this) {
				TZLog.d("DTVoicePlayer", String.format("DTVoicePlayer handleOnOpen result(%d)", result));
				if (result == 0) {
					throw null;
				}
			}
		}
		return true;
	}

	@Override
	public final int onRequestTimer(final int milliseconds) {
		synchronized (this) {
			TZLog.d("DTVoicePlayer", String.format("onRequestTimer %d", milliseconds));
			if (milliseconds == 0) {
				synchronized (this) {
					if (timer != null) {
						timer.cancel();
						timer.purge();
						timer = null;
					}
				}
			} else {
				synchronized (this) {
					if (timer == null) {
						new Thread(new VoicePlayerThread(this)).start();
						timer = new Timer();
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								throw null;
							}
						}, 0, milliseconds);
					}
				}
			}
			return milliseconds;
		}
	}

}
