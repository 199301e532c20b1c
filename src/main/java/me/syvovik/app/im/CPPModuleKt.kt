/*
 * Builds timestamped log file names and the directory that log files go into.
 */
@file:JvmName("CPPModuleKt")

package me.syvovik.app.im

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun genLogName(isFirst: Boolean): String {
    // Locale.US keeps the digits ASCII; the first file gets a "_0.log" suffix, the others ".log".
    val sdf = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US)
    val time = sdf.format(Date())
    return if (isFirst) {
        time.toString() + "_0.log"
    } else {
        time.toString() + ".log"
    }
}

/**
 * Uses internal filesDir when there is no external files directory; the path always ends with
 * "/log/".
 */
fun getLogDirPath(applicationContext: Context): String {
    return (applicationContext.getExternalFilesDir(null)?.absolutePath
        ?: applicationContext.filesDir.absolutePath) + "/log/"
}
