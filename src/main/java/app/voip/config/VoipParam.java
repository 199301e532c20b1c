/*
 * Holds one call type's settings from the "pstn" or "freecall" object: transport choices, FEC and
 * VAD status and level, frame size, a JNI audio flag and the call quality evaluation settings with
 * their target and provider lists. The constants supply the type tags and the per-type fallbacks
 * that DeviceConfigManager.parseVoipParam applies to missing keys and that logConfigState reports
 * when no param is held. Fields are plain mutable values with no range checks.
 */
package app.voip.config;

import java.util.ArrayList;
import java.util.Arrays;

public final class VoipParam {

    public static final int VOIP_PARAM_PSTN = 1; // voip.pstn
    public static final int VOIP_PARAM_FREECALL = 2; // voip.freecall

    // default value
    public static final int PSTN_CALL_FRAME_SIZE_DEFAULT = 30;
    /**
     * parseVoipParam uses the frame size matching paramType only when CallFrameSize is missing or
     * empty, so a freecall param gets 60 and a PSTN one gets 30.
     */
    public static final int FREECALL_CALL_FRAME_SIZE_DEFAULT = 60;
    /**
     * Prob rate fallbacks, applied to a missing evaluateprobrate and reported by logConfigState
     * when no param of that type exists.
     */
    public static final int PSTN_PROB_RATE_DEFAULT = 50;
    public static final int FREECALL_PROB_RATE_DEFAULT = 20;

    // use tcp
    private int forceUseTcp;
    // p2p
    private int disableP2P;

    private int fecStatus;
    private int fecLevel;

    private int vadStatus;
    private int vadLevel;

    /**
     * The parse fallback is the per-type frame size default above, not 0.
     */
    private int callFrameSize;

    private int audioJniStatus;

    /**
     * Set by parseVoipConfig to VOIP_PARAM_PSTN or VOIP_PARAM_FREECALL after parsing, matching the
     * map key the param is stored under.
     */
    private int type;

    // call quality evaluation
    private int evaluateStatus;
    /**
     * When parsed, evaluateStatus falls back to 1 and these two flags fall back to 0;
     * logConfigState compares each with BOOL.TRUE.
     */
    private int evaluateFor2g;
    private int evaluateForWeakWifi;
    /**
     * Falls back to 1 when missing, and logConfigState reports 1 when no param is held.
     */
    private int evaluateLimit;
    private int evaluateProbRate;

    /**
     * Both lists are null when their key is missing or the array is empty; an entry lacking its
     * key appears as an empty string.
     */
    private ArrayList<String> evaluateToList;
    private ArrayList<String> evaluateProviderList;

    public int getForceUseTcp() {
        return forceUseTcp;
    }

    public void setForceUseTcp(int forceUseTcp) {
        this.forceUseTcp = forceUseTcp;
    }

    public int getDisableP2P() {
        return disableP2P;
    }

    public void setDisableP2P(int disableP2P) {
        this.disableP2P = disableP2P;
    }

    public int getFecStatus() {
        return fecStatus;
    }

    public void setFecStatus(int fecStatus) {
        this.fecStatus = fecStatus;
    }

    public int getFecLevel() {
        return fecLevel;
    }

    public void setFecLevel(int fecLevel) {
        this.fecLevel = fecLevel;
    }

    public int getVadStatus() {
        return vadStatus;
    }

    public void setVadStatus(int vadStatus) {
        this.vadStatus = vadStatus;
    }

    public int getVadLevel() {
        return vadLevel;
    }

    public void setVadLevel(int vadLevel) {
        this.vadLevel = vadLevel;
    }

    public int getCallFrameSize() {
        return callFrameSize;
    }

    public void setCallFrameSize(int callFrameSize) {
        this.callFrameSize = callFrameSize;
    }

    public int getAudioJniStatus() {
        return audioJniStatus;
    }

    public void setAudioJniStatus(int audioJniStatus) {
        this.audioJniStatus = audioJniStatus;
    }

    public int getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(int evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public int getEvaluateFor2g() {
        return evaluateFor2g;
    }

    public void setEvaluateFor2g(int evaluateFor2g) {
        this.evaluateFor2g = evaluateFor2g;
    }

    public int getEvaluateForWeakWifi() {
        return evaluateForWeakWifi;
    }

    public void setEvaluateForWeakWifi(int evaluateForWeakWifi) {
        this.evaluateForWeakWifi = evaluateForWeakWifi;
    }

    public int getEvaluateLimit() {
        return evaluateLimit;
    }

    public void setEvaluateLimit(int evaluateLimit) {
        this.evaluateLimit = evaluateLimit;
    }

    public int getEvaluateProbRate() {
        return evaluateProbRate;
    }

    public void setEvaluateProbRate(int evaluateProbRate) {
        this.evaluateProbRate = evaluateProbRate;
    }

    /**
     * Returns the stored list itself, possibly null, so changes made through it alter this param.
     */
    public ArrayList<String> getEvaluateToList() {
        return evaluateToList;
    }

    public void setEvaluateToList(ArrayList<String> evaluateToList) {
        this.evaluateToList = evaluateToList;
    }

    public ArrayList<String> getEvaluateProviderList() {
        return evaluateProviderList;
    }

    public void setEvaluateProviderList(ArrayList<String> evaluateProviderList) {
        this.evaluateProviderList = evaluateProviderList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Log text only: a null list prints as nothing and an empty one as [], which tells an absent
     * list apart from a present but empty one.
     */
    @Override
    public String toString() {
        StringBuilder strStream = new StringBuilder();
        strStream.append("mType:");
        strStream.append(type);
        strStream.append("; mForceUseTcp:");
        strStream.append(forceUseTcp);
        strStream.append("; mDisableP2P:");
        strStream.append(disableP2P);
        strStream.append("; mFECStatus:");
        strStream.append(fecStatus);
        strStream.append("; mFECLevel:");
        strStream.append(fecLevel);
        strStream.append("; mVADStatus:");
        strStream.append(vadStatus);
        strStream.append("; mVADLevel:");
        strStream.append(vadLevel);
        strStream.append("; mCallFrameSize:");
        strStream.append(callFrameSize);
        strStream.append("; mAuidoJniStatus:");
        strStream.append(audioJniStatus);
        strStream.append("; mEvaluatestatus:");
        strStream.append(evaluateStatus);
        strStream.append("; mEvaluatefor2g:");
        strStream.append(evaluateFor2g);
        strStream.append("; mEvaluateforweakwifi:");
        strStream.append(evaluateForWeakWifi);
        strStream.append("; mEvaluatelimit:");
        strStream.append(evaluateLimit);
        strStream.append("; mEvaluateprobrate:");
        strStream.append(evaluateProbRate);
        strStream.append("; mEvaluateCountryList: ");
        strStream.append(evaluateToList != null ? Arrays.toString(evaluateToList.toArray()) : "");
        strStream.append("; mEvaluateProviderList: ");
        strStream.append(evaluateProviderList != null ? Arrays.toString(evaluateProviderList.toArray()) : "");
        return strStream.toString();
    }
}
