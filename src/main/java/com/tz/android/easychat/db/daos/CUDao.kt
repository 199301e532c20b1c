/*
 * Wraps TChatUserDao for users: creation assigns user_id and rowid, and the other methods pass
 * through to the DAO, with lookups returning null when no row matches.
 */
package com.tz.android.easychat.db.daos

import com.tz.android.easychat.db.TChatUser
import com.tz.android.easychat.db.TChatUserFlag

class CUDao(private val baseDao: TChatUserDao) {

    fun deleteUser(tcu: TChatUser) {
        baseDao.impl_deleteUser(tcu)
    }

    /**
     * user_id comes from genAccountId before the insert, so the stored row carries it. The new
     * user gets the current time and the Normal flag, and rowid is set from the insert result.
     */
    fun newChatUser(zygote: Long, userAccount: String, accessType: Int): TChatUser {
        val newInstance = TChatUser(
            0, zygote, 0, userAccount,
            accessType, null, System.currentTimeMillis(), TChatUserFlag.Normal.value
        )
        newInstance.user_id = newInstance.genAccountId()
        newInstance.rowid = baseDao.impl_insertUser(newInstance)
        return newInstance
    }

    fun qryUserByAccountAndType(userAccount: String, accessType: Int) : TChatUser? {
        return baseDao.impl_qryUserByAccountAndType(userAccount, accessType)
    }

    fun qryUserByUserId(userId: Long): TChatUser? {
        return baseDao.impl_qryUserById(userId)
    }

    fun qryUserByZygoteAndAccountAndType(zygote: Long, userAccount: String, accessType: Int) : TChatUser? {
        return baseDao.impl_qryUserByZygoteAndAccountAndType(zygote, userAccount, accessType)
    }

    fun qryUserByZygoteAndAccountLike(zygote: Long, userAccountLikeStr: String) : List<TChatUser> {
        return baseDao.impl_qryUserByZygoteAndAccountLike(zygote, userAccountLikeStr)
    }

    fun qryUserByZygoteAndId(zygote: Long, userId: Long): TChatUser? {
        return baseDao.impl_qryUserByZygoteAndId(zygote, userId)
    }

    fun saveUser(tcu: TChatUser) {
        baseDao.impl_updateUser(tcu)
    }

}
