/*
 * Tracks one incoming push-to-talk voice message, first from the live session that carries it and
 * then from a CDN download that takes over when the session fails to join, closes, or a timeout
 * fires. Construction builds two temp file paths and starts a speaking timer. startSpeaking
 * unmutes the session and starts a 200 ms volume poll. stopVoiceSession stops the native session
 * and writes the recorded file and clamped duration onto the message only when data came from the
 * session, the speaker did not cancel, and the client is logged in. startDownload creates a
 * VoiceDownloader, and its onOpen callback leads to onDownloaderOpened, which starts the transfer.
 */
package app.cache;

import java.io.Serializable;

import app.config.ConnectionManager2;
import app.util.VoiceDownloaderState;
import app.util3.StoragePaths;
import me.syvovik.app.im.datatype.message.DtVoiceMessage;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.ptt.TZPttSessionForJNI;
import me.syvovik.app.im.ptt.TZVoiceMsgDataDownloaderForJNI;
import me.syvovik.app.im.util.DTTimer;

public final class PttReceiver implements PttSessionListener, Serializable, DTTimer.DTTimerListener {
	/**
	 * Live session feeding this receiver; stopVoiceSession sets it to null, after which
	 * stopVoiceSession returns at once and startSpeaking does nothing.
	 */
	public transient PttSession session;
	public transient PttReceiverCallback listener;
	public String msgId;
	public String conversationUserId;
	public String senderId;
	/**
	 * Null when built by the id-only constructor; every use in this class and in VoiceDownloader
	 * checks for null first.
	 */
	public transient DtVoiceMessage voiceMessage = null;
	/**
	 * True from startSpeaking's unmute until stopVoiceSession or a mute clears it; isRecording
	 * reports it only while a session exists.
	 */
	public transient boolean speaking = false;
	public String recordFilePath = null;
	public String downloadFilePath = null;
	/**
	 * startDownload runs only when this is above 0; the id-only constructor leaves it at 0, so no
	 * download starts unless it is assigned later.
	 */
	public long voiceObjectId;
	public boolean voiceEnded;
	public boolean downloadComplete;
	public boolean cancelled = false;
	/**
	 * Duration reported by the speaker, in ms; 0 means none yet, so stopVoiceSession uses the
	 * native duration and the downloader substitutes 1000.
	 */
	public int duration = 0;
	// 1: voice data comes from the live session, 2: voice data comes from the CDN
	public int dataSource = 2;
	/**
	 * Fires after 360000 ms (six minutes) if no voice-end arrives, forcing the CDN path in
	 * onTimer.
	 */
	public transient DTTimer speakingTimer = null;
	public transient DTTimer volumeTimer = null;
	public transient VoiceDownloader downloader = null;
	
	/**
	 * initRecordFiles runs before voiceEnded is assigned, but the field is still false by default,
	 * so the speaking timer always starts here.
	 */
	public PttReceiver(DtVoiceMessage voiceMsg) {
		TZLog.i("PushToTalk", String.format("DTPttReceiver msgId(%s) senderId(%s)", voiceMsg.getMsgId(), voiceMsg.getSenderId()));
		voiceMessage = voiceMsg;
		msgId = voiceMessage.getMsgId();
		senderId = voiceMessage.getSenderId();
		conversationUserId = voiceMessage.getConversationUserId();
		boolean isGroup = voiceMessage.isGroupChat();
		initRecordFiles();
		voiceEnded = false; 
		downloadComplete = false;
		voiceObjectId = voiceMessage.getVoiceObjectId();
	}
	
	/**
	 * Builds a receiver from ids alone; voiceMessage stays null, so duration and file path changes
	 * are only kept in this object.
	 */
	public PttReceiver(String messageId, String fromUserId, String conversationId) {
		this.msgId = messageId;
		this.senderId = fromUserId;
		this.conversationUserId = conversationId;
		initRecordFiles();
		voiceEnded = false;
		downloadComplete = false;
		voiceMessage = null;
		TZLog.e("PushToTalk", String.format("DTPttReceiver voiceMsg is not exist in db msgId(%s) senderId(%s)", this.msgId, this.senderId));
	}
	
	@Override
	public void onSessionFailedToCreate() {
	}

	/**
	 * Switches to the CDN: dataSource 2 makes stopVoiceSession skip saving session data, and
	 * startDownload then fetches the whole message.
	 */
	@Override
	public void onSessionFailedToJoin() {
		TZLog.d("PushToTalk", "PttReceiver onPttSessionFailedToJoinSession");
		dataSource = 2;
		stopVoiceSession();
		if(session != null) {
			if(speaking) {
				TZPttSessionForJNI ptt = session.nativeSession;
				ptt.nativeMute(ptt.getmPtr());
				speaking = false;
			}
		}
		startDownload();
	}

	@Override
	public void onRecordingStarted(long sessionId, long streamId) {
	}

	@Override
	public void onDataSaved() {
	}

	/**
	 * Same CDN fallback as a failed join; then, when a manager is attached, destroys the closed
	 * session and drops this receiver from manager.pttReceivers, whose key is the session's
	 * initialStreamId as a string.
	 */
	@Override
	public void onSessionClosed(PttSession closedSession) {
		TZLog.d("PushToTalk", "PttReceiver onPttSessionClosed");
		dataSource = 2;
		stopVoiceSession();
		if(session != null) {
			if(speaking) {
				TZPttSessionForJNI ptt = session.nativeSession;
				ptt.nativeMute(ptt.getmPtr());
				speaking = false;
			}
		}
		startDownload();
		if(listener != null) {
			PushToTalkManager manager = (PushToTalkManager)listener;
			TZLog.w("PushToTalk", String.format("onPttReceiverSessionClosed sessionId(%d)", closedSession.sessionId));
			closedSession.destroy();
			manager.pttReceivers.remove(String.valueOf(closedSession.initialStreamId));
		}
	}

	@Override
	public void onPttSesionRecordingDataArrived() {
	}

	/**
	 * Both files sit in the conversation's message directory and are named from msgId followed by
	 * senderId; for example, msgId "m1" and sender "s2" give "m1s2-voe-msg.tmp" for the session
	 * recording and "m1s2-voe-msg-2.tmp" for the download, so the two sources write separate
	 * files.
	 */
	public final void initRecordFiles() {
		String cachePath = StoragePaths.ensureMessageDir(conversationUserId);
		recordFilePath = new StringBuilder(cachePath).append(msgId).append(senderId).append("-voe-msg.tmp").toString();
		downloadFilePath = new StringBuilder(cachePath).append(msgId).append(senderId).append("-voe-msg-2.tmp").toString();
		if(voiceEnded == false) {
			speakingTimer = new DTTimer(360000L, false, this);
			speakingTimer.startTimer();
		}
		TZLog.d("PushToTalk", String.format("record file name(%s)", recordFilePath));
	}
	
	
	public final boolean isRecording() {
		if(session != null && speaking) {
			return true;
		}
		return false;
	}
	
	public final void stopSpeakingTimer() {
		TZLog.d("PushToTalk", String.format("destroySpeakingFinishedTimer"));
		if(speakingTimer != null) {
			speakingTimer.stopTimer();;
			speakingTimer = null;
		}
	}
	
	/**
	 * Called from VoiceDownloader.onOpen, which has already set state 3 on success; the start
	 * offset is downloadedBytes, the length of any partial file found when the downloader was
	 * built, so an interrupted download resumes. On success the state moves from 3 to 4.
	 */
	public final void onDownloaderOpened(int result) {
		if(result == 0) {
			VoiceDownloader current = downloader;
			synchronized (current) {
				int state = current.state;
				// only a downloader that finished opening can start
				if(state == 3) {
					TZVoiceMsgDataDownloaderForJNI nativeDownloader = current.downloader;
					nativeDownloader.nativeStart(nativeDownloader.getmPtr(), current.downloadedBytes);
					current.state = 4;
				}
				else {
					TZLog.e("PushToTalkDTVoiceMsgDataDownloader", String.format("call start error, Expected state is(%s) , actual state(%s)", "INIT", VoiceDownloaderState.typeName(state)));
				}
			}
		}
	}
	
	/**
	 * A duration stored here takes precedence over the native one in stopVoiceSession, and
	 * onDownloadComplete notifies the manager only when it is above 0.
	 */
	public final void setVoiceMessageDuration(int durationMillis) {
		TZLog.i("PushToTalk", String.format("setVoiceMessageDuration %d", durationMillis));
		duration = durationMillis;
		if(voiceMessage != null) {
			voiceMessage.setDuration(durationMillis);
		}
		else {
			TZLog.w("PushToTalk", "voice msg obj is null");
		}
	}
	
	/**
	 * Returns without action when there is no object id, when a downloader already exists, or when
	 * the download has finished, so the close, join-failure and timeout paths can all call it.
	 */
	public final void startDownload() {
		TZLog.i("PushToTalk", String.format("start download objectId(%d) downloadComplete(%b) isVoiceEnd(%b)", voiceObjectId, downloadComplete, voiceEnded));
		dataSource = 2;
		if(voiceObjectId > 0 && downloader == null && downloadComplete == false) {
			VoiceDownloader newDownloader = new VoiceDownloader(voiceObjectId, downloadFilePath);
			downloader = newDownloader;
			// The listener is set under the downloader's lock because its synchronized native
			// callbacks read it.
			synchronized (newDownloader) {
				newDownloader.listener = this;
			}
			VoiceDownloader current = downloader;
			synchronized (current) {
				int state = current.state;
				// Only a new downloader (state 1) may open; it moves to 2 here, and the native
				// open result returns through onOpen.
				if(state == 1) {
					current.state = 2;
					TZVoiceMsgDataDownloaderForJNI nativeDownloader = current.downloader;
					nativeDownloader.nativeOpen(nativeDownloader.getmPtr());
				}
				else {
					TZLog.e("PushToTalkDTVoiceMsgDataDownloader", String.format("call open error, Expected state is(%s) , actual state(%s)", "INIT", VoiceDownloaderState.typeName(state)));
				}
			}
		}
	}

	/**
	 * Stops the native session and saves its data only in the last branch; whatever branch runs,
	 * the session reference and the volume timer are cleared afterwards.
	 */
	public final void stopVoiceSession() {
		if(session==null) {
			return;
		}
		
		TZLog.i("PushToTalk", String.format("stop voice session(%d) msgId(%s) senderId(%s)", session.sessionId, msgId, senderId));
		if(session != null) {
			TZPttSessionForJNI ptt = session.nativeSession;
			ptt.nativeStop(ptt.getmPtr());
			// Detaching the listener first means later native callbacks for this session no longer
			// reach this receiver.
			session.listener = null;
			
			speaking = false;
			int durationMillis = ptt.nativeGetDuration(ptt.getmPtr());
			TZLog.i("PushToTalk", String.format("completeSavingLocalRecordedData recorded duration %d", durationMillis));
			if(cancelled) {
				TZLog.i("PushToTalk", "Speaker has cancel the voice message");
			}
			else if(dataSource == 2) {
				TZLog.i("PushToTalk", String.format("getting data from cdn instead of session"));
			}
			else if(ConnectionManager2.ConnectionHolder.instance.isLoggedInState() == false) {
				TZLog.w("PushToTalk", String.format("disconnected with server when save realtime recorded data"));
			}
			else {
				if(voiceMessage != null) {
					voiceMessage.setVoiceFilePath(recordFilePath);
				}
				if(duration!=0) {
					durationMillis = duration;					
				}
				else {
					TZLog.e("PushToTalk", String.format("has not receive the duraiton from speaker"));
				}
				
				// Clamped to between 1 and 300 seconds: for example, a reported 400 ms is stored
				// as 1000, and 320000 is stored as 300000.
				if(durationMillis < 1000) {
					durationMillis = 1000;
				}
				if(durationMillis > 300000) {
					durationMillis = 300000;
				}
				if(voiceMessage != null) {
					voiceMessage.setDuration(durationMillis);
					voiceMessage.setVoiceMessageState(2);
				}
				
				
				if(listener != null) {
					((PushToTalkManager)listener).onReceiverVoiceDataDownloaded(msgId, senderId);
				}
				
			}
			// The session is dropped even when its data was not saved, so a later call returns
			// early.
			session = null;
		}
		
		if(volumeTimer != null) {
			volumeTimer.stopTimer();
			volumeTimer = null;
		}
	}
	
	/**
	 * Needs a live session; the volume timer is created only once and runs until stopVoiceSession
	 * stops it.
	 */
	public final void startSpeaking() {
		if( session != null) {
			if(volumeTimer == null) {
				volumeTimer = new DTTimer(200L, true, PttReceiver.this);
				volumeTimer.startTimer();
			}
			TZPttSessionForJNI ptt = session.nativeSession;
			ptt.nativeUnmute(ptt.getmPtr());
			speaking = true;
		}
	}
	
	/**
	 * Volume ticks only query the native volume. A speaking-timer tick means no voice-end arrived
	 * in time, so the receiver switches to the CDN, marks the voice as ended, moves a message
	 * whose data isn't ready to state 1, and stops the timer.
	 */
	@Override
	public void onTimer(DTTimer timer) {
		if(timer.equals(volumeTimer)) {
			TZPttSessionForJNI ptt =session.nativeSession;
			ptt.nativeGetVolume(ptt.getmPtr());
		}
		else if(timer.equals(speakingTimer)) {
			TZLog.d("PushToTalk", String.format("Has not receive the voice end message after 6 minutes"));
			// startDownload runs first because it sets dataSource to 2, which makes the following
			// stopVoiceSession skip saving partial session data.
			startDownload();
			if(session != null) {
				stopVoiceSession();
			}
			voiceEnded = true;
			if(voiceMessage != null && voiceMessage.isVoiceMessageDataReady() == false) {
				TZLog.d("PushToTalk", String.format("speaking finished timeout set voice state to downloading msgId(%s) senderId(%s)", voiceMessage.getMsgId(), voiceMessage.getSenderId()));
				voiceMessage.setVoiceMessageState(1);
				if(listener != null) {
					voiceMessage.getMsgId();
					voiceMessage.getSenderId();
					voiceMessage.getDuration();
				}
			}
			if(listener != null) {
				if(voiceMessage != null) {
					voiceMessage.getDuration();
				}
			}
			stopSpeakingTimer();
		}
	}
}
