/*
 * Short form-field names for signed requests. The report upload posts INFO, PLIST, DLIST and
 * SIGNATRUE, and signs INFO, PLIST and DLIST in that order.
 */
package me.syvovik.app.im.ping;

public class RequestParam {
    public static final String UID = "c";

    public static final String KEYID = "k";

    public static final String TIME = "t";

    public static final String DEVICEID = "d";

    public static final String RANDOM = "r";

    public static final String VERSION = "v";

    public static final String SIGNATRUE = "ck";

    public static final String PLIST = "plist";

    public static final String DLIST = "dlist";

    public static final String INFO = "info";

}
