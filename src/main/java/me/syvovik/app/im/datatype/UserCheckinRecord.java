/*
 * Plain record of one check-in: its time, the credits it earned, the user's level at that moment
 * and a timezone string, with public fields and a toString listing all four.
 */
package me.syvovik.app.im.datatype;

public class UserCheckinRecord {
    //更新时的时间
    public long checkinTime ;
    //当前签到赚取的积分
    public double earnedCredits ;
    //当前签到时用户产品等级
    public int currentLevel ;
    public String timezone;

    @Override
    public String toString() {
        return new StringBuilder("checkinTime = ").append(checkinTime)
                .append(" earnedCredits = ").append(earnedCredits)
                .append(" currentLevel = ").append(currentLevel)
                .append(" timezone = ").append(timezone)
                .toString();
    }
}
