/*
 * Request to register an email address later. It carries the address, the access-code language, a
 * re-ask flag, root and simulator flags as ints, and the SIM country code.
 */
package com.tz.common.datatype;

import app.billing.CursorMapper;
import app.billing.StringUtils;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTRegisterEmailLaterCmd extends DTRestCallBase {

    public String emailAddress;

    public int accessCodeLanguage;

    public int reaskAccessCode;

    public int isRooted;
    
    public int isSimulator;
    
    public String simCC;
   
    @Override
    public String toString() {
        // Logs only the address, language and re-ask flag. isRooted, isSimulator and simCC are
        // left out.
        String ret = StringUtils.newBuilder(" emailAddress : ").append(emailAddress).toString();
        ret = CursorMapper.concat(ret, " accessCodeLanguage : ").append(accessCodeLanguage).toString();
        ret = CursorMapper.concat(ret, " reaskAccessCode : ").append(reaskAccessCode).toString();
        return ret;
    }

}
