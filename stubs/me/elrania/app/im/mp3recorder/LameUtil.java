package me.elrania.app.im.mp3recorder;

/**
 * Stand-in for the native LAME MP3 encoder (JNI library "mp3lame"), which is not available here.
 * It keeps the calls' contract but does not compress: encode() writes the samples through as
 * 16-bit little-endian PCM, so a "recorded MP3" file holds raw PCM.
 */
public class LameUtil {

    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality) {
    }

    /** Writes samples bytes of left into mp3buf; returns the byte count written. */
    public static int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
        int n = Math.min(samples, mp3buf.length / 2);
        for (int i = 0; i < n; i++) {
            mp3buf[i * 2] = (byte) (left[i] & 0xff);
            mp3buf[i * 2 + 1] = (byte) ((left[i] >> 8) & 0xff);
        }
        return n * 2;
    }

    public static int flush(byte[] mp3buf) {
        return 0;
    }

    public static void close() {
    }
}
