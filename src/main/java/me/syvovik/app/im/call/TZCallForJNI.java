/*
 * Bridges a native call engine and Java. The native methods act on a call, and most of them take a
 * ptr handle. The public on... methods relay call events to a single NativeCallback listener and
 * drop them when no listener is set; setNativeCallback can swap that listener at any time. The
 * class also keeps its own copy of RTC server ids, which updateRtcServerList replaces as a whole
 * and logs on each update.
 */
package me.syvovik.app.im.call;

import java.util.ArrayList;

import me.syvovik.app.im.contact.DTContact;
import me.syvovik.app.im.datatype.message.DTCallSignalMessage;
import me.syvovik.app.im.log.TZLog;

public class TZCallForJNI {

    private static final String TAG = "TZCallForJNI";

    /**
     * Handle for the native call; within this class only cleanPtr changes it, setting it to 0.
     */
    private long mPtr;

    /**
     * Starts empty and is only refilled by updateRtcServerList.
     */
    private ArrayList<Long> mRtcServerList = new ArrayList<>();

    public void cleanPtr(){
        this.mPtr = 0;
    }

    public long getmPtr() {
        return mPtr;
    }

    /// callbacks ///
    public void onCallConnected() {
        // Each callback below follows this pattern: forward to the listener if one is set, else
        // drop the event without queueing it, so events fired before setNativeCallback are lost.
        if(nativeCallback != null){
            nativeCallback.onCallConnected();
        }
    }

    public void onCallCreated(long callId, int nodeId, long sessionid) {
        if(nativeCallback != null){
            nativeCallback.onCallCreated(callId, nodeId, sessionid);
        }
    }

    public void onCallEnded(){
        if(nativeCallback != null){
            nativeCallback.onCallEnded();
        }
    }

    public void onCallFailed(int result){
        if(nativeCallback != null){
            nativeCallback.onCallFailed(result);
        }
    }

    public void onCallJoined(long callId, int nodeId){
        if(nativeCallback != null){
            nativeCallback.onCallJoined(callId, nodeId);
        }
    }

    public void onCallNodeRosterAdd(long userId){
        if(nativeCallback != null){
            nativeCallback.onCallNodeRosterAdd(userId);
        }
    }

    public void onCallSessionClosed(int mReason){
        if(nativeCallback != null){
            nativeCallback.onCallSessionClosed(mReason);
        }
    }

    public void onPstnCallSetExpectedCodec(){
        if(nativeCallback != null){
            nativeCallback.onPstnCallSetExpectedCodec();
        }
    }

    public void onUserDisconnected(long userId){
        if(nativeCallback != null){
            nativeCallback.onUserDisconnected(userId);
        }
    }

    public void onUserJoined(long userId){
        if(nativeCallback != null){
            nativeCallback.onUserJoined(userId);
        }
    }

    /**
     * Overload taking a whole contact rather than a numeric id; it reaches the matching overload
     * on the listener, so implementers must handle both forms.
     */
    public void onUserJoined(DTContact userId){
        if(nativeCallback != null){
            nativeCallback.onUserJoined(userId);
        }
    }

    public void onUserLeft(long userId){
        if(nativeCallback != null){
            nativeCallback.onUserLeft(userId);
        }
    }

    public void onUserMuted(long userId){
        if(nativeCallback != null){
            nativeCallback.onUserMuted(userId);
        }
    }

    public void onUserUnmuted(long userId){
        if(nativeCallback != null){
            nativeCallback.onUserUnmuted(userId);
        }
    }

    /// native apis ///
    public native void nativeInit(long msgId, DTCallSignalMessage msg, boolean isIncoming);
    /**
     * Every method in this section is native, so a library providing it must be loaded before the
     * first call, otherwise Java throws UnsatisfiedLinkError. Most take a ptr handle first; the
     * two nativeInit forms, nativeDestroy and nativeCallUser take none.
     */
    public native void nativeInit(long msgId, boolean isIncoming);
    public native void nativeSetCallCtrlFlag(long ptr,int nCallctrlFlag);
    public native void nativeSetGroupId(long ptr, long nGid);
    public native void nativeSetDirectConnect(long ptr, boolean isEnableDirectConn);
    public native void nativeHandleToBeActiveSpeakerRequest(long ptr,long userId);
    public native void nativeHandleRequestToBeActiveSpeakerResult(long ptr,boolean isGranted);
    public native void nativeHandleAnswerCallMessage(long ptr,DTCallSignalMessage msg);
    public native void nativeHandlePstnCallJoined(long ptr, int nodeId);
    public native void nativeHandlePstnCallRingNotificaitonWithExpectedCodec(long ptr, int expectedCodec);
    public native void nativeCleanupCall(long ptr);
    public native void nativeDestroy();
    public native boolean nativeIsUserMuted(long ptr, long userId);
    public native void nativeMuteUser(long ptr,long userId);
    /**
     * Takes twelve arguments and no ptr; the first two, userID and userId, differ only by case, so
     * keep their order when calling.
     */
    public native void nativeCallUser(long userID, long userId,
                                      boolean isAudio, boolean isVideo, boolean isMuted,
                                      long callUserId, long calledUserId, int callType,
                                      boolean isPstnCall, long rootReportNodeId,
                                      long sessionid, String nativeCallUuid);
    public native void nativeCaptureVoicePacket(long ptr, String fileName);
    public native int nativeGetActiveSpeakerCount(long ptr);
    public native NetwrokStatistics nativeGetNetworkStatistics(long ptr);
    public native int  nativeGetVADStatus(long ptr);
    public native int  nativeGetNodeId(long ptr);
    public native VoiceDataStatistics nativeGetVoiceDataStatistics(long ptr);
    public native int  nativeGetRecordStreamVolume(long ptr);
    public native int  nativeGetPlayStreamVolume(long ptr);
    public native QueryRoutePath nativeQueryRoutePath(long ptr);
    public native void nativeSetVADDisalbed(long ptr, boolean enable);
    public native void nativeSetFECEnabled(long ptr, boolean enable);
    public native void nativeSetLosslessPacketDelivery(long ptr, boolean enable);
    public native void nativeSetRecordStreamFrameSize(long ptr, int size);
    public native void nativeSetRecordStreamCodecType(long ptr, int type);
    public native void nativeSetPacketLossRecoverMode(long ptr, int mode);
    public native void nativeSetUsingHighQualityVoice(long ptr, boolean enable);
    public native void nativeHoldCall(long ptr);
    public native void nativeResumeCall(long ptr);
    public native void nativeExitCall(long ptr);
    public native void nativeRejoinCall(long ptr);
    public native void nativePickupCall(long ptr);
    public native void nativeEndCall(long ptr);
    public native void nativeMute(long ptr);
    public native void nativeUnmute(long ptr);
    public native void nativeDemoteToListener(long ptr);
    public native void nativePromoteToSpeaker(long ptr);
    public native void nativeRequestToBeActiveSpeaker(long ptr);
    public native void nativeUnmuteUser(long ptr, long userId);

    /// native callbacks ///
    private NativeCallback nativeCallback;

    public void setNativeCallback(NativeCallback callback) {
        this.nativeCallback = callback;
    }

    /**
     * Declares one method per relayed event, including both onUserJoined forms, with the same
     * parameter lists as the on... methods above.
     */
    public interface NativeCallback {

        public void onCallConnected();

        public void onCallCreated(long callId, int nodeId, long sid);

        public void onCallEnded();

        public void onCallFailed(int result);

        public void onCallJoined(long callId, int nodeId);

        public void onCallNodeRosterAdd(long userId);

        public void onCallSessionClosed(int reason);

        public void onPstnCallSetExpectedCodec();

        public void onUserDisconnected(long userId);

        public void onUserJoined(long userId);

        public void onUserJoined(DTContact userId);

        public void onUserLeft(long userId);

        public void onUserMuted(long userId);

        public void onUserUnmuted(long userId);

    }

    /**
     * Replaces the held list's contents with a copy of the given ids rather than keeping the
     * caller's list, so later changes to that list are not seen here. Example: passing a list of
     * two ids and then null leaves the copy empty and logs size 0.
     */
    public void updateRtcServerList(ArrayList<Long> rtcServerList){
        mRtcServerList.clear();

        // A null list is swapped for an empty one because addAll(null) would throw
        // NullPointerException after the clear had already run.
        if(rtcServerList == null){
            rtcServerList = new ArrayList<>();
        }
        mRtcServerList.addAll(rtcServerList);

        TZLog.i(TAG, " Update RtcServerList to DtCall JNI, new list size is " + mRtcServerList.size());
    }
}
