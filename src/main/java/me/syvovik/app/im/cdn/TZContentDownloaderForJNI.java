/*
 * Wraps a native content downloader: native methods create, start, read from and close it, while
 * three private callbacks pass start, data and close results to an optional NativeCallback
 * listener and drop them when none is set.
 */
package me.syvovik.app.im.cdn;

public class TZContentDownloaderForJNI {


    /**
     * Public, so unlike the uploader's handle it can be written directly, and there is no cleanPtr
     * to reset it.
     */
    public long mPtr;

    public long getmPtr() {
        return mPtr;
    }

    /**
     * Private, so other Java classes cannot invoke these callbacks; the start callback's error
     * code is an int, while the data and close ones are long.
     */
    private void onCloseDownload(long errorCode, long objId)
    {

        if(nativeCallback != null){
            nativeCallback.onCloseDownload(errorCode, objId);
        }
    }

    private void onDataDownload(long errorCode, byte[] data, int len)
    {

        if(nativeCallback != null){
            nativeCallback.onDataDownload(errorCode, data, len);
        }

    }

    private void onStartDownload(int errorCode, long fileSize, long objId)
    {

        if(nativeCallback != null){
            nativeCallback.onStartDownload(errorCode, fileSize, objId);
        }

    }

    public native void nativeCreateContentDownloader(long recvciever, long objId, long offset, long len);

    public native void nativeStartDownload(long lp, int fileType);

    public native void nativeDownloadData(long len, int offset, int fileType);

    public native void nativeCloseContentDownloader(long lp);

    /// native callbacks ///
    private NativeCallback nativeCallback;

    public void setNativeCallback(NativeCallback callback) {
        this.nativeCallback = callback;
    }

    public interface NativeCallback {

        public void onCloseDownload(long errorCode, long objId);

        public void onDataDownload(long errorCode, byte[] data, int len);

        public void onStartDownload(int lErrorCode, long fileSize, long objId);

    }


}
