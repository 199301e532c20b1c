/*
 * Declares the user-table operations for TChatUser rows: queries by id, zygote, account and type,
 * plus insert, delete and update. Each single-row lookup has a nullable return, so callers must
 * handle a missing user.
 */
package com.tz.android.easychat.db.daos

import com.tz.android.easychat.db.TChatUser

//操作本地数据库的方法以impl_为前缀
interface TChatUserDao {
    fun impl_qryUsers(): List<TChatUser>

    fun impl_qryUsersByZygote(zygote: Long): List<TChatUser>

    fun impl_qryUserById(id: Long): TChatUser?

    fun impl_qryUserByZygoteAndAccountAndType(
        zygote: Long,
        account: String,
        type: Int
    ): TChatUser?

    fun impl_qryUserByZygoteAndId(zygote: Long, id: Long): TChatUser?

    fun impl_qryUserByZygoteAndAccountLike(zygote: Long, account: String): List<TChatUser>

    fun impl_qryUserByAccountAndType(account: String, type: Int): TChatUser?

    fun impl_insertUser(user: TChatUser): Long

    fun impl_deleteUser(user: TChatUser)

    fun impl_updateUser(user: TChatUser)
}
