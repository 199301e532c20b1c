/*
 * Rest call response adding one int, howToGetCode, to the inherited result fields.
 */
package me.syvovik.app.im.datatype;

public class DTRegisterResponse extends DTRestCallBase {
    public int howToGetCode;
}
