package com.tz.common.datatype;

import app.billing.CursorMapper;
import app.billing.StringUtils;

import me.syvovik.app.im.datatype.DTRestCallBase;

/**
 * The Class DTReplaceRegisterPrimaryPhoneNumberCmd.
 */
public class DTReplaceRegisterPrimaryPhoneNumberCmd extends DTRestCallBase {

    /** The whole phone number. */
    public String wholePhoneNumber;

    /** The local number. */
    public String localNumber;

    /** The country code. */
    public int countryCode;

    /** The area code. */
    public int areaCode;

    /** The active flag. */
    public int activeFlag = 1;

    /** The os type. */
    public int osType = 2;

    /** The reask active code. */
    public int reaskActiveCode = 0;

    /** The lan code. */
    public int lanCode = 0;

    /** The is zero fee active code. */
    public int isZeroFeeActivationSuppted;

    /** The action type. */
    public int actionType;

    /**
     * isRooted and isSimulator are int flags that take BOOL constants and start as BOOL.FALSE.
     */
    public int	isRooted=BOOL.FALSE;

	public String simCC;

	public int isSimulator=BOOL.FALSE;

    public int isLoalPhone;

    /**
     * Instantiates a new DT replace register primary phone number cmd.
     */
    public DTReplaceRegisterPrimaryPhoneNumberCmd() {
        // Every new instance reports zero-fee activation support as BOOL.TRUE. activeFlag starts
        // at 1, and lanCode and reaskActiveCode at 0.
        isZeroFeeActivationSuppted = BOOL.TRUE;
    }

    @Override
    public String toString() {
        // Prints localNumber, activeFlag and lanCode, but not osType, isRooted, simCC or
        // isSimulator. Base class text is not included.
        String ret = StringUtils.newBuilder(" wholePhoneNumber : ").append(this.wholePhoneNumber).toString();
        ret = CursorMapper.concat(ret, " countryCode : ").append(this.countryCode).toString();
        ret = CursorMapper.concat(ret, " areaCode : ").append(this.areaCode).toString();
        ret = CursorMapper.concat(ret, " localNumber : ").append(this.localNumber).toString();
        ret = CursorMapper.concat(ret, " reaskActiveCode : ").append(this.reaskActiveCode).toString();
        ret = CursorMapper.concat(ret, " activeFlag : ").append(this.activeFlag).toString();
        ret = CursorMapper.concat(ret, " lanCode : ").append(this.lanCode).toString();
        ret = CursorMapper.concat(ret, " isLoalPhone : ").append(this.isLoalPhone).toString();
        ret = CursorMapper.concat(ret, " isZeroFeeActivationSuppted : ").append(this.isZeroFeeActivationSuppted).toString();
        ret = CursorMapper.concat(ret, " actionType : ").append(this.actionType).toString();
        return ret;
    }
}
