/*
 * Integer constants that identify app types, with -1 for an unknown type.
 */
package me.syvovik.app.im.resource;

public class AppType {
	public static final int APP_TYPE_UNKNOWN = -1;
	public static final int APP_TYPE_ELRANIA = 0;
	public static final int APP_TYPE_TALKYOU = 3;
	public static final int APP_TYPE_TELOS = 5;
	public static final int APP_TYPE_NUMBER = 69;
}
