/*
 * Gson-mapped envelope for a server reply: result and error codes, reason text and an optional
 * typed payload.
 */
package ai.jaltavan.android.gpbilling.http.response

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName(value = "Result", alternate = ["result"])
    var result: Int = 0,
    @SerializedName("ErrCode")
    val errCode: Int = 0,
    @SerializedName("Reason")
    val reason: String = "",
    val data: T? = null
) {

    companion object {
        /**
         * The result value that isSuccess treats as success.
         */
        const val REQUEST_SUCCESS = 1
    }
}
