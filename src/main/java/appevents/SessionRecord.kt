package appevents

/**
 * One app session as ChatHelper.logDeactivateApp reports it: times in epoch milliseconds, the
 * number of interruptions, and what launched the app.
 */
class SessionRecord(
    var sessionStartTime: Long?,
    var lastEventTime: Long?,
    var diskRestoreTime: Long? = null,
    var interruptionCount: Int = 0,
    var launchSource: Any? = null
)
