package me.syvovik.app.im.ptt;

/**
 * Be careful of the refactor, because here are JNI code
 */
public class TZVoiceFilePlayerForJNI extends TZVoicePlayerForJNI {
	
	// region for outer
	public interface NativeCallback {
		public void onPlayerNoData();
		public void onPlayComplete();
		public void onPlayInputBufferChanged(int bufferSize);
		public void onFileReadPositionChanged(int pos);
	}
	
	/**
	 * Covers only file-playback events. onOpen and onRequestTimer still go through the base class
	 * callback, which must be set on its own.
	 */
	private NativeCallback nativeCallback;
	
	public void setNativeCallback(NativeCallback nativeCallback) {
		this.nativeCallback = nativeCallback;
	}

	// endregion
	
	public TZVoiceFilePlayerForJNI() {
		super();
	}
	
	// region Callback to Java (called from java, but called by native code)
	
	public void onPlayerNoData() {
		// Events that arrive before setNativeCallback is called are dropped, not replayed.
		if (nativeCallback != null) {
			nativeCallback.onPlayerNoData();
		}
	}
	
	public void onPlayComplete() {
		if (nativeCallback != null) {
			nativeCallback.onPlayComplete();
		}
	}
	
	public void onPlayInputBufferChanged(int bufferSize) {
		if (nativeCallback != null) {
			nativeCallback.onPlayInputBufferChanged(bufferSize);
		}
	}
	
	public void onFileReadPositionChanged(int pos) {
		if (nativeCallback != null) {
			nativeCallback.onFileReadPositionChanged(pos);
		}
	}

	// endregion


	// region JNI Interface, it's just native method, doesn't contain any processing code
	// These methods are implemented in native layer

	public native void nativeVoiceFilePlayerInit(long ptr, String filePath);

	// endregion 
}
