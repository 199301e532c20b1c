/*
 * Balance figures and a list of DTCreditBonus entries, all filled by fromJson from one JSON
 * object.
 */
package me.syvovik.app.im.datatype;

import org.json.JSONArray;
import org.json.JSONObject;
import java.util.ArrayList;

public class DTMyBalanceInfo {
    public ArrayList<DTCreditBonus> theBonusList;
    public float balance;
    public float giftableBalance;
    public float creditExchangeRatio;

    /**
     * Reads the balance and the bonus list; an entry of "bonusList" that is not an object is
     * skipped.
     */
    public void fromJson(JSONObject json) {
        // optDouble returns NaN for a missing key, so an absent balance stays NaN after the float
        // cast instead of becoming 0.
        balance = (float) json.optDouble("balance");
        giftableBalance = (float) json.optDouble("giftableBalance");
        creditExchangeRatio = (float) json.optDouble("creditExchangeRatio");
        // Created before the null check below, so a missing bonusList leaves an empty list, and a
        // second call replaces the first call's bonuses.
        theBonusList = new ArrayList<>();
        JSONArray array = json.optJSONArray("bonusList");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            DTCreditBonus bonus = new DTCreditBonus();
            bonus.expiredTime = item.optLong("expiredTime");
            // The JSON key is "type" but it is stored in theType; missing credit strings become
            // empty and a missing expiredTime becomes 0.
            bonus.theType = item.optInt("type");
            bonus.originalCredits = item.optString("originalCredits");
            bonus.remainCredits = item.optString("remainCredits");
            theBonusList.add(bonus);
        }
    }
}
