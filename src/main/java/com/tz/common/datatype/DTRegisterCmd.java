/*
 * Device registration request. It carries device facts (OS type, model, OS version, name, root and
 * simulator status), phone details (country code, area code, whole number, local number and the
 * isLocalPhone flag) and access-code options such as language, re-ask and where the code was seen.
 * toString logs only part of this: isSimulator, isRooted, simCC, clientInfo, deviceID and
 * localPhoneNumber are left out.
 */
package com.tz.common.datatype;

import app.billing.CursorMapper;
import app.billing.StringUtils;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTRegisterCmd extends DTRestCallBase{
    /**
     * Stored as a boolean here, while several sibling register commands keep isSimulator as an
     * int.
     */
    public boolean isSimulator;
    public int	osType;
    public String deviceModel;
    public int countryCode;
    public int activeCodeLanguage; //language Id
    
    public int reaskActiveCode;
    
    public int  isRooted;

    public String simCC;
    
    public int isZeroFeeActivationSuppted;

    public int actionType;

    public int areaCode;

    public String deviceOSVer;

    public String deviceName;

    public int isLocalPhone;

    public String wholephoneNum;
    /**
     * where he saw the access code
     */
    public int howToGetAccessCode;

    public String clientInfo;
    
    public String deviceID;

    public String localPhoneNumber;
    
    @Override
    public String toString() {
        // Starts from countryCode rather than super.toString(), so base request fields are not
        // logged. Each step adds one label and value through CursorMapper.concat.
        String ret = StringUtils.newBuilder("countryCode : ").append(countryCode).toString();        
        ret = CursorMapper.concat(ret, " areaCode : ").append(areaCode).toString(); 
        ret = CursorMapper.concat(ret, " osType : ").append(osType).toString();        
        ret = CursorMapper.concat(ret, " deviceModel : ").append(deviceModel).toString();  
        ret = CursorMapper.concat(ret, " deviceOsVer : ").append(deviceOSVer).toString();  
        ret = CursorMapper.concat(ret, " deviceName : ").append(deviceName).toString();  
        ret = CursorMapper.concat(ret, " reaskCode : ").append(reaskActiveCode).toString();  
        ret = CursorMapper.concat(ret, " howToGetCode : ").append(howToGetAccessCode).toString();
        ret = CursorMapper.concat(ret, " activeCodeLangId : ").append(activeCodeLanguage).toString();  
        ret = CursorMapper.concat(ret, " wholePhoneNum : ").append(wholephoneNum).toString();  
        ret = CursorMapper.concat(ret, " isLocalPhone : ").append(isLocalPhone).toString();  
        ret = CursorMapper.concat(ret, " isZeroFeeActivationSuppted : ").append(isZeroFeeActivationSuppted).toString();  
        ret = CursorMapper.concat(ret, " actionType : ").append(actionType).toString();
        return ret;
    }
}
