/*
 * Call recordings request that defines code 1 for voice mail recordings.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetUserCallRecordingsCmd extends DTRestCallBase {
    public static final int RECORDING_VOICE_MAIL = 1;
}
