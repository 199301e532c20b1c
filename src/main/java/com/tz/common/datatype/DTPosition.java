/*
 * Holds a latitude and longitude as two private floats, with no accessors.
 */
package com.tz.common.datatype;

public class DTPosition
{   
    private float	latitude;
    private float	longitude;  
    
}
