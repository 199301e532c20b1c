/*
 * Defines four int constants, 0 through 3, naming follower invite states, and nothing else.
 */
package me.syvovik.app.im.followlist;

public class DT_ENUM_INVITE_STATUS {


	public final static int follower_invite_status_no_action    = 0;
	public final static int follower_invite_status_inviting     = 1;
	public final static int follower_invite_status_invited      = 2;
	public final static int follower_invite_status_ignore       = 3;


}
