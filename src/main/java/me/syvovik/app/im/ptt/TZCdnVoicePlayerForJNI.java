package me.syvovik.app.im.ptt;

/**
 * Be careful of the refactor, because here are JNI code
 */
public class TZCdnVoicePlayerForJNI extends TZVoicePlayerForJNI {

	// region for outer
	public interface NativeCallback {
		public void onCdnPlayerDownloadDataComplete();
		public void onCdnPlayerPlayComplete();
	}
	
	/**
	 * Separate from the callback set through setNativeCallbackForDTVoicePlayerForJNI in the base
	 * class. Download-complete and play-complete events arrive only through this one.
	 */
	private NativeCallback nativeCallback;
	
	public void setNativeCallback(NativeCallback nativeCallback) {
		this.nativeCallback = nativeCallback;
	}

	// endregion
	
	public TZCdnVoicePlayerForJNI() {
		super();
	}
	
	// region Callback to Java (called from java, but called by native code)
	
	public void onCdnPlayerDownloadDataComplete() {
		// With no callback set, the event is dropped. It is not kept for a callback set later.
		if (nativeCallback != null) {
			nativeCallback.onCdnPlayerDownloadDataComplete();
		}
	}
	
	public void onCdnPlayerPlayComplete() {
		if (nativeCallback != null) {
			nativeCallback.onCdnPlayerPlayComplete();
		}
	}

	// endregion

	// region JNI Interface, it's just native method, doesn't contain any processing code
	// These methods are implemented in native layer

	public native void nativeCdnVoicePlayerInit(long ptr, long itemId, String filePath);
	public native void nativePausePlay(long ptr);
	public native void nativeResumePlay(long ptr);
	public native void nativePauseDownload(long ptr);
	public native void nativeResumeDownload(long ptr);

	// endregion 
}
