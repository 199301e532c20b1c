package me.syvovik.app.im.tracker;

/**
 * the value of ANALYTICS
 */
public class ValueType {

	/**
	 * the default event value
	 */
	public static final long DEFAULT = 0L;
	
}
