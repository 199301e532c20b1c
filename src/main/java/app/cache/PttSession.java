/*
 * Wraps a native push-to-talk session and relays its callbacks to a single PttSessionListener,
 * which may be replaced or cleared at any time, so each relay checks for null. One constructor
 * joins an existing session and stream; the other starts a new one. Both initialise on the
 * TpClient's native pointer and set codec version 0. Only recording-data arrival is posted through
 * the Handler to the looper of the thread that built the session; the other callbacks reach the
 * listener on the thread that delivers them.
 */
package app.cache;

import android.os.Handler;

import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.ptt.TZPttSessionForJNI;
import app.messaging.network.TpClientManager;

public final class PttSession implements TZPttSessionForJNI.NativeCallback {
	public PttSessionListener listener;
	public long sessionId;
	public long streamId;
	/**
	 * Keeps the stream id given when joining; streamId changes only in onRecordingStarted, and
	 * PttReceiver removal uses this value as the map key.
	 */
	public long initialStreamId;
	public TZPttSessionForJNI nativeSession;
	public Handler handler;
	
	public PttSession(final long sessionId, final long streamId) {
		nativeSession = new TZPttSessionForJNI();
		nativeSession.setNativeCallback(this);
		handler = new Handler();
		this.sessionId = sessionId;
		this.initialStreamId = streamId;
		nativeSession.nativeInit(TpClientManager.getInstance().tpClient.getmPtr(), sessionId, streamId);
		nativeSession.nativeSetCodecVersionCode(nativeSession.getmPtr(), 0);
	}
	
	public PttSession() {
		nativeSession = new TZPttSessionForJNI();
		nativeSession.setNativeCallback(this);
		handler = new Handler();
		nativeSession.nativeInit(TpClientManager.getInstance().tpClient.getmPtr());
		nativeSession.nativeSetCodecVersionCode(nativeSession.getmPtr(), 0);
	}

	public void destroy() {
		nativeSession.nativeDestroy();
	}

	@Override
	public void onPttSesionRecordingDataArrived() {
		TZLog.d("PushToTalk", String.format("onPttSesionRecordingDataArrived"));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if(listener != null) {
					listener.onPttSesionRecordingDataArrived();
				}
			}
		});
	}

	@Override
	public void onPttSessionClosed() {
		TZLog.d("PushToTalk", String.format("onPttSession closed(%d)", sessionId));
		if(listener != null) {
			listener.onSessionClosed(PttSession.this);
		}
	}

	@Override
	public void onPttSessionDataSaved(int size) {
		TZLog.d("PushToTalk", String.format("onPttSessionDataSaved size(%d)", size));
		if(listener != null) {
			listener.onDataSaved();
		}
	}

	@Override
	public void onPttSessionFailedToCreate() {
		TZLog.d("PushToTalk", String.format("onPttSessionFailedToCreate"));
		if(listener != null) {
			listener.onSessionFailedToCreate();
		}
	}

	@Override
	public void onPttSessionFailedToJoin() {
		TZLog.d("PushToTalk", String.format("onPttSessionFailedToJoin"));
		if(listener != null) {
			listener.onSessionFailedToJoin();
		}
	}

	/**
	 * Stores the ids before forwarding them, so the listener also finds them on the session.
	 */
	@Override
	public void onRecordingStarted(final long sessionId, final long streamId) {
		TZLog.d("PushToTalk", String.format("onRecordingStarted sessionId(%d) streamId(%d)", sessionId, streamId));
		this.sessionId = sessionId;
		this.streamId = streamId;
		if(listener != null) {
			listener.onRecordingStarted(sessionId, streamId);
		}
	}
}
