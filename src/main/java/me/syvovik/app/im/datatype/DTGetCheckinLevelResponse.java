/*
 * Reply holding one UserCheckinLevelInfo, built by fromJson from the response object.
 */
package me.syvovik.app.im.datatype;

import org.json.JSONObject;
public class DTGetCheckinLevelResponse extends DTRestCallBase {
    public UserCheckinLevelInfo levelInfo;

    public void fromJson(JSONObject json) {
        // Each call replaces any earlier info object. A key absent from json leaves 0 or false,
        // since optInt and optBoolean return those defaults, so a missing level reads the same as
        // a real level 0.
        levelInfo = new UserCheckinLevelInfo();
        levelInfo.level = json.optInt("level");
        levelInfo.lastLevel = json.optInt("lastLevel");
        levelInfo.levelChangeTriggered = json.optBoolean("levelChangeTriggered");
        levelInfo.upgradeMinCheckinTimes = json.optInt("upgradeMinCheckinTimes");
        levelInfo.upgradeMinCreditsEarn = json.optInt("upgradeMinCreditsEarn");
        levelInfo.keepMinCheckinTimes = json.optInt("keepMinCheckinTimes");
        levelInfo.keepMinCreditsEarn = json.optInt("keepMinCreditsEarn");
        levelInfo.recoverMinCheckinTimes = json.optInt("recoverMinCheckinTimes");
        levelInfo.recoverMinCreditsEarn = json.optInt("recoverMinCreditsEarn");
    }
}
