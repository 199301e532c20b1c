/*
 * Bundled response that nests a whole config version list response and a whole upgrade info
 * response. It also carries feature and reward flags, a block version code, blocked ad types, a
 * risk region flag, and ad lists, ad KPI and invite bonus steps as raw strings.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTGetAppUpgradeInfoResponse;
import me.syvovik.app.im.datatype.DTGetConfigVersionCodeListResponse;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetGwebInfoBusResponse extends DTRestCallBase {
    public DTGetConfigVersionCodeListResponse getConfigVersionCodeListResponse;
    public DTGetAppUpgradeInfoResponse getAppUpgradeInfoResponse;
    public int OWEnabled;
    public int mLocationReward;
    public long blockVersionCode;
    public int[] blackAdTypes;
    public int AW_isInRiskRegion;
    public String msgListPageADList;
    public String callEndADList;
    public String dynamicADList;
    public String dynamicVideoAdList;
    public String adKPI;
    public String inviteStepForBonus;
}
