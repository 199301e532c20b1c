/*
 * Connects the app to the native messaging client. getInstance lazily creates one TpClientManager,
 * and its constructor registers it as a callback on the shared TpClientForJNI. Outgoing messages,
 * REST commands and call settings go through native methods that take the client's native pointer,
 * and server events come back through the NativeCallback overrides. One DeliverFailedStore is
 * shared by sendMessage, onLoginResponse and onMessageDeliverAckConfirm: messages queued while
 * logged out are resent after a successful login, and a delivery ack removes or resends a pending
 * message. Most callbacks only log, while a few update UserSessionState, write to LocalInfoStore,
 * post events or notify CallbackDispatcher listeners keyed by an integer id.
 */
package app.messaging.network;

import app.base.BaseApplication;

import app.billing.AudioTypes;
import app.billing.CursorMapper;
import app.billing.LogHelper;
import app.billing.StringUtils;

import app.config.AppConfig;
import app.config.CallbackDispatcher;
import app.config.ConnectionManager2;
import app.config.MessageTimeoutMgr;
import app.config.UserSessionState;

import app.contact2.CommonHelper;

import app.event.BroadcastEvent;

import app.eventbus.EventDispatcher;


import app.restcall.BrainTreePurchaseDecoder;
import app.restcall.AdRewardDecoder;
import app.restcall.AdRewardResponse;
import app.restcall.Command201Decoder;
import app.restcall.GPVerifySubsDecoder;
import app.restcall.GetRewardInvitationDecoder;
import app.restcall.Command952Decoder;
import app.restcall.OfferAdvanceResponse;
import app.restcall.GPDeliverPurchaseDecoder;
import app.restcall.GetUserSettingDecoder;
import app.restcall.RestCallDecoder;
import app.restcall.RestCallResponseDecoder;
import app.restcall.RestCallResponseDecoder2;
import app.restcall.TypedRestDecoder;
import fc.RestCallDecoderN;


import app.util3.AppInfoUtil;
import app.util3.LocalInfoStore;
import app.util3.PackageInfoCache;
import app.util3.RefreshFrequencyStore;
import app.util3.StoragePaths;
import app.util3.TextSpanUtil;

import app.voicemail.VoicemailCache;
import app.voicemail.VoicemailDownloader;
import app.voicemail.VoicemailListener;
import app.voicemail.VoicemailMessage;

import app.voip.config.DeviceConfigManager;
import app.voip.config.VoipConfig;
import app.voip.config.VoipParam;

import broadcast.BroadcastActions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;


import com.tz.common.datatype.BOOL;
import com.tz.common.datatype.DTGetConfigPropertyListCmd;
import com.tz.common.datatype.DTGetPrivateNumberListCmd;
import com.tz.common.datatype.DTGetUserCallRecordingsCmd;
import com.tz.common.datatype.DTWalletCommonCmd;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import me.syvovik.app.im.CPPModule;
import me.syvovik.app.im.datatype.DTActivateAccountKitResponse;
import me.syvovik.app.im.datatype.DTActivateFacebookResponse;
import me.syvovik.app.im.datatype.DTActivateWeChatResponse;
import me.syvovik.app.im.datatype.DTActivationResponse;
import me.syvovik.app.im.datatype.DTAdRewardResponse;
import me.syvovik.app.im.datatype.DTAddFavoriteUserResponse;
import me.syvovik.app.im.datatype.DTAddGroupResponse;
import me.syvovik.app.im.datatype.DTAddToFriendListResponse;
import me.syvovik.app.im.datatype.DTBrainTreePurchaseResponse;
import me.syvovik.app.im.datatype.DTBuyUserCallRecordingResponse;
import me.syvovik.app.im.datatype.DTCallRecording;
import me.syvovik.app.im.datatype.DTCheckActivatedUserResponse;
import me.syvovik.app.im.datatype.DTCheckAdPlacementInfoResponse;
import me.syvovik.app.im.datatype.DTCheckGoogleVoiceNumberPortStatusResponse;
import me.syvovik.app.im.datatype.DTCheckGoogleVoiceNumberResponse;
import me.syvovik.app.im.datatype.DTCommonRestCallResponse;
import me.syvovik.app.im.datatype.DTCreditBonus;
import me.syvovik.app.im.datatype.DTDeactivResponse;
import me.syvovik.app.im.datatype.DTDelGroupResponse;
import me.syvovik.app.im.datatype.DTDeleteCallRecordingResponse;
import me.syvovik.app.im.datatype.DTDeleteFavoriteUserResponse;
import me.syvovik.app.im.datatype.DTDeleteFriendsResponse;
import me.syvovik.app.im.datatype.DTDeleteMyHeadImgResponse;
import me.syvovik.app.im.datatype.DTDownloadGroupResponse;
import me.syvovik.app.im.datatype.DTDownloadHeadImgResponse;
import me.syvovik.app.im.datatype.DTDownloadProfileResponse;
import me.syvovik.app.im.datatype.DTFindNearbyFriendsResponse;
import me.syvovik.app.im.datatype.DTFindNearbyUsersResponse;
import me.syvovik.app.im.datatype.DTForwardCallRecordingResponse;
import me.syvovik.app.im.datatype.DTGetAdListResponse;
import me.syvovik.app.im.datatype.DTGetAdOfferwallResponse;
import me.syvovik.app.im.datatype.DTGetAdPlacementInfoResponse;
import me.syvovik.app.im.datatype.DTGetAppFeatureListResponse;
import me.syvovik.app.im.datatype.DTGetAppIDConfigListResponse;
import me.syvovik.app.im.datatype.DTGetAppUpgradeInfoResponse;
import me.syvovik.app.im.datatype.DTGetAutoLaunchOfferListResponse;
import me.syvovik.app.im.datatype.DTGetBlockUserListResponse;
import me.syvovik.app.im.datatype.DTGetCheckinLevelResponse;
import me.syvovik.app.im.datatype.DTGetConfigPropertyListResponse;
import me.syvovik.app.im.datatype.DTGetConfigVersionCodeListResponse;
import me.syvovik.app.im.datatype.DTGetCouponListResponse;
import me.syvovik.app.im.datatype.DTGetDailyCheckinUserInfoResponse;
import me.syvovik.app.im.datatype.DTGetDeviceAppVersionOfUsersResponse;
import me.syvovik.app.im.datatype.DTGetDeviceConfigResponse;
import me.syvovik.app.im.datatype.DTGetDeviceListResponse;
import me.syvovik.app.im.datatype.DTGetElraniaProductListResponse;
import me.syvovik.app.im.datatype.DTGetDoDailyCheckinResponse;
import me.syvovik.app.im.datatype.DTGetFavoriteUserListResponse;
import me.syvovik.app.im.datatype.DTGetFollowListInfoResponse;
import me.syvovik.app.im.datatype.DTGetGroupOwnerResponse;
import me.syvovik.app.im.datatype.DTGetGroupServiceResponse;
import me.syvovik.app.im.datatype.DTGetInviteLinkResponse;
import me.syvovik.app.im.datatype.DTGetMyBalanceResponse;
import me.syvovik.app.im.datatype.DTGetNameListForCheckCompletedOfferResponse;
import me.syvovik.app.im.datatype.DTGetNewOfferConversationRateResponse;
import me.syvovik.app.im.datatype.DTGetNewOfferDetailInfoResponse;
import me.syvovik.app.im.datatype.DTGetNewProductOrderResponse;
import me.syvovik.app.im.datatype.DTGetOWTipConfigResponse;
import me.syvovik.app.im.datatype.DTGetOfferNameListResponse;
import me.syvovik.app.im.datatype.DTGetOfferPackageNameResponse;
import me.syvovik.app.im.datatype.DTGetPaypalPurchaseQuotaResponse;
import me.syvovik.app.im.datatype.DTGetPhoneNumberPriceListResponse;
import me.syvovik.app.im.datatype.DTGetPrivateNumberListResponse;
import me.syvovik.app.im.datatype.DTGetPurchaseQuotaResponse;
import me.syvovik.app.im.datatype.DTGetSMSGatewayExResponse;
import me.syvovik.app.im.datatype.DTGetSMSGatewayResponse;
import me.syvovik.app.im.datatype.DTGetUserCallRecordingsResponse;
import me.syvovik.app.im.datatype.DTGetUserCheckinHistoryResponse;
import me.syvovik.app.im.datatype.DTGetVirtualProductListResponse;
import me.syvovik.app.im.datatype.DTGetWebOfflineMessageResponse;
import me.syvovik.app.im.datatype.DTGiftSendResponse;
import me.syvovik.app.im.datatype.DTLoginResponse;
import me.syvovik.app.im.datatype.DTMyBalanceInfo;
import me.syvovik.app.im.datatype.DTNotifyAdServerPrepareOfferwallResponse;
import me.syvovik.app.im.datatype.DTNotifyAlipayPurchaseResultResponse;
import me.syvovik.app.im.datatype.DTNotifyPaypalPurchaseResultResponse;
import me.syvovik.app.im.datatype.DTOrderPrivateNumberResponse;
import me.syvovik.app.im.datatype.DTOrderVoicemailResponse;
import me.syvovik.app.im.datatype.DTPrepareAdPlacementInfoResponse;
import me.syvovik.app.im.datatype.DTPrepareLocalCallInfoResponse;
import me.syvovik.app.im.datatype.DTPstnCallRequestResponse;
import me.syvovik.app.im.datatype.DTQueryAlipayOrderResponse;
import me.syvovik.app.im.datatype.DTQueryBindedEmailResponse;
import me.syvovik.app.im.datatype.DTQueryCallerNumberResponse;
import me.syvovik.app.im.datatype.DTQueryEmailValidatedResponse;
import me.syvovik.app.im.datatype.DTQueryHasMadeCallResponse;
import me.syvovik.app.im.datatype.DTQueryHasPurchasedCreditsResponse;
import me.syvovik.app.im.datatype.DTQueryPSTNCallRecordResponse;
import me.syvovik.app.im.datatype.DTQueryRateInfoResponse;
import me.syvovik.app.im.datatype.DTQueryRegistedPhoneNumberResponse;
import me.syvovik.app.im.datatype.DTQueryRtcServerListResponse;
import me.syvovik.app.im.datatype.DTQuerySocialContactsResponse;
import me.syvovik.app.im.datatype.DTQuerySystemContactsResponse;
import me.syvovik.app.im.datatype.DTQuitGroupResponse;
import me.syvovik.app.im.datatype.DTRegisterPhoneNumberResponse;
import me.syvovik.app.im.datatype.DTRegisterResponse;
import me.syvovik.app.im.datatype.DTReplaceRegisterPrimaryPhoneNumberResponse;
import me.syvovik.app.im.datatype.DTRequestDialInNumberResponse;
import me.syvovik.app.im.datatype.DTRequestElraniaIDResponse;
import me.syvovik.app.im.datatype.DTRequestFriendListResponse;
import me.syvovik.app.im.datatype.DTRequestFriendsPresenceResponse;
import me.syvovik.app.im.datatype.DTRequestNXXListResponse;
import me.syvovik.app.im.datatype.DTRequestPrivateNumberResponse;
import me.syvovik.app.im.datatype.DTRequestSpecialNumberListResponse;
import me.syvovik.app.im.datatype.DTResignCallRecordingURLResponse;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.datatype.DTSearchUserResponse;
import me.syvovik.app.im.datatype.DTSetGroupBackgrounImageUrlResponse;
import me.syvovik.app.im.datatype.DTSetupBuddyPairResponse;
import me.syvovik.app.im.datatype.DTUpdateGroupNameResponse;
import me.syvovik.app.im.datatype.DTUpdateGroupUsersResponse;
import me.syvovik.app.im.datatype.DTUpdateMemberAddUserSettingResponse;
import me.syvovik.app.im.datatype.DTUpdateMyHeadImgResponse;
import me.syvovik.app.im.datatype.DTUpdateSocialContactsResponse;
import me.syvovik.app.im.datatype.DTUpdateSystemContactsResponse;
import me.syvovik.app.im.datatype.DTUploadLocalSuperOfferwallListResponse;
import me.syvovik.app.im.datatype.DTUploadMyProfileResponse;
import me.syvovik.app.im.datatype.DTValidateInviteBonusResponse;
import me.syvovik.app.im.datatype.DtPstnCallDeleteRecordResponse;
import me.syvovik.app.im.datatype.DtWebMessage;
import me.syvovik.app.im.datatype.message.DTMessage;
import me.syvovik.app.im.group.GroupType;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tp.TpClientForJNI;
import me.syvovik.app.im.tracker.DTTracker;
import me.syvovik.app.im.util.CPPModuleUtilsKt;
import me.syvovik.app.im.util.DTTimer;
import me.syvovik.im.core.connect.Connector;
import me.syvovik.im.core.connect.NetworkMonitor;
import me.syvovik.im.core.edgehttp.SealRestCallTypePool;

/**
 * Acts as both a DTTimerListener, so a DTTimer can call onTimer on it, and a
 * TpClientForJNI.NativeCallback, so the native layer can deliver server responses and indications
 * to it. getInstance creates at most one instance, but every direct constructor call registers one
 * more callback on the shared JNI client.
 */
public final class TpClientManager implements DTTimer.DTTimerListener, TpClientForJNI.NativeCallback {
    /**
     * Volatile, because getInstance reads it outside the lock. Without it, another thread could
     * see a reference to an object whose constructor had not finished.
     */
    public static volatile TpClientManager instance;
    /**
     * Holds the result of CPPModule.initModule from the static initializer. It stays FALSE until
     * the class is loaded, so reading it before any other use of TpClientManager gives FALSE.
     */
    public static Boolean moduleInitialized = Boolean.FALSE;
    /**
     * The voice mode that the native layer last accepted. setCallInfo writes it only when
     * nativeSetCallInfo returns 0. Before that it stays 0, which getCallMode reports as 3.
     */
    public static int callMode = 0;
    /**
     * The timer that onTimer matches with equals() to spot a connect attempt that took too long.
     * onLoginResponse stops it and sets it to null, so a login response arriving first means no
     * timeout path runs.
     */
    public DTTimer connectingTimer;
    /**
     * Caches the device id that getDeviceId fetches from native code. A null or empty value makes
     * the next getDeviceId call ask native code again.
     */
    public String deviceId;
    /**
     * The process-wide JNI client. Every native call here passes getmPtr() from this object, so
     * all calls hit the same native instance.
     */
    public TpClientForJNI tpClient;
    /**
     * Raw set of message ids stored as decimal strings. onMessageDeliverAckConfirm checks it with
     * "" + messageId, so the entries must use that exact form: "42", not a Long 42, or the
     * tracking event is never sent.
     */
    public HashSet pendingAckMessageIds;
    /**
     * Receives login, incoming-message and completed-offer events through its static methods. Many
     * callbacks call getClass() on this field first, which throws NullPointerException if the
     * field was cleared, before any logging happens.
     */
    public TpEventHandler eventHandler;
    /**
     * Holds two lists of DTMessage: pendingMessages, which are waiting for a delivery ack, and
     * failedMessages, which could not be sent because the user was not logged in. Lookups by id
     * use findPendingMessage and findFailedMessage with the id as a string.
     */
    public DeliverFailedStore messageQueue;

    static {
        // Runs once when the class is loaded, before any instance exists. It initializes the
        // native module with the application object, so BaseApplication.instance must already be
        // set when TpClientManager is first touched.
        moduleInitialized = CPPModule.INSTANCE.initModule(BaseApplication.instance);
    }

    /**
     * Registers this object as a native callback at construction time, so callbacks can arrive as
     * soon as the constructor returns. The fields set on the next lines may still be null if a
     * callback fires on another thread during construction.
     */
    public TpClientManager() {
        (this.tpClient = TpClientForJNI.INSTANCE).addNativeCallback(this);
        // The delivery-tracking set starts empty. Nothing in the constructor adds to it.
        this.pendingAckMessageIds = new HashSet();
        this.eventHandler = new TpEventHandler();
        // The store is created fresh here. Whatever it keeps across restarts is handled inside
        // DeliverFailedStore, for example by archive().
        this.messageQueue = new DeliverFailedStore();
    }

    /**
     * Double-checked locking. The first null check skips the lock once the instance exists. The
     * second check inside the lock stops two threads that both saw null from building two
     * instances, which would register two native callbacks.
     */
    public static TpClientManager getInstance() {
        if (instance == null) {
            synchronized (TpClientManager.class) {
                if (instance == null) {
                    // The constructor runs inside the class lock, so the static initializer has
                    // already finished and the native module has been initialized.
                    instance = new TpClientManager();
                }
            }
        }
        return instance;
    }

    public static int getCallMode() {
        // Maps the stored mode to what callers expect: callMode 0 (the default, or mode 0 set by
        // setCallInfo) returns 3, and any other stored value, such as 1, returns 0.
        return callMode == 0 ? 3 : 0;
    }

    /**
     * Matches when Build.MANUFACTURER contains the manufacturer text and Build.MODEL contains the
     * model text, ignoring case, as substrings. For example model "SM-N900" also matches a device
     * whose model is "SM-N900T", so a short model entry covers longer variants.
     */
    public static boolean isDeviceMatch(String manufacturer, String model) {
        return TextSpanUtil.indexOfIgnoreCase(Build.MANUFACTURER, manufacturer) != -1 && TextSpanUtil.indexOfIgnoreCase(Build.MODEL, model) != -1;
    }

    /**
     * Asks native code for a new message id on every call; nothing is cached on the Java side.
     * Callers use it to tag a DTMessage before sendMessage.
     */
    public final long allocMessageId() {
        TpClientForJNI tpClientForJNI = this.tpClient;
        return tpClientForJNI.nativeAllocMessageId(tpClientForJNI.getmPtr());
    }

    /**
     * Sends REST call type 789 asking for the "VersionCode.Config" property list at the given
     * version code. The request carries the app's version name and a country code of "0". Called
     * from onGetConfigVersionCodeListResponse when the local config is out of date.
     */
    public final void requestVersionConfig(int configVersionCode) {
        // The third constructor argument is passed as 0.
        DTGetConfigPropertyListCmd dTGetConfigPropertyListCmd = new DTGetConfigPropertyListCmd("VersionCode.Config", configVersionCode, 0);
        List<PackageInfo> packageInfos = PackageInfoCache.packageInfos;
        dTGetConfigPropertyListCmd.setClientVersion(AppInfoUtil.getVersionName());
        dTGetConfigPropertyListCmd.setCountryCode(String.valueOf(0));
        TpClientForJNI tpClientForJNI = this.tpClient;
        // The response arrives asynchronously through a native callback. This method returns as
        // soon as the request is queued.
        tpClientForJNI.nativeRestCall(tpClientForJNI.getmPtr(), 789, dTGetConfigPropertyListCmd);
    }

    /**
     * Lazily fetches the device id from native code and caches it. An empty or null native result
     * is stored as is and causes a new native query next time, so callers may see "" until native
     * code has an id.
     */
    public final String getDeviceId() {
        String cachedId = this.deviceId;
        // Treats "" like null, so an empty cached id never sticks.
        if (cachedId == null || "".equals(cachedId)) {
            TpClientForJNI tpClientForJNI = this.tpClient;
            this.deviceId = tpClientForJNI.nativeGetDeviceId(tpClientForJNI.getmPtr());
        }
        return this.deviceId;
    }

    /**
     * Reads the address from native code on every call, with no caching, and logs it at debug
     * level.
     */
    public final String getXipAddress() {
        TpClientForJNI tpClientForJNI = this.tpClient;
        String nativeGetXipAddress = tpClientForJNI.nativeGetXipAddress(tpClientForJNI.getmPtr());
        TZLog.d("TpClient", " getXipAddress xip = " + nativeGetXipAddress);
        return nativeGetXipAddress;
    }

    /**
     * Releases the native client when the garbage collector finalizes this object. Because
     * tpClient is the shared TpClientForJNI instance, this affects the native state that the JNI
     * object holds for the whole process.
     */
    @Override
    public final void finalize() throws Throwable {
        try {
            this.tpClient.nativeDestroy();
        } finally {
            // In finally, so the superclass finalizer still runs if nativeDestroy throws.
            super.finalize();
        }
    }

    /**
     * Sends a message, or parks it for later. A null message is logged and ignored. While not
     * logged in, the message is never sent: it is queued in failedMessages only for conversation
     * type 0 with needResentIfDeliverFailed true, and otherwise dropped. When logged in,
     * conversation type 0 or 4 messages that need resending are tracked in pendingMessages, then
     * the message type decides whether a timeout is registered and whether the first-app-message
     * flag is set before the native send.
     */
    public final void sendMessage(DTMessage message) {
        if (message == null) {
            TZLog.d("TpClient", "sendMessage msg is null");
            return;
        }
        TZLog.i("TpClient", "sendMessage Message send message:" + message);
        // Login state comes from ConnectionManager2. onLoginResponse sets connectStatus to 7 on
        // success, and isLoggedIn is expected to reflect that.
        if (!ConnectionManager2.ConnectionHolder.instance.isLoggedIn()) {
            TZLog.e("TpClient", String.format("send message type(%d) msgId(%s) when app is not logined", Integer.valueOf(message.getMsgType()), message.getMsgId()));
            // Offline path: nothing reaches native code here. onLoginResponse later calls
            // resendFailedMessages on the same store.
            DeliverFailedStore deliverFailedStore = this.messageQueue;
            deliverFailedStore.getClass();
            // Only one-to-one conversations (type 0) that ask for resending are kept. A message
            // with conversation type 4, or one that does not need resending, is dropped with just
            // the error log above.
            if (message.getConversationType() == 0 && message.needResentIfDeliverFailed()) {
                // contains() relies on DTMessage equality, so sending the same message twice while
                // offline queues it once and logs the duplicate.
                if (!deliverFailedStore.failedMessages.contains(message)) {
                    deliverFailedStore.failedMessages.add(message);
                    TZLog.d("TpClient", String.format("Add msg type(%d) msgId(%s) into deliver failed array", Integer.valueOf(message.getMsgType()), message.getMsgId()));
                } else {
                    TZLog.d("TpClient", String.format("This msg type(%d) msgId(%s) is in  deliver failed array already", Integer.valueOf(message.getMsgType()), message.getMsgId()));
                }
                // Persists the failed list whether the message was just added or was already
                // there.
                deliverFailedStore.archive();
                return;
            }
            return;
        }
        // Online path: the message is recorded as pending before the native send, so an ack that
        // arrives quickly can still find it by id.
        DeliverFailedStore pendingStore = this.messageQueue;
        pendingStore.getClass();
        // Conversation types 0 and 4 are tracked. Other conversation types are sent without being
        // kept for a resend.
        if (message.getConversationType() == 0 || message.getConversationType() == 4) {
            // If the message is already pending, it is not added again but is still sent below, so
            // a resend from onMessageDeliverAckConfirm reaches native code a second time.
            if (!pendingStore.pendingMessages.contains(message)) {
                TZLog.d("TpClient", String.format("Add msg type(%d) msgId(%s) into delivering messages array", Integer.valueOf(message.getMsgType()), message.getMsgId()));
                // The add log is written even when needResentIfDeliverFailed is false and nothing
                // is added.
                if (message.needResentIfDeliverFailed()) {
                    pendingStore.pendingMessages.add(message);
                }
            } else {
                TZLog.d("TpClient", String.format("This msg type(%d) msgId(%s) is in  delivering messages array already", Integer.valueOf(message.getMsgType()), message.getMsgId()));
            }
        }
        // The type picks one of three send paths. Types 1, 2, 3, 5, 6, 9, 91 to 94 and 1048648
        // fall through to the timeout-plus-flag path below. Type 14 gets a timeout but no flag.
        // Every other type is sent directly.
        int msgType = message.getMsgType();
        // Trace: type 92 is not in this first list and not 14; it is not 1048648, so it reaches
        // the switch, where case 92 breaks out to the shared path. Type 1048648 skips this whole
        // block and also reaches the shared path. Type 7 hits the switch default and is sent
        // directly.
        if (msgType != 1 && msgType != 2 && msgType != 3 && msgType != 5 && msgType != 6 && msgType != 9) {
            if (msgType == 14) {
                // Registers a timeout keyed by sender and message id before sending, so
                // MessageTimeoutMgr is already tracking the message when native code returns.
                MessageTimeoutMgr.addTimeout(message.getSenderId(), message.getMsgId());
                TpClientForJNI tpClientForJNI = this.tpClient;
                tpClientForJNI.nativeSendMessage(tpClientForJNI.getmPtr(), message);
                return;
            } else if (msgType != 1048648) {
                // Cases 91 to 94 only break, which lets them fall to the shared path after the
                // if-block.
                switch (msgType) {
                    case 91:
                    case 92:
                    case 93:
                    case 94:
                        break;
                    default:
                        // Direct send: no timeout registration and no change to
                        // freeAppMessageSent.
                        TpClientForJNI plainClient = this.tpClient;
                        plainClient.nativeSendMessage(plainClient.getmPtr(), message);
                        return;
                }
            }
        }
        // Shared path for the listed types: the timeout is registered before the native send.
        MessageTimeoutMgr.addTimeout(message.getSenderId(), message.getMsgId());
        UserSessionState userSessionState = UserSessionState.SessionHolder.instance;
        // Checks and sets freeAppMessageSent in memory first, so the flag is written to
        // preferences once per session state, the first time a message on this path is sent.
        if (!userSessionState.freeAppMessageSent) {
            TZLog.i("TpClient", " send free app messag has sent true");
            userSessionState.freeAppMessageSent = true;
            // The preference write happens only if ensureLocalInfoEditor reports an editor is
            // available. Otherwise the flag stays set in memory only.
            if (LocalInfoStore.ensureLocalInfoEditor()) {
                LocalInfoStore.localInfoEditor.putBoolean("hasSentAppToAppMessage", true).apply();
            }
        }
        // The native send happens after the flag update, so a crash inside the native call still
        // leaves the flag set.
        TpClientForJNI appMessageClient = this.tpClient;
        appMessageClient.nativeSendMessage(appMessageClient.getmPtr(), message);
    }

    /**
     * Chooses the native voice mode, sample rate and noise limit, passes them with a log directory
     * to native code, then sets the transport options RUDP, anti-DPI and secure socket. Mode
     * starts at 0. On 32-bit devices it becomes 1 when the "pstn" parameters enable the audio JNI,
     * or when the device is in one of the listed manufacturer/model groups. callMode is updated
     * only when native code accepts the settings.
     */
    public final void setCallInfo() {
        // On 64-bit devices, mode 0 is used without looking at the config or the device lists.
        boolean is64BitDevice = CPPModuleUtilsKt.is64BitDevice();
        boolean rudpEnabled = false;
        int mode;
        if (is64BitDevice) {
            mode = 0;
        } else {
            // The VoipConfig may be null before device config has been fetched. Then the pstn
            // check fails and mode starts at 0.
            VoipConfig voipConfig = DeviceConfigManager.InstanceHolder.INSTANCE.mVoipConfig;
            VoipParam pstnParam;
            // Mode 1 requires all three: a config, a "pstn" entry in its call parameters, and
            // audioJniStatus equal to BOOL.TRUE.
            if (voipConfig != null && (pstnParam = voipConfig.getCallParams().get("pstn")) != null && pstnParam.getAudioJniStatus() == BOOL.TRUE) {
                mode = 1;
            } else {
                mode = 0;
            }
            // The two pairs checked here force mode 1 whether or not a config file exists. Every
            // other device reaches the long list below, which applies only when no config file is
            // present.
            if (!isDeviceMatch("samsung", "T599") && !isDeviceMatch("LG", "D801")) {
                // The file check runs on every call, so creating the config file changes the
                // result of the next setCallInfo.
                String configFilePath = DeviceConfigManager.getConfigFilePath();
                // Without a device config file, these models always use mode 1
                if (!new File(configFilePath).exists() && (isDeviceMatch("samsung", "SM-T210R") || isDeviceMatch("TCT", "ALCATEL ONE TOUCH Fierce")
                        || isDeviceMatch("TCT", "ALCATEL ONE TOUCH 5020T") || isDeviceMatch("samsung", "SPH-M840") || isDeviceMatch("samsung", "SPH-M830")
                        || isDeviceMatch("samsung", "SPH-L720") || isDeviceMatch("samsung", "SPH-L710") || isDeviceMatch("samsung", "SM-T217S")
                        || isDeviceMatch("samsung", "SM-T210") || isDeviceMatch("samsung", "SM-N900T") || isDeviceMatch("samsung", "SM-N900P")
                        || isDeviceMatch("samsung", "SM-N9005") || isDeviceMatch("samsung", "SM-N900") || isDeviceMatch("samsung", "SGH-T999")
                        || isDeviceMatch("samsung", "SGH-M919") || isDeviceMatch("samsung", "SM-N900T") || isDeviceMatch("samsung", "SCH-R740C")
                        || isDeviceMatch("samsung", "SCH-I545") || isDeviceMatch("samsung", "SCH-I535") || isDeviceMatch("samsung", "SGH-I747")
                        || isDeviceMatch("motorola", "XT1080") || isDeviceMatch("motorola", "XT1056") || isDeviceMatch("LGE", "VS415PP")
                        || isDeviceMatch("LGE", "LG-VS450PP") || isDeviceMatch("LGE", "LG-P769") || isDeviceMatch("LGE", "LG-MS770") || isDeviceMatch("LGE", "LGMS769")
                        || isDeviceMatch("LGE", "LG-LS980") || isDeviceMatch("LGE", "LG-LG730") || isDeviceMatch("LGE", "LG-D415")
                        || isDeviceMatch("kyocera", "UIEvent") || isDeviceMatch("kyocera", "C6522N") || isDeviceMatch("kyocera", "C5170"))) {
                    // Overrides mode 0 from the config check. When a config file exists this line
                    // is skipped and the config result stands.
                    mode = 1;
                }
            } else {
                // These two pairs force mode 1 even when the pstn config set mode 0.
                mode = 1;
            }
        }
        // The default rate is 16000 Hz. It changes only when the config asks for a 44 kHz-class
        // rate.
        int sampleRate = 16000;
        DeviceConfigManager configManager = DeviceConfigManager.InstanceHolder.INSTANCE;
        VoipConfig sampleRateConfig = configManager.mVoipConfig;
        // Compares BOOL.TRUE == the config value, so a null config or a non-TRUE flag keeps 16000.
        if (sampleRateConfig != null && BOOL.TRUE == sampleRateConfig.getUse44kSampleRate()) {
            List<PackageInfo> packageInfos = PackageInfoCache.packageInfos;
            // Asks AudioManager for the device's native output sample rate as a string, which the
            // platform may return as null.
            String property = ((AudioManager) BaseApplication.instance.getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            if (property != null && !property.isEmpty()) {
                // parseInt throws NumberFormatException for a non-numeric string. Nothing here
                // catches it, so it would end setCallInfo before the native call.
                sampleRate = Integer.parseInt(property);
            } else {
                // With no reported rate, 44100 is used. For example a device reporting "48000"
                // gets 48000, and one reporting null gets 44100.
                sampleRate = 44100;
            }
        }
        VoipConfig noiseConfig = configManager.mVoipConfig;
        int staticNoiseLimit;
        // A missing config falls back to the BOOL.FALSE constant as the limit.
        if (noiseConfig != null) {
            staticNoiseLimit = noiseConfig.getStaticNoiseLimit();
        } else {
            staticNoiseLimit = BOOL.FALSE;
        }
        // The log directory is built as StoragePaths.appDir followed by "log". Native code returns
        // 0 on success.
        int nativeSetCallInfo = this.tpClient.nativeSetCallInfo(CursorMapper.appendBoth(new StringBuilder(), StoragePaths.appDir, "log"), mode, sampleRate, staticNoiseLimit);
        // On a non-zero result callMode keeps its previous value, so getCallMode still reports the
        // last accepted mode.
        if (nativeSetCallInfo == 0) {
            callMode = mode;
        }
        TZLog.i("TpClient", new StringBuilder("tempMode: ").append(mode).append(" sampleRate: ").append(sampleRate).append(" staticNoiseLimit: ").append(staticNoiseLimit).append(" result: ").append(nativeSetCallInfo).toString());
        VoipConfig rudpConfig = configManager.mVoipConfig;
        // RUDP is enabled only when a config exists and getClientRUDP is BOOL.TRUE. The default is
        // false.
        if (rudpConfig != null && rudpConfig.getClientRUDP() == BOOL.TRUE) {
            rudpEnabled = true;
        }
        // Both lookups pass true to DeviceConfigManager; how that argument is used is decided
        // inside that class.
        boolean isSockSecurityEnabled = configManager.isSockSecurityEnabled(true);
        boolean antiDPIEnabled = configManager.isAntiDPIEnabled(true);
        TZLog.i("TpClient", new StringBuilder().append("TpClient setCallInfo isRupEnabled = ").append(rudpEnabled)
                .append(" isClientSecureSocketEnabled = ").append(isSockSecurityEnabled).append(" antiDPIEnabled = ").append(antiDPIEnabled).toString());
        // The three native calls run in order: RUDP, anti-DPI, secure socket. Any Throwable,
        // including a missing native method, is swallowed, so if one throws the later settings are
        // skipped without any log.
        try {
            // On a 2G network the RUDP setting is not sent at all, so the native default stays in
            // effect.
            if (!NetworkMonitor.Companion.getINSTANCE().is2GNetwork()) {
                // Called statically with the pointer passed in, unlike the instance calls that
                // follow.
                TpClientForJNI.nativeSetClientMcsRUDPEnabled(this.tpClient.getmPtr(), rudpEnabled);
            }
            TpClientForJNI tpClientForJNI = this.tpClient;
            tpClientForJNI.nativeSetSocketAntiDPIEnabled(tpClientForJNI.getmPtr(), antiDPIEnabled);
            TpClientForJNI secureClient = this.tpClient;
            secureClient.nativeSetClientSecureSocketEnabled(secureClient.getmPtr(), isSockSecurityEnabled);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Does nothing beyond checking that eventHandler is non-null.
     */
    @Override
    public final void onActivateEmailLaterResponse(DTRestCallBase base) {
        this.eventHandler.getClass();
    }

    @Override
    public final void onActivateEmailReplaceResponse(DTRestCallBase base) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onActivateEmailReplaceResponse ").append(base.toString()).toString());
    }

    /**
     * Logs the whole response through its toString; there is no other handling.
     */
    @Override
    public final void onActivateEmailResponse(DTActivationResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onActivateEmailResponse: ").append(response.toString()).toString());
    }

    @Override
    public final void onActivatePasswordResponse(DTActivationResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onActivatePasswordResponse ").append(response.toString()).toString());
    }

    /**
     * Logs the error code and reason after the eventHandler null check; nothing else reacts here.
     */
    @Override
    public final void onActivatePhoneNumberResponse(DTRestCallBase base) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onActivatePhoneNumberResponse errCode(%d) reason(%s)", Integer.valueOf(base.getErrCode()), base.getReason()));
    }

    @Override
    public final void onActivatePrimaryPhoneNumberResponse(DTRestCallBase base) {
        this.eventHandler.getClass();
        TZLog.i("TpEventHandler", String.format("onActivatePrimaryPhoneNumberResponse errCode(%d) reason(%s)", Integer.valueOf(base.getErrCode()), base.getReason()));
    }

    @Override
    public final void onActivateReplacePrimaryPhoneNumberResponse(DTRestCallBase base) {
        this.eventHandler.getClass();
    }

    /**
     * Logs the full response at info level only.
     */
    @Override
    public final void onActivationAccountKitResponse(DTActivateAccountKitResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onActivationAccountKitResponse = ").append(response.toString()).toString());
    }

    @Override
    public final void onActivationFacebookResponse(DTActivateFacebookResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onActivationFacebookResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onActivationResponse(DTActivationResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onActivationResponse errCode(%d), reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onActivationWeChatResponse(DTActivateWeChatResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onActivationWeChatResponse = ").append(response.toString()).toString());
    }

    /**
     * Logs the result of adding a group; group state is not updated here.
     */
    @Override
    public final void onAddGroupResponse(DTAddGroupResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onAddGroupResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onAddToFriendListResponse(DTAddToFriendListResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onAddToFriendListResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    /**
     * Posts the response itself to EventDispatcher under the name "onApplyPstnCallResponse", so
     * subscribers get the full DTPstnCallRequestResponse whatever its error code.
     */
    @Override
    public final void onApplyPstnCallResponse(DTPstnCallRequestResponse response) {
        TZLog.d("TpEventHandler", StringUtils.newBuilder("onApplyPstnCallResponse response : ").append(response.toString()).toString());
        EventDispatcher.Holder.instance.post(response, "onApplyPstnCallResponse");
    }

    @Override
    public final void onBindEmailWithFacebookResponse(DTRestCallBase base) {
        this.eventHandler.getClass();
    }

    @Override
    public final void onBindSocialAccountResponse(DTRestCallBase base) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("Facebook onBindSocialAccountResponse errorCode = ").append(base.getErrCode()).append(" errReason = ").append(base.getReason()).toString());
    }

    /**
     * Logs, then hands the response to CallbackDispatcher listeners registered under id 1537, for
     * success and failure alike.
     */
    @Override
    public final void onBuyUserCallRecordingResponse(DTBuyUserCallRecordingResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onBuyUserCallRecordingResponse errcode=").append(response.getErrCode()).append(" error reason=").append(response.getReason()).toString());
        CallbackDispatcher.getInstance().getClass();
        CallbackDispatcher.notifyCallback(1537, response);
    }

    /**
     * Sends the changeNickComplete broadcast only when errCode is 0. The log line is written
     * either way.
     */
    @Override
    public final void onChangeFriendNickname(DTRestCallBase base) {
        this.eventHandler.getClass();
        if (base.getErrCode() == 0) {
            BaseApplication.instance.sendBroadcast(new Intent(BroadcastActions.changeNickComplete));
        }
        TZLog.i("TpEventHandler", "onChangeFriendNickname response " + base);
    }

    @Override
    public final void onCheckNumberStatusResponse(DTRestCallBase base) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onCheckNumberStatusResponse errorCode = ").append(base.getErrCode()).append(" result = ").append(base.getResult()).toString());
    }

    @Override
    public final void onChooseDialInNumberResponse(DTRestCallBase base) {
        TZLog.d("TpEventHandler", StringUtils.newBuilder("onChooseDialInNumberResponse errorCode = ").append(base.getErrCode()).append(" result = ").append(base.getResult()).toString());
    }

    @Override
    public final void onClaimMissingCredit(DTRestCallBase base) {
        TZLog.d("TpEventHandler", StringUtils.newBuilder("onClaimMissingCredit response = ").append(base.toString()).toString());
    }

    /**
     * Logs the cookie and the object id native code assigned. No other state changes.
     */
    @Override
    public final void onContentObjectCreate(int cookie, long objectId) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onContentObjectCreate cookie(%d) objectId(%d)", Integer.valueOf(cookie), Long.valueOf(objectId)));
    }

    @Override
    public final void onContentObjectDelete(int result, long objectId) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onContentObjectDelete result(%d) objectId(%d)", Integer.valueOf(result), Long.valueOf(objectId)));
    }

    /**
     * Logs deactivation results only; session state is not touched here.
     */
    @Override
    public final void onDeactiveResponse(DTDeactivResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onDeactiveResponse errCode(%d) reason(%s) ", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onDelWebOfflineMessage(DTRestCallBase base) {
        TZLog.d("TpEventHandler", StringUtils.newBuilder("onDelWebOfflineMessage errorCode = ").append(base.getErrCode()).append(" result = ").append(base.getResult()).toString());
    }

    @Override
    public final void onDeleteCallRecordingResponse(DTDeleteCallRecordingResponse response) {
        TZLog.d("TpEventHandler", StringUtils.newBuilder("onDeleteCallRecordingResponse errcode=").append(response.getErrCode()).append(" error reason=").append(response.getReason()).toString());
    }

    @Override
    public final void onDeleteContactResponse(DTRestCallBase base) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onDeleteContactResponse errorCode = ").append(base.getErrCode()).toString());
    }

    @Override
    public final void onDeleteFriendListResponse(DTRestCallBase base) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onDeleteFriendListResponse errCode(%d) reason(%s)", Integer.valueOf(base.getErrCode()), base.getReason()));
    }

    @Override
    public final void onDeleteFriendRelationship(DTRestCallBase base) {
        TZLog.e("TpClient", "onDeleteFriendRelationship");
    }

    @Override
    public final void onDeleteFriendsResponse(DTDeleteFriendsResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onDeleteFriendsResponse errCode(%d) reason(%s) ", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onDeleteGroupResponse(DTDelGroupResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onDeleteGroupResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onDeleteMyHeadImageResponse(DTDeleteMyHeadImgResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onDeleteMyHeadImageResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    /**
     * Logs, then notifies CallbackDispatcher listeners under id 786 with the response, whatever
     * its error code.
     */
    @Override
    public final void onDeletePstnCallRecordResponse(DtPstnCallDeleteRecordResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onDeletePstnCallRecordResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
        CallbackDispatcher.getInstance().getClass();
        CallbackDispatcher.notifyCallback(786, response);
    }

    /**
     * Logs another device's activation; nothing else changes.
     */
    @Override
    public final void onDeviceActivation(String activatedDeviceId, String deviceName, long activationTimestamp) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onDeviceActivation deviceID(%s) deviceName(%s) activationTimestamp(%d)", activatedDeviceId, deviceName, Long.valueOf(activationTimestamp)));
    }

    @Override
    public final void onDeviceBindSocial(long bindedSocialId, int type, long bindTimestamp, boolean debind) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onDeviceBindSocial bindedSocialId(%d) type(%d) bindTimestamp(%d) bDebind(%b)", Long.valueOf(bindedSocialId), Integer.valueOf(type), Long.valueOf(bindTimestamp), Boolean.valueOf(debind)));
    }

    /**
     * Sets the kicked-off flag when the deactivated device id equals this device's id from
     * getDeviceId. Calling equals on the incoming id means it must not be null here.
     */
    @Override
    public final void onDeviceDeActive(String deactivatedDeviceId, String deviceName, int mode) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onDeviceDeActive deviceID(%s) deviceName(%s) nMode(%d) ", deactivatedDeviceId, deviceName, Integer.valueOf(mode)));
        // getDeviceId may make a native call here if no id was cached yet.
        if (deactivatedDeviceId.equals(getDeviceId())) app.hub.AccountHolder.isKickedOffByAnotherDevice = true;
    }

    /**
     * Logs a friend's device presence change. No presence state is updated in this class.
     */
    @Override
    public final void onDevicePresenceChanged(long friendId, String friendDeviceId, int status, int onlineDeviceCount) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onDevicePresenceChanged Friend(%d) deviceID(%s) nStatus(%d)  nOnlineDeviceCount(%d)", Long.valueOf(friendId), friendDeviceId, Integer.valueOf(status), Integer.valueOf(onlineDeviceCount)));
    }

    /**
     * Makes sure childUsers is non-null by putting in an empty ArrayList, so code reading the same
     * response object later can iterate it without a null check.
     */
    @Override
    public final void onDownloadGroupResponse(DTDownloadGroupResponse response) {
        this.eventHandler.getClass();
        // The group type is derived from the group id and used only in the log line.
        int groupType = GroupType.GetGroupType(response.groupID);
        if (response.childUsers == null) {
            response.childUsers = new ArrayList<>();
        }
        TZLog.i("TpEventHandler", new StringBuilder()
                .append(String.format("onDownloadGroupResponse errCode(%d) reason(%s) groupId(%d) groupOwner(%d) groupType(%d) ",
                Integer.valueOf(response.getErrCode()), response.getReason(), Long.valueOf(response.groupID),
                Long.valueOf(response.groupOwnerId), Integer.valueOf(groupType))).append(".  memberAddIsDisable = ").append(response.memberAddUserDisabled).toString());
    }

    @Override
    public final void onDownloadHeadImgCmdResponse(DTDownloadHeadImgResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onDownloadHeadImgCmdResponse errCode(%d) reason(%s) ", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onDownloadProfileResponse(DTDownloadProfileResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onDownloadProfileResponse errCode(%d) reason(%s) commendTag(%d)", Integer.valueOf(response.getErrCode()), response.getReason(), Integer.valueOf(response.getCommandTag())));
    }

    @Override
    public final void onFindNearbyFriendsResponse(DTFindNearbyFriendsResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onFindNearbyFriendsResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onFindNearbyUsersResponse(DTFindNearbyUsersResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onFindNearbyUsersResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    /**
     * Logs the four version parts of the follower list; nothing is fetched here.
     */
    @Override
    public final void onFollowerListIndication(short majorVersion, short emailVersion, short middleVersion, int minorVersion) {
        this.eventHandler.getClass();
        TZLog.i("TpEventHandler", String.format("onFollowerListIndication majorVer(%d) emailVer(%d) middleVer(%d) minorVer(%d)", Short.valueOf(majorVersion), Short.valueOf(emailVersion), Short.valueOf(middleVersion), Integer.valueOf(minorVersion)));
    }

    /**
     * Logs, then notifies CallbackDispatcher listeners under id 1540.
     */
    @Override
    public final void onForwardCallRecordingResponse(DTForwardCallRecordingResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onForwardCallRecordingResponse errcode=").append(response.getErrCode()).append(" error reason=").append(response.getReason()).toString());
        CallbackDispatcher.getInstance().getClass();
        CallbackDispatcher.notifyCallback(1540, response);
    }

    @Override
    public final void onFriendActivation(long friendUid, String md5PhoneNumber, String displayName, boolean deactivated) {
        this.eventHandler.getClass();
        TZLog.i("TpEventHandler", String.format("onFriendActivation FriendUid(%d) md5PhoneNumber(%s) displayName(%s) bDeactive(%b)", Long.valueOf(friendUid), md5PhoneNumber, displayName, Boolean.valueOf(deactivated)));
    }

    @Override
    public final void onFriendBindSocial(long friendUid, long friendSocialId, int type, String displayName, boolean debind) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onFriendBindSocial FriendUid(%d) FriendSocialId(%d) type(%d) displayName(%s) bDebind(%b)", Long.valueOf(friendUid), Long.valueOf(friendSocialId), Integer.valueOf(type), displayName, Boolean.valueOf(debind)));
    }

    @Override
    public final void onGetAdListResponse(DTGetAdListResponse response) {
        this.eventHandler.getClass();
    }

    @Override
    public final void onGetAppFeatureListResponse(DTGetAppFeatureListResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onGetAppFeatureListResponse errCode=").append(response.getErrCode()).append(" featureListVersionCode=").append(response.featureListVersionCode).toString());
    }

    @Override
    public final void onGetAutoLaunchOfferList(DTGetAutoLaunchOfferListResponse response) {
        this.eventHandler.getClass();
    }

    /**
     * Logs the block list size, so blockUserList must be non-null or this throws
     * NullPointerException.
     */
    @Override
    public final void onGetBlockUserList(DTGetBlockUserListResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onGetBlockUserList response = ").append(response.toString()).append("unblock").append(response.blockUserList.size()).append(" versionCode = ").append(response.blockUserListVersionCode).toString());
    }

    @Override
    public final void onGetConfigPropertyListResponse(DTGetConfigPropertyListResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onGetConfigPropertyListResponse response = ").append(response.toString()).toString());
    }

    /**
     * Decides whether config must be fetched again. If the local config version is below the
     * server's, or the saved app version code is below the installed one, it requests the server
     * version and sends wallet REST calls 3013 and 3014. If both are current, it requests config
     * only when either report rate is still -1. A null response is ignored, but any non-null
     * response goes on to DeviceConfigManager even when errCode is not 0.
     */
    @Override
    public final void onGetConfigVersionCodeListResponse(DTGetConfigVersionCodeListResponse response) {
        this.eventHandler.getClass();
        // A null response skips both the version check and DeviceConfigManager.
        if (response != null) {
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onGetConfigVersionCodeListResponse errcode=").append(response.getErrCode()).append(" error reason=").append(response.getReason()).toString());
            AppConfig appConfig = AppConfig.ConfigHolder.instance;
            appConfig.getClass();
            // A non-zero errCode skips the refetch decision but still reaches DeviceConfigManager
            // below.
            if (response.getErrCode() == 0) {
                StringBuilder builder = StringUtils.newBuilder("check if need getConfigPropertyList currentVersionCode=").append(appConfig.versionCode).append(" ConfigVesionCode in server=").append(response.configVerCode).append(" ;  saved AppVersionCode = ").append(appConfig.appVersionCode).append(" ; current AppVersionCode = ");
                List<PackageInfo> packageInfos = PackageInfoCache.packageInfos;
                TZLog.i("AppConfig", builder.append(AppInfoUtil.getVersionCode()).toString());
                // Example: local versionCode 6, server 6, saved appVersionCode 120, installed 120:
                // the config is current. Local 5 against server 6, or saved 119 against installed
                // 120, goes to the else branch.
                if (appConfig.versionCode >= response.configVerCode && appConfig.appVersionCode >= AppInfoUtil.getVersionCode()) {
                    // -1 marks a report rate that has not been received. With rates 10 and 20
                    // nothing is requested. With pstnCallReportRate -1 the config is fetched even
                    // though the versions are current.
                    if (appConfig.pstnCallReportRate == -1 || appConfig.freeCallReportRate == -1) {
                        TZLog.i("AppConfig", StringUtils.newBuilder("pstnCall rate = ").append(appConfig.pstnCallReportRate).append(" freeCallReportRate = ").append(appConfig.freeCallReportRate).append(", isVersionUpdate = ").append(false).toString());
                        // The request is for the server's version code, not the local one.
                        getInstance().requestVersionConfig(response.configVerCode);
                    }
                } else {
                    // Outdated path: the config request goes out first, then the two wallet calls
                    // below, in that order.
                    getInstance().requestVersionConfig(response.configVerCode);
                    getInstance().getClass();
                    // The command is filled from the session: user id, this device's id, the app
                    // version name, and the ISO and IP country codes.
                    DTWalletCommonCmd dTWalletCommonCmd = new DTWalletCommonCmd();
                    UserSessionState userSessionState = UserSessionState.SessionHolder.instance;
                    dTWalletCommonCmd.userId = userSessionState.userId;
                    dTWalletCommonCmd.deviceId = getInstance().getDeviceId();
                    dTWalletCommonCmd.version = AppInfoUtil.getVersionName();
                    dTWalletCommonCmd.isoCC = userSessionState.isoCountryCode;
                    dTWalletCommonCmd.ipCC = userSessionState.ipCountryCode;
                    // Sent through CommonHelper as common REST call 3013.
                    CommonHelper.sendCommonRestCall(3013, dTWalletCommonCmd);
                    getInstance().getClass();
                    // A second command with the same fields goes out as 3014; the two differ only
                    // in their call type.
                    DTWalletCommonCmd secondWalletCmd = new DTWalletCommonCmd();
                    secondWalletCmd.userId = userSessionState.userId;
                    secondWalletCmd.deviceId = getInstance().getDeviceId();
                    secondWalletCmd.version = AppInfoUtil.getVersionName();
                    secondWalletCmd.isoCC = userSessionState.isoCountryCode;
                    secondWalletCmd.ipCC = userSessionState.ipCountryCode;
                    CommonHelper.sendCommonRestCall(3014, secondWalletCmd);
                }
            }
            // DeviceConfigManager gets the response on success and on error, so it can act on
            // config version codes itself.
            DeviceConfigManager.InstanceHolder.INSTANCE.handleConfigVersionCodeListResponse(response);
        }
    }

    /**
     * Logs coupon list results only.
     */
    @Override
    public final void onGetCouponListResponse(DTGetCouponListResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onGetCouponListResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    /**
     * Logs only when the response is non-null; a null response is ignored silently.
     */
    @Override
    public final void onGetDailyCheckinUserInfoResponse(DTGetDailyCheckinUserInfoResponse response) {
        this.eventHandler.getClass();
        if (response != null) {
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onGetDailyCheckinUserInfoResponse response errorcode=").append(response.getErrCode()).toString());
        }
    }

    @Override
    public final void onGetDeviceAppVersionOfUsersResponse(DTGetDeviceAppVersionOfUsersResponse response) {
        this.eventHandler.getClass();
    }

    /**
     * Logs the error code, then the number of already-activated devices when that list is present;
     * a null list is skipped.
     */
    @Override
    public final void onGetDeviceListResponse(DTGetDeviceListResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onGetDeviceListResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
        ArrayList duplicateDevices = response.aDevicesAlreadyActived;
        if (duplicateDevices != null) {
            TZLog.d("TpEventHandler", "onGetDeviceListResponse, duplicateDevices:" + duplicateDevices.size());
        }
    }

    @Override
    public final void onGetElraniaProductListResponse(DTGetElraniaProductListResponse response) {
        this.eventHandler.getClass();
    }

    @Override
    public final void onGetDoDailyCheckinResponse(DTGetDoDailyCheckinResponse response) {
        this.eventHandler.getClass();
    }

    @Override
    public final void onGetFollowListInfoResponse(DTGetFollowListInfoResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onGetFollowListInfoResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onGetGroupOwnerResponse(DTGetGroupOwnerResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onGetGroupOwnerResponse errCode(%d) reason(%s) groupId(%d)", Integer.valueOf(response.getErrCode()), response.getReason(), Long.valueOf(response.groupID)));
    }

    @Override
    public final void onGetInviteLinkResponse(DTGetInviteLinkResponse response) {
        this.eventHandler.getClass();
        if (response != null) {
            TZLog.i("TpEventHandler", String.format("onGetInviteLinkResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
        }
    }

    /**
     * Applies a balance update. Only on errCode 0 with a balanceInfo does it record the refresh
     * time, log the bonuses, store balance, giftable balance, ad-earned balance and exchange
     * ratio, and then publish the change in credits. Any other response just logs a failure. The
     * change is computed as new credits minus old credits, where credits are balance divided by
     * the exchange ratio.
     */
    @Override
    public final void onGetMyBalanceResponse(DTGetMyBalanceResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onGetMyBalanceResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
        DTMyBalanceInfo balanceInfo = response.balanceInfo;
        // Both conditions are needed: a success code with a null balanceInfo is treated as a
        // failure.
        if (response.getErrCode() == 0 && balanceInfo != null) {
            // Stores the time of this successful refresh under "refresh_credits_time", in
            // milliseconds. The editor is used directly, without the ensure step the
            // LocalInfoStore writes use.
            RefreshFrequencyStore.refreshFrequencyEditor.putLong("refresh_credits_time", System.currentTimeMillis()).apply();
            // The bonus list only feeds the debug log; it does not change the balance.
            ArrayList<DTCreditBonus> theBonusList = balanceInfo.theBonusList;
            if (theBonusList != null) {
                for (DTCreditBonus bonus : theBonusList) {
                    // The Date built from the raw value on the next line is discarded, so only the
                    // converted date below is used.
                    long expiredTime = bonus.expiredTime;
                    new Date().setTime(expiredTime);
                    // expiredTime is treated as seconds: 1700000000 becomes 1700000000000 ms
                    // before formatting with the device's date format.
                    long expiredMillis = bonus.expiredTime * 1000L;
                    Date date = new Date();
                    date.setTime(expiredMillis);
                    String dateText = DateFormat.getDateFormat(BaseApplication.instance.getBaseContext()).format((Object) date);
                    TZLog.d("TpEventHandler", StringUtils.newBuilder(" creditType:").append(bonus.theType).append(" orignaCredits:").append(bonus.originalCredits).append(" remainCredits:").append(bonus.remainCredits).append(" expiredTime:").append(bonus.expiredTime).append("date:").append(dateText).toString());
                }
            } else {
                // A null bonus list resets the ad-earned balance to 0. That value is persisted
                // below with the other balances.
                UserSessionState.SessionHolder.instance.adEarnBalance = 0.0F;
            }
            float balance = balanceInfo.balance;
            UserSessionState sessionState = UserSessionState.SessionHolder.instance;
            // The old balance and ratio are read before the session is overwritten. Reading them
            // after would make the change always 0.
            float oldBalance = sessionState.balance;
            float oldRatio = sessionState.creditExchangeRatio;
            // Fallback ratio for a missing or near-zero exchange ratio, used in both credit
            // conversions.
            float defaultRatio = 0.02F;
            // Ratios below 1e-05 are treated as unset and replaced by the default ratio
            float oldCredits = oldBalance / (oldRatio < 1e-05 ? 0.02F : oldRatio);
            // The session balance is replaced before the ratio, and both before persisting, so
            // readers of UserSessionState see the new values as the events go out.
            sessionState.balance = balance;
            float giftableBalance = balanceInfo.giftableBalance;
            // The new ratio is stored in the session and kept in a local for the preference write.
            float creditExchangeRatio = sessionState.creditExchangeRatio = balanceInfo.creditExchangeRatio;
            float adEarnBalance = sessionState.adEarnBalance;
            // The four values are written in one apply only when an editor is available. Otherwise
            // they stay in memory.
            if (LocalInfoStore.ensureLocalInfoEditor()) {
                LocalInfoStore.localInfoEditor.putFloat("MyBalanceKey", balance);
                LocalInfoStore.localInfoEditor.putFloat("MyGiftBalanceKey", giftableBalance);
                LocalInfoStore.localInfoEditor.putFloat("MyAdEarnBalanceKey", adEarnBalance);
                LocalInfoStore.localInfoEditor.putFloat("MyCreditExchangeRatioKey", creditExchangeRatio);
                LocalInfoStore.localInfoEditor.apply();
            }
            // Reads back the values just stored so the new side of the difference uses the same
            // session fields as the old side.
            float newBalance = sessionState.balance;
            float newRatio = sessionState.creditExchangeRatio;
            // Example: old balance 1.0 with ratio 0.02 gives 50 credits; new balance 1.5 with
            // ratio 0.02 gives 75, so deltaBalance is 25. A new ratio of 0 is replaced by 0.02
            // rather than dividing by zero.
            float deltaBalance = newBalance / (!(newRatio < 1e-05) ? newRatio : defaultRatio) - oldCredits;
            TZLog.i("TpEventHandler", "onGetMyBalanceResponse deltaBalance:" + deltaBalance);
            Bundle bundle = new Bundle();
            // The difference travels in the Bundle under "deltaBalance". Subscribers to
            // "onGetMyBalanceResponse" also get the response as data.
            bundle.putFloat("deltaBalance", deltaBalance);
            EventDispatcher dispatcher = EventDispatcher.Holder.instance;
            dispatcher.getClass();
            BroadcastEvent balanceEvent = new BroadcastEvent();
            balanceEvent.name = "onGetMyBalanceResponse";
            balanceEvent.extras = bundle;
            balanceEvent.data = response;
            dispatcher.dispatch("onGetMyBalanceResponse", balanceEvent);
            // A second event with no extras or data, for listeners that only need to know the
            // balance was refreshed.
            BroadcastEvent getBalanceEvent = new BroadcastEvent();
            getBalanceEvent.name = "GetMyBalanceEvent";
            dispatcher.dispatch("GetMyBalanceEvent", getBalanceEvent);
            // The system broadcast goes out after both in-app events.
            BaseApplication.instance.sendBroadcast(new Intent(BroadcastActions.myBalanceChanged));
        } else {
            // Failure path: the session and preferences keep their previous balance values.
            TZLog.e("TpEventHandler", "onGetMyBalanceResponse failed");
        }
    }

    /**
     * Logs the result; the message text names a different call.
     */
    @Override
    public final void onGetNameListForCheckCompletedOfferResponse(DTGetNameListForCheckCompletedOfferResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onGetConfigVersionCodeListResponse errcode=").append(response.getErrCode()).append(" error reason=").append(response.getReason()).toString());
    }

    @Override
    public final void onGetNewProductOrderResponse(DTGetNewProductOrderResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onGetNewProductOrderResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onGetOfferNameListResponse(DTGetOfferNameListResponse response) {
        this.eventHandler.getClass();
    }

    @Override
    public final void onGetPaypalPurchaseQuota(DTGetPaypalPurchaseQuotaResponse response) {
        this.eventHandler.getClass();
    }

    /**
     * Posts "refreshed" under "number" and notifies listeners under 2051. 2051 is also the REST
     * call type that onPrivateNumberSettingResponse sends to refresh the private number list.
     */
    @Override
    public final void onGetPrivateNumberListResponse(DTGetPrivateNumberListResponse response) {
        this.eventHandler.getClass();
        EventDispatcher.Holder.instance.post("refreshed", "number");
        CallbackDispatcher.getInstance().getClass();
        CallbackDispatcher.notifyCallback(2051, response);
    }

    @Override
    public final void onGetSMSGatewayResponse(DTGetSMSGatewayResponse response) {
        TZLog.d("TpEventHandler", StringUtils.newBuilder("onGetSMSGatewayResponse errCode = ").append(response.getErrCode()).toString());
    }

    /**
     * Posts the recordings response as an event and also notifies CallbackDispatcher listeners
     * under 1536, in that order.
     */
    @Override
    public final void onGetUserCallRecordingsResponse(DTGetUserCallRecordingsResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onGetUserCallRecordingsResponse errcode=").append(response.getErrCode()).append(" error reason=").append(response.getReason()).toString());
        EventDispatcher.Holder.instance.post(response, "onGetUserCallRecordingsResponse");
        CallbackDispatcher.getInstance().getClass();
        CallbackDispatcher.notifyCallback(1536, response);
    }

    /**
     * Logs the product list, then notifies listeners under 1296.
     */
    @Override
    public final void onGetVirtualProductListResponse(DTGetVirtualProductListResponse response) {
        TZLog.d("TpEventHandler", StringUtils.newBuilder("onGetVirtualProductListResponse response = ").append(response.toString()).toString());
        CallbackDispatcher.getInstance().getClass();
        CallbackDispatcher.notifyCallback(1296, response);
    }

    /**
     * Logs the error code and result; the error code read on the next line is not used.
     */
    @Override
    public final void onGetWebOfflineMessage(DTGetWebOfflineMessageResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onGetWebOfflineMessage errorCode = ").append(response.getErrCode()).append(" result = ").append(response.getResult()).toString());
        response.getErrCode();
    }

    @Override
    public final void onGiftSendResponse(DTGiftSendResponse response) {
        this.eventHandler.getClass();
    }

    @Override
    public final void onGroupChangeIndication(long groupId, int groupVersion) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onGroupChangeIndication groupID(%d) groupVersion(%d) ", Long.valueOf(groupId), Integer.valueOf(groupVersion)));
    }

    /**
     * Logs the lock result only.
     */
    @Override
    public final void onLockSelectedNumberResponse(DTRestCallBase base) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onLockSelectedNumberResponse errorCode = ").append(base.getErrCode()).append(" result = ").append(base.getResult()).toString());
    }

    /**
     * Handles the login result. It first reports it to DTTracker with the server address, then
     * stops the connecting timer so onTimer cannot report a timeout for an attempt that has
     * answered. On success it marks the connection logged in, resends messages queued while
     * offline, and stores the user id, elrania id and native login token in the session and in
     * storage. Finally TpEventHandler gets the response, whether it succeeded or failed.
     */
    @Override
    public final void onLoginResponse(DTLoginResponse response) {
        // The error code is sent as text, for example "0" on success, together with the server
        // address Connector is currently connected to.
        DTTracker.getInstance().sendActionWithServerResponse2("dt_login", "", new StringBuilder().append(response.getErrCode()).append("").toString(), StringUtils.newBuilder("connectingServerAddr:").append(Connector.INSTANCE.currentConnectServerIp()).toString());
        // Clearing the field also matters for onTimer, which compares against it; a stale timer
        // that fires later is ignored.
        if (this.connectingTimer != null) {
            TZLog.d("TpClient", "destoryConnectingTimer");
            this.connectingTimer.stopTimer();
            this.connectingTimer = null;
        }
        if (response.getErrCode() == 0) {
            // Status 7 is what ConnectionManager2 holds once logged in. It is set before
            // resending, so resent messages that go through sendMessage see a logged-in state.
            ConnectionManager2.ConnectionHolder.instance.connectStatus = 7;
            // The resend happens before the session fields below are updated with the new login.
            this.messageQueue.resendFailedMessages();
            // The HTTP layer gets the user id before the session copy is written.
            me.syvovik.im.core.edgehttp.DtHttpUtil.INSTANCE.setLoginUserId(response.userId);
            // The signed-in user's id, elrania id and token, which edge requests send (ClientRequestParams), kept for the next start too.
            UserSessionState session = UserSessionState.SessionHolder.instance;
            session.userId = response.userId;
            session.userIdText = String.valueOf(response.userId);
            session.elraniaId = String.valueOf(response.elraniaId);
            session.elraniaIdText = session.elraniaId;
            // The token is read from native code right after a successful login, when native code
            // has just finished logging in.
            session.authorization = this.tpClient.nativeGetLoginToken(this.tpClient.getmPtr());
            // Saves the fields just set so the next start can use them before logging in again.
            LocalInfoStore.saveUserInfo();
        }
        this.eventHandler.getClass();
        // The handler is called for failures too, including errCode values other than 0.
        TpEventHandler.onLoginResponse(response);
    }

    /**
     * Resolves a delivery ack. It sends a tracking event if the id is in pendingAckMessageIds. It
     * then looks the id up in pendingMessages, falling back to failedMessages. A message found in
     * failedMessages with a positive ack is removed from that list. Any message found is removed
     * from pendingMessages, and a failed ack resends it when needResentIfDeliverFailed is true. A
     * message update event is posted at the end whatever was found.
     */
    @Override
    public final void onMessageDeliverAckConfirm(long messageId, boolean delivered) {
        // The set holds strings, so the id is turned into its decimal form for contains and
        // remove. The id is removed after tracking, so a second ack for the same id is not tracked
        // again.
        if (this.pendingAckMessageIds.contains("" + messageId)) {
            DTTracker.getInstance().sendActionWithServerResponse2("dt_msg", "delivered", "" + delivered, Connector.INSTANCE.currentConnectServerIp());
            this.pendingAckMessageIds.remove("" + messageId);
        }
        TZLog.i("TpClient", "onMessageDeliverAckConfirm messageId = " + messageId + " delivered = " + delivered);
        // Lookup is by the decimal string of the id, the same form DTMessage ids are compared with
        // in DeliverFailedStore.
        DTMessage message = this.messageQueue.findPendingMessage(String.valueOf(messageId));
        if (message == null) {
            TZLog.d("TpClient", String.format("onMessageDeliverAckConfirm can't find delivering message msgId(%d) ", Long.valueOf(messageId)));
            // Fallback: an ack for a message sent after login from the failed list may still find
            // it there.
            message = this.messageQueue.findFailedMessage(String.valueOf(messageId));
            if (message != null) {
                // On a negative ack the message stays in failedMessages and is also resent below,
                // where sendMessage's contains check stops a second copy in the list if the user
                // is still offline.
                if (delivered) {
                    DeliverFailedStore failedStore = this.messageQueue;
                    DTMessage failedMessage = failedStore.findFailedMessage(String.valueOf(messageId));
                    if (failedMessage != null) {
                        failedStore.failedMessages.remove(failedMessage);
                    }
                }
            } else {
                TZLog.e("TpClient", "onMessageDeliverAckConfirm can't found in deliver failed message");
            }
        }
        // The pending removal runs for messages from either list. For one found only in
        // failedMessages the removal finds nothing.
        if (message != null) {
            DeliverFailedStore pendingStore = this.messageQueue;
            // The message is removed before any resend, so sendMessage can add it to
            // pendingMessages again as a new entry.
            DTMessage pendingMessage = pendingStore.findPendingMessage(String.valueOf(messageId));
            if (pendingMessage != null) {
                pendingStore.pendingMessages.remove(pendingMessage);
            }
            // Messages that do not ask for resending are dropped after a failed ack, with no
            // retry.
            if (!delivered && message.needResentIfDeliverFailed()) {
                TZLog.w("TpClient", String.format("onMessageDeliverAckConfirm deliver message type(%d) msgId(%s) failed", Integer.valueOf(message.getMsgType()), message.getMsgId()));
                // Resending goes back through sendMessage, so a user who has logged out meanwhile
                // gets the message queued as failed instead of sent.
                sendMessage(message);
            }
        }
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onMessageDelivered ack(%d)", Long.valueOf(messageId)));
        // Posted even when the id matched nothing, so listeners refresh message state on every
        // ack.
        EventDispatcher.Holder.instance.post("updated", "message");
    }

    /**
     * Offline and live messages both go to TpEventHandler.onMessageIn; the branches differ only in
     * their log text.
     */
    @Override
    public final void onMessageIn(DTMessage message) {
        if (message.isOffline()) {
            TZLog.d("TpClient", "isOffline");
            this.eventHandler.getClass();
            TpEventHandler.onMessageIn(message);
        } else {
            TZLog.d("TpClient", "not is Offline");
            this.eventHandler.getClass();
            TpEventHandler.onMessageIn(message);
        }
    }

    @Override
    public final void onNotifyAlipayPurchaseResultResponse(DTNotifyAlipayPurchaseResultResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onNotifyAlipayPurchaseResultResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onNotifyPaypalPurchaseResultResponse(DTNotifyPaypalPurchaseResultResponse response) {
        this.eventHandler.getClass();
    }

    @Override
    public final void onOrderPrivateNumberResponse(DTOrderPrivateNumberResponse response) {
        this.eventHandler.getClass();
    }

    /**
     * Logs the voicemail order result and notifies listeners under 1541.
     */
    @Override
    public final void onOrderVoicemailResponse(DTOrderVoicemailResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onOrderVoicemailResponse errCode = ").append(response.getErrCode()).toString());
        CallbackDispatcher.getInstance().getClass();
        CallbackDispatcher.notifyCallback(1541, response);
    }

    /**
     * The ping details are not used; only the eventHandler null check runs.
     */
    @Override
    public final void onPingRespond(int errCode, int pingRequestId, String serverAddr, int port, String ipToIsoCountryCode) {
        this.eventHandler.getClass();
    }

    @Override
    public final void onPostMyPositonResponse(DTRestCallBase base) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onPostMyPositonResponse errCode(%d) reason(%s)", Integer.valueOf(base.getErrCode()), base.getReason()));
    }

    @Override
    public final void onPrepareLocalCallInfoResponse(DTPrepareLocalCallInfoResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onPrepareLocalCallInfoResponse errorCode = ").append(response.getErrCode()).append(" result = ").append(response.getResult()).append(" isBinding = ").append(response.isBindingPhoneNumber).append(" numId = ").append(response.numberId).append(" phoneNumber = ").append(response.phoneNumber).toString());
    }

    /**
     * Broadcasts privateNumberSettingOk when base is non-null with errCode 0, and
     * privateNumberSettingFailed otherwise, including a null base. It then notifies listeners
     * under 2052, possibly with null, and requests the private number list with REST type 2051
     * whatever the result.
     */
    @Override
    public final void onPrivateNumberSettingResponse(DTRestCallBase base) {
        this.eventHandler.getClass();
        if (base != null && base.getErrCode() == 0) {
            TZLog.i("TpEventHandler", "onPrivateNumberSettingResponse...ok");
            BaseApplication.instance.sendBroadcast(new Intent(BroadcastActions.privateNumberSettingOk));
        } else {
            TZLog.i("TpEventHandler", "onPrivateNumberSettingResponse...err");
            BaseApplication.instance.sendBroadcast(new Intent(BroadcastActions.privateNumberSettingFailed));
        }
        CallbackDispatcher.getInstance().getClass();
        CallbackDispatcher.notifyCallback(2052, base);
        // Uses the singleton, not this, to send the refresh; both are the same object when created
        // through getInstance.
        TpClientManager manager = getInstance();
        DTGetPrivateNumberListCmd dTGetPrivateNumberListCmd = new DTGetPrivateNumberListCmd();
        manager.getClass();
        TZLog.i("TpClient", "GetPrivateNumberList ");
        TpClientForJNI tpClientForJNI = manager.tpClient;
        // The list answer is expected through onGetPrivateNumberListResponse, which notifies
        // listeners under the same id 2051.
        tpClientForJNI.nativeRestCall(tpClientForJNI.getmPtr(), 2051, dTGetPrivateNumberListCmd);
    }

    @Override
    public final void onQueryAlipayOrderResponse(DTQueryAlipayOrderResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onQueryAlipayOrderResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onQueryBindedEmailResponse(DTQueryBindedEmailResponse response) {
        this.eventHandler.getClass();
        TZLog.i("TpEventHandler", String.format("onQueryBindedEmailResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onQueryCallerNumberResponse(DTQueryCallerNumberResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onQueryCallerNumberResponse errorCode = ").append(response.getErrCode()).append(" result = ").append(response.getResult()).append(" isBinding = ").append(response.isBindingCallerNumber).append(" callerNumber = ").append(response.callerNumber).toString());
    }

    @Override
    public final void onQueryEmailValidatedResponse(DTQueryEmailValidatedResponse response) {
        this.eventHandler.getClass();
    }

    /**
     * Logs, then notifies listeners under 1032 with the call record response.
     */
    @Override
    public final void onQueryPSTNCallRecordResponse(DTQueryPSTNCallRecordResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onQueryPSTNCallRecordResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
        CallbackDispatcher.getInstance().getClass();
        CallbackDispatcher.notifyCallback(1032, response);
    }

    /**
     * Posts the whole response under "registeredPhoneNumberResponse" for subscribers.
     */
    @Override
    public final void onQueryRegistedPhoneNumberResponse(DTQueryRegistedPhoneNumberResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onQueryRegistedPhoneNumberResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
        EventDispatcher.Holder.instance.post(response, "registeredPhoneNumberResponse");
    }

    @Override
    public final void onQuerySocialContactsResponse(DTQuerySocialContactsResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onQuerySocialContactsResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onQuerySystemContactsResponse(DTQuerySystemContactsResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onQuerySystemContactsResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onQuitGroupResponse(DTQuitGroupResponse response) {
        this.eventHandler.getClass();
    }

    @Override
    public final void onRegisterEmailLaterResponse(DTRestCallBase base) {
        this.eventHandler.getClass();
    }

    @Override
    public final void onRegisterEmailReplaceResponse(DTRestCallBase base) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onEmailReplaceResponse ").append(base.toString()).toString());
    }

    @Override
    public final void onRegisterEmailResponse(DTRestCallBase base) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onRegisterEmailResponse errorCode: ").append(base.getErrCode()).append(" reason: ").append(base.getReason()).toString());
    }

    @Override
    public final void onRegisterPhoneNumberResponse(DTRegisterPhoneNumberResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onRegisterPhoneNumberResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onRegisterPrimaryPhoneNumberResponse(DTRegisterPhoneNumberResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onRegisterPrimaryPhoneNumberResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onRegisterPushToken(DTRestCallBase base) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onRegisterPushToken errorCode = ").append(base.getErrCode()).toString());
    }

    @Override
    public final void onRegisterResponse(DTRegisterResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onRegisterResponse errCode(%d) howtoGetCode(%d) errReason(%s)", Integer.valueOf(response.getErrCode()), Integer.valueOf(response.howToGetCode), response.getReason()));
    }

    @Override
    public final void onReplaceRegisterPrimaryPhoneNumberResponse(DTReplaceRegisterPrimaryPhoneNumberResponse response) {
        this.eventHandler.getClass();
    }

    /**
     * Logs the voice engine error and reports it to DTTracker as a non-fatal exception carrying
     * the type and text.
     */
    @Override
    public final void onReportVoiceEngineErrorInfo(int errorType, String errorInfo) {
        TZLog.i("TpClient", "onReportErrorInfo errorType = " + errorType + " errorInfo = " + errorInfo);
        DTTracker.getInstance().sendException("Voice engine report error type = " + errorType + " errorInfo = " + errorInfo, false);
    }

    @Override
    public final void onRequestAllFriendsPresnece(DTRequestFriendsPresenceResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onRequestAllFriendsPresnece errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onRequestDialInNumberResponse(DTRequestDialInNumberResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onRequestDialInNumberResponse eroorCode = ").append(response.getErrCode()).append(" result = ").append(response.getResult()).toString());
    }

    @Override
    public final void onRequestElraniaIDResponse(DTRequestElraniaIDResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onRequestElraniaIDResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onRequestFriendListResponse(DTRequestFriendListResponse response) {
        this.eventHandler.getClass();
        TZLog.i("TpEventHandler", String.format("onRequestFriendListResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    /**
     * Forwards the NXX list to listeners under 537 without logging.
     */
    @Override
    public final void onRequestNXXList(DTRequestNXXListResponse response) {
        this.eventHandler.getClass();
        CallbackDispatcher.getInstance().getClass();
        CallbackDispatcher.notifyCallback(537, response);
    }

    /**
     * Logs and notifies listeners under 2048.
     */
    @Override
    public final void onRequestPrivateNumberResponse(DTRequestPrivateNumberResponse response) {
        TZLog.d("TpEventHandler", StringUtils.newBuilder("onRequestPrivateNumber errorCode = ").append(response.getErrCode()).append(" result = ").append(response.getResult()).toString());
        CallbackDispatcher.getInstance().getClass();
        CallbackDispatcher.notifyCallback(2048, response);
    }

    /**
     * Forwards the special number list to listeners under 538.
     */
    @Override
    public final void onRequestSpecialNumberList(DTRequestSpecialNumberListResponse response) {
        this.eventHandler.getClass();
        CallbackDispatcher.getInstance().getClass();
        CallbackDispatcher.notifyCallback(538, response);
    }

    /**
     * Handles a re-signed recording URL. For a successful voicemail recording it removes the id
     * from VoicemailCache's pending ids, updates the cached voicemail's URL under the key
     * callerName#recordingId, and starts a download on the shared thread pool. Error codes 501 and
     * 1 are logged separately; other errors pass silently. Listeners under 1538 are notified in
     * every case.
     */
    @Override
    public final void onResignCallRecordURLResponse(DTResignCallRecordingURLResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onResignCallRecordURLResponse errcode=").append(response.getErrCode()).append(" error reason=").append(response.getReason()).toString());
        VoicemailCache voicemailMgr = VoicemailCache.CacheHolder.instance;
        voicemailMgr.getClass();
        if (response.getErrCode() == 0) {
            DTCallRecording recordInfo = response.recordInfo;
            if (recordInfo != null) {
                // Only voicemail recordings are handled. Other recording types skip the cache
                // entirely but still reach the final notify.
                if (recordInfo.recordType == DTGetUserCallRecordingsCmd.RECORDING_VOICE_MAIL) {
                    String callerName = recordInfo.callerName;
                    // The caller number is country code, area code and rest joined without
                    // separators. String.format never returns null, so the null check below
                    // depends on callerName and recordingId.
                    String callerNumber = String.format("%s%s%s", recordInfo.callerNumberCC, recordInfo.callerNumberAC, recordInfo.callerNumberRM);
                    long recordingId = recordInfo.recordingId;
                    String url = recordInfo.url;
                    TZLog.i("ChatVoicemailMgr", String.format("get voice mail,sender:%s,receiver:%s,objectId:%d", callerName, callerNumber, Long.valueOf(recordingId)));
                    // A recording id of 0 or a null caller name is treated as a bad response and
                    // logged.
                    if (callerName != null && callerNumber != null && recordingId != 0L) {
                        voicemailMgr.pendingIds.remove(String.valueOf(recordingId));
                        // Example: caller "alice" with recording id 42 gives the key "alice#42",
                        // which must match how entries were put into keyBytes.
                        String voicemailKey = callerName + "#" + recordingId;
                        VoicemailMessage voicemail = (VoicemailMessage) voicemailMgr.keyBytes.get(voicemailKey);
                        if (voicemail != null) {
                            // The cached object is updated in place, so the download task gets the
                            // new URL.
                            voicemail.url = url;
                        }
                        VoicemailListener listener = new VoicemailListener();
                        VoicemailDownloader.DownloaderHolder.instance.getClass();
                        // With no cached voicemail for the key, the pending id is still removed
                        // but nothing is downloaded.
                        if (voicemail != null) {
                            // The task gets a three-slot array with the voicemail first and two
                            // nulls, and runs on AsyncTask's thread pool so downloads do not wait
                            // behind other tasks.
                            VoicemailDownloader.DownloaderHolder.instance.new DownloadVoicemailTask(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new VoicemailMessage[]{voicemail, null, null});
                        }
                    } else {
                        TZLog.e("ChatVoicemailMgr", "onResignVoicemailRecordURLResponse...response error.");
                    }
                }
            } else {
                TZLog.i("ChatVoicemailMgr", "onResignVoicemailRecordURLResponse...recordInfo == null");
            }
        } else if (response.getErrCode() == 501) {
            TZLog.e("ChatVoicemailMgr", "onResignVoicemailRecordURLResponse...recording not found.");
        } else if (response.getErrCode() == 1) {
            TZLog.e("ChatVoicemailMgr", "onResignVoicemailRecordURLResponse...parameter invalid");
        }
        CallbackDispatcher.getInstance().getClass();
        // Notified after any download has been started, not after it finishes.
        CallbackDispatcher.notifyCallback(1538, response);
    }

    /**
     * Routes generic REST results by type. A null base is ignored. Each branch casts base to the
     * response class for its type, so a mismatched object throws ClassCastException. Most branches
     * only log or check eventHandler; a few post events, feed DeviceConfigManager, save upload
     * flags, or, for type 2304, decode a common REST response by its command tag.
     */
    @Override
    public final void onRestCallResponse(int type, DTRestCallBase base) {
        if (base == null) {
            return;
        }
        TZLog.d("TpClient", "onRestCallResponse type " + type);
        // The type numbers here are REST call types. The 2304 branch switches separately on the
        // command tag inside the response, so a case such as 2100 there is a different value from
        // type 2100 here.
        if (type == 543) {
            TpEventHandler handler = this.eventHandler;
            DTCheckActivatedUserResponse checkActivatedUserResponse = (DTCheckActivatedUserResponse) base;
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onCheckActivatedUserResponse resposne = ").append(checkActivatedUserResponse.toString()).toString());
        } else if (type == 2132) {
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onDeletePrivateNumberResponse response = ").append(base.toString()).toString());
        } else if (544 == type) {
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onDeactivateSpecifiedDevice response = ").append(base.toString()).toString());
        } else if (545 == type) {
            TpEventHandler handler = this.eventHandler;
            DTBrainTreePurchaseResponse brainTreeResponse = (DTBrainTreePurchaseResponse) base;
            handler.getClass();
        } else if (546 == type) {
            TpEventHandler handler = this.eventHandler;
            DTGetPurchaseQuotaResponse purchaseQuotaResponse = (DTGetPurchaseQuotaResponse) base;
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onGetPurchaseQuota erroCode= ").append(purchaseQuotaResponse.getErrCode()).append(" commandTag = ").append(purchaseQuotaResponse.getCommandTag()).toString());
        } else if (547 == type) {
            TpEventHandler handler = this.eventHandler;
            DTUpdateMemberAddUserSettingResponse memberAddResponse = (DTUpdateMemberAddUserSettingResponse) base;
            TZLog.d("TpEventHandler", StringUtils.newBuilder("onUpdateMemberAddUserSetting errCode = ").append(memberAddResponse.getErrCode()).toString());
            memberAddResponse.getErrCode();
        } else if (548 == type) {
            TpEventHandler handler = this.eventHandler;
            DTCheckGoogleVoiceNumberResponse checkNumberResponse = (DTCheckGoogleVoiceNumberResponse) base;
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onCheckGoogleVoiceNumber errCode = ").append(checkNumberResponse.getErrCode()).append(" result = ").append(checkNumberResponse.getResult()).toString());
        } else if (549 == type) {
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onPortGoogleVoiceNumber errCode = ").append(base.getErrCode()).append(" result = ").append(base.getResult()).toString());
        } else if (550 == type) {
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onCancelPortGoogleVoiceNumber errCode = ").append(base.getErrCode()).append(" result = ").append(base.getResult()).toString());
        } else if (551 == type) {
            TpEventHandler handler = this.eventHandler;
            DTCheckGoogleVoiceNumberPortStatusResponse portStatusResponse = (DTCheckGoogleVoiceNumberPortStatusResponse) base;
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onCheckGoogleVoiceNumberPortStatus errCode = ").append(portStatusResponse.getErrCode()).append(" result = ").append(portStatusResponse.getResult()).toString());
        } else if (552 == type) {
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onReactivateGoogleVoiceNumber errCode = ").append(base.getErrCode()).append(" result = ").append(base.getResult()).toString());
        } else if (553 == type) {
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onMarkGoogleVoiceNumberUsed errCode = ").append(base.getErrCode()).append(" result = ").append(base.getResult()).toString());
        } else if (554 == type) {
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onUnbindFacebookAccount errorCode = ").append(base.getErrCode()).toString());
        } else if (2087 == type) {
            TpEventHandler handler = this.eventHandler;
            DTGetAppIDConfigListResponse appIdConfigResponse = (DTGetAppIDConfigListResponse) base;
            TZLog.d("TpEventHandler", StringUtils.newBuilder("onGetAppIDConfigList response = ").append(appIdConfigResponse.toString()).toString());
        } else if (555 == type) {
            TpEventHandler handler = this.eventHandler;
            DTGetOWTipConfigResponse owTipConfigResponse = (DTGetOWTipConfigResponse) base;
            TZLog.d("TpEventHandler", StringUtils.newBuilder("onGetOWTipConfig response = ").append(owTipConfigResponse.toString()).toString());
        } else if (556 == type) {
            // Device config responses go to DeviceConfigManager, which holds the VoipConfig that
            // setCallInfo reads.
            TpEventHandler handler = this.eventHandler;
            DTGetDeviceConfigResponse deviceConfigResponse = (DTGetDeviceConfigResponse) base;
            handler.getClass();
            DeviceConfigManager.InstanceHolder.INSTANCE.onGetDeviceConfig(deviceConfigResponse);
        } else if (557 == type) {
            TpEventHandler handler = this.eventHandler;
            DTGetAppUpgradeInfoResponse upgradeInfoResponse = (DTGetAppUpgradeInfoResponse) base;
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onGetAppUpgradeInfo errCode = ").append(upgradeInfoResponse.getErrCode()).append(" actionType = ").append(upgradeInfoResponse.actionType).append(" downloadUrl = ").append(upgradeInfoResponse.downloadUrl).toString());
            upgradeInfoResponse.getErrCode();
        } else if (2133 == type) {
            TpEventHandler handler = this.eventHandler;
            DTQueryHasPurchasedCreditsResponse purchasedCreditsResponse = (DTQueryHasPurchasedCreditsResponse) base;
            TZLog.d("TpEventHandler", StringUtils.newBuilder("onQueryHasPurchasedCredits has purchased = ").append(purchasedCreditsResponse.hasPurchased).toString());
        } else if (2134 == type) {
            TpEventHandler handler = this.eventHandler;
            DTQueryHasMadeCallResponse madeCallResponse = (DTQueryHasMadeCallResponse) base;
            TZLog.d("TpEventHandler", StringUtils.newBuilder("onQueryHasMadeCall hasMade = ").append(madeCallResponse.hasMadeCall).toString());
        } else if (558 == type) {
            TpEventHandler handler = this.eventHandler;
            DTGetGroupServiceResponse groupServiceResponse = (DTGetGroupServiceResponse) base;
            TZLog.d("TpEventHandler", StringUtils.newBuilder("onGetGroupService response = ").append(groupServiceResponse.toString()).toString());
            // Posts the group service response as an event after logging it.
            EventDispatcher.Holder.instance.post(groupServiceResponse, "onGetGroupService");
        } else if (560 == type) {
            TpEventHandler handler = this.eventHandler;
            DTGetSMSGatewayExResponse smsGatewayExResponse = (DTGetSMSGatewayExResponse) base;
            handler.getClass();
            // The extended SMS gateway response is posted as an event without logging.
            EventDispatcher.Holder.instance.post(smsGatewayExResponse, "onGetSmsGatewayExResponse");
        } else if (2135 == type) {
            TpEventHandler handler = this.eventHandler;
            DTGetCheckinLevelResponse checkinLevelResponse = (DTGetCheckinLevelResponse) base;
            handler.getClass();
        } else if (2136 == type) {
            TpEventHandler handler = this.eventHandler;
            DTGetUserCheckinHistoryResponse checkinHistoryResponse = (DTGetUserCheckinHistoryResponse) base;
            handler.getClass();
        } else if (2088 == type) {
            TpEventHandler handler = this.eventHandler;
            DTNotifyAdServerPrepareOfferwallResponse prepareOfferwallResponse = (DTNotifyAdServerPrepareOfferwallResponse) base;
            handler.getClass();
        } else if (2089 == type) {
            TpEventHandler handler = this.eventHandler;
            DTGetAdOfferwallResponse adOfferwallResponse = (DTGetAdOfferwallResponse) base;
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onGetAdOfferWallResponse commandTag = ").append(adOfferwallResponse.getCommandTag()).toString());
        } else if (2096 == type) {
            TpEventHandler handler = this.eventHandler;
            DTCheckAdPlacementInfoResponse checkAdPlacementResponse = (DTCheckAdPlacementInfoResponse) base;
            handler.getClass();
        } else if (2097 == type) {
            TpEventHandler handler = this.eventHandler;
            DTPrepareAdPlacementInfoResponse prepareAdPlacementResponse = (DTPrepareAdPlacementInfoResponse) base;
            handler.getClass();
        } else if (2098 == type) {
            TpEventHandler handler = this.eventHandler;
            DTGetAdPlacementInfoResponse adPlacementResponse = (DTGetAdPlacementInfoResponse) base;
            handler.getClass();
        } else if (2099 == type) {
            TpEventHandler handler = this.eventHandler;
            DTGetNewOfferDetailInfoResponse offerDetailResponse = (DTGetNewOfferDetailInfoResponse) base;
            handler.getClass();
        } else if (2100 == type) {
            this.eventHandler.getClass();
        } else if (2137 == type) {
            TpEventHandler handler = this.eventHandler;
            DTGetOfferPackageNameResponse offerPackageResponse = (DTGetOfferPackageNameResponse) base;
            handler.getClass();
        } else if (2101 == type) {
            TpEventHandler handler = this.eventHandler;
            DTGetNewOfferConversationRateResponse conversationRateResponse = (DTGetNewOfferConversationRateResponse) base;
            handler.getClass();
        } else if (561 == type) {
            TZLog.d("TpEventHandler", StringUtils.newBuilder("onBlockSearchMeResponse ").append(base.toString()).toString());
        } else if (2144 == type) {
            TpEventHandler handler = this.eventHandler;
            DTAddFavoriteUserResponse addFavoriteResponse = (DTAddFavoriteUserResponse) base;
            handler.getClass();
        } else if (2145 == type) {
            TpEventHandler handler = this.eventHandler;
            DTDeleteFavoriteUserResponse deleteFavoriteResponse = (DTDeleteFavoriteUserResponse) base;
            handler.getClass();
        } else if (2146 == type) {
            TpEventHandler handler = this.eventHandler;
            DTGetFavoriteUserListResponse favoriteListResponse = (DTGetFavoriteUserListResponse) base;
            handler.getClass();
        } else if (2147 == type) {
            this.eventHandler.getClass();
            if (base.getErrCode() == 0) {
                TZLog.i("TpEventHandler", "UploadSimInfo success");
                UserSessionState userSessionState = UserSessionState.SessionHolder.instance;
                userSessionState.uploadSimDataCompleted = true;
                if (LocalInfoStore.ensureLocalInfoEditor()) {
                    LocalInfoStore.localInfoEditor.putBoolean("uploadSimDataCompleted", userSessionState.uploadSimDataCompleted).apply();
                }
            } else {
                TZLog.i("TpEventHandler", StringUtils.newBuilder("UploadSimInfo fail, error: ").append(base.getErrCode()).toString());
            }
        } else if (2148 == type) {
            // Same pattern for the second upload, saved under "uploadFacebookDataCompleted".
            this.eventHandler.getClass();
            if (base.getErrCode() == 0) {
                TZLog.i("TpEventHandler", "UploadFacebookInfo success");
                UserSessionState userSessionState = UserSessionState.SessionHolder.instance;
                userSessionState.uploadFacebookDataCompleted = true;
                if (LocalInfoStore.ensureLocalInfoEditor()) {
                    LocalInfoStore.localInfoEditor.putBoolean("uploadFacebookDataCompleted", userSessionState.uploadFacebookDataCompleted).apply();
                }
            } else {
                TZLog.i("TpEventHandler", StringUtils.newBuilder("UploadFacebookInfo fail, error: ").append(base.getErrCode()).toString());
            }
        } else if (2149 == type) {
            // A successful package upload records the current time in milliseconds under
            // "uploadPackageInfoLastTime". Failure leaves the previous time in place.
            this.eventHandler.getClass();
            if (base.getErrCode() == 0) {
                TZLog.i("TpEventHandler", "UploadPackageInfo success");
                long currentTimeMillis = System.currentTimeMillis();
                if (LocalInfoStore.ensureLocalInfoEditor()) {
                    LocalInfoStore.localInfoEditor.putLong("uploadPackageInfoLastTime", currentTimeMillis).apply();
                }
            } else {
                TZLog.i("TpEventHandler", StringUtils.newBuilder("UploadPackageInfo fail, error: ").append(base.getErrCode()).toString());
            }
        } else if (563 == type) {
            TpEventHandler handler = this.eventHandler;
            DTGetPhoneNumberPriceListResponse priceListResponse = (DTGetPhoneNumberPriceListResponse) base;
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onGetPhoneNumberPriceListResponse ").append(priceListResponse.toString()).toString());
        } else if (564 == type) {
            TpEventHandler handler = this.eventHandler;
            DTSetGroupBackgrounImageUrlResponse backgroundImageResponse = (DTSetGroupBackgrounImageUrlResponse) base;
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onSetGroupBackgroundImageUrlResponse ").append(backgroundImageResponse.toString()).toString());
        } else if (2150 == type) {
            TpEventHandler handler = this.eventHandler;
            DTQueryRateInfoResponse rateInfoResponse = (DTQueryRateInfoResponse) base;
            handler.getClass();
            EventDispatcher.Holder.instance.post(rateInfoResponse, "onQueryRateInfoResponse");
        } else if (2304 == type) {
            DTCommonRestCallResponse response = (DTCommonRestCallResponse) base;
            TZLog.i("TpClient", StringUtils.newBuilder("onCommonRestCallResponse ").append(response.toString()).toString());
            // getCommandTag is looked up in the pool's type collection; a match means this branch
            // does nothing further.
            if (!SealRestCallTypePool.INSTANCE.getRestCallTypes().contains(response.getCommandTag())) {
                int commandTag = response.getCommandTag();
                LogHelper.logInt("commonRestCallType:", commandTag, "RestCallDecoderFactory");
                // Picks the decoder for the command tag; unknown tags have none
                RestCallDecoder decoder;
                // The third constructor argument picks a variant within a decoder class:
                // TypedRestDecoder 5 for tag 3 and 6 for tag 4, for example. Adding a tag means
                // adding a case with its decoder and variant.
                switch (commandTag) {
                    case 1:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 1, 0);
                        break;
                    case 2:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 9);
                        break;
                    case 3:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 5, 0);
                        break;
                    case 4:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 6, 0);
                        break;
                    case 5:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 6);
                        break;
                    case 6:
                        decoder = new GPDeliverPurchaseDecoder(response.responseData, response.getCommandCookie());
                        break;
                    case 7:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 18);
                        break;
                    case 400:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 17);
                        break;
                    case 401:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 15);
                        break;
                    case 901:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 18);
                        break;
                    case 902:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 19);
                        break;
                    case 904:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 22);
                        break;
                    case 905:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 2);
                        break;
                    case 1024:
                        decoder = new OfferAdvanceResponse(response.responseData, response.getCommandCookie(), true);
                        break;
                    case 1025:
                        decoder = new OfferAdvanceResponse(response.responseData, response.getCommandCookie(), false);
                        break;
                    case 1501:
                        decoder = new AdRewardDecoder(response.responseData, response.getCommandCookie());
                        break;
                    case 1502:
                        decoder = new AdRewardResponse(response.responseData, response.getCommandCookie());
                        break;
                    case 1700:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 9);
                        break;
                    case 1701:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 12);
                        break;
                    case 8:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 0);
                        break;
                    case 9:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 0);
                        break;
                    case 10:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 1);
                        break;
                    case 508:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 11);
                        break;
                    case 607:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 20);
                        break;
                    case 750:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 1);
                        break;
                    case 801:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 4);
                        break;
                    case 2001:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 10);
                        break;
                    case 2200:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 7);
                        break;
                    case 2500:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 19);
                        break;
                    case 2510:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 16);
                        break;
                    case 3020:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 0);
                        break;
                    // Tags 3100, 2301 and 2302 share one decoder and variant.
                    case 3100:
                    case 2301:
                    case 2302:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 21);
                        break;
                    case 3301:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 4);
                        break;
                    case 1001:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 3);
                        break;
                    case 1002:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 4);
                        break;
                    case 1003:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 2);
                        break;
                    case 1004:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 5);
                        break;
                    case 1005:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 6);
                        break;
                    case 1006:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 3);
                        break;
                    case 1007:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 3);
                        break;
                    case 3013:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 22);
                        break;
                    case 3014:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 20);
                        break;
                    case 3015:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 21);
                        break;
                    // Tag 3016 reuses the decoder that tag 952 uses.
                    case 3016:
                        decoder = new Command952Decoder(response.responseData, response.getCommandCookie());
                        break;
                    case 3201:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 17);
                        break;
                    case 3202:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 16);
                        break;
                    case 3203:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 8);
                        break;
                    case 3204:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 20);
                        break;
                    case 951:
                        decoder = new GetRewardInvitationDecoder(response.responseData, response.getCommandCookie());
                        break;
                    case 952:
                        decoder = new Command952Decoder(response.responseData, response.getCommandCookie());
                        break;
                    case 953:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 13);
                        break;
                    case 2100:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 12);
                        break;
                    case 2101:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 12);
                        break;
                    // Tags 2102 to 2105 use the same subscription decoder with no variant
                    // argument.
                    case 2102:
                        decoder = new GPVerifySubsDecoder(response.responseData, response.getCommandCookie());
                        break;
                    case 2103:
                    case 2104:
                    case 2105:
                        decoder = new GPVerifySubsDecoder(response.responseData, response.getCommandCookie());
                        break;
                    case 2300:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 11);
                        break;
                    case 100:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 19);
                        break;
                    case 101:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 0);
                        break;
                    case 102:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 8);
                        break;
                    case 103:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 11);
                        break;
                    case 104:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 10);
                        break;
                    case 105:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 9);
                        break;
                    case 106:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 1);
                        break;
                    case 107:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 11);
                        break;
                    case 108:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 21);
                        break;
                    case 200:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 15);
                        break;
                    case 201:
                        decoder = new Command201Decoder(response.responseData, response.getCommandCookie());
                        break;
                    case 202:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 13);
                        break;
                    case 203:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 19);
                        break;
                    case 204:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 18);
                        break;
                    case 301:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 17);
                        break;
                    case 302:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 16);
                        break;
                    case 303:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 8);
                        break;
                    case 304:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 5);
                        break;
                    case 305:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 3);
                        break;
                    case 500:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 6);
                        break;
                    case 501:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 8);
                        break;
                    case 502:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 7);
                        break;
                    case 503:
                        decoder = new BrainTreePurchaseDecoder(response.responseData, response.getCommandCookie());
                        break;
                    case 504:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 2);
                        break;
                    case 505:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 10);
                        break;
                    case 506:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 9);
                        break;
                    case 651:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 20);
                        break;
                    case 652:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 18);
                        break;
                    case 653:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 14);
                        break;
                    case 654:
                        decoder = new GetUserSettingDecoder(response.responseData, response.getCommandCookie());
                        break;
                    case 700:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 2);
                        break;
                    case 701:
                        decoder = new RestCallDecoderN(response.responseData, response.getCommandCookie(), 14);
                        break;
                    case 702:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 7);
                        break;
                    case 704:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 4);
                        break;
                    case 705:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 5);
                        break;
                    case 706:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 10);
                        break;
                    case 707:
                        decoder = new TypedRestDecoder(response.responseData, response.getCommandCookie(), 12);
                        break;
                    case 708:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 7);
                        break;
                    case 850:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 14);
                        break;
                    case 851:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 13);
                        break;
                    case 852:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 13);
                        break;
                    case 853:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 15);
                        break;
                    case 854:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 16);
                        break;
                    case 855:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 14);
                        break;
                    case 856:
                        decoder = new RestCallResponseDecoder(response.responseData, response.getCommandCookie(), 15);
                        break;
                    case 857:
                        decoder = new RestCallResponseDecoder2(response.responseData, response.getCommandCookie(), 17);
                        break;
                    // Unknown tags get no decoder, so they are logged above but neither decoded
                    // nor counted.
                    default:
                        decoder = null;
                        break;
                }
                // decode runs before onRestCallResponse, so the decoder's handler sees the parsed
                // fields.
                if (decoder != null) {
                    decoder.decode();
                    decoder.onRestCallResponse();
                    // The shared counter in CommonHelper goes up once per decoded response and is
                    // logged after the increment; the first decoded response logs 1.
                    TZLog.i("CommonRestCallManager", "responseCount is " + ++CommonHelper.responseCount);
                }
            }
        } else if (566 == type) {
            TpEventHandler handler = this.eventHandler;
            DTQueryRtcServerListResponse rtcServerListResponse = (DTQueryRtcServerListResponse) base;
            handler.getClass();
        } else if (567 == type) {
            TpEventHandler handler = this.eventHandler;
            DTQueryRtcServerListResponse rtcServerListResponse = (DTQueryRtcServerListResponse) base;
            handler.getClass();
        }
    }

    /**
     * Logs the reward response twice, with the maxLimited value in the second line.
     */
    @Override
    public final void onRewardAd(DTAdRewardResponse response) {
        TZLog.i("TpClient", StringUtils.newBuilder("DTAdRewardResponse:").append(response.toString()).toString());
        TZLog.d("TpEventHandler", StringUtils.newBuilder("video offer onRewardAd response maxLimited = ").append(response.maxLimited).toString());
    }

    @Override
    public final void onSearchUserResponse(DTSearchUserResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onSearchUserResponse errCode(%d) reason(%s) ", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onSendEmailInviteResponse(DTRestCallBase base) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onSendEmailInviteResponse errcode=").append(base.getErrCode()).append(" error reason=").append(base.getReason()).toString());
    }

    /**
     * Sends a success or failure tracking event depending on errCode, with the code as the label
     * on failure, then logs.
     */
    @Override
    public final void onSendToInviteeResponse(DTRestCallBase base) {
        this.eventHandler.getClass();
        if (base.getErrCode() == 0) {
            DTTracker.getInstance().sendEventV2("invite_friends", "invite_friends_success", null, 0L);
        } else {
            DTTracker.getInstance().sendEventV2("invite_friends", "invite_friends_failed", StringUtils.newBuilder("").append(base.getErrCode()).toString(), 0L);
        }
        TZLog.i("TpEventHandler", String.format("onSendToInviteeResponse errCode(%d) reason(%s)", Integer.valueOf(base.getErrCode()), base.getReason()));
    }

    @Override
    public final void onSetPushNotificationSettingResponse(DTRestCallBase base) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onSetPushNotificationSettingResponse errCode(%d) reason(%s)", Integer.valueOf(base.getErrCode()), base.getReason()));
    }

    @Override
    public final void onSetupBuddyPairResponse(DTSetupBuddyPairResponse response) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onSetupBuddyPaireResponse errorCode ").append(response.getErrCode()).toString());
    }

    @Override
    public final void onShareElraniaToSocial(DTRestCallBase base) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onShareElraniaToSocial errcode=").append(base.getErrCode()).append(" error reason=").append(base.getReason()).toString());
    }

    @Override
    public final void onSystemContactUpdateResponse(DTUpdateSystemContactsResponse response) {
        this.eventHandler.getClass();
        if (response != null) {
            TZLog.i("TpEventHandler", StringUtils.newBuilder("onSystemContactUpdateResponse errorCode = ").append(response.getErrCode()).toString());
        }
    }

    /**
     * Only the connecting timer matters here. If the status is still 2 when it fires, the status
     * becomes 3, any reconnect timer is cancelled, and a new one is scheduled after
     * 2^reconnectCount seconds while reconnectCount is at most 4. If the status is 5, a failed
     * login with errCode -3 goes to TpEventHandler. Other statuses and other timers are ignored.
     */
    @Override
    public final void onTimer(DTTimer timer) {
        // equals on a null connectingTimer is false, so a timer that fires after onLoginResponse
        // cleared the field does nothing.
        if (timer.equals(this.connectingTimer)) {
            ConnectionManager2 connectionManager = ConnectionManager2.ConnectionHolder.instance;
            int connectStatus = connectionManager.connectStatus;
            TZLog.d("TpClient", String.format("connecting time out connect status(%s)", AudioTypes.nameOf(connectStatus)));
            // Status 2 at timeout means the connect attempt never finished, so it is marked as
            // status 3 before rescheduling.
            if (connectStatus == 2) {
                boolean active = BaseApplication.instance.activityWatcher.isForeground();
                connectionManager.connectStatus = 3;
                // The old reconnect timer is stopped first so two reconnect timers never run at
                // once.
                DTTimer reconnectTimer = connectionManager.reconnectTimer;
                if (reconnectTimer != null) {
                    reconnectTimer.stopTimer();
                    connectionManager.reconnectTimer = null;
                }
                // The count is read but not increased here; whatever advances it lives in
                // ConnectionManager2.
                int reconnectCount = connectionManager.reconnectCount;
                // Counts 0 to 4 give delays of 1, 2, 4, 8 and 16 seconds. A count of 5 or more
                // resets to 0 and schedules nothing.
                if (reconnectCount > 4) {
                    connectionManager.reconnectCount = 0;
                } else {
                    // Back off exponentially: 2^count seconds
                    (connectionManager.reconnectTimer = new DTTimer((long) Math.pow(2.0, reconnectCount) * 1000L, false, connectionManager)).startTimer();
                }
            } else if (connectStatus == 5) {
                // A synthetic response stands in for the server's, so the handler follows its
                // normal failure path.
                DTLoginResponse dTLoginResponse = new DTLoginResponse();
                dTLoginResponse.errCode = -3;
                this.eventHandler.getClass();
                // Goes straight to TpEventHandler, bypassing this class's onLoginResponse, so
                // there is no tracking event and connectingTimer is not cleared.
                TpEventHandler.onLoginResponse(dTLoginResponse);
            }
        }
    }

    /**
     * Looks only at the upper 16 bits of confirmInfo. For 0x00000005 they are 0 and the
     * eventHandler check runs; for 0x00010002 they are 1 and nothing happens.
     */
    @Override
    public final void onUDPPingConfirm(int address, int confirmInfo, long localTime, long remoteTime) {
        if ((confirmInfo >> 16 & 0xffff) == 0) {
            this.eventHandler.getClass();
        }
    }

    /**
     * Warns when the session is no longer activated; there is no other handling.
     */
    @Override
    public final void onUnregisterEmailResponse(DTRestCallBase base) {
        this.eventHandler.getClass();
        if (!UserSessionState.SessionHolder.instance.activated) {
            TZLog.w("TpEventHandler", "onUnregisterEmailResponse app is dactivaed");
        }
    }

    @Override
    public final void onUnregisterSecondPhoneNumberResponse(DTRestCallBase base) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onUnregisterSecondPhoneNumberResponse ").append(base.toString()).toString());
    }

    @Override
    public final void onUpdateContactNameResponse(DTRestCallBase base) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onUpdateContactNameResponse errCode(%d) reason(%s)", Integer.valueOf(base.getErrCode()), base.getReason()));
    }

    /**
     * On success, clears lastAppVersion in the session and writes null under "lastAppVer" when an
     * editor is available. Failure logs the full response and keeps the stored version.
     */
    @Override
    public final void onUpdateDeviceAppVerionResponse(DTRestCallBase base) {
        TZLog.d("TpEventHandler", StringUtils.newBuilder("onUpdateDeviceAppVerionResponse ").append(base.toString()).toString());
        if (base.getErrCode() == 0) {
            UserSessionState userSessionState = UserSessionState.SessionHolder.instance;
            TZLog.d("TpEventHandler", " set lastAppVersion null");
            userSessionState.lastAppVersion = null;
            if (LocalInfoStore.ensureLocalInfoEditor()) {
                LocalInfoStore.localInfoEditor.putString("lastAppVer", null).apply();
            }
        } else {
            TZLog.e("TpEventHandler", StringUtils.newBuilder("onUpdateDeviceAppVerionResponse update app version failed ").append(base.toString()).toString());
        }
    }

    @Override
    public final void onUpdateFriendNameResponse(DTRestCallBase base) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onUpdateFriendNameResponse errCode(%d) reason(%s)", Integer.valueOf(base.getErrCode()), base.getReason()));
    }

    @Override
    public final void onUpdateGroupNameResponse(DTUpdateGroupNameResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onUpdateGroupNameResponse errCode(%d) reason(%s) groupId(%d)", Integer.valueOf(response.getErrCode()), response.getReason(), Long.valueOf(response.groupID)));
    }

    @Override
    public final void onUpdateGroupUsersResponse(DTUpdateGroupUsersResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onUpdateGroupUsersResponse errCode(%d) reason(%s)", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onUpdateMyHeadImgResponse(DTUpdateMyHeadImgResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onUpdateMyHeadImgResponse errCode(%d) reason(%s) ", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onUpdateMyNotificationSettingResponse(DTRestCallBase base) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onUpdateMyNotificationSettingResponse errCode(%d) reason(%s)", Integer.valueOf(base.getErrCode()), base.getReason()));
    }

    @Override
    public final void onUpdateSocialContactsResponse(DTUpdateSocialContactsResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onUpdateSocialContactsResponse errCode(%d) reason(%s) ", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    @Override
    public final void onUploadClickedOfferResponse(DTRestCallBase base) {
        TZLog.i("TpEventHandler", StringUtils.newBuilder("onUploadClickedOfferResponse errcode=").append(base.getErrCode()).append(" commandTag = ").append(base.getCommandTag()).append(" error reason=").append(base.getReason()).toString());
    }

    /**
     * Delegates to TpEventHandler's static handler after the eventHandler null check.
     */
    @Override
    public final void onUploadCompletedOffersResponse(DTRestCallBase base) {
        this.eventHandler.getClass();
        TpEventHandler.onUploadCompletedOffersResponse(base);
    }

    @Override
    public final void onUploadContactData(DTRestCallBase base) {
        TZLog.d("TpEventHandler", StringUtils.newBuilder("onUploadContactData response = ").append(base.toString()).toString());
    }

    @Override
    public final void onUploadLocalSuperOfferwallListResponse(DTUploadLocalSuperOfferwallListResponse response) {
        this.eventHandler.getClass();
    }

    @Override
    public final void onUploadMyProfileResponse(DTUploadMyProfileResponse response) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onUploadMyProfileResponse errCode(%d) reason(%s) ", Integer.valueOf(response.getErrCode()), response.getReason()));
    }

    /**
     * Logs a friend's presence change; no presence state is updated here.
     */
    @Override
    public final void onUserPresenceChanged(long friendId, int status, String presenceMessage) {
        this.eventHandler.getClass();
        TZLog.d("TpEventHandler", String.format("onUserPresenceChanged Friend(%d) status(%s) pszPresenceMsg(%s)  ", Long.valueOf(friendId), Integer.valueOf(status), presenceMessage));
    }

    @Override
    public final void onValidateInviteBonusResponse(DTValidateInviteBonusResponse response) {
        this.eventHandler.getClass();
    }

    /**
     * Connection events are accepted and ignored here; connection state is driven by
     * onLoginResponse and onTimer instead.
     */
    @Override
    public final void onClientConnected(long userId, int serverId, long localAddress, int code, String redirectServerIp, int port) {
    }

    @Override
    public final void onClientDisconnected(int reason) {
    }

    /**
     * Web notification messages are accepted and dropped with no handling.
     */
    @Override
    public final void onWebNotificationMessageIn(DtWebMessage message) {
    }
}
