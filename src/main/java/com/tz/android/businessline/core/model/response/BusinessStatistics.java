/*
 * Holds one statistics response as nested mutable beans. A top-level object carries a time range
 * and a next begin time, a set of feature flags in OtherBusBean, one WeekBean summary and a list
 * of DaysBean entries. WeekBean and DaysBean have the same seven fields, with int counts, double
 * totals and a string date. Nothing here computes, validates or cross-checks values; callers fill
 * and read every part through setters and getters.
 */
package com.tz.android.businessline.core.model.response;

import java.util.List;

public class BusinessStatistics {

    /**
     * The three time fields read as zero until set, and no ordering between begin, end and next
     * begin is enforced.
     */
    private long beginTime;
    private long endTime;
    private long nextBeginTime;
    /**
     * otherBus and week stay null until set, so readers must check before dereferencing.
     */
    private OtherBusBean otherBus;
    private WeekBean week;
    /**
     * Null until setDays is called; the list keeps whatever order the caller supplied.
     */
    private List<DaysBean> days;

    public long getBeginTime() {
        return beginTime;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<DaysBean> getDays() {
        return days;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getNextBeginTime() {
        return nextBeginTime;
    }

    public OtherBusBean getOtherBus() {
        return otherBus;
    }

    public WeekBean getWeek() {
        return week;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Stores the reference as given, null included; later changes to the caller's list are visible
     * here.
     */
    public void setDays(List<DaysBean> days) {
        this.days = days;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setNextBeginTime(long nextBeginTime) {
        this.nextBeginTime = nextBeginTime;
    }

    public void setOtherBus(OtherBusBean otherBus) {
        this.otherBus = otherBus;
    }

    public void setWeek(WeekBean week) {
        this.week = week;
    }

    /**
     * Sixteen boolean flags, all false until set. Because the fields are public, a flag can be
     * written directly or through its setter, and both reach the same field.
     */
    public static class OtherBusBean {

        public boolean blockCall;
        public boolean busInsight;
        public boolean call;
        public boolean callNumber;
        public boolean callVoiceMail;
        public boolean cusSign;
        public boolean note;
        public boolean record;
        public boolean text;
        public boolean useAtendant;
        public boolean useAutoReply;
        public boolean useBroadcast;
        /**
         * The spelling is shared by the field, getter and setter; renaming one alone would make
         * them stop matching.
         */
        public boolean useBussinessHour;
        public boolean useSchedule;
        public boolean useVoiceMail;
        public boolean voipCall;

        /**
         * Each is-getter returns its field unchanged, so it matches a direct read of the public
         * field.
         */
        public boolean isBlockCall() {
            return blockCall;
        }

        public boolean isBusInsight() {
            return busInsight;
        }

        public boolean isCall() {
            return call;
        }

        public boolean isCallNumber() {
            return callNumber;
        }

        public boolean isCallVoiceMail() {
            return callVoiceMail;
        }

        public boolean isCusSign() {
            return cusSign;
        }

        public boolean isNote() {
            return note;
        }

        public boolean isRecord() {
            return record;
        }

        public boolean isText() {
            return text;
        }

        public boolean isUseAtendant() {
            return useAtendant;
        }

        public boolean isUseAutoReply() {
            return useAutoReply;
        }

        public boolean isUseBroadcast() {
            return useBroadcast;
        }

        public boolean isUseBussinessHour() {
            return useBussinessHour;
        }

        public boolean isUseSchedule() {
            return useSchedule;
        }

        public boolean isUseVoiceMail() {
            return useVoiceMail;
        }

        public boolean isVoipCall() {
            return voipCall;
        }

        /**
         * Setters only assign; no flag depends on or clears another.
         */
        public void setBlockCall(boolean blockCall) {
            this.blockCall = blockCall;
        }

        public void setBusInsight(boolean busInsight) {
            this.busInsight = busInsight;
        }

        public void setCall(boolean call) {
            this.call = call;
        }

        public void setCallNumber(boolean callNumber) {
            this.callNumber = callNumber;
        }

        public void setCallVoiceMail(boolean callVoiceMail) {
            this.callVoiceMail = callVoiceMail;
        }

        public void setCusSign(boolean cusSign) {
            this.cusSign = cusSign;
        }

        public void setNote(boolean note) {
            this.note = note;
        }

        public void setRecord(boolean record) {
            this.record = record;
        }

        public void setText(boolean text) {
            this.text = text;
        }

        public void setUseAtendant(boolean useAtendant) {
            this.useAtendant = useAtendant;
        }

        public void setUseAutoReply(boolean useAutoReply) {
            this.useAutoReply = useAutoReply;
        }

        public void setUseBroadcast(boolean useBroadcast) {
            this.useBroadcast = useBroadcast;
        }

        public void setUseBussinessHour(boolean useBussinessHour) {
            this.useBussinessHour = useBussinessHour;
        }

        public void setUseSchedule(boolean useSchedule) {
            this.useSchedule = useSchedule;
        }

        public void setUseVoiceMail(boolean useVoiceMail) {
            this.useVoiceMail = useVoiceMail;
        }

        public void setVoipCall(boolean voipCall) {
            this.voipCall = voipCall;
        }
    }

    /**
     * Same fields as DaysBean but a separate type, so one can't be passed where the other is
     * expected, and a change to one class does not carry over to the other.
     */
    public static class WeekBean {

        /**
         * Phone counts are ints, while the matching Num fields are doubles and so can hold
         * fractional totals; the class does not tie a count to its total.
         */
        private int inboundPhoneCount;
        private double inboundPhoneNum;
        private int inboundSmsCount;
        private int outboundPhoneCount;
        private double outboundPhoneNum;
        private int outboundSmsCount;
        /**
         * Kept as a string; nothing here parses it or checks it against beginTime or endTime.
         */
        private String showDate;

        public int getInboundPhoneCount() {
            return inboundPhoneCount;
        }

        public double getInboundPhoneNum() {
            return inboundPhoneNum;
        }

        public int getInboundSmsCount() {
            return inboundSmsCount;
        }

        public int getOutboundPhoneCount() {
            return outboundPhoneCount;
        }

        public double getOutboundPhoneNum() {
            return outboundPhoneNum;
        }

        public int getOutboundSmsCount() {
            return outboundSmsCount;
        }

        public String getShowDate() {
            return showDate;
        }

        /**
         * Setters accept any value, including negatives, with no range check.
         */
        public void setInboundPhoneCount(int inboundPhoneCount) {
            this.inboundPhoneCount = inboundPhoneCount;
        }

        public void setInboundPhoneNum(double inboundPhoneNum) {
            this.inboundPhoneNum = inboundPhoneNum;
        }

        public void setInboundSmsCount(int inboundSmsCount) {
            this.inboundSmsCount = inboundSmsCount;
        }

        public void setOutboundPhoneCount(int outboundPhoneCount) {
            this.outboundPhoneCount = outboundPhoneCount;
        }

        public void setOutboundPhoneNum(double outboundPhoneNum) {
            this.outboundPhoneNum = outboundPhoneNum;
        }

        public void setOutboundSmsCount(int outboundSmsCount) {
            this.outboundSmsCount = outboundSmsCount;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }
    }

    /**
     * One entry of the days list. Nothing here sorts entries, removes duplicate dates or checks
     * that showDate falls inside the parent's range.
     */
    public static class DaysBean {

        private int inboundPhoneCount;
        /**
         * A double total beside the int count, mirroring WeekBean.
         */
        private double inboundPhoneNum;
        private int inboundSmsCount;
        private int outboundPhoneCount;
        private double outboundPhoneNum;
        private int outboundSmsCount;
        private String showDate;

        public int getInboundPhoneCount() {
            return inboundPhoneCount;
        }

        public double getInboundPhoneNum() {
            return inboundPhoneNum;
        }

        public int getInboundSmsCount() {
            return inboundSmsCount;
        }

        public int getOutboundPhoneCount() {
            return outboundPhoneCount;
        }

        public double getOutboundPhoneNum() {
            return outboundPhoneNum;
        }

        public int getOutboundSmsCount() {
            return outboundSmsCount;
        }

        public String getShowDate() {
            return showDate;
        }

        /**
         * Setters assign directly, so a zero or negative count is stored as given.
         */
        public void setInboundPhoneCount(int inboundPhoneCount) {
            this.inboundPhoneCount = inboundPhoneCount;
        }

        public void setInboundPhoneNum(double inboundPhoneNum) {
            this.inboundPhoneNum = inboundPhoneNum;
        }

        public void setInboundSmsCount(int inboundSmsCount) {
            this.inboundSmsCount = inboundSmsCount;
        }

        public void setOutboundPhoneCount(int outboundPhoneCount) {
            this.outboundPhoneCount = outboundPhoneCount;
        }

        public void setOutboundPhoneNum(double outboundPhoneNum) {
            this.outboundPhoneNum = outboundPhoneNum;
        }

        public void setOutboundSmsCount(int outboundSmsCount) {
            this.outboundSmsCount = outboundSmsCount;
        }

        /**
         * Stores any string, including null or empty, and the value is returned by getShowDate
         * exactly as stored.
         */
        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }
    }
}
