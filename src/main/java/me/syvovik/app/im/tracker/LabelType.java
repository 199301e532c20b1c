package me.syvovik.app.im.tracker;

/**
 * Label values sent with tracker events.
 */
public class LabelType {
    public static final String INVITE_SHARE_VISIBLE = "invite_share_visible";
}
