package app.cache;

/**
 * Told by a PttReceiver when the voice data it downloads is complete.
 */
public interface PttReceiverCallback {
	public void onReceiverVoiceDataDownloaded(String voiceMessageId, String senderId);
}
