/*
 * Rest call response type adding no fields to the base result fields.
 */
package me.syvovik.app.im.datatype;

public class DTQuitGroupResponse extends DTRestCallBase {
}
