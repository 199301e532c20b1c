/*
 * Holds several call-related replies in public fields, of which fromJson fills only
 * supportBicsCountryList. It reads every element of a JSON array as a string, so ["US","GB"] gives
 * a list of two ISO codes. Any JSON error is rethrown unchecked through sneakyThrow, which leaves
 * the list partly filled.
 */
package com.tz.common.datatype;

import java.util.ArrayList;

import me.syvovik.app.im.datatype.DTGetGroupServiceResponse;
import me.syvovik.app.im.datatype.DTRestCallBase;

import org.json.JSONArray;

public class DTGetPstnInfoBusResponse extends DTRestCallBase {
    public DTGetGroupServiceResponse getGroupServiceResponse;
    public DTUserCallMode userCallMode;
    public int userSettingVersionId;
    public DTFreeSMSInfoResponse freeSMSInfoResponse;
    public int newPaySwitchStatus;
    public ArrayList<String> supportBicsCountryList;
    public boolean isCashPay;

    public DTGetPstnInfoBusResponse() {

    }

    public void fromJson(JSONArray json) {
        try {
            // A new list is made on each call, so entries from an earlier call are discarded
            // rather than merged.
            supportBicsCountryList = new ArrayList<>();
            for (int i = 0; i < json.length(); ++i) {
                String countryISOCode = json.getString(i);
                supportBicsCountryList.add(countryISOCode);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
