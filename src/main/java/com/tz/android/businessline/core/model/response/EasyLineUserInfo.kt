/*
 * Holds one account's profile, email, subscription and team fields as the server returns them,
 * plus extension properties that accept a null receiver and turn the raw integer codes into
 * booleans and display strings. Several flags can be forced on by Analytics test switches, and the
 * free-trial check is turned off when an RtProperties value equals "success". Derived checks build
 * on each other: isSubscriptionStateOK feeds the two suspend functions, which ask billing for the
 * team product's SKU details and resume with a yes or no.
 */
package com.tz.android.businessline.core.model.response

import app.billing.BillingRegistry
import app.chat.util.Analytics
import app.hub.AccountHolder
import app.hub.SubscriptionHelper
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.suspendCancellableCoroutine
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.RtProperties
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Integer flags are compared with 1 below (setPwd, setSub, emailNoti), and emailStatus 0, 1 and 2
 * mean unbound, verifying and bound.
 */
data class EasyLineUserInfo(var countryCode: Int,
                            val deviceId: String?,
                            var phoneNum: String?,

                            var fistName: String?,
                            var lastName: String?,
                            var headUrl: String?,


                            var email: String?,
                            var setPwd: Int,
                            var setSub: Int,
                            var emailStatus: Int,
                            val productBean: ProductInfo?,
                            var teamInfo: TeamInfo?,

                            var emailNoti: Int?,
                            var userId: Long,

                            var fistSubOsType: Int?,
                            var portInFlag: Int?
        ,var delayMsgVersion: Int?

)
{
        /**
         * Lists every constructor field in declaration order.
         */
        override fun toString(): String {
                return "EasyLineUserInfo(countryCode=$countryCode, deviceId=$deviceId, phoneNum=$phoneNum, " +
                                "fistName=$fistName, lastName=$lastName, headUrl=$headUrl, email=$email, " +
                                "setPwd=$setPwd, setSub=$setSub, emailStatus=$emailStatus, productBean=$productBean, " +
                                "teamInfo=$teamInfo, emailNoti=$emailNoti, userId=$userId, " +
                                "fistSubOsType=$fistSubOsType, portInFlag=$portInFlag, delayMsgVersion=$delayMsgVersion)"
        }
}

/**
 * Log tag used by the two suspend checks.
 */
const val EasyLineUserInfo_TAG = "ELUI"

val EasyLineUserInfo?.bindNumber
    get() = this?.phoneNum ?: ""

/**
 * Missing names become empty strings, so a null receiver yields a single space, and first name
 * "Ann" with a null last name yields "Ann ".
 */
val EasyLineUserInfo?.fullName
    get() = "${this?.fistName ?: ""} ${this?.lastName ?: ""}"

// Expiry of the current account's team, formatted as yyyy/MM/dd
val EasyLineUserInfo?.numberExpireDateStr
    get() = runCatching {
        // Reads AccountHolder.currentUser rather than the receiver, and turns expireTime from
        // seconds into milliseconds, so 86400 becomes 86,400,000 ms; a missing user or team gives
        // the epoch.
        val expireDate = (AccountHolder.currentUser?.teamInfo?.expireTime ?: 0L) * 1000
        val date = Date(expireDate)
        // Formatted in the device's time zone.
        SimpleDateFormat("yyyy/MM/dd", Locale.US).format(date)
    }.onFailure {
        // On any failure the trace is printed and the property yields null.
        it.printStackTrace()
    }.getOrNull()

val EasyLineUserInfo?.prodNameStr: String
    get() {
        // Free trial is checked first, so it wins over any product match; with productId
        // "bussiness_plan_999_2" and teamSubNum "2" the result is "50%OFF(bussiness_plan_999_2)",
        // and an unknown id gives "??(id)".
        val productStr = "(${this?.teamInfo?.productId})"
        if (this == null || this.teamInfo == null) return ""
        val proName = when {
            isInFreeTrialPeriod -> "7days-Free-Trial"

            this.teamInfo?.productId == "bussiness_plan_year_9999_1" -> "Annually Plan"

            this.teamInfo?.productId == "bussiness_plan_999_2" -> if (this.teamInfo?.teamSubNum == "2") "50%OFF" else "Monthly Plan"

            this.teamInfo?.productId == "bussiness_plan_999_1" -> "Monthly Plan"

            else -> "??"
        }
        return proName + productStr
    }

/**
 * Seconds left, integer-divided by 86400, so 3 days 5 hours gives "3 days"; an expired team gives
 * a negative count, and a null team gives "".
 */
val EasyLineUserInfo?.serveRemainDays
    get() = this?.teamInfo?.let { teamInfo ->
        val time =
            (teamInfo.expireTime - System.currentTimeMillis() / 1000L) / (60 * 60 * 24)
        "$time days"
    } ?: ""

val EasyLineUserInfo?.subId
    get() = this?.teamInfo?.subId

// Subscription state code, as a string
val EasyLineUserInfo?.subStateStr
    get() = if (this != null && this.teamInfo != null) {
        "" + when {
            // Order decides ties: trial, then cancel, expired, refund, else 2; a null receiver or
            // team gives "".
            isInFreeTrialPeriod -> 1
            isSubCancel -> 7
            isSubscriptionExpired -> 5
            isSubRefund -> 6

            else -> 2
        }
    } else ""

val EasyLineUserInfo?.isPwdSetted
    get() = this?.setPwd == 1

fun EasyLineUserInfo?.hasCredit() = this?.teamInfo?.hasCredit == 1

fun EasyLineUserInfo?.hasSubscribed() = this?.setSub == 1

/**
 * The nonzero test keeps an unset userId from matching an unset teamUserId.
 */
val EasyLineUserInfo?.isBoss
    get() = this != null && this.userId == this.teamInfo?.teamUserId && this.userId != 0L

val EasyLineUserInfo?.isInTeam
    get() = this?.teamInfo?.teamPhoneNum.isNullOrEmpty().not()

/**
 * The RtProperties value overrides both the server flag and the test switch.
 */
val EasyLineUserInfo?.isInFreeTrialPeriod
    get() = if (RtProperties.get("IMMEDIATE_AND_CHARGE_FULL_PRICE") == "success")
        false else this?.teamInfo?.freeTrail == 1 || Analytics.getBoolean("setFakeFreeTrailUserTestMode", false)

fun EasyLineUserInfo?.numberLevel() = this?.teamInfo?.numberLevel ?: 0

/**
 * Level 2 means vanity and level 3 toll-free; setNumberFakeMode 1 or 2 forces the matching one
 * true.
 */
val EasyLineUserInfo?.isVanityNumber
    get() = this?.teamInfo?.numberLevel == 2 || Analytics.getInt("setNumberFakeMode", 0) == 1

val EasyLineUserInfo?.isTollFreeNumber
    get() = this?.teamInfo?.numberLevel == 3 || Analytics.getInt("setNumberFakeMode", 0) == 2

val EasyLineUserInfo?.isNumberBanded
    get() = this?.phoneNum.isNullOrEmpty().not()

/**
 * Matches "premium" anywhere in productId, ignoring case.
 */
val EasyLineUserInfo?.isPro
    get() = this?.teamInfo?.productId?.contains("premium", true) == true || Analytics.getBoolean("setFakeProTestMode",
        false
    )

val EasyLineUserInfo?.isEmailNotiTurnOn
    get() = this?.emailNoti == 1

/**
 * The fake-unbind switch forces this true and forces isEmailBind and isEmailVerifying false, so
 * the three stay consistent.
 */
val EasyLineUserInfo?.isEmailUnbind
    get() = this?.emailStatus == 0 || Analytics.getBoolean("setFakeUnbindEmailUser", false)

val EasyLineUserInfo?.isEmailBind
    get() = this?.emailStatus == 2 && Analytics.getBoolean("setFakeUnbindEmailUser", false).not()

val EasyLineUserInfo?.isSubscriptionExpired
    get() = this?.teamInfo?.overdue == true

val EasyLineUserInfo?.isEmailVerifying
    get() = this?.emailStatus == 1 && Analytics.getBoolean("setFakeUnbindEmailUser", false).not()

val EasyLineUserInfo?.isPortInIng
    get() = this?.portInFlag == 1

/**
 * Also true for a null receiver, since the safe call then yields a null teamInfo.
 */
val EasyLineUserInfo?.isUnsubscription
    get() = this?.teamInfo == null || this?.teamInfo?.teamPhoneNum == null

val EasyLineUserInfo?.isGoogleSub
    get() = this?.fistSubOsType == 2 || this?.fistSubOsType == -1

/**
 * operType 6 is refund, 7 is cancel and 5 is renew failure in the three checks here.
 */
val EasyLineUserInfo?.isSubRefund
    get() = this?.teamInfo?.operType == 6

val EasyLineUserInfo?.isSubCancel
    get() = this?.teamInfo?.operType == 7

val EasyLineUserInfo?.isRenewFailed
    get() = this?.teamInfo?.operType == 5

/**
 * A null receiver counts as unsubscribed, so this is false for it.
 */
val EasyLineUserInfo?.isSubscriptionStateOK
    get() = isSubscriptionExpired.not() && isUnsubscription.not() && isSubCancel.not() && isRenewFailed.not()

/**
 * Suspends until billing answers. A null or not-OK account resumes false without a query;
 * otherwise the SUBS details for productId are fetched, the connection is closed in the callback,
 * and the first SKU decides through SubscriptionHelper.isNotAnnualPremium. An empty list resumes
 * false.
 */
suspend inline fun EasyLineUserInfo?.isSubUpgradeable(): Boolean =
    suspendCancellableCoroutine { cont ->
        if (this@isSubUpgradeable == null || this@isSubUpgradeable.isSubscriptionStateOK.not()) {
            TZLog.i(EasyLineUserInfo_TAG, "isSubUpgradeable rtn false")
            cont.resume(false) {}
        } else if (this@isSubUpgradeable?.teamInfo?.productId != null) BillingRegistry.createInstance()
            .querySkuDetails(listOf(this@isSubUpgradeable?.teamInfo?.productId.toString()), BillingClient.SkuType.SUBS) { ets, skuDetailList, msg ->
                ets.endConnection()
                if (!skuDetailList.isNullOrEmpty()) {
                    TZLog.i(EasyLineUserInfo_TAG, "isSubUpgradeable rtn ${SubscriptionHelper.isNotAnnualPremium(skuDetailList.first())}")
                    cont.resume(SubscriptionHelper.isNotAnnualPremium(skuDetailList.first())) {}
                } else {
                    TZLog.i(EasyLineUserInfo_TAG, "isSubUpgradeable rtn false")
                    cont.resume(false) {}
                }
            }
    }

/**
 * Same flow as isSubUpgradeable, and its log lines reuse that label, but it resumes true only when
 * the first SKU's subscriptionPeriod is "P1Y", the ISO 8601 code for one year.
 */
suspend inline fun EasyLineUserInfo?.isSubAnnual(): Boolean =
    suspendCancellableCoroutine { cont ->
        if (this@isSubAnnual == null || this@isSubAnnual.isSubscriptionStateOK.not()) {
            TZLog.i(EasyLineUserInfo_TAG, "isSubUpgradeable rtn false")
            cont.resume(false) {}
        } else if (this@isSubAnnual?.teamInfo?.productId != null) BillingRegistry.createInstance()
            .querySkuDetails(listOf(this@isSubAnnual?.teamInfo?.productId.toString()), BillingClient.SkuType.SUBS) { ets, skuDetailList, msg ->
                ets.endConnection()
                if (!skuDetailList.isNullOrEmpty()) {
                    TZLog.i(EasyLineUserInfo_TAG,
                            "isSubUpgradeable rtn ${skuDetailList.first().let { it.subscriptionPeriod != "P1Y" || it.sku.contains("premium", true).not() }}")
                    cont.resume(skuDetailList.first().subscriptionPeriod == "P1Y") {}
                } else {
                    TZLog.i(EasyLineUserInfo_TAG, "isSubUpgradeable rtn false")
                    cont.resume(false) {}
                }
            }
    }
