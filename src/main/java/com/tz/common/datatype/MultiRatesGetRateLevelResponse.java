/*
 * Holds supportAreaList of MultiRatesAreaItem rows, created empty so that it is not null by
 * default.
 */
package com.tz.common.datatype;

import java.util.ArrayList;
import me.syvovik.app.im.datatype.DTRestCallBase;

public class MultiRatesGetRateLevelResponse extends DTRestCallBase {
    public ArrayList<MultiRatesAreaItem> supportAreaList = new ArrayList<>();
}
