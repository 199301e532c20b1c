/*
 * Describes one agent by id: its cloud zone and load, a BGP flag, ISP and network id, its location
 * from continent down to state, and a list of SipProvider entries.
 */
package me.syvovik.app.im.datatype;

import java.util.ArrayList;

public class PGSInfo {
    public String agentId;
    public int cloudZoneId;
    public int load;
    public boolean isBgpNetwork;
    public String isp;
    public String networkId;
    public String continent;
    public String continentRegion;
    public String countryCode;
    public String state;
    public ArrayList<SipProvider> sipProviderList;
}
