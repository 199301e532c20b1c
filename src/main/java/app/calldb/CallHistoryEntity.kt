package app.calldb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Pass rowId 0 to let Room assign a key on insert; renaming the class renames the table.
 */
@Entity
data class CallHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    var rowId: Long,
    var callStatus: Int,
    var duration: Long,
    var callFrom: String?,
    var callTo: String?,
    var callBy: String?,
    var callByType: Int,
    var time: Long,
    @ColumnInfo(name = "zygote_user_id")
    var zygote_user_id: Long,
    var callRecordMsgId: Long,
    var extInto: String
) : Serializable
