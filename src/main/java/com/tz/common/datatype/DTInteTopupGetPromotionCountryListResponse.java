/*
 * Promotion country list response holding the countries as strings.
 */
package com.tz.common.datatype;

import java.util.ArrayList;
import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTInteTopupGetPromotionCountryListResponse extends DTRestCallBase {
    public ArrayList<String> countryList;
}
