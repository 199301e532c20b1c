/*
 * Rest call response type adding no fields to the inherited result fields.
 */
package me.syvovik.app.im.datatype;

public class DTQueryRateInfoResponse extends DTRestCallBase {
}
