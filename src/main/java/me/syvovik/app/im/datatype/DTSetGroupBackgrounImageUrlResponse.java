/*
 * Rest call response type adding nothing to the base result fields.
 */
package me.syvovik.app.im.datatype;

public class DTSetGroupBackgrounImageUrlResponse extends DTRestCallBase {
}
