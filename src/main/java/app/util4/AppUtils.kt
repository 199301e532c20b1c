/*
 * Groups stateless helpers used across the app: US phone number checks and formatting, version
 * lookups, keyboard hiding, time and unit formatting, Glide image options, and debug dumps of
 * bundles, intents and file trees. The phone helpers build on each other. isGlobalPhoneNumber
 * gates isACNumber, and isACNumber decides whether normalizeUsNumber, toNationalNumber,
 * formatPhoneNumber and getContactInitial treat a number as a 10- or 11-digit US number, with
 * digitsOnly doing the stripping. AppUtils is an object with no fields, so calls need no order.
 * Several helpers catch and print errors rather than throw.
 */
package app.util4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.inputmethod.InputMethodManager
import app.util3.PhoneNumberValidator
import app.util3.PinyinUtil
import app.util3.AppInfoUtil
import app.util3.KeyboardUtils
import com.tz.android.businessline.core.config.ConfigManager
import me.syvovik.app.im.log.TZLog
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.regex.Pattern

object AppUtils {

    /**
     * Returns true if the server version is newer than the installed app version.
     */
    fun isUpdateRequired(activity: Activity?, serverVersion: String?): Boolean {
        // A null activity or an empty server version means no update; otherwise the activity is
        // not used.
        if (serverVersion.isNullOrEmpty() || activity == null) {
            return false
        }
        val currentVersion = AppInfoUtil.getVersionName()
        val serverVersionArr = serverVersion.split(".")
        val currVersionArr = currentVersion.split(".")
        TZLog.d("Utils", "currVersion=$currentVersion serverVersionArr=$serverVersion")
        // Only three-part versions are compared, part by part from the left, and any other shape
        // returns false. Example: server "2.10.0" against current "2.9.5" gives 10 > 9, so true. A
        // non-numeric part makes toInt throw NumberFormatException.
        if (serverVersionArr.size == 3 && currVersionArr.size == 3) {
            for (i in 0..2) {
                if (serverVersionArr[i].toInt() != currVersionArr[i].toInt()) {
                    return serverVersionArr[i].toInt() > currVersionArr[i].toInt()
                }
            }
        }
        return false
    }

    // Returns true if the text contains a character that is not allowed in XML
    @JvmStatic
    fun hasInvalidXmlChar(text: String): Boolean {
        // XML 1.0 valid characters as per specification
        // Valid characters: #x9 | #xA | #xD | [#x20-#xD7FF] | [#xE000-#xFFFD] | [#x10000-#x10FFFF]
        for (char in text) {
            // Tab, newline and carriage return are the only control characters XML 1.0 allows.
            if (char == '\t' || char == '\n' || char == '\r') {
                continue
            }
            if (char >= ' ' && char <= '\uD7FF') {
                continue
            }
            if (char >= '\uE000' && char <= '\uFFFD') {
                continue
            }
            if (char.code >= 0x10000 && char.code <= 0x10FFFF) {
                continue
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.625 is 26.25
        // + 0.5 = 26.75, giving 26.
        return (dp * density + 0.5f).toInt()
    }

    fun formatPhoneNumber(phoneNumber: String?, withCountryCode: Boolean): String {
        if (isACNumber(phoneNumber)) {
            // For an accepted number, normalizeUsNumber yields the digits with a leading 1, e.g.
            // "(212) 555-0100" becomes "12125550100".
            val pureNum = normalizeUsNumber(phoneNumber.toString())
            if (pureNum.length == 10) {
                return PhoneNumberValidator.formatUsPhoneNumber("1" + pureNum, withCountryCode)
            } else if (pureNum.length == 11) {
                return PhoneNumberValidator.formatUsPhoneNumber(pureNum, withCountryCode)
            }
        }
        // A number that is not a US number comes back unchanged, and a null input gives the text
        // "null".
        return phoneNumber.toString()
    }

    @JvmStatic
    fun roundedCornerRequestOptions(width: Int, height: Int, radius: Int): RequestOptions {
        // Center-crops to width by height first, then rounds the corners of the cropped result.
        return RequestOptions()
            .override(width, height)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
    }

    @JvmStatic
    fun normalizeUsNumber(number0: String): String {
        var number = number0
        // A 10-digit US number gains a leading 1, and an 11-digit one already has it. Any other
        // input is reduced to its digits.
        if (isACNumber(number0)) {
            number = digitsOnly(number0)!!
            if (number.length == 10) {
                return "1$number"
            }
        } else {
            number = digitsOnly(number0)!!
        }
        return number
    }

    /** Returns the digits of the number, without the leading 1 of a US number. */
    fun toNationalNumber(number0: String): String {
        // Example: "+1 212-555-0100" gives the digits "12125550100", and the leading 1 is dropped
        // to return "2125550100".
        if (isACNumber(number0)) {
            val d = digitsOnly(number0)!!
            if (d.length == 10) return d
            if (d.length == 11 && d.startsWith("1")) return d.substring(1)
        }
        return digitsOnly(number0)!!
    }

    fun getContactInitial(spriteText: String?): String? {
        var text: String? = spriteText
        if (text != null) {
            // Parentheses and whitespace are removed first so that a formatted number passes the
            // phone check.
            val p = Pattern.compile("\\(|\\)|\\s")
            val m = p.matcher(text)
            text = m.replaceAll("")
        }
        // Phone-like text takes the first digit of its national number, so "+1 212 5550100" gives
        // "2". Text with no digits gives "#", and anything else goes to PinyinUtil.getFirstLetter.
        if (PhoneNumberUtils.isGlobalPhoneNumber(text)) {
            val digitsOnly = digitsOnly(text)
            if (digitsOnly != null && digitsOnly.isNotEmpty()) {
                val national = toNationalNumber(digitsOnly)
                if (national.isNotEmpty()) return national[0].toString()
            }
            return "#"
        }
        return PinyinUtil.getFirstLetter(text)
    }

    fun padTwoDigits(value: Int): String {
        // Example: 7 gives "07", and 12 gives "12".
        return if (value < 10) "0$value" else value.toString()
    }

    /**
     * Formats message timestamp:
     * - Same day: shows time (e.g., "2:45 PM")
     * - Previous day of the month: shows "Yesterday"
     * - Earlier: shows date in M/dd/yyyy format
     */
    fun formatMessageTime(timestamp: Long): String {
        val now = Calendar.getInstance()
        now.setTimeInMillis(System.currentTimeMillis())

        val msgTimeCalendar = Calendar.getInstance()
        msgTimeCalendar.setTimeInMillis(timestamp)

        // Convert to display format
        return if (msgTimeCalendar.get(Calendar.YEAR) < now.get(Calendar.YEAR)) {
            SimpleDateFormat("M/dd/yyyy").format(msgTimeCalendar.time)
        } else if (msgTimeCalendar.get(Calendar.MONTH) < now.get(Calendar.MONTH)) {
            SimpleDateFormat("M/dd/yyyy").format(msgTimeCalendar.time)
        } else if (msgTimeCalendar.get(Calendar.DAY_OF_MONTH) < now.get(Calendar.DAY_OF_MONTH)) {
            val diff = now.get(Calendar.DAY_OF_MONTH) - msgTimeCalendar.get(Calendar.DAY_OF_MONTH)
            if (diff == 1) {
                "Yesterday"
            } else {
                SimpleDateFormat("M/dd/yyyy").format(msgTimeCalendar.time)
            }
        } else {
            // Same-day messages, and later timestamps that match no earlier branch, show only the
            // clock time.
            SimpleDateFormat("h:mm a").format(msgTimeCalendar.time)
        }
    }

    fun stripCountryCode(wholeNumber: String): String {
        var phoneNum = wholeNumber
        // The pattern \s* drops every whitespace character before the prefix check.
        val p = Pattern.compile("\\s*")
        var m = p.matcher(phoneNum)
        phoneNum = m.replaceAll("")
        val countryCode = KeyboardUtils.extractCountryCode(phoneNum)
        // The code from KeyboardUtils.extractCountryCode is cut only when the number starts with
        // it and has more characters after it, so a bare code stays as it is.
        if (phoneNum.startsWith(countryCode) && phoneNum.length > countryCode.length) {
            phoneNum = phoneNum.substring(countryCode.length, phoneNum.length)
        }
        return phoneNum
    }

    fun getVersionCode(ctx: Context): String {
        var versionCode = ""
        try {
            val pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            // From Android P the long version code is read, and earlier releases use the
            // deprecated int field. Any failure leaves the empty string.
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode.toString()
            } else {
                @Suppress("DEPRECATION")
                pInfo.versionCode.toString()
            }
        } catch (thr: Throwable) {
            thr.printStackTrace()
        }
        return versionCode
    }

    fun getVersionName(ctx: Context): String? {
        var versionName: String? = ""
        try {
            val pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            // versionName can itself be null, and a failed lookup keeps the empty string.
            versionName = pInfo.versionName
        } catch (thr: Throwable) {
            thr.printStackTrace()
        }
        return versionName
    }

    /**
     * Readies the home screen once the earlier screens are closed: a keyboard they left open is
     * hidden.
     */
    fun setup(activity: Activity) {
        hideKeyboard(activity)
    }

    /**
     * Hides keyboard.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun hideKeyboard(context: Context?) {
        if (context == null) {
            return
        }
        try {
            // A context that is not an Activity throws on the cast and is caught, so nothing is
            // hidden. A window with no decor view or no token is skipped.
            val view = (context as Activity).window.peekDecorView()
            if (view != null && view.windowToken != null) {
                val inputManager = (context as Activity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (thr: Throwable) {
            thr.printStackTrace()
        }
    }

    fun isACNumber(strNumber0: String?): Boolean {
        var strNumber = strNumber0
        if (strNumber0 != null) {
            // Hyphens, parentheses and whitespace are removed before the digits are counted.
            val p = Pattern.compile("-|\\(|\\)|\\s")
            val m = p.matcher(strNumber0)
            strNumber = m.replaceAll("")
        }

        var result = false

        if (isGlobalPhoneNumber(strNumber?.trim())) {

            // A number written with +1 must have exactly 11 digits. Otherwise, 11 digits starting
            // with 1 or 10 digits not starting with 1 qualify. Example: "(212) 555-0100" has 10
            // digits, so true; "212-555-01" has 8, so false.
            if (strNumber != null && strNumber.trim().startsWith("+1")) {
                if (digitsOnly(strNumber)?.length == 11) {
                    result = true
                }
            } else {
                val digits = digitsOnly(strNumber).toString()

                result = if (digits.startsWith("1") && digits.length == 11) {
                    true
                } else if (!digits.startsWith("1") && digits.length == 10) {
                    true
                } else {
                    false
                }
            }
        }

        TZLog.i("UtilFunctions", "isACNumber($strNumber) return $result")

        return result
    }

    fun isGlobalPhoneNumber(strNumber0: String?): Boolean {
        var strNumber = strNumber0
        val trimmed = strNumber?.trim()
        if (trimmed != null) {
            // Only parentheses and whitespace are removed here, after trimming; hyphens pass
            // through to the platform check.
            val p = Pattern.compile("\\(|\\)|\\s")
            val m = p.matcher(trimmed)
            strNumber = m.replaceAll("")
        }
        return PhoneNumberUtils.isGlobalPhoneNumber(strNumber)
    }

    @JvmStatic
    fun isTollFreeNumber(number: String?): Boolean {
        // Only a three-digit code is checked: first against the server config list, then against
        // the built-in 855, 866 and 877, which match even without config.
        if (number != null && number.length == 3) {
            val ctlFreeNumbers = ConfigManager.INSTANCE.serverConfig?.tollFree
            if (ctlFreeNumbers != null) {
                for (n in ctlFreeNumbers) {
                    if (n == number) {
                        return true
                    }
                }
            }
            when (number) {
                "855",
                "866",
                "877" -> {
                    return true
                }
            }
        }
        return false
    }

    /** Renders an object as text; Bundles and Maps are rendered entry by entry. */
    fun dumpObject(obj: Any?): String {
        // Nested Bundles and Maps recurse, and each entry ends in ", ". So a Bundle holding a=1
        // renders "{a:1, }", and null renders "null".
        return if (obj is Bundle) {
            var bfr = StringBuffer()
            for (k in obj.keySet()) {
                bfr.append("$k:${dumpObject(obj.get(k))}, ")
            }
            "{$bfr}"
        } else if (obj is Map<*, *>) {
            var bfr = StringBuffer()
            for (kv in obj.entries) {
                bfr.append("${kv.key.toString()}:${dumpObject(kv.value)}, ")
            }
            "{$bfr}"
        } else {
            obj.toString()
        }
    }

    fun dumpIntent(intent: Intent?): String {
        var bfr = "\n"
        try {
            if (intent != null) {
                val extras = intent.extras
                if (extras != null) {
                    val keys = extras.keySet()
                    if (keys != null) {
                        for (k in keys) {
                            // Each extra goes on its own line as (key : value).
                            bfr += "\n(" + k + " : " + dumpObject(intent.extras?.get(k)) + ')'
                        }
                    }
                }
            }

            val dataString = intent?.dataString
            bfr += "\ndataString : $dataString"

            try {
                // Parse failures, such as null data or a URI without query structure, are
                // swallowed so that the extras already written are kept. Query pairs are joined
                // with no separator, e.g. "a=1b=2".
                val uri = Uri.parse(dataString)
                var q = ""
                for (qn in uri.queryParameterNames) {
                    var qv = uri.getQueryParameter(qn)
                    q += qn+ '=' + qv
                }
                bfr += "\nparsed-uri:${uri.host},${uri.path},$q"
            } catch (_: Throwable) {
            }

        } catch (thr: Throwable) {
            // Any other error is appended as text rather than thrown.
            bfr += "\n(error:" + thr.message + ')'
        }
        bfr += '\n'
        return bfr
    }

    fun printFileTree(wkdir: File) {
        // lateinit lets the lambda call itself to walk subdirectories.
        lateinit var forEach: (file: File) -> String
        forEach = {file: File ->
            // Keeps whatever was collected before an error
            var run = ""
            try {
                // Each entry is its path plus (file), (dir), or ?? when it is neither; on an
                // error, the text gathered so far is returned.
                run = ("\n" + file.path
                        + ' ' + (if (file.isFile) "(file)" else if (file.isDirectory) "(dir)" else "??"))

                if (file.isDirectory) {
                    // listFiles returns null for an unreadable directory, which then lists nothing
                    // beneath it.
                    file.listFiles()?.forEach {
                        run += "\n" + forEach(it)
                    }
                }
            } catch (thr: Throwable) {
                thr.printStackTrace()
            }
            run
        }

        val tree = forEach(wkdir)
        val msg = "\n----file tree bgn----\n$tree\n----file tree end----\n"

        // Each non-blank line is logged separately, between the begin and end markers.
        for (line in msg.split("\n")) {
            if (line.trim().isNotEmpty())
                TZLog.i("UtilFunctions.printWorkDir", line)
        }
    }

    fun digitsOnly(str: String?): String? {
        // Null input gives null; otherwise every non-digit is removed, so "+1 (212)" gives "1212".
        return str?.trim()?.replace(Regex("""[^\d]"""), "")
    }

    /** Returns the English name of a zero-based month index, or "?" if out of range. */
    fun getMonthName(month: Int): String {
        // Indices match Calendar.MONTH, where 0 is January.
        return when (month) {
            0 -> "January"
            1 -> "February"
            2 -> "March"
            3 -> "April"
            4 -> "May"
            5 -> "June"
            6 -> "July"
            7 -> "August"
            8 -> "September"
            9 -> "October"
            10 -> "November"
            11 -> "December"
            else -> "?"
        }
    }

}
