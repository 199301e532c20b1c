/*
 * Handles the result of a permission request made for an incoming voice message. When permission
 * is granted, it finds the receiver for the message in the manager's shared receiver map, keyed by
 * message id and sender id, or creates one and writes the map to its file. A new receiver is then
 * routed by the kind of message. Forwarded online messages and offline messages only start a
 * download. Other online messages join or replace the sender's voice session, record the native
 * stream to the receiver's file and start listening before the download begins. A receiver that
 * already exists is refreshed only for offline messages. When permission is denied, a short toast
 * is shown.
 */
package app.cache;

import android.telephony.TelephonyManager;
import android.widget.Toast;

import app.base.BaseApplication;
import app.config.UserSessionState;
import app.util3.TelephonyUtil;

import permission.PermissionRequest;

import java.util.Iterator;
import java.util.Map;

import me.easyline.call.text.R;
import me.syvovik.app.im.datatype.message.DtVoiceMessage;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.ptt.TZPttSessionForJNI;

public final class PttPermissionCallback implements PermissionRequest.PermissionCallback {
    private static final String TAG = "PushToTalk";
    /**
     * Both references are set once in the constructor and read again on every callback.
     */
    public final PushToTalkManager manager;
    public final DtVoiceMessage voiceMessage;

    public PttPermissionCallback(PushToTalkManager manager, DtVoiceMessage voiceMessage) {
        this.manager = manager;
        this.voiceMessage = voiceMessage;
    }

    @Override
    public void onGranted() {
        PushToTalkManager manager = this.manager;
        DtVoiceMessage voiceMessage = this.voiceMessage;

        // The key comes from makeKey, so message id "12" from sender "34" gives "12-34". The put
        // below uses the same key, so a second grant for the same message and sender reaches the
        // else branch instead of creating another receiver.
        PttReceiver pttReceiver = manager.pttReceivers.get(manager.makeKey(voiceMessage.getMsgId(), voiceMessage.getSenderId()));
        if (pttReceiver == null) {
            TZLog.i(TAG, String.format("Create a new ptt receiver object msgId(%s) senderId(%s)", voiceMessage.getMsgId(), voiceMessage.getSenderId()));
            pttReceiver = new PttReceiver(voiceMessage);
            pttReceiver.listener = manager;
            manager.pttReceivers.put(manager.makeKey(voiceMessage.getMsgId(), voiceMessage.getSenderId()), pttReceiver);
            // The new receiver is written to the map file before any session or download work
            // starts.
            manager.savePttReceiverMapToFile();
            if (voiceMessage.isOnlineMessage()) {
                TZLog.d(TAG, String.format("Receive a online voice message msgId(%s) senderid(%s)", voiceMessage.getMsgId(), voiceMessage.getSenderId()));
                // Forwarded online messages skip the live session and are fetched the same way as
                // stored data.
                if (voiceMessage.getIsForwarded()) {
                    TZLog.d(TAG, String.format("Playing voice message reach the limit. isForwarded(%b)", voiceMessage.getIsForwarded()));
                    pttReceiver.startDownload();
                } else {
                    TZLog.i(TAG, "Receive online message");
                    long sessionId = voiceMessage.getSessionId();

                    // Voice sessions are keyed by sender id alone, so each sender has at most one
                    // entry, however many of their messages arrive.
                    PttSession voiceSession = manager.voiceSessions.get(pttReceiver.senderId);
                    if (voiceSession == null) {
                        voiceSession = new PttSession(sessionId, Long.valueOf(pttReceiver.senderId).longValue());
                        manager.voiceSessions.put(pttReceiver.senderId, voiceSession);
                    } else {
                        TZLog.d(TAG, String.format("Find the exist voice session(%d)", sessionId));
                        long voiceSessionId = voiceSession.sessionId;
                        // When the session id is the same, the receiver currently attached to that
                        // session is stopped so that this receiver can take it over. Because of
                        // the break, only the first matching receiver is stopped.
                        if (voiceSessionId == sessionId) {
                            Iterator<Map.Entry<String, PttReceiver>> it = manager.pttReceivers.entrySet().iterator();
                            while (it.hasNext()) {
                                PttReceiver receiver = it.next().getValue();
                                if (receiver.session == voiceSession) {
                                    TZLog.d(TAG, String.format("Stop the previous ptt session senderId(%s)", pttReceiver.senderId));
                                    receiver.stopVoiceSession();
                                    break;
                                }
                            }
                        } else {
                            TZLog.i(TAG, String.format("The session of user(%s) changed from sessionId(%d) to sessionId(%d)", pttReceiver.senderId, voiceSessionId, sessionId));

                            // When the session id has changed, the old session is removed from the
                            // map and destroyed before a new one is stored under the same sender
                            // id.
                            manager.voiceSessions.remove(pttReceiver.senderId);
                            voiceSession.destroy();
                            voiceSession = new PttSession(sessionId, Long.valueOf(pttReceiver.senderId).longValue());
                            manager.voiceSessions.put(pttReceiver.senderId, voiceSession);
                        }
                    }

                    TZLog.i(TAG, String.format("join voice session(%d) msgId(%s) senderId(%s)", voiceSession.sessionId, pttReceiver.voiceMessage.getMsgId(), pttReceiver.voiceMessage.getSenderId()));
                    // The receiver and the session are linked in both directions before any native
                    // call, so session callbacks reach this receiver.
                    pttReceiver.session = voiceSession;
                    voiceSession.listener = pttReceiver;
                    String filePath = pttReceiver.recordFilePath;
                    TZPttSessionForJNI recordSession = voiceSession.nativeSession;
                    // Recording to recordFilePath starts before listening, so the file captures
                    // the stream from its start.
                    recordSession.nativeStartRecordStreamToFile(recordSession.getmPtr(), filePath);
                    PttSession listeningSession = pttReceiver.session;
                    long streamId = pttReceiver.voiceMessage.getStreamId();
                    TZLog.d(TAG, String.format("Start listening %d", streamId));
                    // The stream id is stored on the session and then passed to the native listen
                    // call, so both hold the same value.
                    listeningSession.streamId = streamId;
                    TZPttSessionForJNI listeningNative = listeningSession.nativeSession;
                    listeningNative.nativeStartListening(listeningNative.getmPtr(), streamId);
                    // The download starts only after the live stream has been wired up, and
                    // dataSource is set to 2 first.
                    pttReceiver.dataSource = 2;
                    pttReceiver.startDownload();

                    voiceMessage.getConversationUserId();
                    // The presentation checks below apply only to messages from other users.
                    // Messages the current user sent stop here, after their download has started.
                    boolean isSentBySelf = voiceMessage.isSentBySelf(UserSessionState.SessionHolder.instance.userIdText, null);
                    if (!isSentBySelf) {
                        BaseApplication app = BaseApplication.instance;
                        // If the app is in the background, or no activity is current, handling
                        // ends here without further action.
                        boolean inBackground = app.activityWatcher.getInBackground();
                        if (inBackground) {
                            TZLog.d(TAG, String.format("presentWalkieTalkieViewByVoiceMessage app in background"));
                            return;
                        }

                        if (app.getCurrentActivity() == null) {
                            TZLog.e(TAG, "current Activity is null");
                            return;
                        }

                        TelephonyManager telephonyManager = TelephonyUtil.sTelephonyManager;
                        int callState;
                        // When no TelephonyManager is cached, the call state counts as idle, so
                        // the call check below cannot block.
                        if (telephonyManager == null) {
                            callState = TelephonyManager.CALL_STATE_IDLE;
                        } else {
                            callState = telephonyManager.getCallState();
                        }
                        boolean isInCall = callState == TelephonyManager.CALL_STATE_OFFHOOK
                                || callState == TelephonyManager.CALL_STATE_RINGING;
                        boolean speaked = manager.pttSession != null;
                        boolean sendToDiffUser = manager.pttSession != null && manager.pttSession.conversationUserId != Long.valueOf(voiceMessage.getConversationUserId()).longValue();

                        // The method returns when a phone call is ringing or off-hook. It also
                        // returns when the user has an outgoing sender whose conversation user
                        // differs from this message's conversation user. sendToDiffUser can only
                        // be true when pttSession is non-null, so the second part comes down to
                        // that different-user check.
                        if (isInCall || (isInCall || speaked) && sendToDiffUser) {
                            return;
                        }

                        // This counts the receivers in the whole map that are flagged as speaking.
                        // With four or more, handling stops unless this message's own receiver is
                        // one of them. For example, five speaking receivers with this one silent
                        // makes the method return.
                        int speekingCount = 0;
                        Iterator<Map.Entry<String, PttReceiver>> it = manager.pttReceivers.entrySet().iterator();
                        while (it.hasNext()) {
                            PttReceiver receiver = it.next().getValue();
                            if (receiver.speaking) {
                                speekingCount += 1;
                            }
                        }

                        if (speekingCount >= 4) {
                            String key = manager.makeKey(voiceMessage.getMsgId(), voiceMessage.getSenderId());
                            PttReceiver pttReceiver1 = manager.pttReceivers.get(key);
                            boolean isSpeaking = pttReceiver1 != null ? pttReceiver1.speaking : false;
                            if (!isSpeaking) {
                                return;
                            }
                        }

                        it = manager.pttReceivers.entrySet().iterator();
                        while (it.hasNext()) {
                            PttReceiver receiver = it.next().getValue();
                        }
                    }
                }
            } else if (voiceMessage.isOffline()) {
                // An offline message for a new receiver only starts a download. A message that is
                // neither online nor offline has its receiver created and saved, and nothing more
                // happens.
                TZLog.i(TAG, String.format("Receive offline message msgId(%s) senderId(%s)", voiceMessage.getMsgId(), voiceMessage.getSenderId()));
                pttReceiver.startDownload();
            }

            return;
        } else {
            // For an existing receiver, only an offline message refreshes it. The new message
            // replaces the stored one and takes over the receiver's object id and download path.
            if (voiceMessage.isOffline()) {
                TZLog.i(TAG, String.format("Receive offline message msgId(%s) senderId(%s)", voiceMessage.getMsgId(), voiceMessage.getSenderId()));
                TZLog.d(TAG, String.format("handleReceiveVoiceMessage msgId(%s) senderId(%s)", voiceMessage.getMsgId(), voiceMessage.getSenderId()));
                TZLog.d(TAG, String.format("setVoiceMessage msgId(%s) senderId(%s) objectId(%d)", voiceMessage.getMsgId(), voiceMessage.getSenderId(), voiceMessage.getVoiceObjectId()));
                pttReceiver.voiceMessage = voiceMessage;
                pttReceiver.voiceObjectId = voiceMessage.getVoiceObjectId();
                pttReceiver.voiceMessage.setVoiceFilePath(pttReceiver.downloadFilePath);
                int ptd = pttReceiver.duration;
                // A positive duration on the receiver means the end message arrived before this
                // message, so that duration is applied to the new message now.
                if (ptd > 0) {
                    TZLog.i(TAG, String.format("user has receive the voice end message earlier voeMsgId(%s)", pttReceiver.voiceMessage.getMsgId()));

                    pttReceiver.setVoiceMessageDuration(ptd);
                }

                // If the voice has already ended but its data is not ready, the message state is
                // set to 1 before the download restarts. The log labels this state as downloading.
                if (pttReceiver.voiceMessage != null && !pttReceiver.voiceMessage.isVoiceMessageDataReady() && pttReceiver.voiceEnded) {
                    TZLog.d(TAG, String.format("handleReceiveVoiceMessage set voice state to downloading msgId(%s) senderId(%s)", pttReceiver.voiceMessage.getMsgId(), pttReceiver.voiceMessage.getSenderId()));
                    pttReceiver.voiceMessage.setVoiceMessageState(1);
                    if (pttReceiver.listener != null) {
                        pttReceiver.voiceMessage.getMsgId();
                        pttReceiver.voiceMessage.getSenderId();
                        pttReceiver.voiceMessage.getDuration();
                    }
                }
                pttReceiver.startDownload();
            } else {
                // Any message that is not offline, arriving for an existing receiver, is only
                // logged as an error.
                TZLog.e(TAG, String.format("Can't go here"));
            }
        }
    }

    @Override
    public void onDenied() {
        BaseApplication app = BaseApplication.instance;
        // The toast text comes from the app's string resources and is shown against the
        // application context.
        String msg = BaseApplication.instance.getResources().getString(R.string.permission_msg_notifycation);
        Toast t = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
        t.show();
    }
}
