package com.tz.common.datatype;

public class DTBlockUser {
    public DTBlockUser(long userID, long elraniaID, String displayName) {
        this.userID = userID;
        this.elraniaID = elraniaID;
        this.displayName = displayName;
    }

    /**
     * Leaves userID and elraniaID at 0 and displayName null until they are assigned.
     */
    public DTBlockUser() {

    }

    public long userID;
    public long elraniaID;
    public String displayName;
}
