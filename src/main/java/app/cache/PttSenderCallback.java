package app.cache;

/**
 * The owner a PttSender reports to while it records and sends.
 */
public interface PttSenderCallback {
}
