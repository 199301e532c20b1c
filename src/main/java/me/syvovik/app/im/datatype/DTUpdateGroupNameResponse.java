/*
 * Rest call response adding a long groupID to the inherited result fields.
 */
package me.syvovik.app.im.datatype;

public class DTUpdateGroupNameResponse extends DTRestCallBase {
    public long groupID;
}
