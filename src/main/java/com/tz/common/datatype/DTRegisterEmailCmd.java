/*
 * Registration-by-email request carrying the address, device details, country code, access-code
 * language and options. SHOW_ACCESS_CODE is the bit value 0x1. Nothing in this class applies it to
 * showAccessCode, so whoever fills the request sets that field. isRooted is an int, while
 * isSimulator is a boolean.
 */
package com.tz.common.datatype;

import app.billing.CursorMapper;
import app.billing.StringUtils;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTRegisterEmailCmd extends DTRestCallBase {
    public String email;
    public int osType;
    public String deviceModel;
    public int countryCode;
    public int activeLanguageId;
    
    public static final int SHOW_ACCESS_CODE = 0x1;

    public int reaskActiveCode;
    
    public int showAccessCode;

    public int  isRooted;

    public String deviceOSVer;
    public String deviceName;

    public String simCC;

    public String clientInfo;
    
    public boolean isSimulator;
   
    @Override
    public String toString() {
        // Logs every field except isRooted and clientInfo. It starts from countryCode rather than
        // super.toString(), so base request fields are not included.
        String ret = StringUtils.newBuilder("countryCode: ").append(countryCode).toString();
        ret = CursorMapper.concat(ret, " osType: ").append(osType).toString();
        ret = CursorMapper.concat(ret, " deviceModel: ").append(deviceModel).toString();
        ret = CursorMapper.concat(ret, " deviceName: ").append(deviceName).toString();
        ret = CursorMapper.concat(ret, " email: ").append(email).toString();
        ret = CursorMapper.concat(ret, " activeLanguageId: ").append(activeLanguageId).toString();
        ret = CursorMapper.concat(ret, " reaskActiveCode: ").append(reaskActiveCode).toString();
        ret = CursorMapper.concat(ret, " deviceOsVer : ").append(deviceOSVer).toString();
        ret = CursorMapper.concat(ret, " showAccessCode: ").append(showAccessCode).toString();
        ret = CursorMapper.concat(ret, " simCC: ").append(simCC).toString();
        ret = CursorMapper.concat(ret, " isSimulator: ").append(isSimulator).toString();
        return ret;
    }

}
