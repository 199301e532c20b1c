/*
 * Wraps a rest call command and builds a common command whose int cookie packs the command's
 * 16-bit tag in the high half and its 16-bit cookie in the low half. Static helpers split that int
 * back apart and format a parameter map as a query-style string.
 */
package me.syvovik.app.im.restcall;

import java.util.Map;
import java.util.Set;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;

abstract public class RestCallEncoder {
    private DTRestCallBase mRestCallCmd;

    public RestCallEncoder(DTRestCallBase restCallCmd) {
        mRestCallCmd = restCallCmd;
    }

    public static String parseParamsMap(Map<String, Object> paramMap) {
        // Each entry gets a leading "&", so {a=1} gives "&a=1" and an empty map gives "". Entries
        // follow the map's key-set iteration order, and a null value appears as "null".
        StringBuilder params = new StringBuilder();
        Set<String> keys = paramMap.keySet();
        for (String key : keys) {
            params.append("&").append(key).append("=").append(paramMap.get(key));
        }
        return params.toString();
    }

    public DTCommonRestCallCmd encode(){
        DTCommonRestCallCmd dtCommonRestCallCmd = new DTCommonRestCallCmd();

        // The short casts keep only the low 16 bits, so a cookie of 0x12345 is packed as 0x2345.
        // Only the cookie is set on the new command.
        dtCommonRestCallCmd.setCommandCookie(makeCommonRestCallCookie((short) mRestCallCmd.getCommandCookie(),
                (short) mRestCallCmd.getCommandTag()));
        return dtCommonRestCallCmd;
    }

    public DTRestCallBase getRestCallCmd() {
        return mRestCallCmd;
    }

    public void setRestCallCmd(DTRestCallBase restCallCmd) {
        mRestCallCmd = restCallCmd;
    }

    public static int getCommonRestCallCookie(int commonRestCallCookie) {
        // Reverses makeCommonRestCallCookie: 0x00070003 gives cookie 3.
        return commonRestCallCookie & 0x0000FFFF;
    }

    public static int getCommonRestCallTag(int commonRestCallCookie) {
        // The mask drops the sign bits copied in by the arithmetic shift, so 0xFFFF0001 gives tag
        // 0xFFFF rather than -1.
        return (commonRestCallCookie >> 16) & 0x0000FFFF;
    }

    public static int makeCommonRestCallCookie(short cookie, short tag) {
        // Example: tag 2 and cookie 5 give 0x00020005. The cookie is masked to its low 16 bits, so
        // a cookie of 0x8000 or more leaves the tag intact.
        return (tag << 16) | (cookie & 0x0000FFFF);
    }
}
