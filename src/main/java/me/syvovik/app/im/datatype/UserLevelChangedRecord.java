/*
 * Plain record of one level change for a user: the time, a numeric change type, the current level
 * and the timezone, with a toString that lists all four.
 */
package me.syvovik.app.im.datatype;

public class UserLevelChangedRecord {
    //更新时的时间
    public long changedTime;
    public int changedType; 
    public int currentLevel;
    //当前时区
    public String timezone;

    @Override
    public String toString() {
        return new StringBuilder("changedTime = ").append(changedTime)
                .append(" changedType = ").append(changedType)
                .append(" currentLevel = ").append(currentLevel)
                .append(" timezone = ").append(timezone)
                .toString();
    }
}
