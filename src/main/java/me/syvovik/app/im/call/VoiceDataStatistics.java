package me.syvovik.app.im.call;

/**
 * Voice data statistics of a call, returned by native code (nativeGetVoiceDataStatistics).
 */
public class VoiceDataStatistics {
}
