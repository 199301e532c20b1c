/*
 * Drives the outgoing side of a push-to-talk message over a PttSession, registering itself as that
 * session's listener. Session failure, session close and a start timeout each make the
 * PushToTalkManager listener stop talking and destroy its voiceSession. Once recorded data first
 * arrives, each 200 ms tick polls the volume, counts elapsed time up to a 300000 ms cap, and sets
 * maxReached when native duration reaches 2000 ms. The class never creates tickTimer or
 * startTimeoutTimer; it only stops and clears them.
 */
package app.cache;

import java.util.HashMap;

import me.syvovik.app.im.datatype.message.DtVoiceMessage;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.ptt.TZPttSessionForJNI;
import me.syvovik.app.im.util.DTTickCount;
import me.syvovik.app.im.util.DTTimer;

public final class PttSender implements PttSessionListener, DTTimer.DTTimerListener {
	public long sessionId;
	public long streamId;
	public long sessionKey;
	public PttSession session;
	public PttSenderCallback listener;
	public DtVoiceMessage voiceMessage;
	public DTTimer tickTimer;
	public DTTimer startTimeoutTimer;
	public DTTickCount tickCounter;
	public HashMap<String, Integer> valueMap;
	public HashMap<String, Integer> pendingMap;
	public boolean closed;
	public boolean recording = false;
	public boolean recordStarted = false;
	public long duration;
	public long conversationUserId;
	public boolean anonymousUser;
	public String voiceFilePath;
	/**
	 * Grows by 200 on each tick while recording is true.
	 */
	public long elapsedMs = 0;
	/**
	 * Set once the native recorded duration reaches 2000 ms; after that, ticks stop querying the
	 * duration.
	 */
	public boolean maxReached = false;
	public String tag;
	
	/**
	 * Registers itself on the session at once, so native callbacks reach this sender from
	 * construction on.
	 */
	public PttSender(long key, PttSession pttSess ) {
		sessionKey = key;
		closed = false;
		session = pttSess;
		pttSess.listener = this;
		tickCounter = new DTTickCount();
	}

	/**
	 * Creation failure ends the attempt: the start timeout is cancelled, the manager stops talking
	 * and destroys whatever voiceSession it holds, and ids of -1 mark that no session exists.
	 */
	@Override
	public void onSessionFailedToCreate() {
		if(startTimeoutTimer != null) {
			startTimeoutTimer.stopTimer();
			startTimeoutTimer = null;
		}
		
		if(listener != null) {
			PushToTalkManager manager = (PushToTalkManager)listener;
			TZLog.d("PushToTalk", "onPttSpeakerFailedToStartRecording");
			manager.stopTalk();
			PttSession speakerSession = manager.voiceSession;
			if(speakerSession != null) {
				speakerSession.destroy();
				manager.voiceSession = null;
			}
		}
		
		sessionId = -1;
		streamId = -1;
	}

	@Override
	public void onSessionFailedToJoin() {
	}

	/**
	 * Keeps the ids the native side assigned and tells the session to also record to the CDN.
	 */
	@Override
	public void onRecordingStarted(final long sessionId, final long streamId) {
		TZLog.i("PushToTalk", "onPttSessionRecordStart sessionId = " + sessionId + " streamId = " + streamId);
		this.sessionId = sessionId;
		this.streamId = streamId;
		TZPttSessionForJNI ptt = session.nativeSession;
		ptt.nativeStartRecordVoiceToCdn(ptt.getmPtr(), 0);
	}

	@Override
	public void onDataSaved() {
	}

	/**
	 * Destroys the manager's voiceSession only when it is the session that closed, so a newer
	 * speaker session is left alone.
	 */
	@Override
	public void onSessionClosed(PttSession closedSession) {
		if(listener != null) {
			PushToTalkManager manager = (PushToTalkManager)listener;
			TZLog.d("PushToTalk", String.format("onPttSpeakerRecordingSessionClosed sessionId(%d)", closedSession.sessionId));
			manager.stopTalk();
			PttSession speakerSession = manager.voiceSession;
			if(speakerSession == closedSession) {
				speakerSession.destroy();
				manager.voiceSession = null;
			}
		}
		sessionId = -1;
		streamId = -1;
	}

	/**
	 * Arrival of data, not onRecordingStarted, confirms recording: it cancels the start timeout,
	 * enables tick counting and resets tickCounter.
	 */
	@Override
	public void onPttSesionRecordingDataArrived() {
		TZLog.d("PushToTalk", "onPttSesionRecordingDataArrived");
		if(startTimeoutTimer != null) {
			startTimeoutTimer.stopTimer();
			startTimeoutTimer = null;
		}
		
		if(listener != null) {
			TZLog.d("PushToTalk", String.format("onPttSpeakerRecordingStart"));
		}
		
		recording = true;
		recordStarted = true;
		tickCounter.reset();
	}

	

	@Override
	public void onTimer(DTTimer timer) {
		if(timer.equals(tickTimer)) {
			if(recording) {
				TZPttSessionForJNI ptt = session.nativeSession;
				ptt.nativeGetVolume(ptt.getmPtr());
				long previousMs = elapsedMs;
				elapsedMs += 200;
				boolean fullSec = ((int)previousMs / 1000 + 1) == (elapsedMs / 1000);
				// The cap is reached on the 1500th tick (1500 × 200 = 300000); the tick timer is
				// stopped and cleared, and the manager stops talking.
				if(elapsedMs >= 300000) {
					TZLog.i("PushToTalk", String.format("Voice reach the maximum duration"));
					if(tickTimer != null) {
						tickTimer.stopTimer();
						tickTimer = null;
					}
					if(listener != null) {
						((PushToTalkManager)listener).stopTalk();
					}
				}
				
				if(maxReached == false) {
					int durationMillis;
					if(session != null) {
						TZPttSessionForJNI current = session.nativeSession;
						durationMillis = current.nativeGetDuration(current.getmPtr());
					}
					else {
						TZLog.e("PushToTalk", "DTPttSender mPttSession is null");
						durationMillis = 0;
					}
		
					if(durationMillis >= 2000) {
						TZLog.i("PushToTalk", String.format("recorded duration(%d) > %d ms", durationMillis, 2000));
						maxReached = true;
					}
				}
			}
		}
		else if(timer.equals(startTimeoutTimer)) {
			TZLog.d("PushToTalk", String.format("recording start timeout"));
			if(listener != null) {
				PushToTalkManager manager = (PushToTalkManager)listener;
				TZLog.d("PushToTalk", "onPttSpeakerFailedToStartRecording");
				manager.stopTalk();
				PttSession speakerSession = manager.voiceSession;
				if(speakerSession != null) {
					speakerSession.destroy();
					manager.voiceSession = null;
				}
			}
			if(startTimeoutTimer != null) {
				startTimeoutTimer.stopTimer();
				startTimeoutTimer = null;
			}
		}
	}
}
