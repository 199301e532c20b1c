/*
 * Each top-level function and String extension forwards straight to AppUtils.
 */
package phone

import app.util4.AppUtils

// US phone number helpers in call and extension form; the work is done by app.util4.AppUtils.

fun formatPhoneNumber(number: String?, withCountryCode: Boolean): String =
    AppUtils.formatPhoneNumber(number, withCountryCode)

/**
 * Without this JvmName, the extension and the function above would clash on the JVM, both taking a
 * String and a boolean.
 */
@JvmName("formatPhoneNumberExt")
fun String?.formatPhoneNumber(withCountryCode: Boolean): String =
    AppUtils.formatPhoneNumber(this, withCountryCode)

fun isACNumber(number: String?): Boolean = AppUtils.isACNumber(number)

@JvmName("isACNumberExt")
fun String?.isACNumber(): Boolean = AppUtils.isACNumber(this)

fun normalizeUsNumber(number: String): String = AppUtils.normalizeUsNumber(number)

@JvmName("normalizeUsNumberExt")
fun String.normalizeUsNumber(): String = AppUtils.normalizeUsNumber(this)

/**
 * Same call as normalizeUsNumber, under another name.
 */
fun normalizeNumber(number: String): String = AppUtils.normalizeUsNumber(number)

fun String.toNationalNumber(): String = AppUtils.toNationalNumber(this)
