package com.tz.android.businessline.core.model.response

/**
 * deviceId and productBean are val, so they change only through copy(). Other fields are var, and
 * equals/hashCode cover all of them, so mutating one changes the hash of an instance held in a set
 * or map key.
 */
data class EasyLineUserInfo(var countryCode: Int,
                            val deviceId: String?,
                            var phoneNum: String?,

                            var fistName: String?,
                            var lastName: String?,
                            var headUrl: String?,


                            var email: String?,
                            var setPwd: Int,
                            var setSub: Int,
                            var emailStatus: Int,
                            val productBean: ProductInfo?,
                            var teamInfo: TeamInfo?,

                            var emailNoti: Int?,
                            var userId: Long,

                            var fistSubOsType: Int?,
                            var portInFlag: Int?
        ,var delayMsgVersion: Int?

)
{
        /**
         * This replaces the generated toString, so any new constructor property must also be added
         * here.
         */
        override fun toString(): String {
                return "EasyLineUserInfo(countryCode=$countryCode, deviceId=$deviceId, phoneNum=$phoneNum, " +
                                "fistName=$fistName, lastName=$lastName, headUrl=$headUrl, email=$email, " +
                                "setPwd=$setPwd, setSub=$setSub, emailStatus=$emailStatus, productBean=$productBean, " +
                                "teamInfo=$teamInfo, emailNoti=$emailNoti, userId=$userId, " +
                                "fistSubOsType=$fistSubOsType, portInFlag=$portInFlag, delayMsgVersion=$delayMsgVersion)"
        }
}
