/*
 * Builds the Room database in the file easy-call.db with Migration1To3 registered, and hands out
 * DAO wrappers that are each created lazily on first access and reused after that.
 */
package app.calldb

import androidx.room.Room
import androidx.room.migration.Migration
import app.base.BaseApplication
import com.tz.android.libcall.db.CallDatabase

class CallDatabaseManager(application: BaseApplication) {

    private val database: CallDatabase
    private val callHistoryDaoHolder: Lazy<CallHistoryDao>
    val recordDao: Lazy<CallRecordDao>

    fun getCallDao(): CallHistoryDao {
        return callHistoryDaoHolder.value
    }

    init {
        val migrations = arrayOf<Migration>(
            Migration1To3()
        )

        // A version-1 file is upgraded through Migration1To3; if no registered migration covers
        // the stored version, Room fails when it first opens the database.
        database = Room.databaseBuilder(application, CallDatabase::class.java, "easy-call.db")
            .addMigrations(*migrations)
            .build()

        callHistoryDaoHolder = lazy {
            CallHistoryDao(database.getCallDao())
        }
        recordDao = lazy {
            CallRecordDao(database.getNumberDao())
        }
    }
}
