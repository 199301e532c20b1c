package phone

import app.util4.AppUtils

// US phone number helpers in call and extension form; the work is done by app.util4.AppUtils.

fun formatPhoneNumber(number: String?, withCountryCode: Boolean): String =
    AppUtils.formatPhoneNumber(number, withCountryCode)

@JvmName("formatPhoneNumberExt")
fun String?.formatPhoneNumber(withCountryCode: Boolean): String =
    AppUtils.formatPhoneNumber(this, withCountryCode)

fun isACNumber2(number: String?): Boolean = AppUtils.isACNumber2(number)

@JvmName("isACNumber2Ext")
fun String?.isACNumber2(): Boolean = AppUtils.isACNumber2(this)

fun normalizeUsNumber(number: String): String = AppUtils.normalizeUsNumber(number)

@JvmName("normalizeUsNumberExt")
fun String.normalizeUsNumber(): String = AppUtils.normalizeUsNumber(this)

fun normalizeNumber(number: String): String = AppUtils.normalizeUsNumber(number)

fun String.toNationalNumber(): String = AppUtils.toNationalNumber(this)
