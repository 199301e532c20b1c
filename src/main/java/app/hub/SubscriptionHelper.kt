/*
 * Formats Play Billing SkuDetails into plan, period and price labels and checks that those labels
 * are usable. It also stores the user's PhoneNumber in preferences as a Base64 string of its Java
 * serialization. checkPhoneNumberAvailable reads that stored number and asks the server to lock it
 * before passing it on. A single NavigationHandler, assigned from outside, is held for screen and
 * dialog actions.
 */
package app.hub

import android.content.Context
import android.util.Base64
import app.media2.NumberHelper
import com.tz.android.businessline.core.config.URL_NUMBER_LEASE
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.api.ApiService2
import app.chat.ui2.BaseChatActivity
import app.chat.util.Analytics
import app.prefs.PreferenceStore
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.HomeActivity
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.setting.PortInNoticeActivity
import com.tz.android.businessline.setting.ProfileSettingActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.syvovik.im.core.edgehttp.isSuccess
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object SubscriptionHelper {
    /**
     * Screen and dialog actions that the helper can hand off; the behaviour comes from whatever
     * implementation is assigned to navigationHandler.
     */
    interface NavigationHandler {
        fun showCounter(context: Context?)
        fun showPurchase(chatActivity: BaseChatActivity?)
        fun showMessage(str: String?)
        fun showPrompt(context: Context?)
        fun showNotice(context: Context?, number: String?, countryCode: String?)
        fun showDialog(context: Context?, countryCode: String?, dialCode: String?)
        fun showSetup(context: Context?)
        fun showWelcome(c: Context?)
        fun showHelp(context: Context?)
        fun showUserSurvey(context: Context?, index: Int = 0, force: Boolean = false)
        fun openHome(t: HomeActivity?)
        fun openProfileSettings(activity: ProfileSettingActivity?)
        fun openSplash(cb: (List<String>?) -> Unit)
        fun openPortInNotice(ctx: PortInNoticeActivity)
        fun showRefresh(c: Context?)
        fun showPhoneNumberDialog(
            t: Context?,
            p: PhoneNumber?,
            countryCode: String?,
            dialCode: String?,
        )
    }

    /**
     * Stays null until it is assigned; it is exposed as a plain Java field, so Java code reads and
     * writes it without accessors.
     */
    @JvmField
    var navigationHandler: NavigationHandler? = null

    /** The product code of the user's current plan; null without a plan. */
    suspend fun getActualCpCodeBlocking(): String? = AccountHolder.currentUser?.productBean?.productId

    /** Whether the user's number renews, from its number info; null when that can't be read. */
    suspend fun getRenewInfoBlocking(): Boolean? = suspendCoroutine { cont ->
        NumberHelper.queryNumberInfo(AccountHolder.api?.deviceId ?: "") { cont.resume(it?.autoRenew?.let { r -> r == 1 }) }
    }

    /** The web page where the number is leased, or renewed. */
    fun getNumberLeaseUrl(renew: Boolean): String = "$URL_NUMBER_LEASE?renew=$renew"

    /**
     * Calls back with null at once when no number is stored; otherwise the callback runs later,
     * after the server replies.
     */
    fun checkPhoneNumberAvailable(callback: (PhoneNumber?) -> Unit) {
        if (loadPhoneNumber() == null) {
            callback(null)
        } else {
            // Each loadPhoneNumber call here decodes the stored preference again. On a successful
            // lock the callback gets a fresh copy of the number, and otherwise it gets null.
            MainScope().launch {
                val resp = ApiService2.lockNumber(
                    loadPhoneNumber()!!.countryCode,
                    loadPhoneNumber()!!.phoneNumber,
                    loadPhoneNumber()!!.providerId.toString()
                )
                if (resp.isSuccess()) {
                    callback(loadPhoneNumber())
                } else {
                    callback(null)
                }
            }
        }
    }

    /**
     * Uses the introductory price when one is present and falls back to the regular price.
     * Example: no intro price, price $4.99 and period P1M give $4.99/month; a period outside the
     * five listed gives ???.
     */
    fun introductoryPriceWithPeriod(details: SkuDetails): String {
        val introPrice = if (details.introductoryPrice.isNullOrEmpty()) {
            (details.price)
        } else {
            (details.introductoryPrice)
        }
        return when (details.subscriptionPeriod) {
            "P1W" -> "$introPrice" + "/week"
            "P1M" -> "$introPrice" + "/month"
            "P3M" -> "$introPrice" + "/3-month"
            "P6M" -> "$introPrice" + "/6-month"
            "P1Y" -> "$introPrice" + "/year"
            else -> "???"
        }
    }

    /**
     * Picks Premium when the SKU starts with premium in any letter case, and Standard otherwise.
     * For example, a premium SKU with period P1Y reads Annual Premium Plan.
     */
    fun planName(details: SkuDetails): String {
        val planMode =
            if (details.sku.startsWith("premium", true)) "Premium" else "Standard"

        return when (details.subscriptionPeriod) {
            "P1W" -> "Weekly $planMode Plan"
            "P1M" -> "Monthly $planMode Plan"
            "P3M" -> "3-month $planMode Plan"
            "P6M" -> "6-month $planMode Plan"
            "P1Y" -> "Annual $planMode Plan"
            else -> "???"
        }
    }

    /**
     * Returns only the period word, such as Monthly for P1M, or ??? for an unlisted period.
     */
    fun periodName(details: SkuDetails): String {
        val planMode =
            if (details.sku.startsWith("premium", true)) "Premium" else "Standard"

        return when (details.subscriptionPeriod) {
            "P1W" -> "Weekly"
            "P1M" -> "Monthly"
            "P3M" -> "3-month"
            "P6M" -> "6-month"
            "P1Y" -> "Annual"
            else -> "???"
        }
    }


    /**
     * Works like introductoryPriceWithPeriod but always uses the regular price.
     */
    fun priceWithPeriod(details: SkuDetails): String {
        return when (details.subscriptionPeriod) {
            "P1W" -> "${details.price}" + "/week"
            "P1M" -> "${details.price}" + "/month"
            "P3M" -> "${details.price}" + "/3-month"
            "P6M" -> "${details.price}" + "/6-month"
            "P1Y" -> "${details.price}" + "/year"
            else -> "???"
        }
    }

    /**
     * Returns null when nothing is stored, when decoding or deserializing throws (the error is
     * only printed), or when the object read is not a PhoneNumber.
     */
    fun loadPhoneNumber(): PhoneNumber? {
        Analytics.ensureInitialized()

        var ois: ObjectInputStream? = null
        var bais: ByteArrayInputStream? = null
        var result: PhoneNumber? = null

        try {
            Analytics.ensureInitialized()
            val content = PreferenceStore.Holder.instance.getString("tengzhan.com", "phoneNumber", null)
            content?.let {
                // 解码Base64编码的字符串，并反序列化为PhoneNumber对象
                val decodedBytes = Base64.decode(it.toByteArray(), Base64.NO_PADDING)
                bais = ByteArrayInputStream(decodedBytes)
                ois = ObjectInputStream(bais)
                result = ois?.readObject() as? PhoneNumber
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Each stream is closed in its own try, so if one close fails the other stream is
            // still closed.
            try {
                ois?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                bais?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return result
    }

    /**
     * Valid only when the price and all four formatted labels are non-empty and none of them is
     * ???. So any period outside P1W, P1M, P3M, P6M and P1Y makes the details invalid.
     */
    fun isSkuInfoValid(details: SkuDetails?): Boolean {
        if (details == null) {
            return false
        }

        val skuInfoArray = listOf(
            details.price,
            planName(details),
            periodName(details),
            priceWithPeriod(details),
            introductoryPriceWithPeriod(details)
        )

        for (info in skuInfoArray) {
            if (info.isEmpty() || info == "???") {
                return false
            }
        }
        return true
    }

    /**
     * False only for an SKU starting with premium, in any letter case, whose period is P1Y. A
     * premium monthly plan or an annual standard plan gives true.
     */
    fun isNotAnnualPremium(details: SkuDetails): Boolean {
        return !(details.subscriptionPeriod == "P1Y" && details.sku.startsWith(
            "premium",
            true
        ))
    }

    /**
     * Writes in the same format that loadPhoneNumber reads: Java serialization, Base64 without
     * padding, and the same preference group and key. If serializing throws, the error is printed
     * and the previous value is kept.
     */
    fun savePhoneNumber(phoneNumber: PhoneNumber?) {
        if (phoneNumber == null) { // 如果传入的对象为空，直接返回
            return
        }
        Analytics.ensureInitialized()
        var oos: ObjectOutputStream? = null
        var baos: ByteArrayOutputStream? = null

        try {
            baos = ByteArrayOutputStream()
            oos = ObjectOutputStream(baos)
            oos.writeObject(phoneNumber)
            val serializedString =
                String(Base64.encode(baos.toByteArray(), Base64.NO_PADDING)) // 将byte[]转换为String
            PreferenceStore.Holder.instance.putString("tengzhan.com", "phoneNumber", serializedString)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                oos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                baos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
