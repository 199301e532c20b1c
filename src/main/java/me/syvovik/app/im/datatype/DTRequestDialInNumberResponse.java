/*
 * Rest call response type with only the base cookie, tag, result and reason.
 */
package me.syvovik.app.im.datatype;

public class DTRequestDialInNumberResponse extends DTRestCallBase {
}
