/*
 * Response listing blocked ad type codes and a risk region flag.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTCheckBLADTypesResponse extends DTRestCallBase {
    public int[] blackAdTypes;
    public int AW_isInRiskRegion;
}
