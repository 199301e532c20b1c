/*
 * Rest call response type with only the inherited cookie, tag, result and reason.
 */
package me.syvovik.app.im.datatype;

public class DTRequestNXXListResponse extends DTRestCallBase {
}
