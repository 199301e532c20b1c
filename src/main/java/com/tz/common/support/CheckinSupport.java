/*
 * Records a check-in result: duplicate and rule flags, previous and current level, daily credits,
 * a seven-day bonus and a window summary, with the time stamped at construction by BaseSupport.
 */
package com.tz.common.support;

public class CheckinSupport extends BaseSupport{

    private boolean isDuplicated;
    private boolean isNewCheckInRuleEnable;
    private int lastLevel;
    private int level;
    private int ndailyCheckinCredits;
    private Checkin7DaysBonusInfoBean checkin7DaysBonusInfoBean;
    private WindowInfoBean windowInfo;

    public static class Checkin7DaysBonusInfoBean {

        private String type;
        private String quantity;
    }

    /**
     * Every window value, including dates, counts and the last-check-in flag, is held as a String,
     * so no numeric or date parsing happens here.
     */
    public static class WindowInfoBean {

        private String startDate;
        private String endDate;
        private String checkInTimes;
        private String earnCredits;
        private String purchaseCredits;
        private String isLastCheckIn;
    }
}
