/*
 * Builds the condition JSON for a user-activation check and holds it in the public json field. The
 * public toJsonRep wraps one type and keyword in a CheckCondition and then in a one-element list.
 * The list overload turns each condition into an object with Type and SearchWord inside a
 * Condition array.
 */
package com.tz.common.datatype;

import java.util.ArrayList;
import java.util.Iterator;

import me.syvovik.app.im.datatype.DTRestCallBase;

import org.json.JSONArray;
import org.json.JSONObject;

public class DTCheckUserActivateCmd extends DTRestCallBase {

    public static class CheckCondition {
        public int checkType; // EMAIL:1 PHONE:2 FACEBOOK_ID:4 DEVICE_ID:8
        public String checkKeyword;
    }

    public final static int CHECK_TYPE_EMAIL_MD5 = 1;
    public final static int CHECK_TYPE_PHONE_MD5 = 2;
    public final static int CHECK_TYPE_FACEBOOKID = 4;
    public final static int CHECK_TYPE_DEVICEID = 8;

    // 表示check的条件json字符串
    public String json;

    /**
     * Example: toJsonRep(CHECK_TYPE_PHONE_MD5, "k") returns
     * {"Condition":[{"Type":2,"SearchWord":"k"}]}.
     */
    public static String toJsonRep(int checkType, String checkKeyword) {
        CheckCondition condition = new CheckCondition();
        condition.checkKeyword = checkKeyword;
        condition.checkType = checkType;
        return toJsonRep(condition);
    }

    private static String toJsonRep(CheckCondition condition) {
        ArrayList<CheckCondition> list = new ArrayList<CheckCondition>();
        list.add(condition);
        return toJsonRep(list);
    }

    /**
     * Any exception while building is caught and dropped, so the method returns whatever
     * returnJson holds by then; that is {} if Condition was never added, for instance when
     * conditionList is null.
     */
    private static String toJsonRep(ArrayList<CheckCondition> conditionList) {
        JSONObject returnJson = new JSONObject();

        try {
            JSONArray cond = new JSONArray();
            Iterator<CheckCondition> it = conditionList.iterator();
            while (it.hasNext()) {
                CheckCondition condition = it.next();
                JSONObject json = new JSONObject();
                json.put("Type", condition.checkType);
                json.put("SearchWord", condition.checkKeyword);
                cond.put(json);
            }
            returnJson.put("Condition", cond);
        } catch (Exception e) {
        }
        return returnJson.toString();
    }

}
