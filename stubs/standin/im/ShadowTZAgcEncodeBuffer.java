/*
 * Stand-in for the native automatic gain control behind me.syvovik.app.im.util.TZAgcEncodeBuffer
 * (in libtzim), which cannot be had here. A Robolectric shadow: each frame is scaled by a gain that
 * moves a tenth of the way per frame toward the one that brings the frame's peak to half of full
 * scale (never more than 8x), and samples are clipped to 16 bits.
 */
package standin.im;

import me.syvovik.app.im.util.TZAgcEncodeBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = TZAgcEncodeBuffer.class, isInAndroidSdk = false)
public class ShadowTZAgcEncodeBuffer {

    private static final double TARGET_PEAK = Short.MAX_VALUE / 2.0;
    private static final double MAX_GAIN = 8.0;

    private double gain;

    @Implementation
    protected void initAgc() {
        gain = 1.0;
    }

    @Implementation
    protected void processAgcData(short[] in, short[] out) {
        int peak = 1;
        for (short s : in) {
            peak = Math.max(peak, Math.abs(s));
        }
        gain += (Math.min(MAX_GAIN, TARGET_PEAK / peak) - gain) * 0.1;
        for (int i = 0; i < in.length && i < out.length; i++) {
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(in[i] * gain)));
        }
    }
}
