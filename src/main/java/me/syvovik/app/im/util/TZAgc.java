package me.syvovik.app.im.util;

/**
 * Automatic gain control of a recorded PCM file, done by the native library: reads srcPath and
 * writes the levelled audio to destPath.
 */
public class TZAgc {
    private final String srcPath;
    private final String destPath;

    public TZAgc(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public void setAgcParameter(int frameSize, int sampleRate, int level) {
        nativeSetAgcParameter(srcPath, destPath, frameSize, sampleRate, level);
    }

    public void process() {
        nativeProcess(srcPath, destPath);
    }

    public void destroy() {
        nativeDestroy(srcPath, destPath);
    }

    private native void nativeSetAgcParameter(String srcPath, String destPath, int frameSize, int sampleRate, int level);

    private native void nativeProcess(String srcPath, String destPath);

    private native void nativeDestroy(String srcPath, String destPath);
}
