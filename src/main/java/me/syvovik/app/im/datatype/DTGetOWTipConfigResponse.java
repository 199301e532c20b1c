/*
 * Empty subclass of DTRestCallBase; its class alone tells this reply apart.
 */
package me.syvovik.app.im.datatype;

public class DTGetOWTipConfigResponse extends DTRestCallBase {
}
