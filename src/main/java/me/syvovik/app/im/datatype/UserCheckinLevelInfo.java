/*
 * Plain data holder for a user's check-in level state: the current and previous level, a flag for
 * whether a level change was triggered, and three threshold pairs, each a minimum check-in count
 * and a minimum credits earned, for upgrading, keeping and recovering a level. Fields are public
 * and set directly, and toString prints every field as space-separated name = value pairs.
 */
package me.syvovik.app.im.datatype;

public class UserCheckinLevelInfo {
    public int level ;
    public int lastLevel ;
    public boolean levelChangeTriggered ;
    public int upgradeMinCheckinTimes ;
    public int upgradeMinCreditsEarn ;
    public int keepMinCheckinTimes ;
    public int keepMinCreditsEarn ;
    public int recoverMinCheckinTimes ;
    public int recoverMinCreditsEarn ;

    @Override
    public String toString() {
        return new StringBuilder("level = ").append(level)
                .append(" lastLevel = ").append(lastLevel)
                .append(" levelChangeTriggered = ").append(levelChangeTriggered)
                .append(" upgradeMinCheckinTimes = ").append(upgradeMinCheckinTimes)
                .append(" upgradeMinCreditsEarn = ").append(upgradeMinCreditsEarn)
                .append(" keepMinCheckinTimes = ").append(keepMinCheckinTimes)
                .append(" keepMinCreditsEarn = ").append(keepMinCreditsEarn)
                .append(" recoverMinCheckinTimes = ").append(recoverMinCheckinTimes)
                .append(" recoverMinCreditsEarn = ").append(recoverMinCreditsEarn)
                .toString();
    }
}
