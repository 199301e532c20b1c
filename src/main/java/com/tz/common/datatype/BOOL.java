package com.tz.common.datatype;

/**
 * The int values the server and the device config use for yes and no.
 */
public class BOOL {
    public static final int FALSE = 0;
    public static final int TRUE = 1;
}
