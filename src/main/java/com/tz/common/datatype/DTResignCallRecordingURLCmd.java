/*
 * Holds one record id string as a public field, with no logic.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTResignCallRecordingURLCmd extends DTRestCallBase {
    public String recordID;
}
