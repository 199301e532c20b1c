/*
 * Integer codes for user flags; Normal at 0 is the only one.
 */
package com.tz.android.easychat.db

enum class TChatUserFlag(val value: Int) {
    Normal(0);
}
