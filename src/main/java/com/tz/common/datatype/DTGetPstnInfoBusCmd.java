/*
 * Request with a network id and the client version.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetPstnInfoBusCmd extends DTRestCallBase {
    public long networkId;
    public int clientVersion;
}
