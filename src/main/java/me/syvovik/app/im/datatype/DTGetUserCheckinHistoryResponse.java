/*
 * Reply whose fromJson turns the checkinRecords array into a list of UserCheckinRecord objects.
 */
package me.syvovik.app.im.datatype;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
public class DTGetUserCheckinHistoryResponse extends DTRestCallBase {
    public ArrayList<UserCheckinRecord> checkinRecords;

    /**
     * Reads the "checkinRecords" array; an entry that is not an object is skipped.
     */
    public void fromJson(JSONObject json) {
        // The list is created before the null check, so a missing array yields an empty list
        // rather than null, and each call drops the records of earlier calls.
        checkinRecords = new ArrayList<>();
        JSONArray array = json.optJSONArray("checkinRecords");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            UserCheckinRecord record = new UserCheckinRecord();
            // A missing key takes its opt default: 0 for checkinTime and currentLevel, an empty
            // string for timezone, and NaN for earnedCredits, since optDouble returns NaN.
            record.checkinTime = item.optLong("checkinTime");
            record.earnedCredits = item.optDouble("earnedCredits");
            record.currentLevel = item.optInt("currentLevel");
            record.timezone = item.optString("timezone");
            checkinRecords.add(record);
        }
    }
}
