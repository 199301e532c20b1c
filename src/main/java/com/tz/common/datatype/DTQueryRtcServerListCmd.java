/*
 * Holds a country code, a state, an int session type and a long target session id, with no logic.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTQueryRtcServerListCmd extends DTRestCallBase {
    public String isoCountryCode;
    public String countryState;
    public int sessionType;
    public long targetSession;
}
