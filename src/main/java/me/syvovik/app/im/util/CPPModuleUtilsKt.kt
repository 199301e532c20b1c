/*
 * Reports whether the app runs as 32-bit or 64-bit code.
 */
@file:JvmName("CPPModuleUtilsKt")

package me.syvovik.app.im.util

import android.os.Build
import android.os.Process

fun is32BitDevice() : Boolean {
    // From API 23 the running process is checked, so a 32-bit app on a 64-bit device counts as
    // 32-bit; on older versions the device's list of 64-bit ABIs decides.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Process.is64Bit() == false
    } else {
        Build.SUPPORTED_64_BIT_ABIS.isEmpty()
    }
}
fun is64BitDevice() : Boolean {
    return is32BitDevice() == false
}
