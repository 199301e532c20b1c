/*
 * Login reply with user, device and one more id, plus two version codes.
 */
package me.syvovik.app.im.datatype;

public class DTLoginResponse extends DTRestCallBase {
    public int friendVersionCode;
    public int profileVersionCode;
    public long userId;
    public long elraniaId;
    public String deviceId;
}
