/*
 * Receives login responses, REST call results and incoming messages, and routes each one to the
 * part of the app that handles it. onLoginResponse only acts while the connection manager reports
 * a disconnected status, and on success it backs up a config file once. onMessageIn first fills in
 * sender details and a default message state. It then switches on the message type: most types are
 * posted to EventDispatcher under a string topic, voicemail notifications are queued and a resign
 * REST call is issued, read-alert settings are stored, and push-to-talk messages drive
 * PushToTalkManager's shared receiver map and its current sender session. The only state of its
 * own is a static sound id that is reused across push-to-talk switch messages.
 */
package app.messaging.network;

import app.billing.AudioTypes;
import app.billing.BillingUtils;

import app.contact2.CommonHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import app.base.BaseApplication;
import app.config.AudioPlayerManager;
import app.config.ConnectionManager2;
import app.config.UserSessionState;
import ptt.PttEventListener;
import app.cache.PttPermissionCallback;
import app.cache.PttReceiver;
import app.cache.PttReceiverCallback;
import app.cache.PttSender;
import app.cache.PttSession;
import app.cache.PushToTalkManager;
import app.cache.SoundPoolManager;
import app.cache.StateCache;
import app.cache.VoiceConfig;
import app.util3.AppInfoUtil;
import app.util3.AudioPlayer;
import app.util3.AudioUtil;
import app.util3.MediaPlayerStarter;
import util.PhoneNumberParserManager;
import app.util3.StoragePaths;
import app.util3.TelephonyUtil;
import app.util3.VariousStatusStore;
import app.voicemail.CleanupTimerTask;
import app.voicemail.VoicemailCache;
import app.voicemail.VoicemailMessage;

import broadcast.BroadcastActions;

import app.event.BroadcastEvent;
import app.eventbus.EventDispatcher;


import app.chat.util.AccountConfig;

import permission.PermissionRequest;


import com.tz.common.datatype.DTResignCallRecordingURLCmd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

import me.easyline.call.text.R;
import me.syvovik.app.im.datatype.DTLoginResponse;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.datatype.message.DTCallSignalMessage;
import me.syvovik.app.im.datatype.message.DTMessage;
import me.syvovik.app.im.datatype.message.DTVoiceMailRecordNotifyMessage;
import me.syvovik.app.im.datatype.message.DtMessageSenderInfo;
import me.syvovik.app.im.datatype.message.DtVoiceCancelMessage;
import me.syvovik.app.im.datatype.message.DtVoiceEndMessage;
import me.syvovik.app.im.datatype.message.DtVoiceMessage;
import me.syvovik.app.im.datatype.message.DtVoiceObjectEndMessage;
import me.syvovik.app.im.datatype.message.DtVoiceObjectMessage;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.ptt.TZPttSessionForJNI;
import me.syvovik.app.im.tp.TpClientForJNI;
import me.syvovik.app.im.tracker.DTTracker;
import me.syvovik.app.im.util.DTTimer;
import me.syvovik.app.im.util.PhoneNumberParserForJNI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All handlers are static and work on singleton holders, so handling one message can change state
 * that later messages read, such as the push-to-talk receiver map, the voicemail pending list and
 * the sound id below.
 */
public final class TpEventHandler {
    /**
     * Zero means the walkie-talkie sound has not been loaded into the SoundPool yet. Once load()
     * returns an id it is kept here, so later switch messages play it directly instead of loading
     * it again. It is volatile because the load-complete listener compares against it and may read
     * it on a different thread from the one that wrote it.
     */
    private static volatile int walkieTalkieSoundId = 0;

    /**
     * The Handler built here is not kept. Android's no-argument Handler constructor throws if the
     * calling thread has no Looper, so this constructor must be called on a Looper thread.
     */
    public TpEventHandler() {
        new Handler();
    }

    /**
     * The response counts only while the connection manager reports a disconnected status, which
     * the error log calls the logging-in state. Any other status logs an error and returns before
     * the success check, so a late response never triggers the backup.
     */
    public static void onLoginResponse(DTLoginResponse response) {
        int errorCode = response.errCode;
        TZLog.i("TpEventHandler", "onLoginResponse errCode = " + response.errCode
                + " errReason = " + response.reason);
        ConnectionManager2 connectionManager = ConnectionManager2.ConnectionHolder.instance;
        if (!connectionManager.isStatusDisconnected()) {
            TZLog.e("TpEventHandler", String.format("onLoginResponse when status is not in loging status(%s)", AudioTypes.toStatusName(connectionManager.connectStatus)));
            return;
        }
        TZLog.i("TpEventHandler", String.format("onLoginResponse objResponse.friendVersionCode=%d,profileVersionCode=%d,errCode=%d,reason=%s", response.friendVersionCode, response.profileVersionCode, errorCode, response.reason));
        // Only a successful login, where errCode is 0, creates the backup. Failed logins are
        // logged and nothing more.
        if (response.errCode == 0) {
            try {
                String packageDir = AppInfoUtil.getPackageDir();
                // Both paths sit in the package directory: the live config is coreconfigex.bin and
                // the copy is coreconfigexbackup.
                String coreConfigPath = packageDir + "/coreconfigex.bin";
                String backupFilePath = packageDir + "/coreconfigexbackup";
                File destFile = new File(backupFilePath);
                File originFile = new File(coreConfigPath);
                TZLog.d("TpEventHandler", "backupJuCoreConfigFileIfNeeded backUpFile len = "
                        + destFile.length() + " jucoreConfigFile len = " + originFile.length());
                // The copy is made only when no backup exists. An existing backup is never
                // refreshed, so it keeps the config as it stood at the first successful login
                // after the backup was missing.
                if (!destFile.exists()) {
                    TZLog.i("TpEventHandler", "backupJuCoreConfigFileIfNeeded backup file not exist create it and backup");
                    CommonHelper.copyFile(originFile, destFile);
                } else {
                    TZLog.d("TpEventHandler", "backupJuCoreConfigFileIfNeeded backup file length = " + destFile.length());
                }
            } catch (Throwable e) {
                TZLog.e("TpEventHandler", "exception e = " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Logs the error code, command tag and reason only, and changes no state.
     */
    public static void onUploadCompletedOffersResponse(DTRestCallBase response) {
        TZLog.i("TpEventHandler", "onUploadCompletedOffersResponse errcode=" + response.getErrCode() +
                " commandTag = " + response.getCommandTag() + " error reason=" + response.getReason());
    }

    /**
     * The work runs in a fixed order: sender info is logged and enriched, the message state is
     * set, and then the second switch routes by type. Handlers reached later therefore see the
     * updated country code and state.
     */
    public static void onMessageIn(final DTMessage message) {
        TZLog.i("TpEventHandler", " onMessageIn type " + message.getMsgType()
                + " msgId = " + message.getMsgId() + " senderId = " +
                message.getSenderId() + " isGroup = " + message.isGroupChat() + " flag = "
                + message.getMsgFlag());
        message.getSenderId();
        DtMessageSenderInfo senderInfo = message.getMessageSenderInfo();
        // Without sender info, both the sender logging and the country-code lookup are skipped,
        // and the message goes straight on to state assignment.
        if (senderInfo != null) {
            if (message.getMessageSenderInfo().getPhoneNumber() != null) {
                TZLog.d("TpEventHandler", String.format("sender info elraniaId(%d) userId(%d) phoneNumber(%s) countryCode(%d)",
                        message.getMessageSenderInfo().getElraniaId(), message.getMessageSenderInfo().getUserId(),
                        message.getMessageSenderInfo().getPhoneNumber(), message.getMessageSenderInfo().getCountryCode()));
            } else {
                TZLog.d("TpEventHandler", String.format("sender info elraniaId(%d) userId(%d)", message.getMessageSenderInfo().getElraniaId(), message.getMessageSenderInfo().getUserId()));
            }
            // For a call invite that the check marks as coming from pgs, the country code is
            // derived from the sender's phone number by the native parser and written back into
            // the sender info, so downstream call handlers receive it already filled in. A null
            // number only logs an error and leaves the country code unchanged.
            boolean isFromPgs = DTCallSignalMessage.isCallInviteMessageFromPgs(message);
            if (isFromPgs) {
                DtMessageSenderInfo pgsSenderInfo = message.getMessageSenderInfo();
                String incomingPhoneNumber = pgsSenderInfo.getPhoneNumber();
                if (incomingPhoneNumber != null) {
                    PhoneNumberParserForJNI phoneNumberParser = PhoneNumberParserManager.InstanceHolder.instance.parser;
                    short countryCode = phoneNumberParser.nativeGetCountryCode(phoneNumberParser.getmPtr(), incomingPhoneNumber);
                    pgsSenderInfo.setCountryCode(countryCode);
                    TZLog.d("TpEventHandler", "Call invite message from pgs incomingPhoneNumber = " + incomingPhoneNumber + " countryCode = " + countryCode);
                } else {
                    TZLog.e("TpEventHandler", "incoming call phone number is null");
                }
            } else {
                message.getMessageSenderInfo();
            }
        }
        // Every message starts with state 11, and the types listed below are overwritten with
        // state 8. For example, type 3 ends with state 8 while type 1 keeps 11. Both groups set
        // the same value, so moving a type from one group to the other has no effect.
        message.setMsgState(11);
        switch (message.getMsgType()) {
            case 2:
            case 3:
            case 5:
            case 6:
            case 9:
                message.setMsgState(8);
                break;
            case 91:
            case 92:
            case 93:
            case 94:
                message.setMsgState(8);
                break;
        }
        TZLog.d("TpEventHandler", " push msg type "
                + message.getPushMsgType());
        // No statement follows this switch, so return and break inside it have the same effect and
        // both end onMessageIn.
        switch (message.getMsgType()) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
                break;
            case 513:
            case 514:
            case 515:
            case 516:
                // These types are handed off as the message object under the handlePstnCallMessage
                // topic, and no further work is done here.
                EventDispatcher.Holder.instance.post(message, "handlePstnCallMessage");
                return;
            case 520:
            case 598:
                EventDispatcher.Holder.instance.post(message, "handlePstnCallMessage");
                break;
            case 525:
            case 527:
                EventDispatcher.Holder.instance.post(message, "PSTN_RECORD_RESPONSE");
                break;
            case 566:
            case 594:
                EventDispatcher.Holder.instance.post(message, "DTCallManager-onReceiveMessage");
                return;
            case 560:
            case 561:
            case 562:
            case 563:
                // This dispatches a new, empty BroadcastEvent under "message" rather than the
                // message itself, so subscribers are only told that something arrived.
                EventDispatcher.Holder.instance.dispatch("message", new BroadcastEvent());
                break;
            case 584:
                EventDispatcher.Holder.instance.post(message, "handlePstnCallMessage");
                break;
            case 585: {
                TZLog.i("TpEventHandler", "handle MESSAGE_TYPE_PSTN_CALL_KEEP_ALIVE msg: " + message);
            }
            break;
            case 592: {
                // The cast assumes every type-592 message is a DTVoiceMailRecordNotifyMessage. Any
                // other class would throw ClassCastException out of onMessageIn.
                DTVoiceMailRecordNotifyMessage pstnMessage = (DTVoiceMailRecordNotifyMessage) message;
                VoicemailCache chatVoicemailMgr = VoicemailCache.CacheHolder.instance;
                chatVoicemailMgr.getClass();
                if (pstnMessage.getMsgType() != 592) {
                    TZLog.e("ChatVoicemailMgr", "onReceiveVoiceMailMessage...type err:=" + pstnMessage.getMsgType());
                    break;
                }
                String fromPhoneNum = pstnMessage.getmCallerNumber();
                String privateNumber = pstnMessage.getmPrivateNumber();
                long recordID = pstnMessage.getmObjectID();
                TZLog.d("ChatVoicemailMgr", "onReceiveVoiceMailMessage fromPhoneNum = " + fromPhoneNum + " privateNumber = " + privateNumber + " msgId = " + pstnMessage.getMsgId());
                // A new VoicemailMessage is built from the notification with state 1, unread
                // status and conversation type 3. Its timestamp is the local receive time, while
                // msgTime is copied from the server message.
                VoicemailMessage voicemailMessage = new VoicemailMessage();
                voicemailMessage.setMsgId(pstnMessage.getMsgId());
                voicemailMessage.setGroupChat(false);
                voicemailMessage.setIsRead(0);
                voicemailMessage.setSenderId(fromPhoneNum);
                voicemailMessage.setMsgTimestamp(new Date().getTime());
                voicemailMessage.setMsgTime(pstnMessage.getMsgTime());
                voicemailMessage.setMsgFlag(pstnMessage.getMsgFlag());
                voicemailMessage.callerNumber = fromPhoneNum;
                voicemailMessage.privateNumber = privateNumber;
                voicemailMessage.recordingId = recordID;
                voicemailMessage.setMsgState(1);
                voicemailMessage.callSessionId = String.valueOf(pstnMessage.getSessionId());
                voicemailMessage.setConversationType(3);
                if (voicemailMessage.getMsgType() != 592) {
                    TZLog.e("ChatVoicemailMgr", "gotoDownloadVoiceMail...type err:=" + voicemailMessage.getMsgType());
                    return;
                }
                if (voicemailMessage.getMsgState() == 2) {
                    TZLog.e("ChatVoicemailMgr", "gotoDownloadVoiceMail...MsgState err:=" + voicemailMessage.getMsgState());
                    return;
                }
                long recordingId = voicemailMessage.recordingId;
                // A recording id of 0 is dropped before any pending tracking, so such a
                // notification never reaches the cache or the resign request.
                if (recordingId == 0) {
                    TZLog.e("ChatVoicemailMgr", "gotoDownloadVoiceMail...recordingId == 0");
                    return;
                }
                // pendingIds is created on first use and holds recording ids as strings. A second
                // notification for an id that is still pending is ignored, so only one request per
                // recording is in flight.
                if (chatVoicemailMgr.pendingIds == null)
                    chatVoicemailMgr.pendingIds = new ArrayList<>();
                if (chatVoicemailMgr.pendingIds.contains(String.valueOf(recordingId))) {
                    TZLog.i("ChatVoicemailMgr", "is requesting object:" + recordingId);
                    return;
                }
                chatVoicemailMgr.pendingIds.add(String.valueOf(recordingId));
                // Each accepted recording gets its own java.util.Timer, which starts its own
                // background thread, and a CleanupTimerTask that runs once after 60 * 1000 = 60000
                // ms with the cache, id and message.
                new Timer().schedule(new CleanupTimerTask(chatVoicemailMgr, recordingId, voicemailMessage), 60 * 1000);
                // The cache key joins caller number and recording id with "#". For example, caller
                // "A" and recording 42 give "A#42", so the same recording from two callers is
                // stored under two keys.
                String key = voicemailMessage.callerNumber + "#" + voicemailMessage.recordingId;
                chatVoicemailMgr.keyBytes.put(key, voicemailMessage);

                // 如果确认已在线发给 resign接口
                if (ConnectionManager2.ConnectionHolder.instance.isLoggedIn()) {
                    TZLog.i("ChatVoicemailMgr", "resignVoicemailRecordingURL...recordID=" + recordingId);
                    DTTracker.getInstance().sendEvent("chat_voicemail", "chat_voicemail_resign_url", "recordID", recordingId);
                    DTResignCallRecordingURLCmd cmd = new DTResignCallRecordingURLCmd();
                    cmd.recordID = String.valueOf(recordingId);
                    TpClientForJNI tpClientForJNI = TpClientManager.getInstance().tpClient;
                    // The command goes through the native client with command code 1538, carrying
                    // the recording id as a string. A tracker event is sent first so the attempt
                    // is counted even if the call fails.
                    tpClientForJNI.nativeRestCall(tpClientForJNI.getmPtr(), 1538, cmd);
                }
            }
            break;
            case 612: {
                TZLog.i("TpEventHandler", "MESSAGE_TYPE_CALLBACK_NOTIFY_NUM msg: " + message.toString());
            }
            break;
            case 4097:
            case 4098:
            case 4099:
                break;
            case 4101:
                EventDispatcher.Holder.instance.post(message, "DTCallManager-onReceiveMessage");
                break;
            case 4100: {
                // The content is a JSON settings payload. A null or empty payload returns at once,
                // leaving the stored read-alert setting unchanged.
                String content = message.getContent();
                TZLog.d("ToolsForVariousStatus", "handleReadAlertMessageResponse jsonString:" + content);
                if (content == null || content.isEmpty()) {
                    return;
                }
                // The read alert stays on unless msgNotifyOff equals "1". For example,
                // {"msgNotifyOff":"1"} gives false and {"msgNotifyOff":"0"} gives true. Malformed
                // JSON or a missing key throws JSONException from the parser or from getString,
                // which is caught, so the default of true is kept.
                boolean statusOpen = true;
                if (!content.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String readAlertOn = jsonObject.getString("msgNotifyOff");
                        statusOpen = !String.valueOf(1).equals(readAlertOn);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                TZLog.d("ToolsForVariousStatus", "handleReadAlertMessageResponse status:" + statusOpen);
                // The value is written with apply() before the broadcast goes out, so a receiver
                // that reads it through the same SharedPreferences instance sees the new value.
                VariousStatusStore.statusEditor.putBoolean("send_read_alert", statusOpen).apply();
                BaseApplication.instance.sendBroadcast(new Intent(BroadcastActions.refreshSendReadAlertStatus));
            }
            break;
            case 8194:
            case 8196:
            case 8198:
            case 8200:
            case 8202:
            case 8204:
            case 8206:
            case 8210:
            case 8214:
            case 8216:
            case 8219:
            case 8220:
            case 8222:
            case 8226:
            case 8228:
            case 8292:
            case 8294:
            case 8296:
            case 8298:
            case 8300:
            case 8302:
            case 8304:
            case 8306:
            case 8308:
            case 8310:
            case 8314:
            case 8316:
            case 8392:
            case 8393: {
                // All of these type codes go to the group handler unchanged. Adding a new group
                // type means listing its code here.
                EventDispatcher.Holder.instance.post(message, "handleGroupMessage");
            }
            break;
            case 12544:
            case 12545:
            case 12546:
                break;
            case 12547:
                // Only a tracker event is recorded, and the message itself is not forwarded
                // anywhere.
                DTTracker.getInstance().sendEventV2("blocked_sensitive_sms", "blocked_sensitive_sms_received", null, 0L);
                break;
            // These types are accepted and dropped without any logging, unlike unknown types,
            // which reach default and log an error.
            case 14:
            case 91:
            case 92:
            case 93:
            case 94:
            case 256:
            case 258:
            case 268:
            case 269:
            case 270:
            case 271:
            case 272:
            case 280:
            case 284:
            case 285:
            case 287:
            case 291:
            case 292:
            case 294:
            case 295:
            case 296:
            case 306:
            case 308:
            case 309:
            case 330:
            case 335:
            case 340:
            case 576:
            case 580:
            case 581:
            case 586:
            case 587:
            case 1025:
            case 1026:
            case 1027:
            case 1028:
            case 1029:
            case 1030:
            case 1035:
            case 2401:
            case 1048648:
                break;
            case 15:
                // The parsed value is not kept, but a sender id that is not a number throws
                // NumberFormatException out of onMessageIn. A null sender id does the same.
                Long.parseLong(message.getSenderId());
                break;
            case 281:
                // Call-record sync messages are forwarded under the SYNC_CALLRECORD topic.
                EventDispatcher.Holder.instance.post(message, "SYNC_CALLRECORD");
                break;
            // The trimmed content is taken as the id of the deactivated user, so null content or a
            // non-numeric id throws. If the current sender session talks to that user, talking is
            // stopped first.
            case 288: {
                TZLog.d("TpEventHandler", "receive privae group delete message");
                PushToTalkManager pttManager = PushToTalkManager.InstanceHolder.instance;
                String deactivatedUserId = message.getContent().trim();
                pttManager.getClass();
                TZLog.i("PushToTalk", String.format("handleUserDeactivation %s", deactivatedUserId));
                PttSender currentSender = pttManager.pttSession;
                if (currentSender != null && currentSender.conversationUserId == Long.valueOf(deactivatedUserId).longValue()) {
                    pttManager.stopTalk();
                }
                // The first pass only checks whether any receiver for the deactivated user is
                // speaking. The second pass, run only in that case, mutes each such receiver's
                // native session and sends a start-listening message for any whose voice has not
                // ended.
                boolean hasSpeakingReceiver = false;
                for (Map.Entry<String, PttReceiver> entry : pttManager.pttReceivers.entrySet()) {
                    PttReceiver receiver = entry.getValue();
                    if (receiver.conversationUserId.equals(deactivatedUserId) && receiver.speaking) {
                        hasSpeakingReceiver = true;
                        break;
                    }
                }
                if (hasSpeakingReceiver) {
                    for (Map.Entry<String, PttReceiver> entry : pttManager.pttReceivers.entrySet()) {
                        PttReceiver receiver = entry.getValue();
                        if (receiver.conversationUserId.equals(deactivatedUserId) && receiver.speaking) {
                            PttSession session = receiver.session;
                            if (session != null) {
                                TZPttSessionForJNI nativeSession = session.nativeSession;
                                nativeSession.nativeMute(nativeSession.getmPtr());
                            }
                            if (!receiver.voiceEnded) {
                                PushToTalkManager.sendStartListeningMessageToSenderOfVoiceMessage(receiver.voiceMessage);
                            }
                        }
                    }
                    Iterator<Map.Entry<String, PttEventListener>> iterator = pttManager.eventListeners.entrySet().iterator();
                    if (iterator.hasNext()) {
                        iterator.next().getValue().getClass();
                    }
                }
            }
            break;
            // Java matches cases by value, not by position, so the cases written after default are
            // still reached normally. Default catches only codes that are listed nowhere in this
            // switch.
            default: {
                TZLog.e("TpEventHandler", "unknow message type = " + message.getMsgType());
            }
            break;
            // Types 8, 264, 265, 4101 and the 566/594 pair all go to the call manager topic. The
            // 566/594 pair returns and the rest break, which has the same effect here.
            case 8:
                EventDispatcher.Holder.instance.post(message, "DTCallManager-onReceiveMessage");
                break;
            case 264:
            case 265: {
                EventDispatcher.Holder.instance.post(message, "DTCallManager-onReceiveMessage");
            }
            break;
            case 266:
                break;
            case 273:
            case 274:
            case 275:
            case 276:
            case 278:
            case 279:
            case 9:
            // All push-to-talk types share the one manager singleton and branch on the type again
            // inside. The branches rely on the receiver map being keyed by
            // PushToTalkManager.makeKey(voice message id, sender id).
            case 293: {
                // audio message are handled in push to talk managerd
                PushToTalkManager pttManager = PushToTalkManager.InstanceHolder.instance;
                pttManager.getClass();
                // For type 9, the walkie sound plays only for voice messages from another user
                // that arrive online and are not forwarded. Offline, self-sent or forwarded
                // messages skip the sound but still go on to the permission request and download
                // below.
                if (message.getMsgType() == 9) {
                    DtVoiceMessage voiceMessage = (DtVoiceMessage) message;
                    TZLog.i("PushToTalk", String.format("receive a voice message sessionId(%d) streamId(%d) msgId(%s) objectId(%d) timestamp(%d)",
                            voiceMessage.getSessionId(), voiceMessage.getStreamId(), voiceMessage.getMsgId(), voiceMessage.getVoiceObjectId(),
                            voiceMessage.getMsgTimestamp()));
                    if (!voiceMessage.isSentBySelf(UserSessionState.SessionHolder.instance.userIdText, null)) {
                        if (voiceMessage.isOnlineMessage()) {
                            if (!voiceMessage.getIsForwarded()) {
                                // play music for push to talk message
                                TZLog.d("PushToTalk", "onReceiveVoiceMessage create MediaPlayer");
                                AudioPlayerManager dtAudioPlayerManager = AudioPlayerManager.AudioPlayerHolder.instance;
                                BaseApplication instance = BaseApplication.instance;
                                dtAudioPlayerManager.getClass();
                                // If the player fails to create its MediaPlayer, nothing is played
                                // and the player is not registered with the manager.
                                AudioPlayer audioPlayer = new AudioPlayer(instance, R.raw.walkie);
                                if (audioPlayer.mediaPlayer != null) {
                                    // Looping is turned off under the player's own lock so another
                                    // thread cannot change mediaPlayer in the meantime. The player
                                    // is then stopped and restarted on a separate thread named
                                    // ringtone-play-thread, so this handler does not block on
                                    // playback.
                                    synchronized (audioPlayer.lock) {
                                        if (audioPlayer.mediaPlayer != null)
                                            audioPlayer.mediaPlayer.setLooping(false);
                                    }
                                    MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
                                    if (mediaPlayer != null) {
                                        mediaPlayer.stop();
                                        Thread ringtoneThread = new Thread(new MediaPlayerStarter(audioPlayer, false), "ringtone-play-thread");
                                        ringtoneThread.start();
                                    }
                                    // The player is registered with the manager, and the manager
                                    // is set as its listener. The add is synchronized on the
                                    // shared audioPlayers list because that list is also used from
                                    // other threads.
                                    audioPlayer.listener = dtAudioPlayerManager;
                                    synchronized (dtAudioPlayerManager.audioPlayers) {
                                        dtAudioPlayerManager.audioPlayers.add(audioPlayer);
                                    }
                                    TZLog.d("DTAudioPlayerManager", "playSound audioPlayerList size = " + dtAudioPlayerManager.audioPlayers.size());
                                }
                            }
                        }
                    }

                    // Storage read and write permissions are requested through the current
                    // activity, and PttPermissionCallback continues with this voice message once
                    // the request completes. With no current activity, only a log line is written,
                    // so the download does not start from this message.
                    Activity currentActivity = BaseApplication.instance.getCurrentActivity();
                    if (currentActivity != null) {
                        PermissionRequest request = new PermissionRequest(currentActivity);
                        request.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                        request.addPermission("android.permission.READ_EXTERNAL_STORAGE");
                        request.request(new PttPermissionCallback(pttManager, voiceMessage));
                    } else {
                        TZLog.i("PushToTalk", "start download message but activity ==null");
                    }
                } else if (message.getMsgType() == 278) {
                    // A cancel message finds the receiver by the same voice id and sender key. The
                    // receiver is flagged cancelled, its session and speaking timer are stopped,
                    // and it is removed from the map before the map is saved. An unknown key is
                    // only logged.
                    DtVoiceCancelMessage voiceMessage = (DtVoiceCancelMessage) message;
                    TZLog.i("PushToTalk", String.format("onReceiveVoiceCancelMessage msgId(%s) senderId(%s)", voiceMessage.getMsgId(), voiceMessage.getSenderId()));
                    String key = PushToTalkManager.makeKey(String.valueOf(voiceMessage.getVoiceMessageId()), voiceMessage.getSenderId());
                    PttReceiver pttReceiver = pttManager.pttReceivers.get(key);
                    if (pttReceiver != null) {
                        TZLog.i("PushToTalk", String.format("Cancel msgId(%s) senderId(%s)", pttReceiver.voiceMessage.getMsgId(), pttReceiver.voiceMessage.getSenderId()));
                        pttReceiver.cancelled = true;
                        pttReceiver.stopVoiceSession();
                        pttReceiver.stopSpeakingTimer();
                        pttManager.pttReceivers.remove(key);
                        pttManager.savePttReceiverMapToFile();
                    } else {
                        TZLog.e("PushToTalk", String.format("Can't find the ptt receiver object voiceMsgId(%d)", voiceMessage.getVoiceMessageId()));
                    }
                } else if (message.getMsgType() == 279) {
                    DtVoiceEndMessage voiceMessage = (DtVoiceEndMessage) message;
                    TZLog.i("PushToTalk", String.format("onReceiveVoiceEndMessage msgId(%s) senderId(%s) voiceMsgId(%d) duration(%d)",
                            voiceMessage.getMsgId(), voiceMessage.getSenderId(), voiceMessage.getVoiceMessageId(), voiceMessage.getDuration()));
                    String key = PushToTalkManager.makeKey(String.valueOf(voiceMessage.getVoiceMessageId()), voiceMessage.getSenderId());
                    PttReceiver pttReceiver = pttManager.pttReceivers.get(key);
                    // When the end message arrives before any receiver exists and is online, a
                    // placeholder receiver is created and saved, so the rest of this branch marks
                    // it as ended. An offline end with no receiver is dropped at the null check
                    // below.
                    if (pttReceiver == null) {
                        TZLog.e("PushToTalk", "onReceiveVoiceEndMessage There's no ptt receiver object");
                        if (voiceMessage.isOnlineMessage()) {
                            TZLog.i(key, "onReceiveVoiceEndMessage Receive online voice end message first. should request the previous voice message ");
                            String voiceMsgId = String.valueOf(voiceMessage.getVoiceMessageId());
                            String fromUserId = voiceMessage.getSenderId();
                            String conversationUserId = voiceMessage.getConversationUserId();
                            boolean isGroup = voiceMessage.isGroupChat();

                            TZLog.i("PushToTalk", String.format("createPttReceiver voeMsgId(%s) senderId(%s) convUserId(%s) isGroup(%b)", voiceMsgId, fromUserId, conversationUserId, isGroup));
                            pttReceiver = new PttReceiver(voiceMsgId, fromUserId, conversationUserId);
                            String key1 = PushToTalkManager.makeKey(voiceMsgId, fromUserId);
                            pttReceiver.listener = pttManager;
                            pttManager.pttReceivers.put(key1, pttReceiver);
                            pttManager.savePttReceiverMapToFile();
                        }
                    } else if (pttReceiver.voiceEnded) {
                        TZLog.i("PushToTalk", "voice end message is duplicated msgId = " + voiceMessage.getMsgId() + " senderId= " + voiceMessage.getSenderId());
                        return;
                    }
                    if (pttReceiver == null) {
                        TZLog.d("PushToTalk", "onReceiveVoiceEndMessage pptReceiver is null");
                        break;
                    }
                    // Durations under 1000 are raised to 1000, so a reported 400 is stored as
                    // 1000, while 2500 stays 2500.
                    int duration1 = voiceMessage.getDuration();
                    TZLog.i("PushToTalk", String.format("handleSenderFinishedSpeakering duration(%d)", duration1));
                    if (duration1 < 1000) {
                        duration1 = 1000;
                    }
                    // voiceEnded is set before the ready check, so the downloaded callback already
                    // sees the receiver as ended.
                    pttReceiver.voiceEnded = true;
                    pttReceiver.setVoiceMessageDuration(duration1);
                    // If the voice data is already present, the manager is told the download is
                    // complete for this message and sender. If it is not ready, the state is set
                    // to 1, which the log calls downloading, so playback can begin once the data
                    // arrives.
                    if (pttReceiver.voiceMessage != null && pttReceiver.voiceMessage.isVoiceMessageDataReady()) {
                        TZLog.d("PushToTalk", String.format("handleSenderFinishedSpeakering voice data is ready"));
                        PttReceiverCallback callback = pttReceiver.listener;
                        if (callback != null) {
                            pttReceiver.voiceMessage.getVoiceFilePath();
                            String mesId = pttReceiver.msgId;
                            String fromUser = pttReceiver.senderId;
                            ((PushToTalkManager) callback).onReceiverVoiceDataDownloaded(mesId, fromUser);
                        }
                    } else if (pttReceiver.voiceMessage == null) {
                        TZLog.e("PushToTalk", String.format("handleSenderFinishedSpeakering voice msg is null"));
                    }
                    if (pttReceiver.voiceMessage != null && !pttReceiver.voiceMessage.isVoiceMessageDataReady()) {
                        TZLog.d("PushToTalk", String.format("handleSenderFinishedSpeakering set voice state to downloading msgId(%s) senderId(%s)", pttReceiver.voiceMessage.getMsgId(), pttReceiver.voiceMessage.getSenderId()));
                        pttReceiver.voiceMessage.setVoiceMessageState(1);
                        if (pttReceiver.listener != null) {
                            pttReceiver.voiceMessage.getMsgId();
                            pttReceiver.voiceMessage.getSenderId();
                            pttReceiver.voiceMessage.getDuration();
                        }
                    }
                    // The speaking timer is always stopped, but the voice session only when one
                    // exists. The map is then saved so the ended state is kept on disk.
                    pttReceiver.stopSpeakingTimer();
                    if (pttReceiver.session != null) {
                        pttReceiver.stopVoiceSession();
                    }
                    pttManager.savePttReceiverMapToFile();
                } else if (message.getMsgType() == 273) {
                    // Only the first object id is recorded, while voiceObjectId is still 0. Later
                    // object messages for the same voice are ignored, and the map is saved whether
                    // or not a receiver was found.
                    DtVoiceObjectMessage voiceMessage = (DtVoiceObjectMessage) message;
                    TZLog.i("PushToTalk", String.format("onReceiveVoiceObjectMessage msgId(%s) senderId(%s) voiceMsgId(%d) objectId(%d)",
                            voiceMessage.getMsgId(), voiceMessage.getSenderId(), voiceMessage.getVoiceMessageId(), voiceMessage.getVoiceObjectId()));
                    String key = PushToTalkManager.makeKey(String.valueOf(voiceMessage.getVoiceMessageId()), voiceMessage.getSenderId());
                    PttReceiver receiver = pttManager.pttReceivers.get(key);
                    if (receiver != null) {
                        long objectId = voiceMessage.getVoiceObjectId();
                        TZLog.d("PushToTalk", String.format("handleReceiveVoiceObject %d voiceDataGettingMode(%s)", objectId, BillingUtils.getSourceName(receiver.dataSource)));

                        if (receiver.voiceObjectId == 0) {
                            receiver.voiceObjectId = objectId;
                            if (receiver.voiceMessage != null)
                                receiver.voiceMessage.setVoiceObjectId(objectId);
                            // A download starts only when dataSource is 2.
                            if (receiver.dataSource == 2)
                                receiver.startDownload();
                        }
                    }
                    pttManager.savePttReceiverMapToFile();
                } else if (message.getMsgType() == 274) {
                    // Object-end messages are only logged, and the object count is not stored.
                    DtVoiceObjectEndMessage voiceMessage = (DtVoiceObjectEndMessage) message;
                    TZLog.i("PushToTalk", String.format("onReceiveVoiceObjectEndMessage msgId(%s) senderId(%s) voiceMsgId(%d) count(%d)",
                            voiceMessage.getMsgId(), voiceMessage.getSenderId(), voiceMessage.getVoiceMessageId(), voiceMessage.getVoiceObjectCount()));
                } else if (message.getMsgType() == 275) {
                    // The content carries the voice message id being listened to. It counts only
                    // when it matches the message of the current sender session, and any other id
                    // returns.
                    TZLog.d("PushToTalk", String.format("onReceiveStartListeningMessage voiceMsgId(%s)", message.getContent()));
                    if (pttManager.pttSession == null || pttManager.pttSession.voiceMessage == null || pttManager.pttSession.voiceMessage.getMsgId() == null
                            || !pttManager.pttSession.voiceMessage.getMsgId().equals(message.getContent())) {
                        TZLog.d("PushToTalk", String.format("The user listening the voice message is not current speaking msg"));
                        return;
                    }
                    PttSender sender = pttManager.pttSession;
                    String senderId1 = message.getSenderId();
                    // pendingMap counts start-listening messages for each listener id. For
                    // example, two messages from user "7" leave {"7": 2}, and a first message from
                    // "8" adds "8": 1.
                    if (senderId1 != null) {
                        if (sender.pendingMap == null)
                            sender.pendingMap = new HashMap<>();
                        Integer count = sender.pendingMap.get(senderId1);
                        if (count == null)
                            sender.pendingMap.put(senderId1, 1);
                        else {
                            count = Integer.valueOf(count.intValue() + 1);
                            sender.pendingMap.put(senderId1, count);
                        }
                    }
                    if (((pttManager.pttSession.pendingMap != null) ? pttManager.pttSession.pendingMap.size() : 0) > 1)
                        return;
                    if (((pttManager.pttSession.pendingMap != null) ? pttManager.pttSession.pendingMap.size() : 0) == 1)
                        return;
                    if (pttManager.pttSession.pendingMap != null)
                        pttManager.pttSession.pendingMap.size();
                } else if (message.getMsgType() == 276) {
                    // End-listening messages undo the count above. {"7": 2} becomes {"7": 1}, and
                    // the next one removes "7" entirely, so the map holds only listeners still
                    // counted as listening.
                    TZLog.d("PushToTalk", String.format("onReceiveEndListeningMessage voiceMsgId(%s)", message.getContent()));
                    if (pttManager.pttSession == null || pttManager.pttSession.voiceMessage == null || pttManager.pttSession.voiceMessage.getMsgId() == null
                            || !pttManager.pttSession.voiceMessage.getMsgId().equals(message.getContent())) {
                        TZLog.d("PushToTalk", String.format("The user listening the voice message is not current speaking msg"));
                        return;
                    }
                    PttSender sender = pttManager.pttSession;
                    String senderId1 = message.getSenderId();
                    if (senderId1 != null && sender.pendingMap != null && sender.pendingMap.get(senderId1) != null) {
                        Integer count = sender.pendingMap.get(senderId1);
                        count = Integer.valueOf(count.intValue() - 1);
                        if (count.intValue() <= 0)
                            sender.pendingMap.remove(senderId1);
                        else
                            sender.pendingMap.put(senderId1, count);
                    }
                    if (((pttManager.pttSession.pendingMap != null) ? pttManager.pttSession.pendingMap.size() : 0) > 1)
                        return;
                    if (((pttManager.pttSession.pendingMap != null) ? pttManager.pttSession.pendingMap.size() : 0) == 1) {
                        return;
                    }
                    if (pttManager.pttSession.pendingMap != null)
                        pttManager.pttSession.pendingMap.size();
                } else if (message.getMsgType() == 293) {
                    // Switching to walkie-talkie is ignored while a sender session already exists,
                    // while the app is in the background, or when there is no current activity.
                    TZLog.d("PushToTalk", "onReceiveSwithToWalkieTalkieMessage");

                    if (pttManager.pttSession != null) return;
                    BaseApplication app = BaseApplication.instance;
                    if (app.activityWatcher.getInBackground() || app.getCurrentActivity() == null) return;

                    long conversationUserId = Long.valueOf(message.getConversationUserId());
                    BaseApplication.instance.getCurrentActivity();

                    // refuse push to talk while a cellular call is ringing or active
                    TelephonyManager telephonyManager = TelephonyUtil.sTelephonyManager;
                    int callState;
                    if (telephonyManager == null) {
                        callState = 0;
                    } else {
                        callState = telephonyManager.getCallState();
                    }
                    boolean inCallNow = callState == TelephonyManager.CALL_STATE_OFFHOOK
                            || callState == TelephonyManager.CALL_STATE_RINGING;

                    if (inCallNow) {
                        Toast.makeText(BaseApplication.instance,
                                R.string.messages_walkie_talkie_cant_push_to_talk_cause_in_call, Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        // Once the sound id is known, the sound plays at full volume without
                        // looping. On first use, the listener is installed before load() so the
                        // completion callback can play the sample whose id matches the stored one.
                        SoundPoolManager soundPoolMgr = SoundPoolManager.SoundPoolHolder.instance;
                        AudioManager mgr = (AudioManager) soundPoolMgr.context.getSystemService(Context.AUDIO_SERVICE);
                        float v = 1;
                        if (walkieTalkieSoundId != 0) {
                            soundPoolMgr.soundPool.play(walkieTalkieSoundId, v, v, 1, 0, 1.0F);
                        } else {
                            soundPoolMgr.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                                @Override
                                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                                    if (status == 0 && sampleId == walkieTalkieSoundId) {
                                        pool.play(sampleId, 1, 1, 1, 0, 1.0F);
                                    }
                                }
                            });
                            walkieTalkieSoundId = soundPoolMgr.soundPool.load(soundPoolMgr.context, R.raw.walkietalkie, 1);
                        }
                    }

                    TZLog.i("PushToTalk", String.format("startTalk userId(%d) isGroup(%b)", conversationUserId, Boolean.FALSE));
                    pttManager.pttReceivers.entrySet().iterator();

                    // Receivers for this conversation that are still recording, are not speaking
                    // and have a session are told to start speaking before all other players are
                    // stopped.
                    for (Map.Entry<String, PttReceiver> entry : pttManager.pttReceivers.entrySet()) {
                        PttReceiver receiver = entry.getValue();
                        if (receiver.conversationUserId.equals(String.valueOf(conversationUserId)) && !receiver.voiceEnded) {
                            boolean isRealtimePlayer = receiver.isRecording();
                            if (isRealtimePlayer && !receiver.speaking) {
                                TZLog.d("PushToTalk", String.format("switch to realtime palying"));
                                if (receiver.session != null && !receiver.speaking) {
                                    receiver.startSpeaking();
                                }
                            }
                        }
                    }
                    // The shared voice session is created once and reused, while each switch
                    // message creates a new PttSender that replaces pttSession, with the manager
                    // as its listener.
                    pttManager.stopAllPlayers();
                    if (pttManager.voiceSession == null) {
                        pttManager.voiceSession = new PttSession();
                    }

                    pttManager.pttSession = new PttSender(conversationUserId, pttManager.voiceSession);
                    pttManager.pttSession.listener = pttManager;

                    // The tag is the conversation's message directory, followed by a local time
                    // stamp in the yyyy-MM-dd-HH-mm-ss pattern and then "-voe-msg.tmp". Two
                    // switches within the same second produce the same tag.
                    String recordingDirectory = StoragePaths.ensureMessageDir(String.valueOf(conversationUserId));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                    String recordingTimeStamp = sdf.format(new Date());
                    String pttSenderTag = recordingDirectory + recordingTimeStamp + "-voe-msg.tmp";
                    pttManager.pttSession.tag = pttSenderTag;

                    TZLog.d("PushToTalk", String.format("Start record file name(%s)", pttSenderTag));
                    PttSender sender = pttManager.pttSession;
                    StateCache stateCache = StateCache.Holder.instance;
                    stateCache.getClass();
                    // A random cookie keys the sender in StateCache, so the result of the native
                    // create-content-object call can be matched back to this sender.
                    int cookie = (new Random()).nextInt();
                    TZLog.d("ContentObjectManager", String.format("create content object cookie(%d)", cookie));
                    stateCache.cache.put(cookie, sender);

                    int msgId = 0;
                    int holdSecond = 3;
                    TpClientForJNI tpClientForJNI = TpClientManager.getInstance().tpClient;
                    // The content object is requested with message id 0 and a hold value of 3.
                    tpClientForJNI.nativeCreateContentObject(tpClientForJNI.getmPtr(), cookie, msgId, holdSecond);

                    long interval = 200;
                    boolean isRepeat = true;
                    // A repeating 200 ms tick timer and a one-shot 15000 ms start-timeout timer
                    // both report to the sender, so it gets periodic ticks and a single timeout if
                    // starting takes too long.
                    sender.tickTimer = new DTTimer(interval, isRepeat, sender);
                    sender.tickTimer.startTimer();

                    long startTime = 15000;
                    boolean isRepeat2 = false;
                    sender.startTimeoutTimer = new DTTimer(startTime, isRepeat2, sender);
                    sender.startTimeoutTimer.startTimer();

                    // Receivers from other conversations get their audio mode and route set, are
                    // started, and are sent a start-listening message if their voice has not
                    // ended. For receivers in this conversation, only those that are speaking with
                    // a muted native session are started again.
                    for (Map.Entry<String, PttReceiver> entry : pttManager.pttReceivers.entrySet()) {
                        PttReceiver receiver = entry.getValue();
                        if (!receiver.conversationUserId.equals(String.valueOf(conversationUserId))) {
                            // The wanted audio mode is 3 when callMode is 0 and 2 otherwise, and
                            // it is set only when the current mode differs.
                            if (AudioUtil.getAudioMode() != (TpClientManager.callMode == 0 ? 3 : 2)) {
                                AudioUtil.setAudioMode(TpClientManager.callMode == 0 ? 3 : 2);
                            }

                            // With an active session, the saved level decides the route: level 2
                            // closes the speaker and level 1 opens it. Without one, a wired or
                            // Bluetooth headset closes the speaker and stores level 2, and
                            // otherwise the speaker is opened and level 1 is stored.
                            if (pttManager.hasActiveSession()) {
                                int level = VoiceConfig.ConfigHolder.instance.level;
                                if (level == 2) {
                                    if (AudioUtil.isSpeakerOn()) {
                                        TZLog.i("DTPttUtil", "checkAndSwithToProperAudioRouteByAppSetting closeSpeaker");
                                        AudioUtil.closeSpeaker();
                                    }
                                } else if (level == 1) {
                                    if (!AudioUtil.isSpeakerOn()) {
                                        TZLog.i("DTPttUtil", "checkAndSwithToProperAudioRouteByAppSetting openSpeaker");
                                        AudioUtil.openSpeaker();
                                    }
                                }
                            } else if (AudioUtil.isWiredHeadsetOn() || AudioUtil.isBluetoothHeadsetConnected()) {
                                if (AudioUtil.isSpeakerOn()) {
                                    TZLog.i("DTPttUtil", "checkAndSwithToProperAudioRouteByDeviceSetting closeSpeaker");
                                    AudioUtil.closeSpeaker();
                                }
                                VoiceConfig.ConfigHolder.instance.level = 2;
                            } else {
                                if (!AudioUtil.isSpeakerOn()) {
                                    TZLog.i("DTPttUtil", "checkAndSwithToProperAudioRouteByDeviceSetting openSpeaker");
                                    AudioUtil.openSpeaker();
                                }
                                VoiceConfig.ConfigHolder.instance.level = 1;
                            }

                            receiver.startSpeaking();

                            if (!receiver.voiceEnded) {
                                PushToTalkManager.sendStartListeningMessageToSenderOfVoiceMessage(receiver.voiceMessage);
                            }
                            continue;
                        }
                        if (receiver.speaking) {
                            PttSession session = receiver.session;
                            boolean isMuted;
                            if (session != null) {
                                TZPttSessionForJNI nativeSession = session.nativeSession;
                                isMuted = nativeSession.nativeIsMuted(nativeSession.getmPtr());
                            } else {
                                TZLog.e("PushToTalk", String.format("Call isRealtimePlayerMuted  when pttSession is null"));
                                isMuted = false;
                            }
                            // A session with no native state counts as not muted, so its receiver
                            // is skipped.
                            if (isMuted) {
                                receiver.startSpeaking();
                                if (!receiver.voiceEnded) {
                                    DTMessage voiceMessage = receiver.voiceMessage;
                                    if (voiceMessage == null) {
                                        TZLog.e("PushToTalk", "sendStartListeningMessageToSenderOfVoiceMessage param is null");
                                        continue;
                                    }
                                    if (voiceMessage.isSentBySelf(UserSessionState.SessionHolder.instance.userIdText, null)) {
                                        continue;
                                    }
                                    // The start-listening message is type 275, addressed to the
                                    // original sender's numeric id, with the voice message id as
                                    // content. This is the type and content the 275 branch above
                                    // counts on the sender's side. Self-sent and null messages are
                                    // skipped.
                                    DTMessage startListeningMessage = AccountConfig.createMessage(275,
                                            Long.valueOf(voiceMessage.getSenderId()), false);
                                    startListeningMessage.setContent(voiceMessage.getMsgId());
                                    TpClientManager.getInstance().sendMessage(startListeningMessage);
                                }
                            }
                        }
                    }
                }
            }
            break;
        }
    }
}
