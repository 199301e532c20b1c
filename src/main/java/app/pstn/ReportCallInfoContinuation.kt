/*
 * Uploads one call record for the current account, sending callType 2 as 1 and any other type as
 * 2.
 */
package app.pstn

import app.hub.AccountHolder

internal suspend fun DTCall.reportCallInfo(startTime: Long, endTime: Long){
    AccountHolder.current!!.uploadRecord(
            startTime,
            endTime,
            callerNumber.orEmpty(),
            targetNumber.orEmpty(),
            if (callType == 2) 1 else 2
    )
}
