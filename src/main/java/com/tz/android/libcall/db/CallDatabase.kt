package com.tz.android.libcall.db

import app.calldb.CallHistoryBaseDao
import app.calldb.CallRecordBaseDao
import o1.i_2

/**
 * Abstract. A concrete subclass must supply both DAO getters.
 */
abstract class CallDatabase : i_2() {

    abstract fun getCallDao(): CallHistoryBaseDao

    abstract fun getNumberDao(): CallRecordBaseDao
}
