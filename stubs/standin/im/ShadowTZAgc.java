/*
 * Stand-in for the native automatic gain control of a recorded file behind
 * me.syvovik.app.im.util.TZAgc (in libtzim), which cannot be had here. A Robolectric shadow: the
 * source file's 16-bit little-endian PCM is read in frames of frameSize samples; each frame is
 * scaled by a gain that moves a tenth of the way per frame toward the one that brings the frame's
 * peak to `level` dB below full scale (never more than 8x), clipped to 16 bits, and written to the
 * destination file in the same format.
 */
package standin.im;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import me.syvovik.app.im.util.TZAgc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = TZAgc.class, isInAndroidSdk = false)
public class ShadowTZAgc {

    private static final double MAX_GAIN = 8.0;

    private int frameSize = 80;
    private double targetPeak = Short.MAX_VALUE / 2.0;

    @Implementation
    protected void nativeSetAgcParameter(String srcPath, String destPath, int frameSize, int sampleRate, int level) {
        this.frameSize = Math.max(1, frameSize);
        this.targetPeak = Short.MAX_VALUE * Math.pow(10, -level / 20.0);
    }

    @Implementation
    protected void nativeProcess(String srcPath, String destPath) throws IOException {
        double gain = 1.0;
        short[] frame = new short[frameSize];
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(srcPath)));
             DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(destPath)))) {
            for (boolean end = false; !end; ) {
                int n = 0;
                int peak = 1;
                try {
                    for (; n < frameSize; n++) {
                        int lo = in.readUnsignedByte();
                        frame[n] = (short) (lo | (in.readUnsignedByte() << 8));
                        peak = Math.max(peak, Math.abs(frame[n]));
                    }
                } catch (EOFException e) {
                    end = true;
                }
                gain += (Math.min(MAX_GAIN, targetPeak / peak) - gain) * 0.1;
                for (int i = 0; i < n; i++) {
                    int s = (int) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(frame[i] * gain)));
                    out.writeByte(s & 255);
                    out.writeByte((s >> 8) & 255);
                }
            }
        }
    }

    @Implementation
    protected void nativeDestroy(String srcPath, String destPath) {
        frameSize = 80;
    }
}
