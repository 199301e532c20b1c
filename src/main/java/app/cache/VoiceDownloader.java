/*
 * Downloads a voice object's data into a file through a native downloader and reports to the
 * PttReceiver set as its listener. States go 1 (built), 2 (open requested by the receiver), 3
 * (opened, set in onOpen) and 4 (started by the receiver). The native side requests a periodic
 * timer through onRequestTimer. Completion is posted to the Handler's thread, where the receiver's
 * downloader is torn down and the voice message is filled in. Methods that touch shared fields
 * lock this object.
 */
package app.cache;

import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import app.messaging.network.TpClientManager;
import me.syvovik.app.im.datatype.message.DtVoiceMessage;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.ptt.TZVoiceMsgDataDownloaderForJNI;
import me.syvovik.app.im.tp.TpClientForJNI;


public final class VoiceDownloader implements TZVoiceMsgDataDownloaderForJNI.NativeCallback {
	public int state;
	public int downloadedBytes;
	public PttSessionListener listener;
	public TZVoiceMsgDataDownloaderForJNI downloader;
	public Timer timer;
	public Handler handler;

	public VoiceDownloader(long objectId, String path) {
		downloader = new TZVoiceMsgDataDownloaderForJNI();
		downloader.setNativeCallback(this);
		handler = new Handler();
		
		File file = new File(path);
		if(file.exists()) {
			// The bytes already on disk become the resume offset that the receiver passes to
			// nativeStart.
			downloadedBytes = (int) file.length();
		}
		else {
			try {
				file.createNewFile();
			}catch(IOException e) {
				e.printStackTrace();
				TZLog.e("PushToTalkDTVoiceMsgDataDownloader", e.toString());
			}
			downloadedBytes = 0;
		}
		
		state = 1;
		
		downloader.nativeInit(
				TpClientManager.getInstance().tpClient.getmPtr(), 
				objectId, -1, path);
	}

	/**
	 * Only logs the close reason.
	 */
	@Override
	synchronized public boolean onClose(int reason) {
		if (listener != null) {
			TZLog.d("PushToTalk", String.format("onClose result(%d)", reason));
		}
		return true;
	}

	/**
	 * A value of 0 cancels the timer; any other value starts one that runs at once and then
	 * repeats at that interval. While a timer exists, further requests are ignored, so changing
	 * the interval needs a 0 first. Each tick re-checks timer under the lock, so a tick racing a
	 * cancel does not call native code.
	 */
	@Override
	public int onRequestTimer(final int milliseconds)
	{
		if (milliseconds == 0) {
			synchronized (this) {
				if (timer != null) {
					timer.cancel();
					timer.purge();
					timer = null;
				}
			}
		} else {
			synchronized (this) {
				if (timer == null) {
					timer = new Timer();
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							synchronized (VoiceDownloader.this) {
								if (timer == null) {
									return;
								}
								TZVoiceMsgDataDownloaderForJNI nativeDownloader = downloader;
								nativeDownloader.nativeOnTimer(nativeDownloader.getmPtr(), milliseconds);
							}
						}
					}, 0, milliseconds);
				}
			}
		}
		return milliseconds;
	}

	@Override
	synchronized public void onDownloadPositionChanged(int maxSize, int size) {
		// Treats size as an increment to the running offset.
		downloadedBytes += size;
		if (listener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}

	/**
	 * Posted to the Handler's thread, where the receiver's timer is stopped, its native downloader
	 * destroyed, and receiver.downloader cleared. With dataSource 1 nothing more happens.
	 * Otherwise the receiver is marked complete and the message gets the download path, duration
	 * 1000 when none was reported, voice state 2 and message state 11. When duration is 0, all
	 * offline messages are requested, and the manager is told only when the duration is above 0.
	 */
	@Override
	synchronized public void onDownloadComplete() {
		if (listener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					PttReceiver receiver = (PttReceiver) listener;
					VoiceDownloader current = receiver.downloader;
					if (current != null) {
						synchronized (current) {
							synchronized (current) {
								Timer currentTimer = current.timer;
								if (currentTimer != null) {
									currentTimer.cancel();
									current.timer.purge();
									current.timer = null;
								}
							}
							TZVoiceMsgDataDownloaderForJNI nativeDownloader = current.downloader;
							nativeDownloader.nativeDestroy(nativeDownloader.getmPtr());
							current.downloader.cleanPtr();
						}
						receiver.downloader = null;
					}
					TZLog.i("PushToTalk", String.format("onCdnVoiceDataDownloadComplete duration(%d) isVoiceEnd(%b)", receiver.duration, receiver.voiceEnded));
					if (receiver.dataSource == 1) {
						TZLog.i("PushToTalk", String.format("onCdnVoiceDataDownloadComplete get data mode is from session"));
					} else {
						receiver.downloadComplete = true;
						if (receiver.voiceMessage != null) {
							if (receiver.duration == 0) {
								TZLog.e("PushToTalk", new StringBuilder("Still has not receive voice end message voeMsgId ")
										.append(receiver.voiceMessage.getMsgId()).append(" senderId = ")
										.append(receiver.voiceMessage.getSenderId()).toString());
								TpClientForJNI tpClient = TpClientManager.getInstance().tpClient;
								tpClient.nativeRequestAllOfflineMessage(tpClient.getmPtr());
							}
							receiver.voiceMessage.setVoiceFilePath(receiver.downloadFilePath);
							DtVoiceMessage message = receiver.voiceMessage;
							int duration = receiver.duration;
							message.setDuration(duration == 0 ? 1000 : duration);
							receiver.voiceMessage.setVoiceMessageState(2);
							receiver.voiceMessage.setMsgState(11);
						}
						if (receiver.listener != null && receiver.duration > 0) {
							((PushToTalkManager) receiver.listener).onReceiverVoiceDataDownloaded(receiver.msgId, receiver.senderId);
						}
					}
				}
			});
		}
	}
	
	/**
	 * State 3 is set only on success; the receiver ignores non-zero results, so a failed open
	 * leaves the state at 2.
	 */
	@Override
	synchronized public boolean onOpen(int result) {
		if(result == 0) {
			state = 3;
		}
		if(listener != null){
			((PttReceiver) listener).onDownloaderOpened(result);
		}
		return true;
	}

}
