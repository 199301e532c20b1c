/*
 * Rest call response type that adds nothing to the inherited cookie, tag, result, error code and
 * reason.
 */
package me.syvovik.app.im.datatype;

public class DTQueryAlipayOrderResponse extends DTRestCallBase {
}
