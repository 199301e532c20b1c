/*
 * One bonus entry, filled by DTMyBalanceInfo.fromJson from a bonusList item.
 */
package me.syvovik.app.im.datatype;

public class DTCreditBonus {
    public long expiredTime;
    public int theType;
    public String originalCredits;
    public String remainCredits;
}
