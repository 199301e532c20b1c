/*
 * Wraps a native content uploader: native methods create it with or without a file size, start it,
 * push data chunks and close it. Five public callbacks relay create, start, ready, confirm and
 * close events to one optional listener, and events that arrive with no listener set are dropped.
 */
package me.syvovik.app.im.cdn;

public class TZContentUploaderForJNI {


    /**
     * Native handle that cleanPtr resets to 0; no other code in the class writes it.
     */
    private long mPtr;

    public void cleanPtr(){
        mPtr = 0;
    }

    public long getmPtr() {
        return mPtr;
    }

    public void onCreateObject(int errorCode, long objId)
    {
        if(nativeCallback != null){
            nativeCallback.onCreateObject(errorCode, objId);
        }
    }

    public void onStartUpload(int lErrorCode, long fileId, String token)
    {
        if(nativeCallback != null){
            nativeCallback.onStartUpload(lErrorCode, fileId, token);
        }
    }
    public void onUploadConfirm(long errorCode, long url)
    {
        if(nativeCallback != null){
            nativeCallback.onUploadConfirm(errorCode, url);
        }
    }

    public void onCloseUpload(long errorCode, long objId)
    {
        if(nativeCallback != null){
            nativeCallback.onCloseUpload(errorCode, objId);
        }
    }

    public void onUploadReady()
    {
        if(nativeCallback != null){
            nativeCallback.onUploadReady();
        }
    }

    public native void nativeCreateUploader(long objId, long token);

    public native void nativeCreateUploader(long objId, long fileSize, long token);

    public native void nativeStartUpload(long lp);

    /**
     * Unlike the other native methods here it returns an int, which callers can check after each
     * chunk.
     */
    public native int nativeUploadData(long offset, int len, byte[] data, long objId);

    public native void nativeCloseUploader(long lp);

    /// native callbacks ///
    private NativeCallback nativeCallback;

    /**
     * Replaces any earlier listener; null disables every callback.
     */
    public void setNativeCallback(NativeCallback callback) {
        this.nativeCallback = callback;
    }

    public interface NativeCallback {

        public void onCreateObject(int errorCode, long objId);

        public void onStartUpload(int Error, long objId, String token);

        public void onUploadConfirm(long errorCode, long objId);

        public void onCloseUpload(long errorCode, long objId);

        public void onUploadReady();

    }


}
