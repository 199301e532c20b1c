/*
 * Holds one configuration record: an ad type code, an enable flag, a name, and start and end times
 * in seconds, exposed through plain getters and setters. Nothing here checks that the start comes
 * before the end, and unset numeric fields stay 0.
 */
package com.tz.common.entity;

public class EarnCreditTaskConfig {
    private int adType;
    private int enable;
    /**
     * Stored as long, so second counts beyond the int range still fit.
     */
    private long endSecond;
    private String name;
    private long startSecond;

    public int getAdType() {
        return this.adType;
    }

    public int getEnable() {
        return this.enable;
    }

    public long getEndSecond() {
        return this.endSecond;
    }

    public String getName() {
        return this.name;
    }

    public long getStartSecond() {
        return this.startSecond;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEndSecond(long endSecond) {
        this.endSecond = endSecond;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartSecond(long startSecond) {
        this.startSecond = startSecond;
    }
}
