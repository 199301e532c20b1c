/*
 * Holds one parsed "voip" config: a map of per-call-type VoipParam objects keyed "pstn" and
 * "freecall", the server hash that onGetDeviceConfig compares to spot changes, and int flags that
 * readers compare against BOOL constants. Every field is a plain mutable value filled by
 * DeviceConfigManager.parseVoipConfig without validation, and toString renders them for the log.
 */
package app.voip.config;

import com.tz.common.datatype.BOOL;

import java.util.HashMap;

/**
 * voip.config
 */
public final class VoipConfig {

    /**
     * getCallParams hands out this live map, which parseVoipConfig fills directly; a type with no
     * object in the response has no entry, so getParam returns null for it.
     */
    private HashMap<String, VoipParam> callParams = new HashMap<>();
//    sock secure enabled
    private int clientSockSecurity;
    /**
     * Compared against BOOL.TRUE by isAntiDPIEnabled; parseVoipConfig stores BOOL.FALSE when the
     * key is missing.
     */
    private int antiDPIEnabled;
//    use rudp
    private int clientRUDP;

    /**
     * Server-provided hash required by parseVoipConfig; onGetDeviceConfig compares it with the
     * incoming one, and requestVoipConfig sends it back.
     */
    private String hash;

    // pretest bad indicator
    private int pretestbadindicatestatus;
    /**
     * Parsing stores 1 for the status and limit fields here when their keys are missing; the int
     * default of 0 shows only on an object whose setters were never called.
     */
    private int pretestbadindicatelimit;

    private int wifibadindicatestatus;
    private int wifibadindicatelimit;

    // use 44k audio sampling rate
    private int use44kSampleRate = BOOL.FALSE;

    /**
     * These initial values equal the fallbacks parseVoipConfig uses for the same keys, so a parsed
     * config and a fresh one agree when those keys are missing.
     */
    private int staticNoiseLimit = BOOL.FALSE;

    private int rudpPriorToTcp = BOOL.TRUE;

    private int parallelSession = BOOL.FALSE;
    private int rtcPingEnabled = BOOL.FALSE;

    public HashMap<String, VoipParam> getCallParams() {
        return callParams;
    }

    /**
     * Looks up by the same keys that parseVoipConfig uses, "pstn" or "freecall", and returns null
     * for any other key or an absent type.
     */
    public VoipParam getParam(String type) {
        return callParams.get(type);
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getClientSockSecurity() {
        return clientSockSecurity;
    }

    public void setClientSockSecurity(int clientSockSecurity) {
        this.clientSockSecurity = clientSockSecurity;
    }

    public int getAntiDPIEnabled() {
        return antiDPIEnabled;
    }

    public void setAntiDPIEnabled(int antiDPIEnabled) {
        this.antiDPIEnabled = antiDPIEnabled;
    }

    public int getClientRUDP() {
        return clientRUDP;
    }

    public void setClientRUDP(int clientRUDP) {
        this.clientRUDP = clientRUDP;
    }

    public int getPretestBadIndicateStatus() {
        return pretestbadindicatestatus;
    }

    public void setPretestBadIndicateStatus(int pretestbadindicatestatus) {
        this.pretestbadindicatestatus = pretestbadindicatestatus;
    }

    public int getPretestBadIndicateLimit() {
        return pretestbadindicatelimit;
    }

    public void setPretestBadIndicateLimit(int pretestbadindicatelimit) {
        this.pretestbadindicatelimit = pretestbadindicatelimit;
    }

    public int getWifiBadIndicateStatus() {
        return wifibadindicatestatus;
    }

    public void setWifiBadIndicateStatus(int wifibadindicatestatus) {
        this.wifibadindicatestatus = wifibadindicatestatus;
    }

    public int getWifiBadIndicateLimit() {
        return wifibadindicatelimit;
    }

    public void setWifiBadIndicateLimit(int wifibadindicatelimit) {
        this.wifibadindicatelimit = wifibadindicatelimit;
    }

    public int getUse44kSampleRate() {
        return use44kSampleRate;
    }

    public void setUse44kSampleRate(int use44kSampleRate) {
        this.use44kSampleRate = use44kSampleRate;
    }

    public int getStaticNoiseLimit() {
        return staticNoiseLimit;
    }

    public void setStaticNoiseLimit(int staticNoiseLimit) {
        this.staticNoiseLimit = staticNoiseLimit;
    }

    public int getRudpPriorToTcp() {
        return rudpPriorToTcp;
    }

    public void setRudpPriorToTcp(int rudpPriorToTcp) {
        this.rudpPriorToTcp = rudpPriorToTcp;
    }

    public int getParallelSession() {
        return parallelSession;
    }

    public void setParallelSession(int parallelSession) {
        this.parallelSession = parallelSession;
    }

    public int getRtcPingEnabled() {
        return rtcPingEnabled;
    }

    public void setRtcPingEnabled(int rtcPingEnabled) {
        this.rtcPingEnabled = rtcPingEnabled;
    }

    /**
     * Log text only; the call param map is left out, so per-type settings never appear in it.
     */
    @Override
    public String toString() {
        StringBuilder strStream = new StringBuilder();
        strStream.append("mClientSockSecurity:");
        strStream.append(clientSockSecurity);
        strStream.append(" mAntiDPIEnabled: ");
        strStream.append(antiDPIEnabled);
        strStream.append("; mClientRUDP:");
        strStream.append(clientRUDP);
        strStream.append("; mHash:");
        strStream.append(hash);
        strStream.append("; mPretestbadindicatestatus:");
        strStream.append(pretestbadindicatestatus);
        strStream.append("; mPretestbadindicatelimit:");
        strStream.append(pretestbadindicatelimit);
        strStream.append("; mWifibadindicatestatus:");
        strStream.append(wifibadindicatestatus);
        strStream.append("; mWifibadindicatelimit:");
        strStream.append(wifibadindicatelimit);
        strStream.append(" 44kSampleRate = ");
        strStream.append(use44kSampleRate);
        strStream.append("; mStaticNoiseLimit = ");
        strStream.append(staticNoiseLimit);
        strStream.append("; mRudpPriorToTcp = ");
        strStream.append(rudpPriorToTcp);
        strStream.append("; mParallelSession = ");
        strStream.append(parallelSession);
        strStream.append("; rtcPingEnabled = ");
        strStream.append(rtcPingEnabled);
        return strStream.toString();
    }
}
