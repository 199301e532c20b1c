/*
 * A DTMessage that adds a signal type, a from-background flag and caller and target numbers. Its
 * static check lets code test any DTMessage for a signal-type-1 invite that carries sender info.
 */
package me.syvovik.app.im.datatype.message;

public class DTCallSignalMessage extends DTMessage {
    private int signalType;
    private boolean comeFromBackground;
    private String callerPhoneNumber;
    private String targetPhoneNumber;

    /**
     * A call invite (signal type 1) that carries sender info came from a PSTN gateway.
     */
    public static boolean isCallInviteMessageFromPgs(DTMessage message) {
        // The instanceof test runs first, so the cast cannot fail; a null message fails instanceof
        // and yields false. Example: signal type 1 with sender info set gives true, type 2 gives
        // false.
        return message instanceof DTCallSignalMessage && ((DTCallSignalMessage) message).getSignalType() == 1
                && message.getMessageSenderInfo() != null;
    }

    public int getSignalType() {
        return signalType;
    }

    public void setSignalType(int signalType) {
        this.signalType = signalType;
    }

    public void setComeFromBackground(boolean comeFromBackground) {
        this.comeFromBackground = comeFromBackground;
    }

    public String getCallerPhoneNumber() {
        return callerPhoneNumber;
    }

    public String getTargetPhoneNumber() {
        return targetPhoneNumber;
    }
}
