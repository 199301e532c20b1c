/*
 * Declares the Room database whose generated subclass supplies the five raw DAOs, and ChatDB wraps
 * each of them in a matching class.
 */
package com.tz.android.easychat.db

import com.tz.android.easychat.db.daos.TChatConversationDao
import com.tz.android.easychat.db.daos.TChatCustomDao
import com.tz.android.easychat.db.daos.TChatMessageDao
import com.tz.android.easychat.db.daos.TChatUserDao
import com.tz.android.easychat.db.daos.TChatUserMessageDao

import androidx.room.RoomDatabase

/**
 * Room generates the concrete subclass, and callers get an instance only through
 * Room.databaseBuilder.
 */
abstract class ChatDatabase : RoomDatabase() {
    abstract fun messageDao(): TChatMessageDao
    abstract fun userDao(): TChatUserDao
    abstract fun conversationDao(): TChatConversationDao
    abstract fun chatUserMessageDao(): TChatUserMessageDao
    abstract fun customDao(): TChatCustomDao
}
