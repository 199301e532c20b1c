/*
 * Declares nothing of its own; all its state is inherited from DTRestCallBase.
 */
package me.syvovik.app.im.datatype;

public class DTGetVirtualProductListResponse extends DTRestCallBase {
}
