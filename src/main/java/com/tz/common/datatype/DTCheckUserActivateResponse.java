/*
 * Holds the reply to a user-activation check: a nested User carrying elrania id, user id, display
 * name and an int havePassword, reached through getUser and setUser.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTCheckUserActivateResponse extends DTRestCallBase{
    /**
     * Null until setUser is called; toString then prints user=null.
     */
    private User user;
    
    


    public User getUser() {
        return user;
    }




    public void setUser(User user) {
        this.user = user;
    }




    public static class User
    {
        private long elraniaId;
        private long userId;
        private String displayName;
        /**
         * An int that starts at 0 and is stored as given, with no range check.
         */
        private int havePassword = 0;
        public long getElraniaId() {
            return elraniaId;
        }
        public String getDisplayName() {
            return displayName;
        }
        public int getHavePassword() {
            return havePassword;
        }
        public long getUserId() {
            return userId;
        }
        public void setElraniaId(long elraniaId) {
            this.elraniaId = elraniaId;
        }
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
        public void setHavePassword(int havePassword) {
            this.havePassword = havePassword;
        }
        public void setUserId(long userId) {
            this.userId = userId;
        }
        @Override
        public String toString() {
            return "User [elraniaId=" + elraniaId + ", userId=" + userId
                    + ", displayName=" + displayName + ", havePassword="
                    + havePassword + "]";
        }
        

    }




    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder();
        sb.append("DTCheckPasswordResponse [user=");
        sb.append(this.user);
        sb.append("]");
        return sb.toString();
    }




}
