/*
 * Plain data holder for a registration REST command. Callers fill its public fields directly, and
 * toString renders a subset of them as one line.
 */
package me.syvovik.core.account.login.model;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTRegisterCmd extends DTRestCallBase {
    public int osType;
    public int howToGetAccessCode;
    public int countryCode;
    public int areaCode;
    public String wholephoneNum;
    public String localPhoneNumber;
    public String deviceModel;
    public String deviceOSVer;
    public String deviceName;
    public String deviceID;
    public String clientInfo;

    public int reaskActiveCode;

    public int activeCodeLanguage;

    /**
     * Stored as ints rather than booleans, unlike isSimulator below.
     */
    public int  isLocalPhone;
    public int  isZeroFeeActivationSuppted;

    public String simCC;
    public boolean isSimulator;
    public int isRooted;

    public int actionType;

    public DTRegisterCmd(){
    }

    @Override
    public String toString() {
        String r = "countryCode : " + countryCode;
        r += " areaCode : " + areaCode;
        r += " osType : " + osType;
        r += " deviceModel : " + deviceModel;
        r += " deviceOsVer : " + deviceOSVer;
        r += " deviceName : " + deviceName;
        r += " reaskCode : " + reaskActiveCode;
        r += " howToGetCode : " + howToGetAccessCode;

        r += " activeCodeLangId : " + activeCodeLanguage;
        r += " wholePhoneNum : " + wholephoneNum;
        r += " isLocalPhone : " + isLocalPhone;

        r += " isZeroFeeActivationSuppted : " + isZeroFeeActivationSuppted;

        r += " actionType : " + actionType;
        return r;
    }
}
