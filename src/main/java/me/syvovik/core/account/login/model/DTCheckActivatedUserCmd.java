/*
 * Holds the parameters of a check-activated-user REST command and builds its jsonCondition string.
 * The public toJsonRep copies its arguments into a CheckCondition, wraps that in a one-element
 * list and serializes the list. The result is an object with a "Condition" array in which each
 * entry has "Type" and "SearchWord" plus optional extra keys.
 */
package me.syvovik.core.account.login.model;

import java.util.ArrayList;

import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class DTCheckActivatedUserCmd extends DTRestCallBase {
    /**
     * Values written to the "Type" key of each condition.
     */
    public static final int CHECK_TYPE_EMAIL_MD5 = 1;
    public static final int CHECK_TYPE_PHONE_MD5 = 2;
    public static final int CHECK_TYPE_FACEBOOKID = 4;
    public static final int CHECK_TYPE_DEVICEID = 8;
    public static final int CHECK_TYPE_WECHAT = 10;

    public int countryCode;
    public int areaCode;
    //jsonCondition Json format
    //{
    //    "Condition":[
    //          {"Type":1, "SearchWord":"md52222222"},
    //          {"Type":2, "SearchWord":"number-md52222222"}
    //    ]
    //}
    public String jsonCondition;

    /**
     * One search condition; each instance becomes one element of the "Condition" array.
     */
    public static class CheckCondition {
        public int checkType;
        public String checkKeyword;
        public String rawEmailMd5;//可空
        public String rawPhoneNum;//可空
    }

    /**
     * 获取激活状态查询条件的 json 字符串
     *
     * @param checkType         查询类型
     * @param checkKeyword      查询关键字
     * @param optionalRawEmail5 邮件原始字符 MD5
     * @param optionalRawPhoneNum   手机原始号码
     */
    public static String toJsonRep(int checkType, String checkKeyword, String optionalRawEmail5, String optionalRawPhoneNum) {
        // Example: toJsonRep(2, "abc", null, "5551234") gives
        // {"Condition":[{"Type":2,"SearchWord":"abc","word":"5551234"}]}.
        CheckCondition cc = new CheckCondition();
        cc.checkKeyword = checkKeyword;
        cc.checkType = checkType;
        //optional
        cc.rawEmailMd5 = optionalRawEmail5;
        cc.rawPhoneNum = optionalRawPhoneNum;
        return toJsonRep(cc);
    }

    private static String toJsonRep(CheckCondition cc) {
        ArrayList<CheckCondition> ccs = new ArrayList<>();
        ccs.add(cc);
        return toJsonRep(ccs);
    }

    private static String toJsonRep(ArrayList<CheckCondition> ccs) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray ccJsons = new JSONArray();
            for (CheckCondition cc : ccs) {
                JSONObject conditionJson = new JSONObject();
                conditionJson.put("Type", cc.checkType);
                conditionJson.put("SearchWord", cc.checkKeyword);
                // Null and empty strings are both left out, so the key is absent rather than
                // holding "".
                if (cc.rawEmailMd5 != null && !"".equals(cc.rawEmailMd5))
                    conditionJson.put("RawEmailMD5", cc.rawEmailMd5);
                if (cc.rawPhoneNum != null && !"".equals(cc.rawPhoneNum))
                    conditionJson.put("word", cc.rawPhoneNum);
                ccJsons.put(conditionJson);
            }
            // If a put throws, the catch below swallows it and the partly built object is still
            // logged and returned.
            jsonObject.put("Condition", ccJsons);
        } catch (Exception e) {

        }
        TZLog.i("DTCheckActivatedUserCmd", "json =" + jsonObject.toString());
        return jsonObject.toString();
    }

}
