/*
 * Holds a single application-wide SoundPool with up to 8 streams, using the stream type from
 * TpClientManager.getCallMode(); the holder class creates it on first access.
 */
package app.cache;

import android.content.Context;
import android.media.SoundPool;

import app.base.BaseApplication;
import app.messaging.network.TpClientManager;

public final class SoundPoolManager {
	public Context context;
	public SoundPool soundPool = new SoundPool(8, TpClientManager.getCallMode(), 0);

	public static final class SoundPoolHolder {
		public static final SoundPoolManager instance = new SoundPoolManager(
				BaseApplication.instance);
	}

	public SoundPoolManager(BaseApplication appContext) {
		this.context = appContext;
	}
}
