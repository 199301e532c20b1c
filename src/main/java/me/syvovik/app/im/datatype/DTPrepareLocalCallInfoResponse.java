/*
 * Reply with a phone number, its number id and a binding flag.
 */
package me.syvovik.app.im.datatype;

public class DTPrepareLocalCallInfoResponse extends DTRestCallBase {
    public boolean isBindingPhoneNumber;
    public long numberId;
    public String phoneNumber;
}
