/*
 * Moves a version-1 database straight to version 3 by creating the CallRecordEntity table, leaving
 * existing tables as they are.
 */
package app.calldb

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import me.syvovik.app.im.log.TZLog

class Migration1To3 : Migration(1, 3) {

    override fun migrate(database: SupportSQLiteDatabase) {
        TZLog.i("CallDatabase", "migrate from 1 to 3")
        // Column names, types and NOT NULL flags must match CallRecordEntity exactly, because Room
        // checks the created table against the entity after migrating and throws on any
        // difference; column order does not matter.
        database.execSQL(
            """
                CREATE TABLE CallRecordEntity (
                    duration INTEGER NOT NULL,
                    callTo TEXT,
                    extInto TEXT NOT NULL,
                    callFrom TEXT,
                    callByType INTEGER NOT NULL,
                    time INTEGER NOT NULL,
                    callBy TEXT,
                    zygote_user_id INTEGER NOT NULL,
                    callRecordUrl TEXT,
                    rowId INTEGER PRIMARY KEY NOT NULL,
                    callRecordKeyUrl TEXT
                )
            """.trimIndent()
        )
    }
}
