/*
 * Enumerates call lifecycle states, including hold, reconnecting, failure and voicemail.
 */
package app.pstn

enum class CallState {
    CALLING,
    INCOMING,
    ANSWERING,
    CONNECTED,
    ONHOLD,
    WILL_END,
    ENDED,
    DISCONNECTED,
    RECONNECTING,
    FAILED,
    VOICEMAIL;
}
