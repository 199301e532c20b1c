/*
 * Adds no fields or methods; everything it holds comes from DTRestCallBase.
 */
package me.syvovik.app.im.datatype;

public class DTGetFollowListInfoResponse extends DTRestCallBase {
}
