package app.calldb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Columns must match the table Migration1To3 creates, or Room rejects the migrated schema on open.
 */
@Entity
data class CallRecordEntity(
    @PrimaryKey(autoGenerate = true)
    var rowId: Long,
    var duration: Long,
    var callFrom: String?,
    var callTo: String?,
    var callBy: String?,
    var callByType: Int,
    var time: Long,
    @ColumnInfo(name = "zygote_user_id")
    var zygote_user_id: Long,
    var callRecordUrl: String?,
    var callRecordKeyUrl: String?,
    var extInto: String
) : Serializable
