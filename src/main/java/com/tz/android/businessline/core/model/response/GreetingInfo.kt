/*
 * Describes a greeting recording by its remote URL, local path and a bit-flag field, and derives
 * checks for readiness from them. Flags are changed with addFlag and clrFlag and read with
 * testFlag, which isOkToSave uses for the record-update bit.
 */
package com.tz.android.businessline.core.model.response

import java.io.Serializable

data class GreetingInfo(
    var greetingId: Long,
    var greetingTitle: String?,
    var greetingUrl: String?,
    var localPath: String?,
    var flag: Long = 0,
) : Serializable
{
    fun updateLocalUri(path: String) {
        localPath = path
    }

    fun hasUpload(): Boolean {
        val url = greetingUrl
        return  url!=null && url.isNotEmpty()
    }
    // Only a non-empty local path counts, whatever the upload state.
    val isCanPlay: Boolean get() {
        val url = localPath
        return  url!=null && url.isNotEmpty()
    }

    val isCfgInflated: Boolean get() {
        return  greetingId!=0L &&
                !greetingTitle.isNullOrEmpty() &&
                !greetingUrl.isNullOrEmpty()
    }

    /**
     * 判断念白的数据还能不能再保存修改
     */
    val isOkToSave: Boolean get() {
        // A greeting needs a recording: one uploaded already or one just recorded (to be uploaded).
        return  greetingId!=0L && !greetingTitle.isNullOrEmpty() && (hasUpload() || testFlag(FLAG_RECORD_UPDATE))
    }

    // Every bit of f must be set: with flag 1, testFlag(1) is true but testFlag(3) is false.
    fun testFlag(f: Long):Boolean {
        return (flag and f) == f
    }

    fun addFlag(f: Long) {
        flag = flag or f
    }

    // A mask clears only its own bits, so flag 3 with clrFlag(1) leaves 2; null resets all flags.
    fun clrFlag(f: Long? = null) {
        if (f != null) {
            flag = flag and f.inv()
        } else {
            flag = 0L
        }
    }

    // Equal only to instances of exactly this class
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as GreetingInfo
        if (greetingId != other.greetingId) return false
        if (greetingTitle != other.greetingTitle) return false
        if (greetingUrl != other.greetingUrl) return false
        if (localPath != other.localPath) return false
        // hashCode is still generated from these same five constructor properties, so it agrees
        // with this equality.
        return flag == other.flag
    }

    companion object {
        val FLAG_RECORD_UPDATE: Long = 1L
        val FLAG_RECORD_HAS_DOWNLOAD: Long = (1L shl 1)   // 曾经下载过
        val FLAG_NEW_CREATE: Long = (1L shl 31)  // 新建录音的时候
    }
}
