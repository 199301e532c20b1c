/*
 * Null-tolerant helpers: success needs result equal to REQUEST_SUCCESS, and a null receiver prints
 * as "null, null, null".
 */
@file:JvmName("BaseResponseKt")

package ai.jaltavan.android.gpbilling.http.response

fun <T> BaseResponse<T>?.isSuccess(): Boolean {
    return this != null
            && this!!.result == BaseResponse.REQUEST_SUCCESS
}

fun <T> BaseResponse<T>?.getErrDesc(): String {
    return "${this?.result}, ${this?.errCode}, ${this?.reason}"
}
