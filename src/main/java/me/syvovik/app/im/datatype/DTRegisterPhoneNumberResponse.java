/*
 * Rest call response type with no fields beyond the inherited ones.
 */
package me.syvovik.app.im.datatype;

public class DTRegisterPhoneNumberResponse extends DTRestCallBase {
}
