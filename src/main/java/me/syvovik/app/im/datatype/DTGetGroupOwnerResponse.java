/*
 * Reply carrying one group id beside DTRestCallBase's fields.
 */
package me.syvovik.app.im.datatype;

public class DTGetGroupOwnerResponse extends DTRestCallBase {
    public long groupID;
}
