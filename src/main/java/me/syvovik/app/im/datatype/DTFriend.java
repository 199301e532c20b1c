/*
 * Holds a user id and that user's profile version code.
 */
package me.syvovik.app.im.datatype;

public class DTFriend {
    public int profileVersionCode;
    public long userId;
}
