/*
 * Bridges Java code and a native client library: most native methods take a handle such as the one
 * held in mPtr, and the instance methods whose names start with on fan incoming events out to
 * listeners. Each on method takes a snapshot of the registered NativeCallback listeners and
 * forwards its arguments unchanged to the same-named listener method, in registration order.
 * Shared state is the listener list, the stored handle, a stored Context and a queue of type 776
 * REST calls that nativeRestCall defers while the stored handle is not connected.
 * onClientConnected signals that queue when its code is 0, before it notifies any listener.
 * SimpleNativeCallback gives every listener method an empty body, so a listener can override only
 * the events it needs.
 */
package me.syvovik.app.im.tp;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.syvovik.app.im.datatype.DTActivateAccountKitResponse;
import me.syvovik.app.im.datatype.DTActivateFacebookResponse;
import me.syvovik.app.im.datatype.DTActivateWeChatResponse;
import me.syvovik.app.im.datatype.DTActivationResponse;
import me.syvovik.app.im.datatype.DTAdRewardResponse;
import me.syvovik.app.im.datatype.DTAddGroupResponse;
import me.syvovik.app.im.datatype.DTAddToFriendListResponse;
import me.syvovik.app.im.datatype.DTBuyUserCallRecordingResponse;
import me.syvovik.app.im.datatype.DTDeactivResponse;
import me.syvovik.app.im.datatype.DTDelGroupResponse;
import me.syvovik.app.im.datatype.DTDeleteCallRecordingResponse;
import me.syvovik.app.im.datatype.DTDeleteFriendsResponse;
import me.syvovik.app.im.datatype.DTDeleteMyHeadImgResponse;
import me.syvovik.app.im.datatype.DTDownloadGroupResponse;
import me.syvovik.app.im.datatype.DTDownloadHeadImgResponse;
import me.syvovik.app.im.datatype.DTDownloadProfileResponse;
import me.syvovik.app.im.datatype.DTFindNearbyFriendsResponse;
import me.syvovik.app.im.datatype.DTFindNearbyUsersResponse;
import me.syvovik.app.im.datatype.DTForwardCallRecordingResponse;
import me.syvovik.app.im.datatype.DTGetAdListResponse;
import me.syvovik.app.im.datatype.DTGetAppFeatureListResponse;
import me.syvovik.app.im.datatype.DTGetAutoLaunchOfferListResponse;
import me.syvovik.app.im.datatype.DTGetBlockUserListResponse;
import me.syvovik.app.im.datatype.DTGetConfigPropertyListResponse;
import me.syvovik.app.im.datatype.DTGetConfigVersionCodeListResponse;
import me.syvovik.app.im.datatype.DTGetCouponListResponse;
import me.syvovik.app.im.datatype.DTGetDailyCheckinUserInfoResponse;
import me.syvovik.app.im.datatype.DTGetDeviceAppVersionOfUsersResponse;
import me.syvovik.app.im.datatype.DTGetDeviceListResponse;
import me.syvovik.app.im.datatype.DTGetElraniaProductListResponse;
import me.syvovik.app.im.datatype.DTGetDoDailyCheckinResponse;
import me.syvovik.app.im.datatype.DTGetFollowListInfoResponse;
import me.syvovik.app.im.datatype.DTGetGroupOwnerResponse;
import me.syvovik.app.im.datatype.DTGetInviteLinkResponse;
import me.syvovik.app.im.datatype.DTGetMyBalanceResponse;
import me.syvovik.app.im.datatype.DTGetNameListForCheckCompletedOfferResponse;
import me.syvovik.app.im.datatype.DTGetNewProductOrderResponse;
import me.syvovik.app.im.datatype.DTGetOfferNameListResponse;
import me.syvovik.app.im.datatype.DTGetPaypalPurchaseQuotaResponse;
import me.syvovik.app.im.datatype.DTGetPrivateNumberListResponse;
import me.syvovik.app.im.datatype.DTGetSMSGatewayResponse;
import me.syvovik.app.im.datatype.DTGetUserCallRecordingsResponse;
import me.syvovik.app.im.datatype.DTGetVirtualProductListResponse;
import me.syvovik.app.im.datatype.DTGetWebOfflineMessageResponse;
import me.syvovik.app.im.datatype.DTGiftSendResponse;
import me.syvovik.app.im.datatype.DTLoginResponse;
import me.syvovik.app.im.datatype.DTNotifyAlipayPurchaseResultResponse;
import me.syvovik.app.im.datatype.DTNotifyPaypalPurchaseResultResponse;
import me.syvovik.app.im.datatype.DTOrderPrivateNumberResponse;
import me.syvovik.app.im.datatype.DTOrderVoicemailResponse;
import me.syvovik.app.im.datatype.DTPrepareLocalCallInfoResponse;
import me.syvovik.app.im.datatype.DTPstnCallRequestResponse;
import me.syvovik.app.im.datatype.DTQueryAlipayOrderResponse;
import me.syvovik.app.im.datatype.DTQueryBindedEmailResponse;
import me.syvovik.app.im.datatype.DTQueryCallerNumberResponse;
import me.syvovik.app.im.datatype.DTQueryEmailValidatedResponse;
import me.syvovik.app.im.datatype.DTQueryPSTNCallRecordResponse;
import me.syvovik.app.im.datatype.DTQueryRegistedPhoneNumberResponse;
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
import me.syvovik.app.im.datatype.DTSetupBuddyPairResponse;
import me.syvovik.app.im.datatype.DTUpdateGroupNameResponse;
import me.syvovik.app.im.datatype.DTUpdateGroupUsersResponse;
import me.syvovik.app.im.datatype.DTUpdateMyHeadImgResponse;
import me.syvovik.app.im.datatype.DTUpdateSocialContactsResponse;
import me.syvovik.app.im.datatype.DTUpdateSystemContactsResponse;
import me.syvovik.app.im.datatype.DTUploadLocalSuperOfferwallListResponse;
import me.syvovik.app.im.datatype.DTUploadMyProfileResponse;
import me.syvovik.app.im.datatype.DTValidateInviteBonusResponse;
import me.syvovik.app.im.datatype.DtPstnCallDeleteRecordResponse;
import me.syvovik.app.im.datatype.DtWebMessage;
import me.syvovik.app.im.datatype.backup.BackupFileInfo;
import me.syvovik.app.im.datatype.message.DTGroupBaseMessage;
import me.syvovik.app.im.datatype.message.DTMessage;

/**
 * One eagerly created instance, held in INSTANCE, is the meeting point for all listeners, the
 * stored handle and all deferred REST calls.
 */
public class TpClientForJNI {
    /**
     * Created when the class is first loaded, so mPtr starts at 0 and mContext at null until they
     * are set.
     */
    public static TpClientForJNI INSTANCE = new TpClientForJNI();
    /**
     * Listeners in registration order. Every read and write happens while synchronized on this
     * list. Dispatch iterates copies made by copyNativeCallback, so the lock is never held while
     * listener code runs, and a listener may add or remove listeners from inside a callback
     * without a ConcurrentModificationException.
     */
    private List<NativeCallback> ncbl = new ArrayList<>();
    /**
     * Holds type 776 REST calls made while nativeIsConnected(mPtr) is false. nativeRestCall feeds
     * it through wait4Connected, and onClientConnected calls onConnected on it when the code is 0.
     */
    private WaitConnTaskQueue waitConnTaskQueue = new WaitConnTaskQueue();

    /**
     * Native handle used for the connection test in nativeRestCall and returned by getmPtr. Within
     * this class it is only read, and reset to 0 by cleanPtr. As a long field it starts at 0.
     */
    private long mPtr;

    /**
     * Stored by setContext and returned unchanged by getApplicationContext. It is null until
     * setContext is first called.
     */
    private Context mContext;

    /**
     * Being private, this constructor makes INSTANCE the only object, and only a class nested in
     * this one could extend it.
     */
    private TpClientForJNI() {}

    /**
     * Asks native for the build type on every call, with no caching. Example: a result of 1 makes
     * this true and isPN1 false; 3 gives the reverse; any other value, such as 2, makes both
     * false.
     */
    public boolean isDN1() {
        return nativeGetBuildType() == 1;
    }

    /**
     * Uses the same native query as isDN1 but compares with 3, so the two can never both be true
     * for one result.
     */
    public boolean isPN1() {
        return nativeGetBuildType() == 3;
    }


    /**
     * Copies the listener list under its lock and returns the copy for dispatch outside the lock.
     * Example: with A and B registered, if A removes B while handling an event, B still gets that
     * event from the snapshot and is skipped only from the next event on. A listener added during
     * dispatch likewise first hears the next event.
     */
    private List<NativeCallback> copyNativeCallback() {
        ArrayList<NativeCallback> copy = new ArrayList<>();
        synchronized (ncbl) {
            copy.addAll(ncbl);
        }
        return copy;
    }

    /**
     * Duplicates are not checked, so adding the same listener twice makes it receive each event
     * twice. A null argument is stored as well, and dispatch would then throw NullPointerException
     * when it reaches that entry, so pass only non-null listeners.
     */
    public void addNativeCallback(NativeCallback nativeCallback) {
        synchronized (ncbl) {
            ncbl.add(nativeCallback);
        }
    }

    /**
     * ArrayList.remove drops only the first entry equal to the argument, so a listener added twice
     * needs two removals. Removing a listener that was never added changes nothing. The change
     * applies from the next snapshot, not to a dispatch already in progress.
     */
    public void removeNativeCallback(NativeCallback nativeCallback) {
        synchronized (ncbl) {
            ncbl.remove(nativeCallback);
        }
    }

    /**
     * Only the Java field is reset; no native call is made. Afterwards getmPtr returns 0, and
     * nativeRestCall passes 0 to nativeIsConnected for its connection test.
     */
    public void cleanPtr() {
        mPtr = 0;
    }

    /**
     * Overwrites any earlier value. The object passed in is stored as is, so getApplicationContext
     * returns that same object.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the field directly. It is null before setContext has run, and no conversion to the
     * application context happens here.
     */
    public Context getApplicationContext() {
        return mContext;
    }

    /**
     * Returns the stored handle, which is 0 before it is set and after cleanPtr.
     */
    public long getmPtr() {
        return mPtr;
    }


    /**
     * Overload without a site; it passes "" as siteId to native. Only type 776 is deferred while
     * not connected. Every other type goes to native at once, connected or not. The connection
     * test reads mPtr, while the call itself uses ptr.
     */
    public void nativeRestCall(final long ptr, final int type, Object obj) {
        // The && runs nativeIsConnected(mPtr) first, so the native connection query is made for
        // every type before the type is compared. Example: type 776 while disconnected is queued;
        // type 775 while disconnected, or 776 while connected, goes straight to
        // nativeRestCall_impl.
        if (!nativeIsConnected(mPtr) && type == 776) {
            // Nothing is sent now. The method returns at once, and the caller gets no sign that
            // the request was deferred rather than sent.
            waitConnTaskQueue.wait4Connected(new Runnable() {
                @Override
                public void run() {
                    // ptr, type and obj are captured when the call is queued. obj is captured as a
                    // reference, so changes made to that object before the call runs are what
                    // native sees.
                    nativeRestCall_impl(ptr, type, "", obj);
                }
            });
        } else {
            // The immediate path makes the native call on the caller's thread, before this method
            // returns.
            nativeRestCall_impl(ptr, type, "", obj);
        }
    }

    /**
     * Applies the same deferral rule as the overload without a site, but passes siteId to native
     * instead of an empty string. If the call is deferred, siteId is captured along with the other
     * arguments.
     */
    public void nativeRestCall(final long ptr, final int type, final String siteId,final Object obj) {
        // Here too mPtr, not ptr, decides deferral: a call made with some other handle is held
        // back only when the stored handle reports no connection.
        if (!nativeIsConnected(mPtr) && type == 776) {
            waitConnTaskQueue.wait4Connected(new Runnable() {
                @Override
                public void run() {
                    // Runs whenever the queue releases it, with the arguments captured when this
                    // Runnable was created.
                    nativeRestCall_impl(ptr, type, siteId, obj);
                }
            });
        } else {
            // The immediate path forwards siteId unchanged, and a null siteId is passed to native
            // as null.
            nativeRestCall_impl(ptr, type, siteId, obj);
        }
    }

    /**
     * Takes no handle, unlike most native methods declared here.
     */
    public native void nativeInit();
    public native void nativeDestroy();
    public native void nativeReset(long ptr);
    public native void nativeLogin(long ptr);
    /**
     * Returns its boolean result directly. nativeRestCall does not use this result; it asks
     * nativeIsConnected with mPtr instead.
     */
    public native boolean nativeConnect(long ptr, String ip, int port, int hint);
    public native void nativeGetInfoBeforeLogin(long ptr, int type, Object obj);
    public native void nativeDisconnect(long ptr);
    /**
     * nativeRestCall calls this with mPtr to decide whether a type 776 call is deferred.
     */
    public native boolean nativeIsConnected(long ptr);
    public native boolean nativeIsConnecting(long ptr);
    public native long nativeGetUserId(long ptr);
    public native String nativeGetDeviceId(long ptr);
    public native String nativeGetDeviceIdOrgin(long ptr);
    public native String nativeGetXipAddress(long ptr);
    public native String nativeGetLoginToken(long ptr);
    public native int nativeGetTokenVersion(long ptr);
    public native void nativeSaveActive(long ptr, long firstValue, long secondValue, short flag, String text);
    public native void nativeSetMyInfo(long ptr, String name, String nick, String phone, long userId);
    public native void nativeSaveDeviceId(long ptr, String deviceId);
    public native void nativeSendActivateMsgToFristFollowers(long ptr, DTMessage dtMessage);
    public native void nativeSendEmailActivateMsgToFollowers(long ptr, DTMessage dtMessage);
    public native void nativeSendSecondNumActivateMsgToFollowers(long ptr, DTMessage dtMessage);
    public native void nativeSendMsgToFollowers(long ptr, DTMessage dtMessage);
    /**
     * Returns a long from native, with nothing cached on the Java side; nativeAllocTrackCode also
     * takes a command code besides the handle.
     */
    public native long nativeAllocMessageId(long ptr);
    public native long nativeAllocTrackCode(long ptr, int cmdCode);
    public native void nativeSendMessage(long ptr, DTMessage dtMessage);
    public native void nativeSendMessageToGroupExceptUser(long ptr, DTMessage dtMessage, long userId);
    public native void nativeSendMessageToGroupTargetUser(long ptr, DTMessage dtMessage, long userId);
    public native void nativeRequestAllOfflineMessage(long ptr);
    public native void nativeChangeNetworkType(long ptr, int ptype, int stype);
    public native void nativeHandleAppEnterBackground(long ptr);
    public native void nativeHandleAppEnterForeground(long ptr);
    public native void nativeHeartbeat(long ptr);
    public native void nativeSendUDPPingRequest(long ptr, String ip, int size);
    public native void onNetworkChange(long ptr);
    /**
     * Returns a PingResult object directly to the caller. onPingRespond is a separate listener
     * path carrying a pingRequestId, and no code here links the two.
     */
    public native PingResult nativePing(long ptr, long id, String host, int port);
    public native void nativeEnableSpeaker(long ptr, boolean bl);
    public native void nativeSetLogPath(String path);
    /**
     * Returns an array of BackupFileInfo. The three strings are passed to native by position,
     * unchanged.
     */
    public native BackupFileInfo[] nativeCreateListRequest(long ptr, String first, String second, String third);
    public native boolean nativeDeleteStorageFiles(long ptr, String first, String second, String third);
    public native String nativeGetSignedUrl(long ptr, String first, String second, String third);
    public native String nativeGetNetworkID(long ptr);
    public native boolean nativeCreateContentObject(long ptr, int i, int size, int bufLen);
    public native boolean nativeDeleteContentObject(long ptr, long i);
    public native int nativeGetConnectedEdgeZoneID(long ptr);
    /**
     * Takes no handle and returns an int from native.
     */
    public native int nativeSetCallInfo(String info, int first, int second, int third);
    public native void nativeSetDataUsageMonitorNetworkType(long ptr, int type);
    /**
     * Being private, this native call can only be reached through the two nativeRestCall
     * overloads, so every REST call passes their type 776 check.
     */
    private native void nativeRestCall_impl(long ptr, int type, String siteId, Object obj);
    public native void nativeSetSocketAntiDPIEnabled(long ptr, boolean enabled);
    public native boolean nativeIsSocketAntiDPIEnabled(long ptr);
    public native void nativeSetClientSecureSocketEnabled(long ptr, boolean enabled);
    public native boolean nativeIsClientSecureSokcetEnabled(long ptr);

    public native boolean nativeIsClientMcsRUDPEnabled(long ptr);


    public native void nativeSendEnterpriseCallNoteMsg(long ptr, long first, String text, long second, long third);
    public native void nativeSendEnterpriseSMSOutMsgSync(long ptr, long first, String number, byte type, String text, long second);
    /**
     * Differs from the single-number variant only in taking a String array instead of one String
     * for the numbers; the other arguments line up by position.
     */
    public native void nativeSendEnterpriseSMSMultiOutMsgSync(long ptr, long first, String[] numbers, byte type, String text, long second);
    /**
     * Declared static, so it is called on the class rather than on INSTANCE, while its getter
     * nativeIsClientMcsRUDPEnabled is an instance method. Both still take the handle as their
     * first argument.
     */
    public static native void nativeSetClientMcsRUDPEnabled(long ptr, boolean enabled);

    /**
     * Static and takes no handle; isDN1 and isPN1 call it each time they are asked.
     */
    public static native int nativeGetBuildType();
    /**
     * Takes three shorts, so each version part must fit in the range -32768 to 32767.
     */
    public static native void nativeSetCurrentVersion(short major, short minor, short build);

    /**
     * Returns a String built by native from the handle and path.
     */
    public native String nativeCreateStorageSpaceRootUrl(long ptr, String path);


    public native void nativeSendSMSGroupMessage(long ptr, DTGroupBaseMessage dtMessage);
    public native void nativeSetVoiceOptFlag(long ptr, boolean flag);
    public native void nativeSetRootDocumentDir(String dir);


    /**
     * Signals the deferred-call queue before telling listeners, and only when code is 0. Example:
     * code 0 calls waitConnTaskQueue.onConnected() and then notifies each listener; code 3 only
     * notifies listeners, and type 776 calls stay queued until a later call with code 0.
     */
    public final void onClientConnected(final long userId, int serverId, long localAddress, int code, String redirectServerIp, int port) {
        if (code == 0) {
            waitConnTaskQueue.onConnected();
        }
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            // Listeners run in snapshot order on the thread that called this dispatcher. An
            // exception thrown by one propagates out, and the rest of the snapshot is not called;
            // the same holds for every dispatcher below.
            for (NativeCallback ncb: cbl) {
                ncb.onClientConnected(userId, serverId, localAddress, code, redirectServerIp, port);
            }
        }
    }

    /**
     * Leaves waitConnTaskQueue alone, so deferred calls stay queued across a disconnect until
     * onClientConnected later reports code 0.
     */
    public final void onClientDisconnected(int code) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onClientDisconnected(code);
            }
        }
    }

    /**
     * Each listener gets the same DTLoginResponse reference, so changes one listener makes to it
     * are seen by listeners called after it.
     */
    public final void onLoginResponse(DTLoginResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onLoginResponse(response);
            }
        }
    }

    /**
     * The message object is shared, not copied, across listeners; a listener that needs to keep it
     * unchanged must not modify it.
     */
    public final void onMessageIn(DTMessage message) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onMessageIn(message);
            }
        }
    }

    /**
     * Not final, unlike most dispatchers here; with the private constructor, only a nested
     * subclass could override it.
     */
    public void onWebNotificationMessageIn(DtWebMessage message) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onWebNotificationMessageIn(message);
            }
        }
    }

    /**
     * cmdCode reaches listeners as their restType parameter. The response is typed only as
     * DTRestCallBase, so a listener that needs a subtype must check the object's class before
     * casting.
     */
    public final void onRestCallResponse(int cmdCode, DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onRestCallResponse(cmdCode, response);
            }
        }
    }

    /**
     * Keeps no state of its own: removing this dispatcher would mean onRegisterResponse on
     * listeners is never called from this class.
     */
    public final void onRegisterResponse(DTRegisterResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onRegisterResponse(response);
            }
        }
    }

    /**
     * Shares DTRegisterPhoneNumberResponse with onRegisterPrimaryPhoneNumberResponse, so listeners
     * tell the two events apart only by which method is invoked.
     */
    public final void onRegisterPhoneNumberResponse(DTRegisterPhoneNumberResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onRegisterPhoneNumberResponse(response);
            }
        }
    }

    /**
     * DTActivationResponse is also the type for onActivateEmailResponse and
     * onActivatePasswordResponse; the method called, not the object's class, marks which event
     * this is.
     */
    public final void onActivationResponse(DTActivationResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onActivationResponse(response);
            }
        }
    }

    /**
     * Uses its own response subtype, unlike the many events below that pass plain DTRestCallBase.
     */
    public final void onActivationFacebookResponse(DTActivateFacebookResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onActivationFacebookResponse(response);
            }
        }
    }

    /**
     * No null check: a null response is forwarded to every listener as null.
     */
    public final void onActivationWeChatResponse(DTActivateWeChatResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onActivationWeChatResponse(response);
            }
        }
    }

    /**
     * Returns nothing to the caller; anything a listener computes stays with that listener.
     */
    public final void onActivationAccountKitResponse(DTActivateAccountKitResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onActivationAccountKitResponse(response);
            }
        }
    }

    /**
     * Has the same parameter type as onUpdateFriendNameResponse, so the method called is the only
     * thing that tells the two apart.
     */
    public final void onUpdateContactNameResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUpdateContactNameResponse(response);
            }
        }
    }

    /**
     * Arguments go by position: presence fills the listener parameter named statusChangeTime, and
     * deviceId fills the one named dynamicSocialToken. Implementers should read them by position,
     * not by those names.
     */
    public final void onUserPresenceChanged(long userId, int presence, String deviceId) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUserPresenceChanged(userId, presence, deviceId);
            }
        }
    }

    /**
     * By position: userId fills presenceStatus, deviceId fills nativeDeviceId, presence fills
     * statusChangeTime and type fills deviceNumber in the listener.
     */
    public final void onDevicePresenceChanged(long userId, String deviceId, int presence, int type) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onDevicePresenceChanged(userId, deviceId, presence, type);
            }
        }
    }

    /**
     * The strings pass straight through with no null or empty check, and request is forwarded as
     * is, with no inversion.
     */
    public final void onFriendActivation(long userId, String elraniaId, String firstName, boolean request) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onFriendActivation(userId, elraniaId, firstName, request);
            }
        }
    }

    /**
     * token, udid and userId fill deviceToken, nativeDeviceId and userID, in that order.
     */
    public final void onDeviceActivation(String token, String udid, long userId) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onDeviceActivation(token, udid, userId);
            }
        }
    }

    /**
     * The int named reason here arrives in the listener parameter named lastActiveTime; its value
     * is not changed.
     */
    public final void onDeviceDeActive(String token, String udid, int reason) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onDeviceDeActive(token, udid, reason);
            }
        }
    }

    /**
     * By position: userId fills userID, social fills presenceType, value fills deviceID and type
     * fills isDynamic.
     */
    public final void onDeviceBindSocial(long userId, int social, long value, boolean type) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb : cbl) {
                ncb.onDeviceBindSocial(userId, social, value, type);
            }
        }
    }
    /**
     * udid is a long here and fills bindId; value fills socialType, token fills socialToken and
     * type fills isDynamic.
     */
    public final void onFriendBindSocial(long userId, long udid, int value, String token, boolean type) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb : cbl) {
                ncb.onFriendBindSocial(userId, udid, value, token, type);
            }
        }
    }

    /**
     * type reaches listeners as groupOperType, and groupId is passed unchanged.
     */
    public final void onGroupChangeIndication(long groupId, int type) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb : cbl) {
                ncb.onGroupChangeIndication(groupId, type);
            }
        }
    }


    /**
     * By position: op fills type, offset fills startIndex, count fills num and notifyId fills
     * version. The first three are shorts, so each fits in -32768 to 32767.
     */
    public final void onFollowerListIndication(short op, short offset, short count, int notifyId) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb : cbl) {
                ncb.onFollowerListIndication(op, offset, count, notifyId);
            }
        }
    }

    /**
     * The listener parameter is named dtResponse, but it receives the same reference as response.
     */
    public final void onDeactiveResponse(DTDeactivResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onDeactiveResponse(response);
            }
        }
    }

    /**
     * success reaches listeners as confirmed, and msgId is forwarded unchanged.
     */
    public final void onMessageDeliverAckConfirm(long msgId, boolean success) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onMessageDeliverAckConfirm(msgId, success);
            }
        }
    }

    /**
     * All four values keep their names and order in the listener method, so no remapping is
     * involved.
     */
    public final void onUDPPingConfirm(int code, int resultCode, long uid, long msgId) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUDPPingConfirm(code, resultCode, uid, msgId);
            }
        }
    }

    /**
     * Also non-final; the int named success reaches listeners as code, and info arrives as
     * errorInfo.
     */
    public void onReportVoiceEngineErrorInfo(int success, String info) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onReportVoiceEngineErrorInfo(success, info);
            }
        }
    }

    /**
     * Forwards five values with the same names and order. Results of nativePing go straight back
     * to that caller instead of coming through here.
     */
    public final void onPingRespond(int errCode, int pingRequestId, String serverAddr, int port, String ipToIsoCountryCode) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onPingRespond(errCode, pingRequestId, serverAddr, port, ipToIsoCountryCode);
            }
        }
    }

    /**
     * Create and delete share the (type, contentId) shape but reach listeners through separate
     * methods, so each must be overridden on its own.
     */
    public final void onContentObjectCreate(int type, long contentId) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onContentObjectCreate(type, contentId);
            }
        }
    }

    /**
     * contentId is a long here, while nativeDeleteContentObject also takes a long; nothing in this
     * class connects the two calls.
     */
    public final void onContentObjectDelete(int type, long contentId) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onContentObjectDelete(type, contentId);
            }
        }
    }

    /**
     * Both the Later and Replace email activation events carry only DTRestCallBase, so the method
     * called is the only distinction.
     */
    public final void onActivateEmailLaterResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onActivateEmailLaterResponse(response);
            }
        }
    }

    public final void onActivateEmailReplaceResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onActivateEmailReplaceResponse(response);
            }
        }
    }

    /**
     * Carries DTActivationResponse rather than the base type, so listeners can read activation
     * fields without a cast.
     */
    public final void onActivateEmailResponse(DTActivationResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onActivateEmailResponse(response);
            }
        }
    }

    /**
     * Shares its response type with onActivateEmailResponse; a listener handling both cannot tell
     * them apart from the object alone.
     */
    public final void onActivatePasswordResponse(DTActivationResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onActivatePasswordResponse(response);
            }
        }
    }

    /**
     * The three phone-number activation dispatchers from here on all pass DTRestCallBase, and each
     * has its own listener method.
     */
    public final void onActivatePhoneNumberResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onActivatePhoneNumberResponse(response);
            }
        }
    }

    public final void onActivatePrimaryPhoneNumberResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onActivatePrimaryPhoneNumberResponse(response);
            }
        }
    }

    /**
     * If no listener is registered, the snapshot is empty and the response is silently dropped.
     */
    public final void onActivateReplacePrimaryPhoneNumberResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onActivateReplacePrimaryPhoneNumberResponse(response);
            }
        }
    }

    /**
     * Typed as DTAddGroupResponse, so listeners get the subtype directly, without casting from
     * DTRestCallBase.
     */
    public final void onAddGroupResponse(DTAddGroupResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onAddGroupResponse(response);
            }
        }
    }

    /**
     * The removal counterparts use DTDeleteFriendsResponse and plain DTRestCallBase, so handlers
     * for adding and removing cannot share one signature.
     */
    public final void onAddToFriendListResponse(DTAddToFriendListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onAddToFriendListResponse(response);
            }
        }
    }

    /**
     * The dispatcher name and the response class are worded differently; the listener method keeps
     * the dispatcher's name.
     */
    public final void onApplyPstnCallResponse(DTPstnCallRequestResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onApplyPstnCallResponse(response);
            }
        }
    }

    public final void onBindEmailWithFacebookResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onBindEmailWithFacebookResponse(response);
            }
        }
    }

    /**
     * Nothing here inspects the result, so success and failure reach listeners through the same
     * method.
     */
    public final void onBindSocialAccountResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onBindSocialAccountResponse(response);
            }
        }
    }

    /**
     * A listener that throws here keeps later listeners from hearing about this result.
     */
    public final void onBuyUserCallRecordingResponse(DTBuyUserCallRecordingResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onBuyUserCallRecordingResponse(response);
            }
        }
    }

    /**
     * The name has no Response suffix, but it works like every other dispatcher: take a snapshot,
     * then forward.
     */
    public final void onChangeFriendNickname(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onChangeFriendNickname(response);
            }
        }
    }

    /**
     * The same DTRestCallBase object goes to each listener, and changes one listener makes to it
     * are seen by those called after.
     */
    public final void onCheckNumberStatusResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onCheckNumberStatusResponse(response);
            }
        }
    }

    public final void onChooseDialInNumberResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onChooseDialInNumberResponse(response);
            }
        }
    }

    /**
     * Nothing here removes duplicates: if the same result is dispatched twice, every listener
     * hears it twice.
     */
    public final void onClaimMissingCredit(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onClaimMissingCredit(response);
            }
        }
    }

    /**
     * Its counterpart onGetWebOfflineMessage carries DTGetWebOfflineMessageResponse; the delete
     * result comes only as the base type.
     */
    public final void onDelWebOfflineMessage(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onDelWebOfflineMessage(response);
            }
        }
    }

    /**
     * Typed DTDeleteCallRecordingResponse; the buy, forward, list and URL events for call
     * recordings each have their own response class too.
     */
    public final void onDeleteCallRecordingResponse(DTDeleteCallRecordingResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onDeleteCallRecordingResponse(response);
            }
        }
    }

    public final void onDeleteContactResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onDeleteContactResponse(response);
            }
        }
    }

    /**
     * Delete contact, delete friend list and delete friend relationship all pass DTRestCallBase,
     * so only the method called separates them.
     */
    public final void onDeleteFriendListResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onDeleteFriendListResponse(response);
            }
        }
    }

    public final void onDeleteFriendRelationship(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onDeleteFriendRelationship(response);
            }
        }
    }

    /**
     * Unlike onDeleteFriendListResponse, this event has a dedicated type, DTDeleteFriendsResponse.
     */
    public final void onDeleteFriendsResponse(DTDeleteFriendsResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onDeleteFriendsResponse(response);
            }
        }
    }

    /**
     * Group deletion uses DTDelGroupResponse, which is distinct from the DTQuitGroupResponse
     * passed by onQuitGroupResponse.
     */
    public final void onDeleteGroupResponse(DTDelGroupResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onDeleteGroupResponse(response);
            }
        }
    }

    /**
     * Its counterpart is onUpdateMyHeadImgResponse, and the two carry different response types.
     */
    public final void onDeleteMyHeadImageResponse(DTDeleteMyHeadImgResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onDeleteMyHeadImageResponse(response);
            }
        }
    }

    /**
     * Its counterpart is onQueryPSTNCallRecordResponse, and both carry dedicated response types.
     */
    public final void onDeletePstnCallRecordResponse(DtPstnCallDeleteRecordResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onDeletePstnCallRecordResponse(response);
            }
        }
    }

    /**
     * A fresh snapshot is taken on each call, so each event costs one copy of the whole listener
     * list plus one call per listener.
     */
    public final void onDownloadGroupResponse(DTDownloadGroupResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onDownloadGroupResponse(response);
            }
        }
    }

    /**
     * The listener method keeps Cmd in its name, while the response class is
     * DTDownloadHeadImgResponse.
     */
    public final void onDownloadHeadImgCmdResponse(DTDownloadHeadImgResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onDownloadHeadImgCmdResponse(response);
            }
        }
    }

    /**
     * The object reaches the listener parameter named gson unchanged.
     */
    public final void onDownloadProfileResponse(DTDownloadProfileResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onDownloadProfileResponse(response);
            }
        }
    }

    /**
     * The friends and users variants of the nearby search have separate dispatchers and types, so
     * a listener wanting both must override both.
     */
    public final void onFindNearbyFriendsResponse(DTFindNearbyFriendsResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onFindNearbyFriendsResponse(response);
            }
        }
    }

    public final void onFindNearbyUsersResponse(DTFindNearbyUsersResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onFindNearbyUsersResponse(response);
            }
        }
    }

    /**
     * Forwarded by reference; listeners see the object exactly as the caller of this dispatcher
     * built it.
     */
    public final void onForwardCallRecordingResponse(DTForwardCallRecordingResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onForwardCallRecordingResponse(response);
            }
        }
    }

    /**
     * Like the other typed list results below, the ad list is passed by reference, with no
     * copying.
     */
    public final void onGetAdListResponse(DTGetAdListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetAdListResponse(response);
            }
        }
    }

    public final void onGetAppFeatureListResponse(DTGetAppFeatureListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetAppFeatureListResponse(response);
            }
        }
    }

    public final void onGetAutoLaunchOfferList(DTGetAutoLaunchOfferListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetAutoLaunchOfferList(response);
            }
        }
    }

    public final void onGetBlockUserList(DTGetBlockUserListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetBlockUserList(response);
            }
        }
    }

    /**
     * Property lists and version code lists arrive through separate methods, so a listener needing
     * both must handle them in whichever order the two dispatchers are called.
     */
    public final void onGetConfigPropertyListResponse(DTGetConfigPropertyListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetConfigPropertyListResponse(response);
            }
        }
    }

    public final void onGetConfigVersionCodeListResponse(DTGetConfigVersionCodeListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetConfigVersionCodeListResponse(response);
            }
        }
    }

    public final void onGetCouponListResponse(DTGetCouponListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetCouponListResponse(response);
            }
        }
    }

    /**
     * The check-in info and the check-in action results use different types and listener methods.
     */
    public final void onGetDailyCheckinUserInfoResponse(DTGetDailyCheckinUserInfoResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetDailyCheckinUserInfoResponse(response);
            }
        }
    }

    public final void onGetDeviceAppVersionOfUsersResponse(DTGetDeviceAppVersionOfUsersResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetDeviceAppVersionOfUsersResponse(response);
            }
        }
    }

    /**
     * The device list result is forwarded as is; this class does not filter or sort it.
     */
    public final void onGetDeviceListResponse(DTGetDeviceListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetDeviceListResponse(response);
            }
        }
    }

    public final void onGetElraniaProductListResponse(DTGetElraniaProductListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetElraniaProductListResponse(response);
            }
        }
    }

    public final void onGetDoDailyCheckinResponse(DTGetDoDailyCheckinResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetDoDailyCheckinResponse(response);
            }
        }
    }

    /**
     * Listeners registered after the snapshot first receive the next follow list result, not this
     * one.
     */
    public final void onGetFollowListInfoResponse(DTGetFollowListInfoResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetFollowListInfoResponse(response);
            }
        }
    }

    /**
     * Forwarded unchanged; a listener must read the owner from the response itself, since no id is
     * passed alongside.
     */
    public final void onGetGroupOwnerResponse(DTGetGroupOwnerResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetGroupOwnerResponse(response);
            }
        }
    }

    public final void onGetInviteLinkResponse(DTGetInviteLinkResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetInviteLinkResponse(response);
            }
        }
    }

    /**
     * No value is cached here, so a listener registered later cannot obtain this result from this
     * class.
     */
    public final void onGetMyBalanceResponse(DTGetMyBalanceResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetMyBalanceResponse(response);
            }
        }
    }

    public final void onGetNameListForCheckCompletedOfferResponse(DTGetNameListForCheckCompletedOfferResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetNameListForCheckCompletedOfferResponse(response);
            }
        }
    }

    /**
     * Order results are passed straight to listeners in registration order, one call each.
     */
    public final void onGetNewProductOrderResponse(DTGetNewProductOrderResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetNewProductOrderResponse(response);
            }
        }
    }

    /**
     * The offer name list and the completed-offer name list come through separate dispatchers and
     * types.
     */
    public final void onGetOfferNameListResponse(DTGetOfferNameListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetOfferNameListResponse(response);
            }
        }
    }

    public final void onGetPaypalPurchaseQuota(DTGetPaypalPurchaseQuotaResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetPaypalPurchaseQuota(response);
            }
        }
    }

    /**
     * The private number list, ordering, request and setting results each have their own
     * dispatcher; only the setting result is the base type.
     */
    public final void onGetPrivateNumberListResponse(DTGetPrivateNumberListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetPrivateNumberListResponse(response);
            }
        }
    }

    /**
     * Forwards DTGetSMSGatewayResponse to each listener on the calling thread.
     */
    public final void onGetSMSGatewayResponse(DTGetSMSGatewayResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetSMSGatewayResponse(response);
            }
        }
    }

    /**
     * Carries the list of call recordings; the resign URL result comes separately through
     * onResignCallRecordURLResponse.
     */
    public final void onGetUserCallRecordingsResponse(DTGetUserCallRecordingsResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetUserCallRecordingsResponse(response);
            }
        }
    }

    public final void onGetVirtualProductListResponse(DTGetVirtualProductListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetVirtualProductListResponse(response);
            }
        }
    }

    /**
     * Handled with its delete counterpart onDelWebOfflineMessage; a listener tracking both must
     * override both.
     */
    public final void onGetWebOfflineMessage(DTGetWebOfflineMessageResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGetWebOfflineMessage(response);
            }
        }
    }

    /**
     * The gift result is shared by reference among all listeners in the snapshot.
     */
    public final void onGiftSendResponse(DTGiftSendResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onGiftSendResponse(response);
            }
        }
    }

    /**
     * Plain DTRestCallBase; any subtype must be checked by the listener before casting.
     */
    public final void onLockSelectedNumberResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onLockSelectedNumberResponse(response);
            }
        }
    }

    public final void onNotifyAlipayPurchaseResultResponse(DTNotifyAlipayPurchaseResultResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onNotifyAlipayPurchaseResultResponse(response);
            }
        }
    }

    public final void onNotifyPaypalPurchaseResultResponse(DTNotifyPaypalPurchaseResultResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onNotifyPaypalPurchaseResultResponse(response);
            }
        }
    }

    /**
     * Typed DTOrderPrivateNumberResponse; the matching request step has its own dispatcher,
     * onRequestPrivateNumberResponse.
     */
    public final void onOrderPrivateNumberResponse(DTOrderPrivateNumberResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onOrderPrivateNumberResponse(response);
            }
        }
    }

    /**
     * Forwarded to onOrderVoicemailResponse; a listener left at the SimpleNativeCallback default
     * ignores it.
     */
    public final void onOrderVoicemailResponse(DTOrderVoicemailResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onOrderVoicemailResponse(response);
            }
        }
    }

    /**
     * The name spelling is kept in the listener method too, and callers and implementers must
     * match it exactly.
     */
    public final void onPostMyPositonResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onPostMyPositonResponse(response);
            }
        }
    }

    /**
     * Passed to each listener before this method returns, since there is no thread switch here.
     */
    public final void onPrepareLocalCallInfoResponse(DTPrepareLocalCallInfoResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onPrepareLocalCallInfoResponse(response);
            }
        }
    }

    public final void onPrivateNumberSettingResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onPrivateNumberSettingResponse(response);
            }
        }
    }

    public final void onQueryAlipayOrderResponse(DTQueryAlipayOrderResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onQueryAlipayOrderResponse(response);
            }
        }
    }

    /**
     * The bound-email query and the email-validated query are separate events with separate types.
     */
    public final void onQueryBindedEmailResponse(DTQueryBindedEmailResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onQueryBindedEmailResponse(response);
            }
        }
    }

    /**
     * Forwarded unchanged to onQueryCallerNumberResponse on each listener.
     */
    public final void onQueryCallerNumberResponse(DTQueryCallerNumberResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onQueryCallerNumberResponse(response);
            }
        }
    }

    public final void onQueryEmailValidatedResponse(DTQueryEmailValidatedResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onQueryEmailValidatedResponse(response);
            }
        }
    }

    public final void onQueryPSTNCallRecordResponse(DTQueryPSTNCallRecordResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onQueryPSTNCallRecordResponse(response);
            }
        }
    }

    /**
     * The spelling Registed is part of both the dispatcher and the listener method name and must
     * match exactly.
     */
    public final void onQueryRegistedPhoneNumberResponse(DTQueryRegistedPhoneNumberResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onQueryRegistedPhoneNumberResponse(response);
            }
        }
    }

    /**
     * Social and system contact queries have separate dispatchers, and so do their update
     * counterparts.
     */
    public final void onQuerySocialContactsResponse(DTQuerySocialContactsResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onQuerySocialContactsResponse(response);
            }
        }
    }

    public final void onQuerySystemContactsResponse(DTQuerySystemContactsResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onQuerySystemContactsResponse(response);
            }
        }
    }

    /**
     * Quitting a group uses DTQuitGroupResponse, not DTDelGroupResponse.
     */
    public final void onQuitGroupResponse(DTQuitGroupResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onQuitGroupResponse(response);
            }
        }
    }

    /**
     * The three email registration results from here on all pass DTRestCallBase.
     */
    public final void onRegisterEmailLaterResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onRegisterEmailLaterResponse(response);
            }
        }
    }

    public final void onRegisterEmailReplaceResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onRegisterEmailReplaceResponse(response);
            }
        }
    }

    public final void onRegisterEmailResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onRegisterEmailResponse(response);
            }
        }
    }

    /**
     * Reuses DTRegisterPhoneNumberResponse from onRegisterPhoneNumberResponse, while the replace
     * variant below has its own type.
     */
    public final void onRegisterPrimaryPhoneNumberResponse(DTRegisterPhoneNumberResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onRegisterPrimaryPhoneNumberResponse(response);
            }
        }
    }

    /**
     * The push token registration result is only the base type.
     */
    public final void onRegisterPushToken(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onRegisterPushToken(response);
            }
        }
    }

    /**
     * Typed DTReplaceRegisterPrimaryPhoneNumberResponse, unlike
     * onActivateReplacePrimaryPhoneNumberResponse, which is the base type.
     */
    public final void onReplaceRegisterPrimaryPhoneNumberResponse(DTReplaceRegisterPrimaryPhoneNumberResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onReplaceRegisterPrimaryPhoneNumberResponse(response);
            }
        }
    }

    /**
     * The spelling Presnece is kept in the listener method name and must be matched exactly when
     * overriding.
     */
    public final void onRequestAllFriendsPresnece(DTRequestFriendsPresenceResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onRequestAllFriendsPresnece(response);
            }
        }
    }

    /**
     * Its sibling onChooseDialInNumberResponse passes only DTRestCallBase.
     */
    public final void onRequestDialInNumberResponse(DTRequestDialInNumberResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onRequestDialInNumberResponse(response);
            }
        }
    }

    public final void onRequestElraniaIDResponse(DTRequestElraniaIDResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onRequestElraniaIDResponse(response);
            }
        }
    }

    /**
     * The friend list result is given to listeners as is, with no merging with earlier lists.
     */
    public final void onRequestFriendListResponse(DTRequestFriendListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onRequestFriendListResponse(response);
            }
        }
    }

    /**
     * No Response suffix in the name; the object is a DTRequestNXXListResponse.
     */
    public final void onRequestNXXList(DTRequestNXXListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onRequestNXXList(response);
            }
        }
    }

    public final void onRequestPrivateNumberResponse(DTRequestPrivateNumberResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onRequestPrivateNumberResponse(response);
            }
        }
    }

    /**
     * Forwarded unchanged to onRequestSpecialNumberList.
     */
    public final void onRequestSpecialNumberList(DTRequestSpecialNumberListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onRequestSpecialNumberList(response);
            }
        }
    }

    /**
     * The listener method is named onResignCallRecordURLResponse, while the type is
     * DTResignCallRecordingURLResponse.
     */
    public final void onResignCallRecordURLResponse(DTResignCallRecordingURLResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onResignCallRecordURLResponse(response);
            }
        }
    }

    /**
     * Carries DTAdRewardResponse, and the listener method name has no Response suffix.
     */
    public final void onRewardAd(DTAdRewardResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onRewardAd(response);
            }
        }
    }

    /**
     * The search result reaches every listener in registration order.
     */
    public final void onSearchUserResponse(DTSearchUserResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onSearchUserResponse(response);
            }
        }
    }

    /**
     * The email invite and invitee results both pass DTRestCallBase.
     */
    public final void onSendEmailInviteResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onSendEmailInviteResponse(response);
            }
        }
    }

    public final void onSendToInviteeResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onSendToInviteeResponse(response);
            }
        }
    }

    /**
     * The push notification setting and the notification setting update are separate events with
     * separate listener methods.
     */
    public final void onSetPushNotificationSettingResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onSetPushNotificationSettingResponse(response);
            }
        }
    }

    /**
     * Typed DTSetupBuddyPairResponse and forwarded by reference.
     */
    public final void onSetupBuddyPairResponse(DTSetupBuddyPairResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onSetupBuddyPairResponse(response);
            }
        }
    }

    public final void onShareElraniaToSocial(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onShareElraniaToSocial(response);
            }
        }
    }

    /**
     * Note the naming: the dispatcher says SystemContactUpdate while the type is
     * DTUpdateSystemContactsResponse.
     */
    public final void onSystemContactUpdateResponse(DTUpdateSystemContactsResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onSystemContactUpdateResponse(response);
            }
        }
    }

    /**
     * The email and second phone number unregister results both pass DTRestCallBase.
     */
    public final void onUnregisterEmailResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUnregisterEmailResponse(response);
            }
        }
    }

    public final void onUnregisterSecondPhoneNumberResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUnregisterSecondPhoneNumberResponse(response);
            }
        }
    }

    /**
     * The spelling Verion is kept in the listener method name and must match exactly.
     */
    public final void onUpdateDeviceAppVerionResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUpdateDeviceAppVerionResponse(response);
            }
        }
    }

    public final void onUpdateFriendNameResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUpdateFriendNameResponse(response);
            }
        }
    }

    /**
     * Group name and group users updates carry different response types.
     */
    public final void onUpdateGroupNameResponse(DTUpdateGroupNameResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUpdateGroupNameResponse(response);
            }
        }
    }

    public final void onUpdateGroupUsersResponse(DTUpdateGroupUsersResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUpdateGroupUsersResponse(response);
            }
        }
    }

    /**
     * Its counterpart onDeleteMyHeadImageResponse uses Image in its name, while this one uses Img.
     */
    public final void onUpdateMyHeadImgResponse(DTUpdateMyHeadImgResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUpdateMyHeadImgResponse(response);
            }
        }
    }

    public final void onUpdateMyNotificationSettingResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUpdateMyNotificationSettingResponse(response);
            }
        }
    }

    /**
     * Social contact updates carry DTUpdateSocialContactsResponse.
     */
    public final void onUpdateSocialContactsResponse(DTUpdateSocialContactsResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUpdateSocialContactsResponse(response);
            }
        }
    }

    /**
     * The clicked-offer and completed-offers upload results are both plain DTRestCallBase.
     */
    public final void onUploadClickedOfferResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUploadClickedOfferResponse(response);
            }
        }
    }

    public final void onUploadCompletedOffersResponse(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUploadCompletedOffersResponse(response);
            }
        }
    }

    /**
     * Contact data upload reports only the base type, and the name has no Response suffix.
     */
    public final void onUploadContactData(DTRestCallBase response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUploadContactData(response);
            }
        }
    }

    /**
     * Typed DTUploadLocalSuperOfferwallListResponse and forwarded as is.
     */
    public final void onUploadLocalSuperOfferwallListResponse(DTUploadLocalSuperOfferwallListResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUploadLocalSuperOfferwallListResponse(response);
            }
        }
    }

    /**
     * The profile upload result has its own type, DTUploadMyProfileResponse.
     */
    public final void onUploadMyProfileResponse(DTUploadMyProfileResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onUploadMyProfileResponse(response);
            }
        }
    }

    /**
     * Like every dispatcher above, a new event added to NativeCallback also needs a method of this
     * shape here, or listeners never receive it from this class.
     */
    public final void onValidateInviteBonusResponse(DTValidateInviteBonusResponse response) {
        List<NativeCallback> cbl = copyNativeCallback();
        if (cbl != null) {
            for (NativeCallback ncb: cbl) {
                ncb.onValidateInviteBonusResponse(response);
            }
        }
    }

    /**
     * Every event a listener can receive. Implementing it directly needs a body for each method,
     * which SimpleNativeCallback provides. A method added here also needs an empty override in
     * SimpleNativeCallback, which otherwise fails to compile, and a dispatcher in the outer class,
     * or the event is never delivered.
     */
    public static interface NativeCallback {
        public void onActivateEmailLaterResponse(DTRestCallBase response);

        public void onActivateEmailReplaceResponse(DTRestCallBase response);

        public void onActivateEmailResponse(DTActivationResponse response);

        public void onActivatePasswordResponse(DTActivationResponse response);

        public void onActivatePhoneNumberResponse(DTRestCallBase response);

        public void onActivatePrimaryPhoneNumberResponse(DTRestCallBase response);

        public void onActivateReplacePrimaryPhoneNumberResponse(DTRestCallBase response);

        public void onActivationAccountKitResponse(DTActivateAccountKitResponse response);

        public void onActivationFacebookResponse(DTActivateFacebookResponse response);

        public void onActivationResponse(DTActivationResponse response);

        public void onActivationWeChatResponse(DTActivateWeChatResponse response);

        public void onAddGroupResponse(DTAddGroupResponse response);

        public void onAddToFriendListResponse(DTAddToFriendListResponse response);

        public void onApplyPstnCallResponse(DTPstnCallRequestResponse response);

        public void onBindEmailWithFacebookResponse(DTRestCallBase response);

        public void onBindSocialAccountResponse(DTRestCallBase response);

        public void onBuyUserCallRecordingResponse(DTBuyUserCallRecordingResponse response);

        public void onChangeFriendNickname(DTRestCallBase response);

        public void onCheckNumberStatusResponse(DTRestCallBase response);

        public void onChooseDialInNumberResponse(DTRestCallBase response);

        public void onClaimMissingCredit(DTRestCallBase response);

        /**
         * Called after waitConnTaskQueue.onConnected() when code is 0; for any other code, no
         * queue step comes first.
         */
        public void onClientConnected(long userId, int serverId, long localAddress, int code, String redirectServerIp, int port);

        /**
         * The only notice a listener gets of a disconnect; the deferred-call queue is not changed
         * by it.
         */
        public void onClientDisconnected(int code);

        public void onContentObjectCreate(int type, long contentId);

        public void onContentObjectDelete(int type, long contentId);

        public void onDeactiveResponse(DTDeactivResponse dtResponse);

        public void onDelWebOfflineMessage(DTRestCallBase response);

        public void onDeleteCallRecordingResponse(DTDeleteCallRecordingResponse response);

        public void onDeleteContactResponse(DTRestCallBase response);

        public void onDeleteFriendListResponse(DTRestCallBase response);

        public void onDeleteFriendRelationship(DTRestCallBase response);

        public void onDeleteFriendsResponse(DTDeleteFriendsResponse response);

        public void onDeleteGroupResponse(DTDelGroupResponse response);

        public void onDeleteMyHeadImageResponse(DTDeleteMyHeadImgResponse response);

        public void onDeletePstnCallRecordResponse(DtPstnCallDeleteRecordResponse response);

        /**
         * Called on the same thread that invoked the dispatcher; this class does no thread
         * switching for any method here.
         */
        public void onDeviceActivation(String deviceToken, String nativeDeviceId, long userID);

        public void onDeviceBindSocial(long userID, int presenceType, long deviceID, boolean isDynamic);

        public void onDeviceDeActive(String deviceToken, String nativeDeviceId, int lastActiveTime);

        /**
         * The parameter names here differ from those of the dispatcher; values arrive by position.
         */
        public void onDevicePresenceChanged(long presenceStatus, String nativeDeviceId, int statusChangeTime, int deviceNumber);

        public void onDownloadGroupResponse(DTDownloadGroupResponse response);

        public void onDownloadHeadImgCmdResponse(DTDownloadHeadImgResponse response);

        /**
         * The parameter is named gson and receives the DTDownloadProfileResponse object the
         * dispatcher was given.
         */
        public void onDownloadProfileResponse(DTDownloadProfileResponse gson);

        public void onFindNearbyFriendsResponse(DTFindNearbyFriendsResponse response);

        public void onFindNearbyUsersResponse(DTFindNearbyUsersResponse response);

        /**
         * The shorts here arrive from the dispatcher's op, offset and count, in that order.
         */
        public void onFollowerListIndication(short type, short startIndex, short num, int version);

        public void onForwardCallRecordingResponse(DTForwardCallRecordingResponse response);

        /**
         * Filled by position from userId, elraniaId, firstName and request.
         */
        public void onFriendActivation(long userId, String virtualNumber, String nickName, boolean isActive);

        public void onFriendBindSocial(long userId, long bindId, int socialType, String socialToken, boolean isDynamic);

        public void onGetAdListResponse(DTGetAdListResponse response);

        public void onGetAppFeatureListResponse(DTGetAppFeatureListResponse response);

        public void onGetAutoLaunchOfferList(DTGetAutoLaunchOfferListResponse response);

        public void onGetBlockUserList(DTGetBlockUserListResponse response);

        public void onGetConfigPropertyListResponse(DTGetConfigPropertyListResponse response);

        public void onGetConfigVersionCodeListResponse(DTGetConfigVersionCodeListResponse response);

        public void onGetCouponListResponse(DTGetCouponListResponse response);

        public void onGetDailyCheckinUserInfoResponse(DTGetDailyCheckinUserInfoResponse response);

        public void onGetDeviceAppVersionOfUsersResponse(DTGetDeviceAppVersionOfUsersResponse response);

        public void onGetDeviceListResponse(DTGetDeviceListResponse response);

        public void onGetElraniaProductListResponse(DTGetElraniaProductListResponse response);

        public void onGetDoDailyCheckinResponse(DTGetDoDailyCheckinResponse response);

        public void onGetFollowListInfoResponse(DTGetFollowListInfoResponse response);

        public void onGetGroupOwnerResponse(DTGetGroupOwnerResponse response);

        public void onGetInviteLinkResponse(DTGetInviteLinkResponse response);

        public void onGetMyBalanceResponse(DTGetMyBalanceResponse response);

        public void onGetNameListForCheckCompletedOfferResponse(DTGetNameListForCheckCompletedOfferResponse response);

        public void onGetNewProductOrderResponse(DTGetNewProductOrderResponse response);

        public void onGetOfferNameListResponse(DTGetOfferNameListResponse response);

        public void onGetPaypalPurchaseQuota(DTGetPaypalPurchaseQuotaResponse response);

        public void onGetPrivateNumberListResponse(DTGetPrivateNumberListResponse response);

        public void onGetSMSGatewayResponse(DTGetSMSGatewayResponse response);

        public void onGetUserCallRecordingsResponse(DTGetUserCallRecordingsResponse response);

        public void onGetVirtualProductListResponse(DTGetVirtualProductListResponse response);

        public void onGetWebOfflineMessage(DTGetWebOfflineMessageResponse response);

        public void onGiftSendResponse(DTGiftSendResponse response);

        /**
         * groupOperType carries the int the dispatcher calls type.
         */
        public void onGroupChangeIndication(long groupId, int groupOperType);

        public void onLockSelectedNumberResponse(DTRestCallBase response);

        /**
         * An exception thrown here stops the dispatch, so listeners after this one miss the login
         * result.
         */
        public void onLoginResponse(DTLoginResponse response);

        /**
         * confirmed carries the boolean the dispatcher names success.
         */
        public void onMessageDeliverAckConfirm(long msgId, boolean confirmed);

        /**
         * The message object is shared with the other listeners, so changes made here are seen by
         * listeners called later.
         */
        public void onMessageIn(DTMessage message);

        public void onNotifyAlipayPurchaseResultResponse(DTNotifyAlipayPurchaseResultResponse response);

        public void onNotifyPaypalPurchaseResultResponse(DTNotifyPaypalPurchaseResultResponse response);

        public void onOrderPrivateNumberResponse(DTOrderPrivateNumberResponse response);

        public void onOrderVoicemailResponse(DTOrderVoicemailResponse response);

        /**
         * Parameter names and order match the dispatcher exactly.
         */
        public void onPingRespond(int errCode, int pingRequestId, String serverAddr, int port, String ipToIsoCountryCode);

        public void onPostMyPositonResponse(DTRestCallBase response);

        public void onPrepareLocalCallInfoResponse(DTPrepareLocalCallInfoResponse response);

        public void onPrivateNumberSettingResponse(DTRestCallBase response);

        public void onQueryAlipayOrderResponse(DTQueryAlipayOrderResponse response);

        public void onQueryBindedEmailResponse(DTQueryBindedEmailResponse response);

        public void onQueryCallerNumberResponse(DTQueryCallerNumberResponse response);

        public void onQueryEmailValidatedResponse(DTQueryEmailValidatedResponse response);

        public void onQueryPSTNCallRecordResponse(DTQueryPSTNCallRecordResponse response);

        public void onQueryRegistedPhoneNumberResponse(DTQueryRegistedPhoneNumberResponse response);

        public void onQuerySocialContactsResponse(DTQuerySocialContactsResponse response);

        public void onQuerySystemContactsResponse(DTQuerySystemContactsResponse response);

        public void onQuitGroupResponse(DTQuitGroupResponse response);

        public void onRegisterEmailLaterResponse(DTRestCallBase response);

        public void onRegisterEmailReplaceResponse(DTRestCallBase response);

        public void onRegisterEmailResponse(DTRestCallBase response);

        public void onRegisterPhoneNumberResponse(DTRegisterPhoneNumberResponse response);

        public void onRegisterPrimaryPhoneNumberResponse(DTRegisterPhoneNumberResponse response);

        public void onRegisterPushToken(DTRestCallBase response);

        public void onRegisterResponse(DTRegisterResponse response);

        public void onReplaceRegisterPrimaryPhoneNumberResponse(DTReplaceRegisterPrimaryPhoneNumberResponse response);

        /**
         * code carries the int the dispatcher names success.
         */
        public void onReportVoiceEngineErrorInfo(int code, String errorInfo);

        public void onRequestAllFriendsPresnece(DTRequestFriendsPresenceResponse response);

        public void onRequestDialInNumberResponse(DTRequestDialInNumberResponse response);

        public void onRequestElraniaIDResponse(DTRequestElraniaIDResponse response);

        public void onRequestFriendListResponse(DTRequestFriendListResponse response);

        public void onRequestNXXList(DTRequestNXXListResponse response);

        public void onRequestPrivateNumberResponse(DTRequestPrivateNumberResponse response);

        public void onRequestSpecialNumberList(DTRequestSpecialNumberListResponse response);

        public void onResignCallRecordURLResponse(DTResignCallRecordingURLResponse response);

        /**
         * Receives every generic REST result; restType is the cmdCode passed to the dispatcher, so
         * handle types you do not recognise by ignoring them.
         */
        public void onRestCallResponse(int restType, DTRestCallBase response);

        public void onRewardAd(DTAdRewardResponse response);

        public void onSearchUserResponse(DTSearchUserResponse response);

        public void onSendEmailInviteResponse(DTRestCallBase response);

        public void onSendToInviteeResponse(DTRestCallBase response);

        public void onSetPushNotificationSettingResponse(DTRestCallBase response);

        public void onSetupBuddyPairResponse(DTSetupBuddyPairResponse response);

        public void onShareElraniaToSocial(DTRestCallBase response);

        public void onSystemContactUpdateResponse(DTUpdateSystemContactsResponse response);

        public void onUDPPingConfirm(int code, int resultCode, long uid, long msgId);

        public void onUnregisterEmailResponse(DTRestCallBase response);

        public void onUnregisterSecondPhoneNumberResponse(DTRestCallBase response);

        public void onUpdateContactNameResponse(DTRestCallBase response);

        public void onUpdateDeviceAppVerionResponse(DTRestCallBase response);

        public void onUpdateFriendNameResponse(DTRestCallBase response);

        public void onUpdateGroupNameResponse(DTUpdateGroupNameResponse response);

        public void onUpdateGroupUsersResponse(DTUpdateGroupUsersResponse response);

        public void onUpdateMyHeadImgResponse(DTUpdateMyHeadImgResponse response);

        public void onUpdateMyNotificationSettingResponse(DTRestCallBase response);

        public void onUpdateSocialContactsResponse(DTUpdateSocialContactsResponse response);

        public void onUploadClickedOfferResponse(DTRestCallBase response);

        public void onUploadCompletedOffersResponse(DTRestCallBase response);

        public void onUploadContactData(DTRestCallBase response);

        public void onUploadLocalSuperOfferwallListResponse(DTUploadLocalSuperOfferwallListResponse response);

        public void onUploadMyProfileResponse(DTUploadMyProfileResponse response);

        /**
         * statusChangeTime carries the dispatcher's presence value, and dynamicSocialToken carries
         * its deviceId.
         */
        public void onUserPresenceChanged(long userId, int statusChangeTime, String dynamicSocialToken);

        public void onValidateInviteBonusResponse(DTValidateInviteBonusResponse response);

        /**
         * Delivered through a non-final dispatcher, unlike most events.
         */
        public void onWebNotificationMessageIn(DtWebMessage webMessage);
    }

    /**
     * Gives every NativeCallback method an empty body, so a subclass overrides only the events it
     * handles and drops the rest. Overrides need not call super, since every body here is empty.
     */
    public static class SimpleNativeCallback implements NativeCallback {

        @Override
        public void onActivateEmailLaterResponse(DTRestCallBase response) {

        }

        @Override
        public void onActivateEmailReplaceResponse(DTRestCallBase response) {

        }

        @Override
        public void onActivateEmailResponse(DTActivationResponse response) {

        }

        @Override
        public void onActivatePasswordResponse(DTActivationResponse response) {

        }

        @Override
        public void onActivatePhoneNumberResponse(DTRestCallBase response) {

        }

        @Override
        public void onActivatePrimaryPhoneNumberResponse(DTRestCallBase response) {

        }

        @Override
        public void onActivateReplacePrimaryPhoneNumberResponse(DTRestCallBase response) {

        }

        @Override
        public void onActivationAccountKitResponse(DTActivateAccountKitResponse response) {

        }

        @Override
        public void onActivationFacebookResponse(DTActivateFacebookResponse response) {

        }

        @Override
        public void onActivationResponse(DTActivationResponse response) {

        }

        @Override
        public void onActivationWeChatResponse(DTActivateWeChatResponse response) {

        }

        @Override
        public void onAddGroupResponse(DTAddGroupResponse response) {

        }

        @Override
        public void onAddToFriendListResponse(DTAddToFriendListResponse response) {

        }

        @Override
        public void onApplyPstnCallResponse(DTPstnCallRequestResponse response) {

        }

        @Override
        public void onBindEmailWithFacebookResponse(DTRestCallBase response) {

        }

        @Override
        public void onBindSocialAccountResponse(DTRestCallBase response) {

        }

        @Override
        public void onBuyUserCallRecordingResponse(DTBuyUserCallRecordingResponse response) {

        }

        @Override
        public void onChangeFriendNickname(DTRestCallBase response) {

        }

        @Override
        public void onCheckNumberStatusResponse(DTRestCallBase response) {

        }

        @Override
        public void onChooseDialInNumberResponse(DTRestCallBase response) {

        }

        @Override
        public void onClaimMissingCredit(DTRestCallBase response) {

        }

        /**
         * Left empty; the outer dispatcher signals the deferred-call queue before any listener
         * runs, so keeping this default does not hold back queued type 776 calls.
         */
        @Override
        public void onClientConnected(long userId, int serverId, long localAddress, int code, String redirectServerIp, int port) {

        }

        /**
         * Left empty, so a subclass that does not override it never learns the disconnect code.
         */
        @Override
        public void onClientDisconnected(int code) {

        }

        @Override
        public void onContentObjectCreate(int type, long contentId) {

        }

        @Override
        public void onContentObjectDelete(int type, long contentId) {

        }

        /**
         * Keeps the interface's parameter name dtResponse.
         */
        @Override
        public void onDeactiveResponse(DTDeactivResponse dtResponse) {

        }

        @Override
        public void onDelWebOfflineMessage(DTRestCallBase response) {

        }

        @Override
        public void onDeleteCallRecordingResponse(DTDeleteCallRecordingResponse response) {

        }

        @Override
        public void onDeleteContactResponse(DTRestCallBase response) {

        }

        @Override
        public void onDeleteFriendListResponse(DTRestCallBase response) {

        }

        @Override
        public void onDeleteFriendRelationship(DTRestCallBase response) {

        }

        @Override
        public void onDeleteFriendsResponse(DTDeleteFriendsResponse response) {

        }

        @Override
        public void onDeleteGroupResponse(DTDelGroupResponse response) {

        }

        @Override
        public void onDeleteMyHeadImageResponse(DTDeleteMyHeadImgResponse response) {

        }

        @Override
        public void onDeletePstnCallRecordResponse(DtPstnCallDeleteRecordResponse response) {

        }

        @Override
        public void onDeviceActivation(String deviceToken, String nativeDeviceId, long userID) {

        }

        /**
         * Parameter names follow the interface, so an override receives the values by position.
         */
        @Override
        public void onDeviceBindSocial(long userID, int presenceType, long deviceID, boolean isDynamic) {

        }

        @Override
        public void onDeviceDeActive(String deviceToken, String nativeDeviceId, int lastActiveTime) {

        }

        @Override
        public void onDevicePresenceChanged(long presenceStatus, String nativeDeviceId, int statusChangeTime, int deviceNumber) {

        }

        @Override
        public void onDownloadGroupResponse(DTDownloadGroupResponse response) {

        }

        @Override
        public void onDownloadHeadImgCmdResponse(DTDownloadHeadImgResponse response) {

        }

        /**
         * Keeps the parameter name gson from the interface.
         */
        @Override
        public void onDownloadProfileResponse(DTDownloadProfileResponse gson) {

        }

        @Override
        public void onFindNearbyFriendsResponse(DTFindNearbyFriendsResponse response) {

        }

        @Override
        public void onFindNearbyUsersResponse(DTFindNearbyUsersResponse response) {

        }

        @Override
        public void onFollowerListIndication(short type, short startIndex, short num, int version) {

        }

        @Override
        public void onForwardCallRecordingResponse(DTForwardCallRecordingResponse response) {

        }

        /**
         * Overrides receive values in the positions the outer dispatcher passes them: userId,
         * elraniaId, firstName and request.
         */
        @Override
        public void onFriendActivation(long userId, String virtualNumber, String nickName, boolean isActive) {

        }

        @Override
        public void onFriendBindSocial(long userId, long bindId, int socialType, String socialToken, boolean isDynamic) {

        }

        @Override
        public void onGetAdListResponse(DTGetAdListResponse response) {

        }

        @Override
        public void onGetAppFeatureListResponse(DTGetAppFeatureListResponse response) {

        }

        @Override
        public void onGetAutoLaunchOfferList(DTGetAutoLaunchOfferListResponse response) {

        }

        @Override
        public void onGetBlockUserList(DTGetBlockUserListResponse response) {

        }

        @Override
        public void onGetConfigPropertyListResponse(DTGetConfigPropertyListResponse response) {

        }

        @Override
        public void onGetConfigVersionCodeListResponse(DTGetConfigVersionCodeListResponse response) {

        }

        @Override
        public void onGetCouponListResponse(DTGetCouponListResponse response) {

        }

        @Override
        public void onGetDailyCheckinUserInfoResponse(DTGetDailyCheckinUserInfoResponse response) {

        }

        @Override
        public void onGetDeviceAppVersionOfUsersResponse(DTGetDeviceAppVersionOfUsersResponse response) {

        }

        @Override
        public void onGetDeviceListResponse(DTGetDeviceListResponse response) {

        }

        @Override
        public void onGetElraniaProductListResponse(DTGetElraniaProductListResponse response) {

        }

        @Override
        public void onGetDoDailyCheckinResponse(DTGetDoDailyCheckinResponse response) {

        }

        @Override
        public void onGetFollowListInfoResponse(DTGetFollowListInfoResponse response) {

        }

        @Override
        public void onGetGroupOwnerResponse(DTGetGroupOwnerResponse response) {

        }

        @Override
        public void onGetInviteLinkResponse(DTGetInviteLinkResponse response) {

        }

        @Override
        public void onGetMyBalanceResponse(DTGetMyBalanceResponse response) {

        }

        @Override
        public void onGetNameListForCheckCompletedOfferResponse(DTGetNameListForCheckCompletedOfferResponse response) {

        }

        @Override
        public void onGetNewProductOrderResponse(DTGetNewProductOrderResponse response) {

        }

        @Override
        public void onGetOfferNameListResponse(DTGetOfferNameListResponse response) {

        }

        @Override
        public void onGetPaypalPurchaseQuota(DTGetPaypalPurchaseQuotaResponse response) {

        }

        @Override
        public void onGetPrivateNumberListResponse(DTGetPrivateNumberListResponse response) {

        }

        @Override
        public void onGetSMSGatewayResponse(DTGetSMSGatewayResponse response) {

        }

        @Override
        public void onGetUserCallRecordingsResponse(DTGetUserCallRecordingsResponse response) {

        }

        @Override
        public void onGetVirtualProductListResponse(DTGetVirtualProductListResponse response) {

        }

        @Override
        public void onGetWebOfflineMessage(DTGetWebOfflineMessageResponse response) {

        }

        @Override
        public void onGiftSendResponse(DTGiftSendResponse response) {

        }

        @Override
        public void onGroupChangeIndication(long groupId, int groupOperType) {

        }

        @Override
        public void onLockSelectedNumberResponse(DTRestCallBase response) {

        }

        /**
         * Empty by default, so a login result is dropped unless a subclass overrides this method.
         */
        @Override
        public void onLoginResponse(DTLoginResponse response) {

        }

        @Override
        public void onMessageDeliverAckConfirm(long msgId, boolean confirmed) {

        }

        /**
         * Empty by default; incoming messages are dropped for listeners that keep this.
         */
        @Override
        public void onMessageIn(DTMessage message) {

        }

        @Override
        public void onNotifyAlipayPurchaseResultResponse(DTNotifyAlipayPurchaseResultResponse response) {

        }

        @Override
        public void onNotifyPaypalPurchaseResultResponse(DTNotifyPaypalPurchaseResultResponse response) {

        }

        @Override
        public void onOrderPrivateNumberResponse(DTOrderPrivateNumberResponse response) {

        }

        @Override
        public void onOrderVoicemailResponse(DTOrderVoicemailResponse response) {

        }

        /**
         * A subclass that needs ping replies must override this, since the default ignores them.
         */
        @Override
        public void onPingRespond(int errCode, int pingRequestId, String serverAddr, int port, String ipToIsoCountryCode) {

        }

        @Override
        public void onPostMyPositonResponse(DTRestCallBase response) {

        }

        @Override
        public void onPrepareLocalCallInfoResponse(DTPrepareLocalCallInfoResponse response) {

        }

        @Override
        public void onPrivateNumberSettingResponse(DTRestCallBase response) {

        }

        @Override
        public void onQueryAlipayOrderResponse(DTQueryAlipayOrderResponse response) {

        }

        @Override
        public void onQueryBindedEmailResponse(DTQueryBindedEmailResponse response) {

        }

        @Override
        public void onQueryCallerNumberResponse(DTQueryCallerNumberResponse response) {

        }

        @Override
        public void onQueryEmailValidatedResponse(DTQueryEmailValidatedResponse response) {

        }

        @Override
        public void onQueryPSTNCallRecordResponse(DTQueryPSTNCallRecordResponse response) {

        }

        @Override
        public void onQueryRegistedPhoneNumberResponse(DTQueryRegistedPhoneNumberResponse response) {

        }

        @Override
        public void onQuerySocialContactsResponse(DTQuerySocialContactsResponse response) {

        }

        @Override
        public void onQuerySystemContactsResponse(DTQuerySystemContactsResponse response) {

        }

        @Override
        public void onQuitGroupResponse(DTQuitGroupResponse response) {

        }

        @Override
        public void onRegisterEmailLaterResponse(DTRestCallBase response) {

        }

        @Override
        public void onRegisterEmailReplaceResponse(DTRestCallBase response) {

        }

        @Override
        public void onRegisterEmailResponse(DTRestCallBase response) {

        }

        @Override
        public void onRegisterPhoneNumberResponse(DTRegisterPhoneNumberResponse response) {

        }

        @Override
        public void onRegisterPrimaryPhoneNumberResponse(DTRegisterPhoneNumberResponse response) {

        }

        @Override
        public void onRegisterPushToken(DTRestCallBase response) {

        }

        @Override
        public void onRegisterResponse(DTRegisterResponse response) {

        }

        @Override
        public void onReplaceRegisterPrimaryPhoneNumberResponse(DTReplaceRegisterPrimaryPhoneNumberResponse response) {

        }

        /**
         * Left empty, so voice engine error reports are dropped by default.
         */
        @Override
        public void onReportVoiceEngineErrorInfo(int code, String errorInfo) {

        }

        @Override
        public void onRequestAllFriendsPresnece(DTRequestFriendsPresenceResponse response) {

        }

        @Override
        public void onRequestDialInNumberResponse(DTRequestDialInNumberResponse response) {

        }

        @Override
        public void onRequestElraniaIDResponse(DTRequestElraniaIDResponse response) {

        }

        @Override
        public void onRequestFriendListResponse(DTRequestFriendListResponse response) {

        }

        @Override
        public void onRequestNXXList(DTRequestNXXListResponse response) {

        }

        @Override
        public void onRequestPrivateNumberResponse(DTRequestPrivateNumberResponse response) {

        }

        @Override
        public void onRequestSpecialNumberList(DTRequestSpecialNumberListResponse response) {

        }

        @Override
        public void onResignCallRecordURLResponse(DTResignCallRecordingURLResponse response) {

        }

        /**
         * The empty default drops every generic REST result. A subclass overriding it gets all
         * REST types through this one method and should ignore types it does not handle.
         */
        @Override
        public void onRestCallResponse(int restType, DTRestCallBase response) {

        }

        @Override
        public void onRewardAd(DTAdRewardResponse response) {

        }

        @Override
        public void onSearchUserResponse(DTSearchUserResponse response) {

        }

        @Override
        public void onSendEmailInviteResponse(DTRestCallBase response) {

        }

        @Override
        public void onSendToInviteeResponse(DTRestCallBase response) {

        }

        @Override
        public void onSetPushNotificationSettingResponse(DTRestCallBase response) {

        }

        @Override
        public void onSetupBuddyPairResponse(DTSetupBuddyPairResponse response) {

        }

        @Override
        public void onShareElraniaToSocial(DTRestCallBase response) {

        }

        @Override
        public void onSystemContactUpdateResponse(DTUpdateSystemContactsResponse response) {

        }

        /**
         * Left empty, so UDP ping confirmations are dropped unless overridden.
         */
        @Override
        public void onUDPPingConfirm(int code, int resultCode, long uid, long msgId) {

        }

        @Override
        public void onUnregisterEmailResponse(DTRestCallBase response) {

        }

        @Override
        public void onUnregisterSecondPhoneNumberResponse(DTRestCallBase response) {

        }

        @Override
        public void onUpdateContactNameResponse(DTRestCallBase response) {

        }

        @Override
        public void onUpdateDeviceAppVerionResponse(DTRestCallBase response) {

        }

        @Override
        public void onUpdateFriendNameResponse(DTRestCallBase response) {

        }

        @Override
        public void onUpdateGroupNameResponse(DTUpdateGroupNameResponse response) {

        }

        @Override
        public void onUpdateGroupUsersResponse(DTUpdateGroupUsersResponse response) {

        }

        @Override
        public void onUpdateMyHeadImgResponse(DTUpdateMyHeadImgResponse response) {

        }

        @Override
        public void onUpdateMyNotificationSettingResponse(DTRestCallBase response) {

        }

        @Override
        public void onUpdateSocialContactsResponse(DTUpdateSocialContactsResponse response) {

        }

        @Override
        public void onUploadClickedOfferResponse(DTRestCallBase response) {

        }

        @Override
        public void onUploadCompletedOffersResponse(DTRestCallBase response) {

        }

        @Override
        public void onUploadContactData(DTRestCallBase response) {

        }

        @Override
        public void onUploadLocalSuperOfferwallListResponse(DTUploadLocalSuperOfferwallListResponse response) {

        }

        @Override
        public void onUploadMyProfileResponse(DTUploadMyProfileResponse response) {

        }

        /**
         * Keeps the interface's parameter names, which differ from those of the outer dispatcher.
         */
        @Override
        public void onUserPresenceChanged(long userId, int statusChangeTime, String dynamicSocialToken) {

        }

        @Override
        public void onValidateInviteBonusResponse(DTValidateInviteBonusResponse response) {

        }

        /**
         * Left empty, like every other method here, so web notification messages are dropped for
         * listeners that keep this default.
         */
        @Override
        public void onWebNotificationMessageIn(DtWebMessage webMessage) {

        }
    }
}
