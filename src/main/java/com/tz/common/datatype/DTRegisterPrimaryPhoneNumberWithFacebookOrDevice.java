/*
 * Request to register a primary phone number. It carries a type code, whole and local number,
 * country code and area code, access-code language and source, device flags and an action type.
 * Its defaults match DTRegisterPhoneNumberCmd: reaskActiveCode 0, osType 2, isRooted and
 * isSimulator BOOL.FALSE, and isZeroFeeActivationSuppted set to BOOL.TRUE in the constructor.
 */
package com.tz.common.datatype;

import app.billing.CursorMapper;
import app.billing.StringUtils;

import me.syvovik.app.im.datatype.DTRestCallBase;

/**
 * The Class DTRegisterPrimaryPhoneNumberWithFacebookOrDevice.
 */
public class DTRegisterPrimaryPhoneNumberWithFacebookOrDevice extends DTRestCallBase {

    /** The type. */
    public int type;

    /** The whole phone number. */
    public String wholePhoneNumber;

    /** The local number. */
    public String localNumber;

    /** The country code. */
    public int countryCode;

    /** The area code. */
    public int areaCode;

    public int reaskActiveCode = 0;

    /** The access code language. */
    public int accessCodeLanguage;

    /**
     * where he saw the access code.
     */
    public int howToGetCode;

    /** The os type. */
    public int osType = 2;

    /** The is zero fee activation suppted. */
    public int isZeroFeeActivationSuppted;

    /** The action type. */
    public int actionType;

    public int	isRooted=BOOL.FALSE;

	public String simCC;

	public int isSimulator=BOOL.FALSE;

    public int isLoalPhone;

    /**
     * Turns zero-fee activation support on, so a caller that needs it off must overwrite the field
     * after construction.
     */
    public DTRegisterPrimaryPhoneNumberWithFacebookOrDevice() {
        isZeroFeeActivationSuppted = BOOL.TRUE;
    }

    @Override
    public String toString() {
        // Logs type and the number fields but leaves out localNumber, osType, isRooted, simCC and
        // isSimulator. countryCode appears under the label countyCode and howToGetCode under
        // howGetcode, which matters when searching logs.
        String ret = StringUtils.newBuilder(" wholePhoneNumber : ").append(this.wholePhoneNumber).toString();
        ret = CursorMapper.concat(ret, " countyCode : ").append(this.countryCode).toString();
        ret = CursorMapper.concat(ret, " areaCode : ").append(this.areaCode).toString();
        ret = CursorMapper.concat(ret, " reaskActiveCode : ").append(this.reaskActiveCode).toString();
        ret = CursorMapper.concat(ret, " type : ").append(this.type).toString();
        ret = CursorMapper.concat(ret, " accessCodeLanguage : ").append(this.accessCodeLanguage).toString();
        ret = CursorMapper.concat(ret, " howGetcode : ").append(this.howToGetCode).toString();
        ret = CursorMapper.concat(ret, " isLoalPhone : ").append(this.isLoalPhone).toString();
        ret = CursorMapper.concat(ret, " isZeroFeeActivationSuppted : ").append(this.isZeroFeeActivationSuppted).toString();
        ret = CursorMapper.concat(ret, " actionType : ").append(this.actionType).toString();
        return ret;
    }
}
