/*
 * Plain data holder for a check-in window: its length in days, the number of check-ins, an
 * isLastCheckin flag, credits earned and purchased, and start and end dates kept as strings.
 * toString prints all seven fields in declaration order.
 */
package me.syvovik.app.im.datatype;

public class UserCheckinWindow {
    public int days ;
    public int checkinTimes ;
    public boolean isLastCheckin ;
    /**
     * Credits are float here, while UserCheckinRecord keeps earnedCredits as double, so values
     * copied between them can lose precision.
     */
    public float earnCredits ;
    public float purchasedCredits ;
    public String startDate ;
    public String endDate ;

    @Override
    public String toString() {
        return new StringBuilder("days = ").append(days)
                .append(" checkinTimes = ").append(checkinTimes)
                .append(" isLastCheckin = ").append(isLastCheckin)
                .append(" earnCredits = ").append(earnCredits)
                .append(" purchasedCredits = ").append(purchasedCredits)
                .append(" startDate = ").append(startDate)
                .append(" endDate = ").append(endDate)
                .toString();
    }
}
