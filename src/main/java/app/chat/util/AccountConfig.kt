/*
 * Holds the country tables and small account helpers in one object. The ISO-to-dialing-code table
 * is parsed once, on first use, from a comma-separated string. loadCountries turns its keys into
 * two parallel lists sorted by localized country name, and the dialing-code lookups read the same
 * table. The other members are thin wrappers: e-mail checks over the platform pattern, dp
 * conversion, a VPN check over network interfaces, building one-to-one IM messages with a newly
 * allocated id, and log calls that forward to TZLog.
 */
package app.chat.util

import android.app.Activity
import android.content.Context
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.base.BaseApplication
import app.chat2.AccountProvider
import app.hub.AccountHolder
import app.messaging.network.TpClientManager
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.datatype.message.DtVoiceCancelMessage
import me.syvovik.app.im.datatype.message.DtVoiceEndMessage
import me.syvovik.app.im.datatype.message.DtVoiceMessage
import me.syvovik.app.im.log.TZLog
import java.net.NetworkInterface
import java.util.Locale

/**
 * Account-side helpers: country tables (names, ISO codes, dialing codes), e-mail checks, dp
 * conversion, IM message creation, and the tagged log lines of the billing code.
 */
object AccountConfig : AccountProvider {

    /** The chat store's local account is the signed-in user's id. */
    override fun getAccountName(): String = AccountHolder.api?.userId.toString()

    /**
     * Starts empty, and no code in this object fills or reads it.
     */
    @JvmStatic
    var primaryList: List<String> = emptyList()

    @JvmStatic
    var secondaryList: List<String> = emptyList()

    /** Parallel lists: the display name of a country and its ISO code at the same index. */
    @JvmField
    var countryNames: MutableList<String>? = null

    /**
     * Only loadCountries in this object fills it, together with countryNames; until then it is
     * null.
     */
    @JvmField
    var countryCodes: MutableList<String>? = null

    /** ISO 3166 code to ITU dialing code. */
    private val DIALING_CODES: Map<String, String> by lazy {
        ("AD:376,AE:971,AF:93,AG:1,AI:1,AL:355,AM:374,AO:244,AR:54,AS:1,AT:43,AU:61,AW:297,AZ:994," +
            "BA:387,BB:1,BD:880,BE:32,BF:226,BG:359,BH:973,BI:257,BJ:229,BM:1,BN:673,BO:591,BR:55," +
            "BS:1,BT:975,BW:267,BY:375,BZ:501,CA:1,CD:243,CF:236,CG:242,CH:41,CI:225,CK:682,CL:56," +
            "CM:237,CN:86,CO:57,CR:506,CU:53,CV:238,CW:599,CY:357,CZ:420,DE:49,DJ:253,DK:45,DM:1," +
            "DO:1,DZ:213,EC:593,EE:372,EG:20,ER:291,ES:34,ET:251,FI:358,FJ:679,FM:691,FO:298,FR:33," +
            "GA:241,GB:44,GD:1,GE:995,GF:594,GH:233,GI:350,GL:299,GM:220,GN:224,GP:590,GQ:240,GR:30," +
            "GT:502,GU:1,GW:245,GY:592,HK:852,HN:504,HR:385,HT:509,HU:36,ID:62,IE:353,IL:972,IN:91," +
            "IQ:964,IR:98,IS:354,IT:39,JM:1,JO:962,JP:81,KE:254,KG:996,KH:855,KI:686,KM:269,KN:1," +
            "KP:850,KR:82,KW:965,KY:1,KZ:7,LA:856,LB:961,LC:1,LI:423,LK:94,LR:231,LS:266,LT:370," +
            "LU:352,LV:371,LY:218,MA:212,MC:377,MD:373,ME:382,MG:261,MH:692,MK:389,ML:223,MM:95," +
            "MN:976,MO:853,MP:1,MQ:596,MR:222,MS:1,MT:356,MU:230,MV:960,MW:265,MX:52,MY:60,MZ:258," +
            "NA:264,NC:687,NE:227,NG:234,NI:505,NL:31,NO:47,NP:977,NR:674,NZ:64,OM:968,PA:507,PE:51," +
            "PF:689,PG:675,PH:63,PK:92,PL:48,PM:508,PR:1,PS:970,PT:351,PW:680,PY:595,QA:974,RE:262," +
            "RO:40,RS:381,RU:7,RW:250,SA:966,SB:677,SC:248,SD:249,SE:46,SG:65,SI:386,SK:421,SL:232," +
            "SM:378,SN:221,SO:252,SR:597,SS:211,ST:239,SV:503,SX:1,SY:963,SZ:268,TC:1,TD:235,TG:228," +
            "TH:66,TJ:992,TL:670,TM:993,TN:216,TO:676,TR:90,TT:1,TV:688,TW:886,TZ:255,UA:380,UG:256," +
            "US:1,UY:598,UZ:998,VA:39,VC:1,VE:58,VG:1,VI:1,VN:84,VU:678,WS:685,YE:967,YT:262,ZA:27," +
            "ZM:260,ZW:263")
            .split(',').associate { it.substringBefore(':') to it.substringAfter(':') }
    }

    /**
     * Both parallel lists start null and are filled here, so call this before reading countryNames
     * or countryCodes; calling it again rebuilds them.
     */
    @JvmStatic
    fun loadCountries() {
        // Sorting the ISO keys by display name keeps index i of countryCodes and countryNames on
        // the same country; in an English locale, for example, "DE" sorts under "Germany" rather
        // than under D-E.
        val codes = DIALING_CODES.keys.sortedBy { Locale("", it).displayCountry }
        countryCodes = codes.toMutableList()
        // Names come from the default locale at the moment of the call, so the lists reflect
        // whatever locale was current when this ran.
        countryNames = codes.map { Locale("", it).displayCountry }.toMutableList()
    }

    /** The dialing code ("1", "44", ...) of an ISO country code, or null when unknown. */
    @JvmStatic
    fun getCountryCodeByIso(iso: String?): String? = DIALING_CODES[iso?.uppercase(Locale.US)]

    /**
     * Unknown or null ISO codes give "" instead of null, e.g. "gb" gives "44" and "XX" gives "".
     */
    @JvmStatic
    fun getDialingCode(iso: String?): String = getCountryCodeByIso(iso) ?: ""

    // ---- e-mail ----

    @JvmStatic
    fun isValidEmail(context: Context?, email: String?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Same result as isValidEmail: false for null or "", true only when the whole string matches
     * the platform e-mail pattern.
     */
    @JvmStatic
    fun checkEmail(activity: Activity?, email: String?): Boolean = isValidEmail(activity, email)

    // ---- views ----

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /**
     * The result is truncated, not rounded: at density 1.5, 3 dp is 4.5 px and comes back as 4.
     */
    @JvmStatic
    fun dp(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun getChildAt(container: ViewGroup, index: Int): View = container.getChildAt(index)

    /**
     * Null when there is no BaseApplication instance or it has no current activity.
     */
    @JvmStatic
    fun getCurrentActivity(): Activity? = BaseApplication.instance?.currentActivity

    // ---- network ----

    /** True while a VPN interface (tun/ppp/ipsec) is up. */
    @JvmStatic
    fun isVpnActive(): Boolean = try {
        // getNetworkInterfaces can return null when the device has no interfaces; orEmpty turns
        // that into an empty list, and the result is false.
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty().any {
            // Only interfaces that are up count, matched by name prefix: "tun0" and "ppp0" match,
            // "wlan0" does not.
            it.isUp && (it.name.startsWith("tun") || it.name.startsWith("ppp") || it.name.startsWith("ipsec"))
        }
    } catch (e: Exception) {
        // Any failure while listing interfaces, such as a SocketException, is reported as no VPN.
        false
    }

    // ---- IM messages ----

    /** A new message of msgType from this user to userId, with a fresh message id. */
    @JvmStatic
    fun createMessage(msgType: Int, userId: Long?, anonymousUser: Boolean): DTMessage {
        // Types 9, 278 and 279 get the voice, voice-cancel and voice-end subclasses; any other
        // type gets a plain DTMessage.
        val message = when (msgType) {
            9 -> DtVoiceMessage()
            278 -> DtVoiceCancelMessage()
            279 -> DtVoiceEndMessage()
            else -> DTMessage()
        }
        message.setMsgType(msgType)
        // Each call asks the client manager for a new id, turned into a string.
        message.setMsgId(TpClientManager.getInstance().allocMessageId().toString())
        // An anonymous sender is written as "0" in place of the signed-in user's id.
        message.setSenderId(if (anonymousUser) "0" else AccountHolder.api?.userId.toString())
        message.setConversationUserId(userId.toString())
        // Messages built here are always marked as not group chats.
        message.setGroupChat(false)
        return message
    }

    // ---- log lines ----

    @JvmStatic
    fun log(tag: String?, message: String?) = TZLog.i(tag, message)

    @JvmStatic
    fun logStage(tag: String?, stage: String?) = TZLog.i(tag, stage)

    @JvmStatic
    fun info(tag: String?, message: String?) = TZLog.i(tag, message)

    /**
     * The throwable becomes its full stack-trace text and is logged at error level; for a null
     * throwable Log.getStackTraceString gives "".
     */
    @JvmStatic
    fun error(tag: String?, e: Throwable?) = TZLog.e(tag, AnalyticsLogger.getStackTraceString(e))

    @JvmStatic
    fun logError(tag: String?, e: Throwable?) = error(tag, e)
}
