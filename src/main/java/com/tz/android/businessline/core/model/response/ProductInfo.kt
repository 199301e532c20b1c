/*
 * Holds one purchasable product and builds a dollar price label from its expiration period and
 * extInfo.amount.
 */
package com.tz.android.businessline.core.model.response

data class ProductInfo(
    val description: String,
    val expiration: Int,
    val expirationUnit: String,
    val extInfo: SubExtInfo,
    val name: String,
    val payType: Int,
    val productId: String?,
    val typeStr: String?
) {
    val niceName get() = name

    val priceWithPeriod: String
        get() {

            // Stays "???" when the unit or month count matches no case below, for example MONTH
            // with expiration 2.
            var pricePeriod = "???"

            if (expirationUnit == "WEEK") {
                // ${'$'} yields a literal dollar sign, so amount 5 gives "$5/week"; the week count
                // itself is not used.
                pricePeriod = "${'$'}${extInfo.amount}/week"
            } else if (expirationUnit == "MONTH") {
                if (expiration == 1) {
                    pricePeriod = "${'$'}${extInfo.amount}/month"
                } else if (expiration == 3) {
                    pricePeriod = "${'$'}${extInfo.amount}/3-month"
                } else if (expiration == 6) {
                    pricePeriod = "${'$'}${extInfo.amount}/6-month"

                } else if (expiration == 12) {
                    // Twelve months reads the same as the YEAR branch.
                    pricePeriod = "${'$'}${extInfo.amount}/year"
                }
            } else if (expirationUnit == "YEAR") {
                // expiration is ignored here, so YEAR with 2 still reads "/year".
                pricePeriod = "${'$'}${extInfo.amount}/year"
            }

            return pricePeriod


        }
}
