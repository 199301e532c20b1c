/*
 * Reply with an action type code plus a download URL and a web URL.
 */
package me.syvovik.app.im.datatype;

public class DTGetAppUpgradeInfoResponse extends DTRestCallBase {
    public int actionType;
    public String downloadUrl;
    public String webUrl;
}
