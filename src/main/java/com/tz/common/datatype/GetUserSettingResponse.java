/*
 * Holds user-setting values plus a list of nested MultiRatesEnableItem rows, each with a rate
 * level id, an enable flag and content.
 */
package com.tz.common.datatype;

import java.util.ArrayList;
import me.syvovik.app.im.datatype.DTRestCallBase;

public class GetUserSettingResponse extends DTRestCallBase {
    /**
     * Starts empty rather than null.
     */
    public ArrayList<MultiRatesEnableItem> multiRatesEnableList = new ArrayList<>();
    public int userSettingVerId;
    public int banInAppPurchase;
    public long adFreeTime;

    public static class MultiRatesEnableItem {
        public int rateLevelId;
        public boolean enable;
        public String content;
    }
}
