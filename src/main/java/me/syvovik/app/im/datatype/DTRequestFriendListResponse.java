/*
 * Rest call response type with no fields of its own beyond the base.
 */
package me.syvovik.app.im.datatype;

public class DTRequestFriendListResponse extends DTRestCallBase {
}
