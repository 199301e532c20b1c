/*
 * Holds one leased number's server record and adds helpers on it: a mapping to PhoneNumber, an
 * expiry check against corrected time, flag readers over the nested voicemail and recording
 * settings, and edits to the block list. Block list entries are stored as encrypted Base64 strings
 * of normalized numbers. Adding encrypts, while reading and removing decrypt each entry with
 * AESCoder.PHONE_NUMBER_BLOCK_KEY. Add and remove both change filterSetting in place, and if
 * entries remain they set its blocking fields to one fixed set of values.
 */
package com.tz.android.businessline.core.model.response

import crypto.AESCoder
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.util.TZBase64
import phone.normalizeUsNumber
import app.config.UserSessionState.SessionHolder
import time.TimeConstants
import util.ExceptionFormatter

/**
 * Most flags are nullable Ints, and the helpers below treat null as off; suspendFlag and
 * filterSetting have defaults, so they are never null.
 */
data class NumberInfo
(
    var areaCode: Int?,
    var autoRenew: Int?,
    var countryCode: Int?,
    var creditPrice: Int?,
    var displayName: String?,
    var expireTime: Long?,
    var gainTime: Long?,
    var isExtraCharge: Int?,
    var isNewFreeNumber: Int?,
    var isNewStrategy: Int?,
    var packageServiceId: String?,
    var payType: Int?,
    var phoneNumber: String?,
    var primaryFlag: Int?,
    var productId: String?,
    var providerId: Int?,
    var purchaseType: Int?,
    var subscriptionStatus: Int?,
    var suspendFlag: Int = 0,
    var varidPeriod: Int?,
    var filterSetting: FilterSetting = FilterSetting(),
    var autoSmsReplyInfo: AutoSmsReplyInfo?,
    var callForwardInfo: CallForwardInfo?,
    var portoutInfo: PortoutInfo?,
    var voiceMailInfo: VoiceMailInfo?,
    var recordType: Int?
)
{
    /** Whether the number can be leased again; null until the renew info is read. */
    var leasable: Boolean? = null
}

/**
 * Nulls become 0 or an empty string, and the fields NumberInfo lacks (hasUsed, isoCC, numberType,
 * source, state) are always 0 or empty.
 */
fun NumberInfo.toPhoneNumber(): PhoneNumber {
    return PhoneNumber(
        areaCode = areaCode ?: 0,
        countryCode = countryCode ?: 0,
        hasUsed = 0,
        isoCC = "",
        numberType = 0,
        packageServiceId = packageServiceId ?: "",
        phoneNumber = phoneNumber ?: "",
        providerId = providerId ?: 0,
        source = 0,
        state = ""
    )
}

fun NumberInfo.isNumberOutOfBufferPeriod(): Boolean {
    val expireTime: Long = expireTime ?: 0
    // read but not used
    val bufferPeriod: Int = TimeConstants.BUFFER_PERIOD
    // The device clock plus the session's time offset. A null expireTime reads as 0, so it always
    // counts as expired; for example, expireTime 1000 against now 1500 gives true.
    val nowTime: Long = System.currentTimeMillis() + SessionHolder.instance.timeOffset
    return expireTime <= nowTime
}

val NumberInfo.isVoiceMailTurnOn: Boolean
    get() = voiceMailInfo?.run {
        // Only the value 1 counts as on; a null voiceMailInfo gives false.
        useVoicemail != null && useVoicemail == 1
    } ?: false

fun NumberInfo.isUsingDefaultVoiceMail(): Boolean {
    return voiceMailInfo?.run {
        defaultGreetings != null && defaultGreetings == 1
    } ?: false
}

/**
 * Any non-null, non-zero recordType counts as on, so 2 gives true.
 */
val NumberInfo.isAutoRecordCallsTurnOn: Boolean
    get() = recordType != null && recordType != 0

/**
 * Tests voicemailType 11, while the announcement check tests 12, so at most one of the two is
 * true.
 */
val NumberInfo.isForwardCallsToVoiceMailTurnOn: Boolean
    get() = voiceMailInfo?.run {
        voicemailType != null && voicemailType == 11
    } ?: false

val NumberInfo.isVoiceMailCallAnnouncementTurnOn: Boolean
    get() = voiceMailInfo?.run {
        voicemailType != null && voicemailType == 12
    } ?: false

/**
 * Builds a new list on each read by decrypting every stored entry, so changes to the result do not
 * reach filterSetting.
 */
val NumberInfo.decryptBlockNumberList: List<String>
    get() {
        val list = mutableListOf<String>()
        filterSetting?.blockNumberList?.forEach {
            val decrypt = AESCoder.DecryptString(it, AESCoder.PHONE_NUMBER_BLOCK_KEY)
            list.add(String(decrypt))
        }
        return list
    }

fun NumberInfo.addToBlockNumberList(number: String) {
    // Normalizing before encrypting lets rmvFromBlockNumberList match entries by their normalized
    // value.
    val normalNumber = number.normalizeUsNumber()
    filterSetting?.blockNumberList?.let {
        // AES/CBC with a zero IV, Base64 encoded; empty string on failure
        val bytes = normalNumber.toByteArray()
        val keySpec = SecretKeySpec(AESCoder.PHONE_NUMBER_BLOCK_KEY, "AES")
        val iv = ByteArray(16) { 0 }
        val ivSpec = IvParameterSpec(iv)
        val encryptNumber = try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            val encrypted = cipher.doFinal(bytes)
            val result = TZBase64.encode(encrypted, 1)
            TZLog.d("AESCoder", "encryptAESData data length = " + encrypted.size)
            result
        } catch (e: Throwable) {
            TZLog.e("AESCoder", "EncryptAESData...Exception = " + ExceptionFormatter.format(e))
            ""
        }
        it.add(encryptNumber)
    }
    // An entry was just appended, so this holds whenever the list exists, and the fields are then
    // overwritten whatever they held before.
    val bl = filterSetting?.blockNumberList?.isNotEmpty() == true
    if (bl) {
        filterSetting!!.apply {
            useBlock = 1
            callBlockSetting = 4
            callBlockHandle = 3
            allowReceiveSMS = false
        }
    }
}

fun NumberInfo.rmvFromBlockNumberList(number: String) {
    val normalNumber = number.normalizeUsNumber()
    var isDone = false
    // Each any() pass removes at most one match and stops at once, because it returns true right
    // after remove. The loop then rescans, so all duplicates are cleared, and a missing list ends
    // the loop through the false fallback.
    while (!isDone) {
        isDone = !((filterSetting?.blockNumberList)?.any { 
            val decrypt = AESCoder.DecryptString(it, AESCoder.PHONE_NUMBER_BLOCK_KEY)
            if (String(decrypt).normalizeUsNumber() == normalNumber) {
                filterSetting?.blockNumberList?.remove(it)
                true
            } else {
                false
            }
        } ?: false)
    }
    // If the list ends up empty, the blocking fields stay as they were; only a non-empty list
    // rewrites them.
    val bl = filterSetting?.blockNumberList?.isNotEmpty() == true
    if (bl) {
        filterSetting!!.apply {
            useBlock = 1
            callBlockSetting = 4
            callBlockHandle = 3
            allowReceiveSMS = false
        }
    }
}
