/*
 * Carries the details needed to port a phone number: the number, a Gmail address, the owner's
 * first and last name, a street address split into house number, street, city, state code and ZIP
 * code, and the name in loaAuthPerson. All fields are public and filled directly. toString turns
 * them into label and value pairs for logging.
 */
package com.tz.common.datatype;

import app.billing.CursorMapper;
import app.billing.StringUtils;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTPortGoogleVoiceNumberCmd extends DTRestCallBase{
    public String phoneNumber;
    public String gmail;
    public String firstName;
    public String lastName;
    public String houseNumber;
    public String streetName;
    public String city;
    public String stateCode;
    public String zipCode;
    public String loaAuthPerson;

    @Override
    public String toString() {
        // Starts from the phoneNumber label rather than super.toString(), so no base request
        // fields appear. Each later step passes the text built so far to CursorMapper.concat with
        // the next label, then appends that field's value.
        String ret = StringUtils.newBuilder(" phoneNumber : ").append(phoneNumber).toString();
        ret = CursorMapper.concat(ret, " gmail : ").append(gmail).toString();
        ret = CursorMapper.concat(ret, " firstName : ").append(firstName).toString();
        ret = CursorMapper.concat(ret, " lastName : ").append(lastName).toString();
        ret = CursorMapper.concat(ret, " houseNumber : ").append(houseNumber).toString();
        ret = CursorMapper.concat(ret, " streetName : ").append(streetName).toString();
        ret = CursorMapper.concat(ret, " city : ").append(city).toString();
        ret = CursorMapper.concat(ret, " stateCode : ").append(stateCode).toString();
        ret = CursorMapper.concat(ret, " zipCode : ").append(zipCode).toString();
        ret = CursorMapper.concat(ret, " loaAuthPerson : ").append(loaAuthPerson).toString();
        return ret;
    }
}
