/*
 * Extends the rest call base, not DTMessage, and adds no fields to it.
 */
package me.syvovik.app.im.datatype;

public class DtWebMessage extends DTRestCallBase {
}
