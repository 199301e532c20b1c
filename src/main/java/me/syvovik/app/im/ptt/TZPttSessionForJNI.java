package me.syvovik.app.im.ptt;

/**
 * Be careful of the refactor, because here are JNI code
 */
public class TZPttSessionForJNI {
	
	// ptr which is used to specific which player instance you want to operation(start/stop/init)
	private long mPtr;
	
	/**
	 * Only cleanPtr writes mPtr from Java, so after cleanPtr this returns 0.
	 */
	public long getmPtr() {
		return mPtr;
	}

	public interface NativeCallback {
		void onPttSessionClosed();
		void onPttSessionDataSaved(int duration);
		void onPttSessionFailedToJoin();
		void onPttSessionFailedToCreate(); 
		void onPttSesionRecordingDataArrived();
		void onRecordingStarted(long sampleRate, long channelCount);
	};
	
	private NativeCallback nativeCallback;
	public void setNativeCallback(NativeCallback nativeCallback) {
		this.nativeCallback = nativeCallback;
	}
	
	public void cleanPtr(){
		this.mPtr = 0;
	}
	
	// region Callback to native (function implement is in java, native layer will call it)
	
	public void onPttSesionRecordingDataArrived() {
		// Native code finds these methods by name and signature. Any rename, including the
		// spelling of onPttSesionRecordingDataArrived, must be matched in the native layer.
		if (nativeCallback != null) {
			nativeCallback.onPttSesionRecordingDataArrived();
		}
	}
	
	public void onPttSessionClosed() {
		if (nativeCallback != null) {
			nativeCallback.onPttSessionClosed();
		}
	}
	
	public void onPttSessionDataSaved(int duration) {
		if (nativeCallback != null) {
			nativeCallback.onPttSessionDataSaved(duration);
		}
	}
	
	public void onPttSessionFailedToJoin() {
		if (nativeCallback != null) {
			nativeCallback.onPttSessionFailedToJoin();
		}
	}
	
	public void onPttSessionFailedToCreate() {
		if (nativeCallback != null) {
			nativeCallback.onPttSessionFailedToCreate();
		}
	}
	
	/**
	 * With no callback set, every event here is dropped, including the failure to join or create.
	 */
	public void onRecordingStarted(long sampleRate, long channelCount) {
		if (nativeCallback != null) {
			nativeCallback.onRecordingStarted(sampleRate, channelCount);
		}
	}
	
	// endregion

	// region JNI Interface, it's just native method, doesn't contain any processing code
	// These methods are implemented in native layer

	public native void nativeInit(long recordId, long longProcessPtr, long channelId);
	
	public native void nativeInit(long recordPtr);
	/**
	 * Unlike the other calls, this takes no record pointer.
	 */
	public native void nativeDestroy();
	public native void nativeSetCodecVersionCode(long recordPtr, int audioVersionCode);
	public native void nativeStartSpeaking(long recordPtr, String tokenString);
	public native void nativeStartListening(long recordPtr, long channelId);
	public native void nativeStartRecordStreamToFile(long recordPtr, String recordingPath);
	public native void nativeStop(long recordPtr);
	public native void nativeMute(long recordPtr);
	public native void nativeUnmute(long recordPtr);
	public native int nativeGetVolume(long recordPtr);
	public native boolean nativeIsMuted(long recordPtr);
	public native int nativeGetDuration(long recordPtr);
	public native void nativeStartRecordVoiceToCdn(long channelId, long timeout);
	public native void nativeStopRecordVoiceToCdn(long channelId, long duration);
	
	// endregion 
}
