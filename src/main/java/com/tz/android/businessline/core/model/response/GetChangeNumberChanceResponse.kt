/*
 * Holds a user's phone-number-change record and derives whether a change is allowed now and
 * whether a free change remains.
 */
package com.tz.android.businessline.core.model.response

import app.chat.util.Analytics

data class GetChangeNumberChanceResponse (
    var  userId: String?,
    var  lastChangeTime: Long,
    var  changePhoneNum: Int
){
    val isOK: Boolean get() {
        // When this analytics switch is on, it skips the time check entirely; it defaults to
        // false.
        if(Analytics.getBoolean("setChangeNumberNoLimitMode",false)) {
            return true
        }
        // 90 days is 7,776,000,000 ms; a change exactly 90 days ago still returns false.
        return (System.currentTimeMillis() - this.lastChangeTime) > (90L*24L*3600L*1000L)   // 三个月前是否修改过号码
    }
    val isHasFreeChance: Boolean get() { return this.changePhoneNum > 0 } // 新号码是否有机会修改
}
