/*
 * Defines the Room row for one call record, including its recording URLs; its columns must match
 * the table that Migration1To3 creates.
 */
package app.calldb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Nullable fields become nullable columns and the rest become NOT NULL; a rowId of 0 on insert
 * lets SQLite assign the id.
 */
@Entity
data class CallRecordEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField var rowId: Long,
    @JvmField var duration: Long,
    @JvmField var callFrom: String?,
    @JvmField var callTo: String?,
    @JvmField var callBy: String?,
    @JvmField var callByType: Int,
    @JvmField var time: Long,
    @ColumnInfo(name = "zygote_user_id")
    @JvmField var zygoteUserId: Long,
    @JvmField var callRecordUrl: String?,
    @JvmField var callRecordKeyUrl: String?,
    @JvmField var extInto: String
) : Serializable
