/*
 * Defines int group-type codes and two helpers: one reads a type packed into a long, the other
 * tests for the three SMS and broadcast codes.
 */
package me.syvovik.app.im.group;

public class GroupType {
	public static final int INVALID			= 0;
	public static final int GROUPTYPE_PRIVATE = 1;
	public static final int GROUPTYPE_PROTECTED = 2;
	public static final int GROUPTYPE_PUBLIC = 3;
	public static final int GROUPTYPE_PRIVATE_NEW = 5;//sns

    public static final int GROUPTYPE_PROTECTED_NEW = 6;//sns
public static final int GROUPTYPE_GROUP_SMS = 7;//sms group
public static final int GROUPTYPE_INAPP_BROADCAST = 8;
public static final int GROUPTYPE_BRAODCAST_SMS = 9;

    /**
     * Keeps bits 38 to 41 of the long: shifting right by 32 and masking with 0x3C0 leaves bits 6
     * to 9, and shifting by 6 gives 0 to 15. For example, a high word of 0x1C0 gives 7.
     */
    public static int GetGroupType(long bits) {
        int groupType = (int)((bits >> 32) & 0x3C0L);
        return groupType >> 6;
    }

    public static boolean isPstnGroup(int group_type) {
    	if (group_type == GROUPTYPE_GROUP_SMS ||
			group_type == GROUPTYPE_INAPP_BROADCAST ||
    		group_type == GROUPTYPE_BRAODCAST_SMS)
    		return true;
    	
    	return false;
    }
}
