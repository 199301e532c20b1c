/*
 * Groups the area code lists returned by the server into all, dedicated and nearby sets.
 */
package com.tz.android.businessline.core.model.response

data class AreaCodeResponse(
    /**
     * 所有的地区号
     */
    val allAreaCodeList: List<String>,
    /**
     * 专属的地区号
     */
    val privateAreaCodeList: List<String>,
    /**
     * 附近的地区号
     */
    val nearAreaCodeList: List<String>,
)
