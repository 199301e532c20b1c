package me.syvovik.app.im.ptt;

/**
 * Callbacks and native calls all lock this instance. A callback from another native thread waits
 * until the running native call returns. A callback on the calling thread re-enters the lock.
 */
public class TZVoiceMsgDataDownloaderForJNI {
	// ptr which is used to specific which player instance you want to operation(start/stop/init)
	private long mPtr;
	
	public long getmPtr() {
		return mPtr;
	}
	
	/**
	 * Only this method writes mPtr from Java. Afterwards getmPtr returns 0.
	 */
	public void cleanPtr(){
		this.mPtr = 0;
	}

	// region for outer
	public interface NativeCallback {
		public boolean onOpen(int i);
		public boolean onClose(int i);
		public void onDownloadComplete();
		public void onDownloadPositionChanged(int bytePosition, int totalSize);
		public int onRequestTimer(int i);
	}
	
	private NativeCallback nativeCallback;
	
	public void setNativeCallback(NativeCallback nativeCallback) {
		this.nativeCallback = nativeCallback;
	}

	// endregion

	public TZVoiceMsgDataDownloaderForJNI() {
	}

	// region Callback to Java (called from java, but called by native code)

	private synchronized boolean onClose(int error) {
		if (nativeCallback != null) {
			nativeCallback.onClose(error);
		}
		
		return false;
	}

	/**
	 * These callbacks can be private because JNI calls methods regardless of Java access. Their
	 * names and signatures must stay as they are.
	 */
	private synchronized void onDownloadComplete() {
		if (nativeCallback != null) {
			nativeCallback.onDownloadComplete();
		}
	}

	private synchronized void onDownloadPositionChanged(int bytePosition, int totalSize) {
		if (nativeCallback != null) {
			nativeCallback.onDownloadPositionChanged(bytePosition, totalSize);
		}
	}

	private synchronized boolean onOpen(int error) {
		if (nativeCallback != null) {
			return nativeCallback.onOpen(error);
		}
		
		// With no callback set, native gets false from onOpen and 0 from onRequestTimer.
		return false;
	}
	
	private synchronized int onRequestTimer(int timerVal) {
		if (nativeCallback != null) {
			return nativeCallback.onRequestTimer(timerVal);
		}
		
		return 0;
	}


	// endregion

	// region JNI Interface, it's just native method, doesn't contain any processing code
	// These methods are implemented in native layer

	public synchronized native void nativeInit(long ptr, long msgId, int channel, String localFilePath);

	public synchronized native void nativeDestroy(long ptr);
	public synchronized native void nativeStart(long ptr, int sourceMode);
	public synchronized native void nativeStop(long ptr);
	public synchronized native void nativeOpen(long ptr);
	public synchronized native void nativePause(long ptr);
	public synchronized native void nativeResume(long ptr);
	public synchronized native void nativeOnTimer(long ptr, int timerVal);

	// endregion 
}
