/*
 * DTMessage subtype whose long constructor stores the given session id through the base
 * setSessionId.
 */
package me.syvovik.app.im.datatype.message;

public class DTVoiceMailPickupCallMessage extends DTMessage {
    public DTVoiceMailPickupCallMessage() {
    }

    public DTVoiceMailPickupCallMessage(long sessionId) {
        setSessionId(sessionId);
    }
}
