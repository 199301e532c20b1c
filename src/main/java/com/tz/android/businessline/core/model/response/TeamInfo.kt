/*
 * Data record of a team's subscription, company and phone-number fields; company is the only
 * mutable property.
 */
package com.tz.android.businessline.core.model.response

data class TeamInfo(
    val teamId: Long,
    val expireTime: Long,
    val freeTrail: Int,
    val operType: Int,
    val overdue: Boolean,
    val productId: String?,
    val subId: String?,
    val teamSubNum: String?,
    var company: String?,
    val teamPhoneNum: String?,
    val teamPhoneNumStatus: Int,
    val teamUserId: Long,
    val hasCredit:Int?,
    val numberLevel:Int?,
) {
    /**
     * Any teamPhoneNumStatus other than 1 returns false.
     */
    fun isTeamPhoneNumberAvailable(): Boolean = teamPhoneNumStatus == 1
}
