/*
 * Parses a free-SMS info reply with fromJson: four top-level ints, plus a freeMode array whose
 * entries become FreeSMSInfo objects in freeSmsInfos. The entry of type 11 also supplies
 * freeLimitPerDay and overRate.
 */
package com.tz.common.datatype;

import java.util.ArrayList;

import me.syvovik.app.im.datatype.DTRestCallBase;

import org.json.JSONArray;
import org.json.JSONObject;

public class DTFreeSMSInfoResponse extends DTRestCallBase {

    public int canShowAd;
    public int changeToFreeModeLeftTime;
    public int currentMode;
    public int freeLimitPerDay;
    public String overRate;
    public int supportFreeMode;
    public ArrayList<FreeSMSInfo> freeSmsInfos;

    /**
     * Any failure, such as a missing key, a wrong type or a null json, propagates through
     * sneakyThrow. Fields read before the failure keep their new values, and freeSmsInfos may hold
     * only part of the list.
     */
    public void fromJson(JSONObject json) {
        try {
            this.canShowAd = json.getInt("showBanner");
            this.changeToFreeModeLeftTime = json.getInt("waitingDays");
            this.currentMode = json.getInt("mode");
            this.supportFreeMode = json.getInt("supportFreeMode");
            JSONArray freeModeSMSInfoArray = json.getJSONArray("freeMode");
            freeSmsInfos = new ArrayList<>();

            for (int i = 0; i < freeModeSMSInfoArray.length(); i++) {
                JSONObject smsInfoJson = freeModeSMSInfoArray.getJSONObject(i);
                FreeSMSInfo freeSMSInfo = new FreeSMSInfo();
                freeSMSInfo.fromJson(smsInfoJson);

                // If several entries have type 11, the last one wins; if none does,
                // freeLimitPerDay and overRate keep their earlier values.
                if (freeSMSInfo.type == 11) {
                    this.freeLimitPerDay = freeSMSInfo.limitSmsCount;
                    this.overRate = freeSMSInfo.overRate;
                }

                this.freeSmsInfos.add(freeSMSInfo);
            }

        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged. T is inferred as
        // RuntimeException at the call site, so no throws clause is needed and the call can stand
        // after throw.
        throw (T) thrown;
    }
}
