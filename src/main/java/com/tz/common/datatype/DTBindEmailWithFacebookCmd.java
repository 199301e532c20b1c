/*
 * Carries an email address, Facebook id and Facebook token as public fields; toString prints the
 * three, each after a space and a label.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTBindEmailWithFacebookCmd extends DTRestCallBase {
    @Override
    public String  toString(){
        StringBuilder sb = new StringBuilder();

        sb.append(" emailAddress : ").append(emailAddress);
        sb.append(" facebookId : ").append(facebookId);
        sb.append(" facebookToken : ").append(facebookToken);


        return sb.toString();
    }

    public String emailAddress;
    public String facebookId;
    public String facebookToken;
}
