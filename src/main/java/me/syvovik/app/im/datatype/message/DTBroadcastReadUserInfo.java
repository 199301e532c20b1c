/*
 * Converts a broadcast read receipt, a user id plus a read time, to and from an org.json
 * JSONObject under the keys userId and readTime. Both conversions route any throwable through
 * sneakyThrow, so callers get the original exception without a checked throws clause.
 */
package me.syvovik.app.im.datatype.message;

import java.io.Serializable;

import org.json.JSONObject;

public class DTBroadcastReadUserInfo implements Serializable {
    public long userId;
    public long readTime;

    /**
     * Fails when either key is missing or not convertible to a long, since JSONObject.getLong
     * throws in that case; a null jsonData fails as well.
     */
    public static DTBroadcastReadUserInfo fromJson(JSONObject jsonData){
        try{
            DTBroadcastReadUserInfo info = new DTBroadcastReadUserInfo();
            info.userId = jsonData.getLong("userId");
            info.readTime = jsonData.getLong("readTime");
            return info;
        } catch (Throwable e) {
            // sneakyThrow never returns; its RuntimeException return type only lets this line be
            // written as a throw so the compiler sees the branch end.
            throw sneakyThrow(e);
        }
    }

    public JSONObject toJson(){
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("readTime", readTime);
            return jsonObject;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
