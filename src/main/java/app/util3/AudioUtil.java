/*
 * Speaker, audio-mode and headset routing helpers. Each method first fetches the AudioManager from
 * BaseApplication.instance into the static field audioManager, and returns early or with a default
 * value if none is available. openSpeaker turns Bluetooth SCO off when only a Bluetooth headset is
 * attached, then enables the speakerphone and passes the same state to the native call client.
 * closeSpeaker turns the speakerphone off in the same two places and starts SCO routing to a
 * connected Bluetooth headset. setAudioMode changes the mode only when TpClientManager.callMode is
 * 0 and, for call modes, starts SCO under the same headset conditions. A wired headset blocks each
 * SCO change.
 */
package app.util3;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import app.base.BaseApplication;
import app.messaging.network.TpClientManager;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tp.TpClientForJNI;

/**
 * Speaker, audio mode, wired headset and Bluetooth headset helpers.
 */
public final class AudioUtil {

    /**
     * Cached by whichever method runs first and shared by all of them; it is never cleared.
     */
    public static AudioManager audioManager;

    public static void openSpeaker() {
        if (null == audioManager) {
            audioManager = (AudioManager) BaseApplication.instance.getSystemService(Context.AUDIO_SERVICE);
        }

        if (null == audioManager) {
            TZLog.e("DTAudioUtility", "audio manager is null");
            return;
        }

        TZLog.i("DTAudioUtility", "--UT--openSpeaker called,isSpeakerOn:"+ audioManager.isSpeakerphoneOn()
                +" Mode is "+audioManager.getMode());

        // SCO is switched off only when a Bluetooth headset is connected and no wired headset is
        // plugged in, so that sound leaves the Bluetooth headset for the speaker.
        if(!isWiredHeadsetOn() && isBluetoothHeadsetConnected()){
            try {
                audioManager.setBluetoothScoOn(false);
                TZLog.d("DTAudioUtility", "setBluetoothScoOn(false) called");
            } catch (Exception e) {
                TZLog.e("DTAudioUtility", "isBTHeadsetConnected01 judge has problem--set(false)");
            }
        }

        audioManager.setSpeakerphoneOn(true);
        // The native call client gets the same speaker state as the Android routing. It is reached
        // through the TpClientManager singleton, with its native pointer passed in.
        TpClientForJNI tpClient = TpClientManager.getInstance().tpClient;
        tpClient.nativeEnableSpeaker(tpClient.getmPtr(), true);

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void closeSpeaker() {
        if (null == audioManager) {
            audioManager = (AudioManager) BaseApplication.instance.getSystemService(Context.AUDIO_SERVICE);
        }

        if (null == audioManager) {
            TZLog.e("DTAudioUtility", "audio manager is null");
            return;
        }

        TZLog.i("DTAudioUtility", "--UT--closeSpeaker called,BEFORE Mode is:"+ audioManager.isSpeakerphoneOn()
                +" Mode is "+audioManager.getMode());

        audioManager.setSpeakerphoneOn(false);

        TpClientForJNI tpClient = TpClientManager.getInstance().tpClient;
        tpClient.nativeEnableSpeaker(tpClient.getmPtr(), false);

        // Example: with no wired headset and a Bluetooth headset connected, SCO is started and
        // switched on, so call audio goes to the headset. With a wired headset plugged in, nothing
        // more is done here.
        if (!isWiredHeadsetOn()) {//无耳机
            if (isBluetoothHeadsetConnected()) {//蓝牙mode
                try {
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                    TZLog.d("DTAudioUtility", "no wired, but have bluetooth Mode is " + audioManager.getMode());
                } catch (Exception e) {
                    TZLog.e("DTAudioUtility", "isBTHeadsetConnected01 judge is wrong--set(true)");
                }
            }
        }
        TZLog.d("DTAudioUtility", "is blue sco on??"+audioManager.isBluetoothScoOn());
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean isBluetoothHeadsetConnected() {

        if (null == audioManager) {
            audioManager = (AudioManager) BaseApplication.instance.getSystemService(Context.AUDIO_SERVICE);
        }

        // The headset profile is queried only when the device supports SCO outside calls.
        // getDefaultAdapter returns null on devices without Bluetooth; the resulting exception is
        // caught and false is returned.
        if (audioManager != null && audioManager.isBluetoothScoAvailableOffCall()) {
            try {
                if ((BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET))
                    == BluetoothHeadset.STATE_CONNECTED) {
                    return true;
                    }
            } catch (Exception ex) {
                TZLog.e("DTAudioUtility", "getProfileConnectionState error");
            }
        }

        return false;
    }

    public static boolean isSpeakerOn() {
        if (null == audioManager) {
            audioManager = (AudioManager) BaseApplication.instance.getSystemService(Context.AUDIO_SERVICE);
        }

        if (null == audioManager) {
            TZLog.e("DTAudioUtility", "audio manager is null");
            return false;
        }

        final boolean isSpeakerOn = audioManager.isSpeakerphoneOn();
        TZLog.d("DTAudioUtility", String.format("isSpeakerOpened %b", isSpeakerOn));
        return isSpeakerOn;
    }

    public static boolean isWiredHeadsetOn() {
        if (null == audioManager) {
            audioManager = (AudioManager) BaseApplication.instance.getSystemService(Context.AUDIO_SERVICE);
        }

        if (null == audioManager) {
            TZLog.e("DTAudioUtility", "audio manager is null");
            return false;
        }

        TZLog.d("DTAudioUtility", audioManager.isWiredHeadsetOn() + " isWiredHeadsetOn");
        return audioManager.isWiredHeadsetOn();
    }

    /**
     * AudioManager.MODE_NORMAL when no AudioManager is available.
     */
    public static int getAudioMode() {
        if (null == audioManager) {
            audioManager = (AudioManager) BaseApplication.instance.getSystemService(Context.AUDIO_SERVICE);
        }

        if (null == audioManager) {
            TZLog.e("DTAudioUtility", "audio manager is null");
            return AudioManager.MODE_NORMAL;
        }

        return audioManager.getMode();
    }

    /**
     * Sets the audio mode; for MODE_IN_CALL and MODE_IN_COMMUNICATION also starts Bluetooth SCO
     * when SCO is off, no wired headset is plugged in and a Bluetooth headset is connected.
     * @param mode
     */
    public static void setAudioMode(final int mode) {
        TZLog.i("DTAudioUtility", mode + "(--UT--setMode called,Mode is:)" + mode);
        if (null == audioManager) {
            audioManager = (AudioManager) BaseApplication.instance.getSystemService(Context.AUDIO_SERVICE);
        }

        if (null == audioManager) {
            TZLog.e("DTAudioUtility", "audio manager is null");
            return;
        }

        try {
            // The mode is applied only when callMode is 0, and any exception from setMode is
            // ignored. The SCO step below runs in either case.
            if (TpClientManager.callMode == 0)
                audioManager.setMode(mode);
        } catch (Exception e) {
        }

        if (AudioManager.MODE_IN_COMMUNICATION == mode || AudioManager.MODE_IN_CALL == mode) {
            // SCO is started only if it is not already on, so repeated calls do not start it
            // again.
            if (!audioManager.isBluetoothScoOn()) {
                if ((!isWiredHeadsetOn()) && isBluetoothHeadsetConnected()) {
                    try {
                        //是有蓝牙的情况下。。。
                        audioManager.startBluetoothSco();
                        TZLog.i("DTAudioUtility", "startBluetoothSco called in setAudioMode");
                    } catch (Exception e) {
                        TZLog.e("DTAudioUtility", "isBTHeadsetConnected01 is wrong! in setMode");
                    }
                }
            }
        }

        TZLog.i("DTAudioUtility", "is blue sco on??"+audioManager.isBluetoothScoOn());
    }
}
