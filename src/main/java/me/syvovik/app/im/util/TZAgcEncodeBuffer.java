package me.syvovik.app.im.util;

/**
 * Automatic gain control of live PCM frames, done by the native library: initAgc once, then
 * processAgcData per frame (input samples in, levelled samples out).
 */
public class TZAgcEncodeBuffer {
    public native void initAgc();

    public native void processAgcData(short[] in, short[] out);
}
