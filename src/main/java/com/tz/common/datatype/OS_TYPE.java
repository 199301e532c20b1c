package com.tz.common.datatype;

/**
 * Values of the osType field that commands send: 1 is iOS, 2 is Android.
 */
public interface OS_TYPE {
    int ANDROID = 2;
}
