package me.syvovik.app.im.call;

/**
 * Network statistics of a call, filled in by native code (nativeGetNetworkStatistics).
 * streamTransferMode 1 means the p2p averages apply, otherwise the cloud ones.
 */
public class NetwrokStatistics {
    public int streamTransferMode;
    public int cloud_averageJitterMs;
    public int cloud_avergagePacketLossRate;
    public int cloud_averageRoundTripMs;
    public int p2p_averageJitterMs;
    public int p2p_avergagePacketLossRate;
    public int p2p_averageRoundTripMs;

    @Override
    public String toString() {
        return "NetwrokStatistics{streamTransferMode=" + streamTransferMode
                + ", cloud=" + cloud_averageJitterMs + "/" + cloud_avergagePacketLossRate + "/" + cloud_averageRoundTripMs
                + ", p2p=" + p2p_averageJitterMs + "/" + p2p_avergagePacketLossRate + "/" + p2p_averageRoundTripMs + "}";
    }
}
