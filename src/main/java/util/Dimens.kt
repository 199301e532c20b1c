/*
 * Converts whole dp counts to pixels through AppUtils for a Context.
 */
package util

import android.content.Context
import app.util4.AppUtils

fun Context.dp2px(dp: Int): Int = AppUtils.dpToPx(this, dp.toFloat())
