package me.syvovik.app.im.ptt;

/**
 * Be careful of the refactor, because here are JNI code
 */
public class TZVoicePlayerForJNI {

	// region for outer

	public interface NativeCallback {
		public boolean onOpen(int fileLength);
		public int onRequestTimer(int delayInMs);
	};

	/**
	 * Holds only the open and timer callback. Subclasses keep their own callback field for other
	 * events, so each must be set separately.
	 */
	private NativeCallback nativeCallback;

	public void setNativeCallbackForDTVoicePlayerForJNI(NativeCallback nativeCallback) {
		this.nativeCallback = nativeCallback;
	}
	
	public long getmPtr() {
		return mPtr;
	}
	
	// endregion

	// ptr which is used to specific which player instance you want to operation(start/stop/init)
	public long mPtr;
	
	public TZVoicePlayerForJNI() {
		super();
	}

	// region Callback to Java (called from java, but called by native code)

	public synchronized boolean onOpen(int fileLength) {
		// These callbacks are synchronized, but the native methods below are not. A native call
		// can run while another thread is inside a callback.
		if (nativeCallback != null) {
			return nativeCallback.onOpen(fileLength);
		}
		
		// With no callback set, native gets false here and 0 from onRequestTimer.
		return false;
	}
	
	public synchronized int onRequestTimer(int timerVal) {
		if (nativeCallback != null) {
			return nativeCallback.onRequestTimer(timerVal);
		}
		
		return 0;
	}

	// endregion

	// region JNI Interface, it's just native method, doesn't contain any processing code
	// These methods are implemented in native layer

	public native void nativeOpen(long ptr);
	public native void nativePlay(long ptr);
	public native void nativePause(long ptr);
	public native void nativeResume(long ptr);
	public native void nativeStop(long ptr);
	public native void nativeOnTimer(long ptr, int timeInMs);
	public native int nativeGetInputBufferPacketNumber(long ptr);
	/**
	 * Takes no pointer, unlike every other native call in this class.
	 */
	public native void nativeDestroy();
	
	// endregion 

}
