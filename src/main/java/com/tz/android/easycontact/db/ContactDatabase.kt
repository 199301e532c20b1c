package com.tz.android.easycontact.db

import com.tz.android.easycontact.db.daos.TContactDao
import com.tz.android.easycontact.db.daos.TDataDao
import com.tz.android.easycontact.db.daos.TRawContactDao
import androidx.room.RoomDatabase

/**
 * Subclasses of RoomDatabase supply the three DAOs that ContactDB wraps.
 */
abstract class ContactDatabase: RoomDatabase() {
    abstract val tContactDao: TContactDao
    abstract val tRawContactDao: TRawContactDao
    abstract val tDataDao : TDataDao
}
