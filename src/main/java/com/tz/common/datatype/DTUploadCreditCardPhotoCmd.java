/*
 * Holds ten public fields: long ids, a long time, an int file type and strings such as fContent,
 * with no logic.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTUploadCreditCardPhotoCmd extends DTRestCallBase {
    public long userId;
    public long deviceId;
    public String pstage;
    public String appName;
    public int fileType;
    public String numPart;
    public long keyId;
    public String backInfo;
    public long time;
    public String fContent;
}
