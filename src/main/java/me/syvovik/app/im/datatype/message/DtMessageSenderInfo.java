/*
 * Plain value holder filled by setters and read by getters. DTCallSignalMessage counts any
 * non-null instance on a signal-type-1 message as part of its invite check.
 */
package me.syvovik.app.im.datatype.message;

/**
 * Who sent a message: the sender's user id, id number, phone number and its country code.
 */
public class DtMessageSenderInfo {
    private long elraniaId;
    private long userId;
    private String phoneNumber;
    /**
     * A short, so callers cast from int, for example setCountryCode((short) 1); an int above 32767
     * wraps to a negative value in the cast.
     */
    private short countryCode;

    public long getElraniaId() {
        return elraniaId;
    }

    public void setElraniaId(long elraniaId) {
        this.elraniaId = elraniaId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public short getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(short countryCode) {
        this.countryCode = countryCode;
    }
}
