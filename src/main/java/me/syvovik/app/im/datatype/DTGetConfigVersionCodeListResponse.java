/*
 * Reply with five version codes, one for each config or list kind.
 */
package me.syvovik.app.im.datatype;

public class DTGetConfigVersionCodeListResponse extends DTRestCallBase {
    public int configVerCode;
    public int deviceConfigVerCode;
    public int adAppIdVerCode;
    public int adVerCode;
    public int autoLaunchOfferListVerCode;
}
