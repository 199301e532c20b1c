/*
 * Abstract Room database that exposes one DAO for call history and one for call records.
 */
package com.tz.android.libcall.db

import app.calldb.CallHistoryBaseDao
import app.calldb.CallRecordBaseDao
import androidx.room.RoomDatabase

abstract class CallDatabase : RoomDatabase() {

    abstract fun getCallDao(): CallHistoryBaseDao

    abstract fun getNumberDao(): CallRecordBaseDao
}
