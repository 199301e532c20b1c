/*
 * Adds one string field, responseData, to what DTRestCallBase holds.
 */
package me.syvovik.app.im.datatype;

public class DTCommonRestCallResponse extends DTRestCallBase {
    public String responseData;
}
