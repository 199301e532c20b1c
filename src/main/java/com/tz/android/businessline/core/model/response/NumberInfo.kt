package com.tz.android.businessline.core.model.response

/**
 * All fields except suspendFlag and filterSetting are nullable with no default, so each must be
 * passed. Every var feeds equals and hashCode, so changing one breaks hash-keyed lookups.
 */
data class NumberInfo
(
    var areaCode: Int?,
    var autoRenew: Int?,
    var countryCode: Int?,
    var creditPrice: Int?,
    var displayName: String?,
    var expireTime: Long?,
    var gainTime: Long?,
    var isExtraCharge: Int?,
    var isNewFreeNumber: Int?,
    var isNewStrategy: Int?,
    var packageServiceId: String?,
    var payType: Int?,
    var phoneNumber: String?,
    var primaryFlag: Int?,
    var productId: String?,
    var providerId: Int?,
    var purchaseType: Int?,
    var subscriptionStatus: Int?,
    var suspendFlag: Int = 0,
    var varidPeriod: Int?,
    var filterSetting: FilterSetting = FilterSetting(),
    var autoSmsReplyInfo: AutoSmsReplyInfo?,
    var callForwardInfo: CallForwardInfo?,
    var portoutInfo: PortoutInfo?,
    var voiceMailInfo: VoiceMailInfo?,
    var recordType: Int?
)
