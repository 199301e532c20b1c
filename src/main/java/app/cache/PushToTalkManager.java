/*
 * Holds the shared push-to-talk state: the single outgoing sender, the receivers for incoming
 * voice messages keyed "msgId-senderId", the voice sessions keyed by sender id and the registered
 * players. The constructor loads the receiver map from a file in the storage directory. It then
 * registers broadcast receivers for headset, bluetooth, call and app lifecycle events, and resumes
 * downloads if the user is already logged in. Those broadcasts drive the handlers that stop
 * talking, mute receivers, tear down sessions and downloaders on disconnect, or switch the audio
 * route. The receiver map is written back to the same file whenever an entry is added or removed,
 * and when the app enters the background with the screen on.
 */
package app.cache;

import ptt.PttEventListener;
import app.chat.ui.StringHelper;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.PowerManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

import app.base.BaseApplication;
import app.config.ConnectionManager2;
import app.config.UserSessionState;
import app.chat.util.AccountConfig;
import app.messaging.network.TpClientManager;
import app.util3.AppInfoUtil;
import app.util3.AudioUtil;
import broadcast.BroadcastActions;
import app.event.BroadcastEvent;
import app.eventbus.EventDispatcher;

import me.syvovik.app.im.datatype.message.DTMessage;
import me.syvovik.app.im.datatype.message.DtVoiceCancelMessage;
import me.syvovik.app.im.datatype.message.DtVoiceEndMessage;
import me.syvovik.app.im.datatype.message.DtVoiceMessage;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.ptt.TZPttSessionForJNI;
import me.syvovik.app.im.ptt.TZVoiceMsgDataDownloaderForJNI;
import me.syvovik.app.im.util.Assert;
import me.syvovik.app.im.util.DTTimer;

public final class PushToTalkManager implements PttSenderCallback, PttReceiverCallback {
    private static final String TAG = "PushToTalk";
    /**
     * This is the outgoing sender. A non-null value means the user is talking, and stopTalk resets
     * it to null.
     */
    public PttSender pttSession = null;
    public PttSession voiceSession = null;
    /**
     * It stays null until initPttReceiverMap runs, and that method always leaves it non-null.
     */
    public HashMap<String, PttReceiver> pttReceivers = null;
    public HashMap<String, PttSession> voiceSessions = new HashMap<String, PttSession>();
    public HashMap<String, VoicePlayerBase> voicePlayers;
    /**
     * The path is set by initPttReceiverMap and then reused by every savePttReceiverMapToFile
     * call.
     */
    public String receiverMapPath;
    public HashMap<String, PttEventListener> eventListeners = new HashMap<>();

    /**
     * Ids "7" and "42" give "7-42". Java string concatenation turns null into "null", so two null
     * ids give "null-null".
     */
    public static String makeKey(String voiceMessageId, String senderId) {
        return voiceMessageId + "-" + senderId;
    }


    /**
     * The single manager is created when InstanceHolder is first used, by class initialization.
     */
    public static final class InstanceHolder {
        public static final PushToTalkManager instance = new PushToTalkManager();
    }

    public PushToTalkManager() {
        new Handler();
        // The receiver map must be loaded first, because handleAppConnected below and every
        // broadcast handler iterate over it without a null check.
        initPttReceiverMap();
        voicePlayers = new HashMap<String, VoicePlayerBase>();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.incomingCall);
        filter.addAction(BroadcastActions.appEnterBackground);
        filter.addAction(BroadcastActions.appDisconnected);
        filter.addAction(BroadcastActions.loginSuccess);
        filter.addAction(BroadcastActions.callConnected);
        filter.addAction(BroadcastActions.declineCall);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);

        // One filter covers the headset plug event and the app and call actions, so
        // headsetReceiver dispatches on the action string.
        BaseApplication.instance.registerReceiver(headsetReceiver, filter);

        IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);

        BaseApplication.instance.registerReceiver(bluetoothReceiver, bluetoothFilter);

        // If the connection is already logged in, receivers restored from the file resume their
        // downloads at once. Otherwise the loginSuccess broadcast makes the same call later.
        if (ConnectionManager2.ConnectionHolder.instance.isLoggedInState()) {
            handleAppConnected();
        }
    }

    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A bluetooth connection counts as a headset plug-in only when no wired headset is
            // present. The log line runs in either case.
            if(action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)){
                boolean wiredHeadsetOn = AudioUtil.isWiredHeadsetOn();
                if (!wiredHeadsetOn) {
                    handleHeadsetPlugIn();
                }
                TZLog.d(TAG, String.format("bluetooth phone plug in"));
            }

            // A disconnect request is handled the same way as a completed disconnect.
            if(action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED) ||
                    action.equals(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)){
                boolean wiredHeadsetOn = AudioUtil.isWiredHeadsetOn();
                if (!wiredHeadsetOn) {
                    handleHeadsetPlugOut();
                }

                TZLog.d(TAG, String.format("bluetooth phone plug out"));
            }
        }
    };

    public BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // The state extra is 0 for unplugged and 1 for plugged. The default of 4 matches
                // neither, so an intent without the extra does nothing.
                int state = intent.getIntExtra("state", 4);
                if (state == 0) {
                    TZLog.d(TAG, String.format("headset plug out"));
                    handleHeadsetPlugOut();
                } else if (state == 1) {
                    TZLog.d(TAG, String.format("headset plug in"));
                    handleHeadsetPlugIn();
                }
            } else if (intent.getAction().equals(BroadcastActions.incomingCall)) {
                TZLog.d(TAG, "Receive incoming call notificaiton");
                // On an incoming call, any outgoing talk is stopped first. Then each receiver
                // whose voice has not ended sends a start-listening message to its sender, and
                // each speaking receiver is muted natively and marked as not speaking.
                boolean hasSpeaking = pttSession != null;
                if (hasSpeaking) {
                    stopTalk();
                }
                Iterator<Map.Entry<String, PttReceiver>> it = pttReceivers.entrySet().iterator();
                while (it.hasNext()) {
                    PttReceiver pttReceiver = it.next().getValue();
                    if (!pttReceiver.voiceEnded) {
                        sendStartListeningMessageToSenderOfVoiceMessage(pttReceiver.voiceMessage);
                    }

                    PttSession session = pttReceiver.session;
                    if (session != null && pttReceiver.speaking) {
                        TZPttSessionForJNI nativeSession = session.nativeSession;
                        nativeSession.nativeMute(nativeSession.getmPtr());
                        pttReceiver.speaking = false;
                    }
                }
            } else if (intent.getAction().equals(BroadcastActions.appEnterBackground)) {
                handleAppEnterBackground();
            } else if (intent.getAction().equals(BroadcastActions.appDisconnected)) {
                handleAppDisconnected();
            } else if (intent.getAction().equals(BroadcastActions.loginSuccess)) {
                handleAppConnected();
            } else if (intent.getAction().equals(BroadcastActions.callConnected)) {
                // no action for a connected call
            } else if (intent.getAction().equals(BroadcastActions.declineCall)) {
                // no action for a declined call
            }
        }
    };

    /**
     * Every stored receiver restarts its download. An empty map does nothing.
     */
    public void handleAppConnected() {
        TZLog.d(TAG, "handleAppConnected");

        Iterator<Map.Entry<String, PttReceiver>> it = pttReceivers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, PttReceiver> entry = it.next();
            PttReceiver receiver = entry.getValue();
            receiver.startDownload();
        }
    }

    private void handleAppDisconnected() {
        TZLog.d(TAG, "handleAppDisconnected");
        // Teardown runs in this order: stop the outgoing talk; for each receiver, stop its session
        // and release its downloader; destroy and clear every voice session; then destroy the
        // manager's own voiceSession.
        boolean hasSpeaking = pttSession != null;
        if (hasSpeaking) {
            stopTalk();
        }

        Iterator<Map.Entry<String, PttReceiver>> it = pttReceivers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, PttReceiver> entry = it.next();
            PttReceiver pttReceiver = entry.getValue();
            pttReceiver.stopVoiceSession();
            TZLog.i(TAG, String.format("stop download objectId(%d)", pttReceiver.voiceObjectId));
            VoiceDownloader downloader = pttReceiver.downloader;
            if (downloader != null) {
                // stop a running download, then release the native downloader
                synchronized (downloader) {
                    int downloadState = downloader.state;
                    // Only a downloader in state 4 or 5 is stopped natively, after which its state
                    // is set to 3. The lock on the downloader keeps that check and update
                    // together.
                    if (downloadState == 4 || downloadState == 5) {
                        TZVoiceMsgDataDownloaderForJNI nativeDownloader = downloader.downloader;
                        nativeDownloader.nativeStop(nativeDownloader.getmPtr());
                        downloader.state = 3;
                    }
                }
                // The downloader is released by cancelling and purging its timer, destroying the
                // native object and clearing its pointer. The receiver then drops the reference,
                // so later code sees null.
                VoiceDownloader currentDownloader = pttReceiver.downloader;
                synchronized (currentDownloader) {
                    synchronized (currentDownloader) {
                        Timer timer = currentDownloader.timer;
                        if (timer != null) {
                            timer.cancel();
                            currentDownloader.timer.purge();
                            currentDownloader.timer = null;
                        }
                    }
                    TZVoiceMsgDataDownloaderForJNI nativeDownloader = currentDownloader.downloader;
                    nativeDownloader.nativeDestroy(nativeDownloader.getmPtr());
                    currentDownloader.downloader.cleanPtr();
                }
                pttReceiver.downloader = null;
            }
        }
        // Sessions are destroyed during iteration and the map is cleared only after the loop, so
        // the map is not changed while it is being iterated.
        Iterator<Map.Entry<String, PttSession>> it1 = voiceSessions.entrySet().iterator();
        while (it1.hasNext()) {
            PttSession session = it1.next().getValue();
            session.destroy();
        }

        voiceSessions.clear();

        if (voiceSession != null) {
            voiceSession.destroy();
            voiceSession = null;
        }
    }

    private void handleAppEnterBackground() {
        PowerManager powerManager = (PowerManager) BaseApplication.instance.getApplicationContext()
                .getSystemService(Context.POWER_SERVICE);
        // When the screen is on, all players are stopped and the receiver map is saved. Entering
        // the background with the screen off does nothing.
        if (powerManager.isScreenOn()) {
            stopAllPlayers();
            savePttReceiverMapToFile();
        }
    }

    /**
     * Sends a type 276 message, whose content is the voice message id, to the message's sender. A
     * null message or one sent by the current user sends nothing.
     */
    public static void sendStartListeningMessageToSenderOfVoiceMessage(DtVoiceMessage message) {
        if (message == null) {
            TZLog.e(TAG, "sendStartListeningMessageToSenderOfVoiceMessage param is null");
            return;
        }
        UserSessionState session = UserSessionState.SessionHolder.instance;
        boolean isSentBySelf = message.isSentBySelf(session.userIdText, null);
        if (isSentBySelf) {
            return;
        }

        boolean anonymousUser = false;
        // The sender id string is parsed with Long.valueOf to address the reply.
        DTMessage m = AccountConfig.createMessage(276, Long.valueOf(message.getSenderId()), anonymousUser);
        m.setContent(message.getMsgId());
        TpClientManager.getInstance().sendMessage(m);
    }

    /**
     * Returns true if any receiver is recording. Otherwise it returns true if voicePlayers has at
     * least one entry, after waiting for the first player's lock. It returns false only when
     * neither holds.
     */
    public boolean hasActiveSession() {
        Iterator<Map.Entry<String, PttReceiver>> it = pttReceivers.entrySet().iterator();
        while (it.hasNext()) {
            PttReceiver pttReceiver = it.next().getValue();
            if (pttReceiver.isRecording()) {
                return true;
            }
        }

        Iterator<Map.Entry<String, VoicePlayerBase>> playerIt = voicePlayers.entrySet().iterator();
        if (playerIt.hasNext()) {
            VoicePlayerBase player = playerIt.next().getValue();
            // any registered player counts as active once its lock is free
            synchronized (player) {
            }
            return true;
        }

        return false;
    }

    public void handleHeadsetPlugIn() {

        VoiceConfig voiceConfig = VoiceConfig.ConfigHolder.instance;
        // Plugging a headset in sets the level to 2. Unplugging sets it to 1.
        voiceConfig.level = 2;

        Iterator<Map.Entry<String, PttReceiver>> it = pttReceivers.entrySet().iterator();
        while (it.hasNext()) {
            // receivers take no action on a level change
            it.next().getValue();
        }

        // The speaker is closed only while a session is active and the speaker is currently on.
        // The "call" event is dispatched in every case.
        boolean hasActiveSession = hasActiveSession();
        if (hasActiveSession) {
            boolean isSpeakerOn = AudioUtil.isSpeakerOn();
            if (isSpeakerOn) {
                TZLog.i(TAG, "handleHeadsetPlugout closeSpeaker");
                AudioUtil.closeSpeaker();
            }
        }
        EventDispatcher.Holder.instance.dispatch("call", new BroadcastEvent());
    }

    public void handleHeadsetPlugOut() {

        // Here the event is dispatched before the route change. Any Throwable raised after it is
        // swallowed, so a failure can leave the level unchanged.
        EventDispatcher.Holder.instance.dispatch("call", new BroadcastEvent());
        try {
            boolean hasActiveSession = hasActiveSession();
            if (hasActiveSession) {
                boolean isSpeakerOn = AudioUtil.isSpeakerOn();
                if (!isSpeakerOn) {
                    TZLog.i(TAG, "handleHeadsetPlugout PlayingVoiceMessage openSpeaker");
                    AudioUtil.openSpeaker();
                }
            }

            VoiceConfig voiceConfig = VoiceConfig.ConfigHolder.instance;
            voiceConfig.level = 1;

            Iterator<Map.Entry<String, PttReceiver>> it = pttReceivers.entrySet().iterator();
            while (it.hasNext()) {
                // receivers take no action on a level change
                it.next().getValue();
            }
        } catch (Throwable e) {
            // failures while switching the audio route are ignored
        }
    }


    /**
     * For each player, the loop takes the player's lock three times in a row and logs the stop.
     */
    public void stopAllPlayers() {
        Iterator<Map.Entry<String, VoicePlayerBase>> it = voicePlayers.entrySet().iterator();
        while (it.hasNext()) {
            VoicePlayerBase player = it.next().getValue();
            // stop sequence of the player, synchronized on the player itself
            synchronized (player) {
            }
            TZLog.d("DTVoicePlayer", "DTVoicePlayer stop");
            synchronized (player) {
            }
            synchronized (player) {
            }
            TZLog.e("DTVoicePlayer", "Call stop");
            final String voiceMessageId = null;
            final String senderId = null;
            // The key is built from two null ids and is therefore "null-null". A start-listening
            // message is sent only if a receiver stored under that key has not ended.
            String key = makeKey(voiceMessageId, senderId);

            PttReceiver receiver = pttReceivers.get(key);
            if (receiver != null && !receiver.voiceEnded) {
                sendStartListeningMessageToSenderOfVoiceMessage(receiver.voiceMessage);
            }
        }
    }

    public void stopTalk() {
        TZLog.d(TAG, "Stop talk");
        PttSender sender = pttSession;
        // With no outgoing sender, stopTalk only logs.
        if (sender != null) {
            TZLog.i(TAG, "stop talk");
            TZPttSessionForJNI stopSession = sender.session.nativeSession;
            // The native session is stopped before its recorded duration is read.
            stopSession.nativeStop(stopSession.getmPtr());
            sender.recording = false;
            TZPttSessionForJNI durationSession = sender.session.nativeSession;
            int recordedDuration = durationSession.nativeGetDuration(durationSession.getmPtr());
            TZLog.i(TAG, String.format("Recorded duration %d", recordedDuration));
            if (sender.recordStarted) {
                // The duration is the elapsed wall-clock time in milliseconds. If that is shorter
                // than the recorded duration and equals 0, the recorded value is used instead.
                long elapsed = sender.tickCounter.getEllapsedMilliSeconds();
                sender.duration = elapsed;
                long recorded = recordedDuration;
                if (elapsed < recorded) {
                    TZLog.e(TAG, String.format("voice msg duration(%d) is less than recorded duration(%d)",
                            elapsed, recordedDuration));
                    if (sender.duration == 0L) {
                        sender.duration = recorded;
                    }
                }
                // keep the duration between 1 second and 5 minutes
                if (sender.duration < 1000L) {
                    sender.duration = 1000L;
                }
                if (sender.duration > 300000L) {
                    sender.duration = 300000L;
                }
                long sessionId = sender.sessionId;
                // When both the session id and the stream id differ from -1, a new type 9 voice
                // message is built with those ids and object id 0, and then sent.
                if (sessionId != -1L) {
                    long streamId = sender.streamId;
                    if (streamId != -1L) {
                        TZLog.e(TAG, "onPttSessionRecordStart object is 0");
                        TZLog.i(TAG, String.format("onPttSessionRecordStart sessionId(%d) streamId(%d)",
                                sessionId, streamId));
                        sender.voiceMessage = (DtVoiceMessage) AccountConfig.createMessage(9,
                                sender.conversationUserId, sender.anonymousUser);
                        sender.voiceMessage.setSessionId(sessionId);
                        sender.voiceMessage.setStreamId(streamId);
                        sender.voiceMessage.setVoiceObjectId(0L);
                        sender.voiceMessage.setVoiceFilePath(sender.voiceFilePath);
                        TpClientManager.getInstance().sendMessage(sender.voiceMessage);
                    }
                }
                // These lines run whenever recording started, so sender.voiceMessage must be set
                // by now, either just above or earlier. The type 279 end message then carries the
                // message id as a long and the clamped duration.
                sender.voiceMessage.setDuration((int) sender.duration);
                sender.voiceMessage.setVoiceFilePath(sender.voiceFilePath);
                sender.voiceMessage.setVoiceMessageState(2);
                DtVoiceEndMessage endMessage = (DtVoiceEndMessage) AccountConfig.createMessage(279,
                        sender.conversationUserId, sender.anonymousUser);
                endMessage.setVoiceMessageId(Long.valueOf(sender.voiceMessage.getMsgId()));
                endMessage.setVoiceDuration((int) sender.duration);
                TpClientManager.getInstance().sendMessage(endMessage);
                TZLog.i(TAG, String.format("send voice end message duration(%d) voeMsgId(%d)",
                        endMessage.getDuration(), endMessage.getVoiceMessageId()));
            } else if (sender.voiceMessage != null) {
                // When recording never started but a voice message exists, a type 278 cancel
                // message is sent with the session's ids.
                DtVoiceCancelMessage cancelMessage = (DtVoiceCancelMessage) AccountConfig.createMessage(278,
                        sender.conversationUserId, sender.anonymousUser);
                cancelMessage.setSessionId(sender.session.sessionId);
                cancelMessage.setStreamId(sender.session.streamId);
                cancelMessage.setVoiceMessageId(Long.valueOf(sender.voiceMessage.getMsgId()));
                TpClientManager.getInstance().sendMessage(cancelMessage);
                TZLog.i(TAG, String.format("send voice cancel message sessoinId(%d) voeMsgId(%d)",
                        cancelMessage.getSessionId(), cancelMessage.getVoiceMessageId()));
            }
            // The listener is cleared before the session reference, which unlinks the two in both
            // directions. The session object itself is not destroyed here.
            sender.session.listener = null;
            sender.session = null;
            DTTimer recordTimer = sender.tickTimer;
            if (recordTimer != null) {
                recordTimer.stopTimer();
                sender.tickTimer = null;
            }
            if (sender.listener != null) {
                TZLog.d(TAG, "onPttSpeakerRecordingStop");
            }
            DTTimer checkTimer = sender.startTimeoutTimer;
            if (checkTimer != null) {
                checkTimer.stopTimer();
                sender.startTimeoutTimer = null;
            }
            // unregister the sender from the session registry
            PttSessionRegistry registry = PttSessionRegistry.InstanceHolder.instance;
            Iterator<Map.Entry<Integer, Object>> iterator = registry.sessions.entrySet().iterator();
            Integer senderKey = null;
            while (iterator.hasNext()) {
                Map.Entry<Integer, Object> entry = iterator.next();
                if (entry.getValue() == sender) {
                    senderKey = entry.getKey();
                    break;
                }
            }
            if (senderKey != null) {
                registry.sessions.remove(senderKey);
            }
            // Both ids go back to -1, the value the check above treats as unset. With pttSession
            // null, later calls to stopTalk only log.
            sender.sessionId = -1L;
            sender.streamId = -1L;
            pttSession = null;
        }
    }

    private void initPttReceiverMap() {
        receiverMapPath = AppInfoUtil.getStorageDir() + "/pttreceivermap" + ".out";

        // The do-while(false) runs exactly once, and the break serves as an early exit when the
        // map already exists.
        do {
            if (pttReceivers != null) {
                break;
            }
            File file = new File(receiverMapPath);
            if (file.exists()) {
                ObjectInputStream ois = null;
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(receiverMapPath);
                    ois = new ObjectInputStream(fis);
                    // Any Throwable while reading leaves pttReceivers null and is only logged.
                    pttReceivers =  (HashMap<String, PttReceiver>) ois.readObject();
                } catch (Throwable ex) {
                    TZLog.e(TAG, "XXX excepttion : " + ex);
                } finally {
                    // Closing the object stream also closes the underlying file stream. The file
                    // stream is closed directly only when the object stream was never built.
                    if (ois != null) {
                        try {
                            ois.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (pttReceivers != null) {
                    Iterator<Map.Entry<String, PttReceiver>> it = pttReceivers.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, PttReceiver> entry = it.next();
                        PttReceiver receiver = entry.getValue();
                        // Each restored receiver gets this manager as its listener. A receiver
                        // whose voice has not ended also gets a new DTTimer of 360000 ms (six
                        // minutes) with the receiver as its target, and the timer is started.
                        receiver.listener = this;
                        TZLog.w(TAG, "initPttReceiverMap cannot found voice message");
                        if (!receiver.voiceEnded) {
                            receiver.speakingTimer = new DTTimer(360 * 1000, false, receiver);
                            receiver.speakingTimer.startTimer();;
                        }
                    }
                }
            }

            // If the file is missing or could not be read, an empty map is used, so pttReceivers
            // is never null after this method.
            if (pttReceivers == null) {
                pttReceivers =  new HashMap<String, PttReceiver>();
            }
        } while (false);
    }

    public void savePttReceiverMapToFile() {
        FileOutputStream fos = null;
        try {
            // The whole map overwrites the file each time. Failures are only logged, and the
            // finally block closes the file stream even after oos.close, which has already closed
            // it.
            fos = new FileOutputStream(receiverMapPath);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(pttReceivers);
            oos.close();
        } catch (Throwable ex) {
            TZLog.e(TAG, "savePttReceiverMapToFile excepttion : " + ex);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onReceiverVoiceDataDownloaded(String voiceMessageId, String senderId) {
        TZLog.i(TAG, String.format("onPttReceiverVoiceDataDownloaded msgId(%s) senderId(%s)",
                voiceMessageId, senderId));
        String key = makeKey(voiceMessageId, senderId);
        // The Assert reports a missing receiver, but the map is changed only when the receiver
        // exists. Removing it and saving keeps finished receivers from being restored on the next
        // start.
        PttReceiver pttReceiver = pttReceivers.get(key);
        Assert.assertNotNull("pttReceiver should not be null", pttReceiver);
        if (pttReceiver != null) {
            pttReceivers.remove(key);
            savePttReceiverMapToFile();
        }
    }
}
