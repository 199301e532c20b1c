/*
 * Free chance count, the last expired free number and whether the user is in the pool.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetFreeChanceResponse extends DTRestCallBase {
    public int freeChance;
    public String lastExpireFreeNumber;
    public boolean isInPool;
}
