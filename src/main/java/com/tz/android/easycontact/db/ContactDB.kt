/*
 * Opens the Room contact database on construction and exposes its three DAOs, wrapped in CDao,
 * RCDao and DDao. Each wrapper is created on first access.
 */
package com.tz.android.easycontact.db

import android.app.Application
import com.tz.android.easycontact.db.daos.CDao
import com.tz.android.easycontact.db.daos.DDao
import com.tz.android.easycontact.db.daos.RCDao
import androidx.room.Room

class ContactDB(private val context: Application) {
    private val _dbv1: ContactDatabase =
        Room.databaseBuilder(context,
            ContactDatabase::class.java,
            "easy-contact.db").apply {
            // Lets queries run on the main thread without Room rejecting them.
            allowMainThreadQueries()
        }.build() as ContactDatabase

    val cDao: CDao by lazy {
        CDao(_dbv1.tContactDao)
    }
    val rcDao: RCDao by lazy {
        RCDao(_dbv1.tRawContactDao)
    }
    val dDao: DDao by lazy {
        DDao(_dbv1.tDataDao)
    }
}
