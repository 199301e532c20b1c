/*
 * Gson reply envelope with error code, reason, result flag and typed data; success depends only on
 * result.
 */
package me.syvovik.im.core.edgehttp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DtBaseModel<T>(
    @SerializedName("ErrCode") val errCode: Int= 0,
    @SerializedName("Reason") val reason: String = "",
    @SerializedName("Result", alternate = ["result"]) val result:Int= 0,
    val data:T? = null
)

/**
 * True only when the model exists and result equals 1; errCode is never checked.
 */
fun <T> isSuccess(model:DtBaseModel<T>?):Boolean{
    return model != null && model.result == 1;
}

/**
 * The same check as [isSuccess], called on the model.
 */
@JvmName("isSuccessModel")
fun <T> DtBaseModel<T>?.isSuccess(): Boolean = isSuccess(this)
