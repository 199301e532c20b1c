/*
 * Opens the Room database file easy-chat.db once per instance and hands out a wrapper over each
 * DAO. Each wrapper is built lazily on first use, then reused, and all of them share this one
 * database.
 */
package com.tz.android.easychat.db

import android.app.Application

import com.tz.android.easychat.db.daos.CCDao
import com.tz.android.easychat.db.daos.CCustomDao
import com.tz.android.easychat.db.daos.CMDao
import com.tz.android.easychat.db.daos.CUDao
import com.tz.android.easychat.db.daos.CUMDao

import androidx.room.Room

class ChatDB(private val context: Application) {

    private val database: ChatDatabase = Room.databaseBuilder(context, ChatDatabase::class.java, "easy-chat.db").also {
        // Room allows queries on the main thread here, so wrapper calls can block the UI thread
        // without Room throwing.
        it.allowMainThreadQueries()
    }.build()

    val ccDao: CCDao by lazy {
        CCDao(database.conversationDao())
    }

    val cuDao: CUDao by lazy {
        CUDao(database.userDao())
    }

    val cmDao: CMDao by lazy {
        CMDao(database.messageDao())
    }

    val cumDao: CUMDao by lazy {
        CUMDao(database.chatUserMessageDao())
    }

    val customDao: CCustomDao by lazy {
        CCustomDao(database.customDao())
    }
}
