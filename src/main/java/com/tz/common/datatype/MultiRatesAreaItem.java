/*
 * Holds a country name, an int country code and a float average rate.
 */
package com.tz.common.datatype;

public class MultiRatesAreaItem {
    public String countryName;
    public int countryCode;
    public float avgRate;
}
