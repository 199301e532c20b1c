/*
 * Reply carrying maxLimited alongside the fields that DTRestCallBase holds.
 */
package me.syvovik.app.im.datatype;

public class DTAdRewardResponse extends DTRestCallBase {
    public int maxLimited;
}
