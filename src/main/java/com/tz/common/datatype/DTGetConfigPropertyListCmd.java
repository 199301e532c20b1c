/*
 * Command that asks for config properties under one key, labelled with a caller-supplied cookie
 * and tag.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetConfigPropertyListCmd extends DTRestCallBase {

    private String key;
    private String clientVersion;
    private String countryCode;

    /**
     * clientVersion and countryCode stay null unless their setters are called after construction.
     */
    public DTGetConfigPropertyListCmd(String key, int cookie, int tag) {
        this.setCommandCookie(cookie);
        this.setCommandTag(tag);
        this.key = key;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
