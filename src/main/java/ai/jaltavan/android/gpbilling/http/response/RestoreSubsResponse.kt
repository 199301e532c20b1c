/*
 * Restore result: successful product IDs, and failures as product ID plus error code; either list
 * may be null.
 */
package ai.jaltavan.android.gpbilling.http.response

data class RestoreSubsResponse(
    var success: MutableList<String>?,
    var fail: MutableList<RestoreFailedProduct>?
) {

    data class RestoreFailedProduct(
        var productId: String?,
        var errorCode: Int
    )

}
