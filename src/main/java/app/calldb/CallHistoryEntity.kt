/*
 * Defines the Room table row for one call-history entry, stored as a Serializable data class with
 * public fields.
 */
package app.calldb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class CallHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField var rowId: Long,
    @JvmField var callStatus: Int,
    @JvmField var duration: Long,
    @JvmField var callFrom: String?,
    @JvmField var callTo: String?,
    @JvmField var callBy: String?,
    @JvmField var callByType: Int,
    @JvmField var time: Long,
    @ColumnInfo(name = "zygote_user_id")
    @JvmField var zygoteUserId: Long,
    @JvmField var callRecordMsgId: Long,
    @JvmField var extInto: String
) : Serializable
