package com.tz.android.easycontact.db

import com.tz.android.easycontact.db.daos.TContactDao
import com.tz.android.easycontact.db.daos.TDataDao
import com.tz.android.easycontact.db.daos.TRawContactDao
import o1.i_2

/**
 * Subclasses of i_2 supply the three DAOs that ContactDB wraps.
 */
abstract class ContactDatabase: i_2() {
    abstract val tContactDao: TContactDao
    abstract val tRawContactDao: TRawContactDao
    abstract val tDataDao : TDataDao
}
