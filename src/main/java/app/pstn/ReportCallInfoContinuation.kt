package app.pstn

import app.hub.AccountHolder

internal suspend fun DTCall.reportCallInfo(sessionId: Long, userId: Long){
    AccountHolder.current!!.uploadRecord(
            sessionId = sessionId,
            userId = userId,
            phoneNumber = callerNumber,
            targetCountryCode = targetNumber,
            callReplyType = if (callType == 2) 1 else 2
    )
}
