/*
 * Keeps the VoIP settings received from the server in one shared instance and pushes their
 * transport flags into the native client. handleConfigVersionCodeListResponse compares the
 * server's version code with localVersionCode and calls requestVoipConfig. That method sends a
 * command carrying the version code as its cookie and the chosen locate country code as its tag.
 * onGetDeviceConfig reads both back from the response and, when the "voip" hash differs from the
 * held config, parses it through parseVoipConfig and parseVoipParam and starts VoipConfigSaveTask,
 * which writes the JSON to the file from getConfigFilePath and only then advances
 * localVersionCode. Each response ends with the RUDP, secure-socket and anti-DPI flags set on the
 * native client from the resulting state.
 */
package app.voip.config;

import app.config.UserSessionState;

import android.content.Context;
import android.os.AsyncTask;

import app.base.BaseApplication;
import app.chat.util.AccountConfig;
import app.chat.util.Analytics;
import app.messaging.network.TpClientManager;
import app.util3.AppInfoUtil;
import app.util3.KeyboardUtils;
import app.util3.LocationProvider;
import app.util3.TelephonyUtil;
import app.util3.VariousStatusStore;

import com.tz.common.datatype.BOOL;
import com.tz.common.datatype.DTGetDeviceConfigCmd;

import java.io.File;
import java.util.ArrayList;

import me.syvovik.app.im.datatype.DTGetConfigVersionCodeListResponse;
import me.syvovik.app.im.datatype.DTGetDeviceConfigResponse;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tp.TpClientForJNI;
import me.syvovik.im.core.connect.NetworkMonitor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callers reach one shared object through InstanceHolder.INSTANCE, and its public fields are read
 * and written directly by onGetDeviceConfig, VoipConfigSaveTask and the static logConfigState.
 */
public final class DeviceConfigManager {

    private static final String TAG = "DeviceConfigManager";

    /**
     * The JVM initializes this nested class, and so creates INSTANCE, only on first access to it,
     * giving one lazily created instance without explicit synchronization.
     */
    public static final class InstanceHolder {
        public static final DeviceConfigManager INSTANCE = new DeviceConfigManager();
    }

    /**
     * Set to true when the incoming "voip" hash differs from the held config's hash or no config
     * is held yet; onGetDeviceConfig parses and saves the response only while it is true.
     */
    public boolean configChanged = false;
    /**
     * Version code of the last config whose file write succeeded, set by
     * VoipConfigSaveTask.onPostExecute; as an int field it starts at 0, so any positive server
     * version code triggers a request in handleConfigVersionCodeListResponse.
     */
    public int localVersionCode;
    /**
     * Locate country code that the last answered request was sent with, read back from the
     * response's command tag and compared with 971 by isAntiDPIEnabled, isSockSecurityEnabled and
     * handleConfigVersionCodeListResponse.
     */
    public int localCountryCode;

    /**
     * Last config that parsed without error; it stays null until the first success, and a response
     * that fails to parse leaves the previous value in place.
     */
    public VoipConfig mVoipConfig;

    /**
     * Reads a "voip" JSON object into a new VoipConfig. "hash" and "data" are required; the other
     * keys are optional text read with optString, which yields an empty string for a missing key
     * and the text form of a JSON number. So "clientRUDP": 1 and "clientRUDP": "1" both give 1,
     * and a missing key gives the fallback. Any exception, such as a missing "hash" or "abc" in an
     * integer field, is logged and makes the whole result null.
     */
    public static VoipConfig parseVoipConfig(JSONObject jsonObject) {
        try {
            VoipConfig config = new VoipConfig();
            config.setHash(jsonObject.getString("hash"));
            JSONObject dataJson = jsonObject.getJSONObject("data");

            // pstn
            JSONObject pstnJson = dataJson.optJSONObject("pstn");
            if (pstnJson != null) {
                // parseVoipParam uses the type only to pick defaults; setType records it on the
                // result, and the map key "pstn" is what getParam("pstn") looks up later.
                VoipParam voipParam = parseVoipParam(pstnJson, VoipParam.VOIP_PARAM_PSTN);
                voipParam.setType(VoipParam.VOIP_PARAM_PSTN);
                config.getCallParams().put("pstn", voipParam);
            }

            // freecall
            JSONObject freecallJson = dataJson.optJSONObject("freecall");
            if (freecallJson != null) {
                VoipParam voipParam = parseVoipParam(freecallJson, VoipParam.VOIP_PARAM_FREECALL);
                voipParam.setType(VoipParam.VOIP_PARAM_FREECALL);
                config.getCallParams().put("freecall", voipParam);
            }

            // multiRatesDialog
            JSONObject dailogParmJson = dataJson.optJSONObject("multiRatesDialog");
            // Every key read here must be present with the right type, or the whole parse returns
            // null. Only newUserElraniaId is kept. It is stored before the remaining fields are
            // parsed, so it stays saved even if a later field fails.
            if (dailogParmJson!= null) {
                int callfailedCounts = dailogParmJson.getInt("callfailedCounts");
                String callfailedFrequency = dailogParmJson.getString("callfailedFrequency");
                int ratio = dailogParmJson.getInt("ratio");
                String poorQualityFrequency = dailogParmJson.getString("poorQualityFrequency");
                boolean poorQualityShowDialog = dailogParmJson.getBoolean("poorQualityShowDialog");
                int poorQualityCounts = dailogParmJson.getInt("poorQualityCounts");

                long newUserElraniaId = dailogParmJson.optLong("newUserElraniaId", 0L);
                // optLong gives 0 when the key is missing or not a number, so 0 is stored in that
                // case rather than an older value being kept.
                VariousStatusStore.statusEditor.putLong("newUserElraniaId", newUserElraniaId).apply();
            }

//            sock security
            String clientSockSecurity = dataJson.optString("clientSockSecurity");
            // A missing or empty value selects 0; non-numeric text makes parseInt throw, which
            // fails the whole parse.
            if (clientSockSecurity != null && !"".equals(clientSockSecurity)) {
                config.setClientSockSecurity(Integer.parseInt(clientSockSecurity));
            }
            else {
                config.setClientSockSecurity(0);
            }

//            AntiDPI
            String antiDPIEnabled = dataJson.optString("AntiDPI");
            if (antiDPIEnabled != null && !"".equals(antiDPIEnabled)) {
                config.setAntiDPIEnabled(Integer.parseInt(antiDPIEnabled));
            }
            else {
                // A missing AntiDPI key means BOOL.FALSE, so isAntiDPIEnabled reads it as off
                // unless its location override applies.
                config.setAntiDPIEnabled(BOOL.FALSE);
            }

//            client rudp enabled
            String clientRUDP = dataJson.optString("clientRUDP");
            if (clientRUDP != null && !"".equals(clientRUDP)) {
                config.setClientRUDP(Integer.parseInt(clientRUDP));
            }
            else {
                config.setClientRUDP(0);
            }

            // 44k sample rate
            String use44kSampleRate = dataJson.optString("Use44kSamRate");
            // Integer.valueOf is unboxed into the int setter; the empty string from a missing key
            // selects BOOL.FALSE.
            config.setUse44kSampleRate("".equals(use44kSampleRate) ? BOOL.FALSE : Integer.valueOf(use44kSampleRate));

            // static noise limit
            String staticNoiseLimit = dataJson.optString("StaticNoiseLimit");
            config.setStaticNoiseLimit("".equals(staticNoiseLimit) ? BOOL.FALSE : Integer.valueOf(staticNoiseLimit));

            // rudp prior to tcp
            String rudpPriorToTcp = dataJson.optString("rudpPriorToTcp");
            // Unlike the neighbouring flags, a missing value here defaults to BOOL.TRUE, matching
            // the field's initial value in VoipConfig.
            config.setRudpPriorToTcp((rudpPriorToTcp == null || rudpPriorToTcp.isEmpty()) ? BOOL.TRUE : Integer.valueOf(rudpPriorToTcp));

            String pretestBadIndicateStatus = dataJson.optString("pretestbadindicatestatus");
            // The pretest and wifi indicator status and limit fields all default to 1 when absent,
            // which is also the limit logConfigState reports when no config is held.
            config.setPretestBadIndicateStatus((pretestBadIndicateStatus == null || pretestBadIndicateStatus.isEmpty()) ? 1 : Integer.parseInt(pretestBadIndicateStatus));

            String pretestBadIndicateLimit = dataJson.optString("pretestbadindicatelimit");
            config.setPretestBadIndicateLimit((pretestBadIndicateLimit == null || pretestBadIndicateLimit.isEmpty()) ? 1 : Integer.parseInt(pretestBadIndicateLimit));

            String wifiBadIndicateStatus = dataJson.optString("wifibadindicatestatus");
            config.setWifiBadIndicateStatus((wifiBadIndicateStatus == null || wifiBadIndicateStatus.isEmpty()) ? 1 : Integer.parseInt(wifiBadIndicateStatus));

            // only validated here; an invalid value fails the whole parse
            String enableMcsRudp2 = dataJson.optString("EnableMcsRudp2");
            if (enableMcsRudp2 != null && !enableMcsRudp2.isEmpty()) {
                Integer.parseInt(enableMcsRudp2);
            }

            String wifiBadIndicateLimit = dataJson.optString("wifibadindicatelimit");
            config.setWifiBadIndicateLimit((wifiBadIndicateLimit == null || wifiBadIndicateLimit.isEmpty()) ? 1 : Integer.parseInt(wifiBadIndicateLimit));

            String parallelSession = dataJson.optString("ParallelSession");
            config.setParallelSession((parallelSession == null || parallelSession.isEmpty()) ? BOOL.FALSE : Integer.parseInt(parallelSession));

            String enableRTCPingSession = dataJson.optString("EnableRTCPingSession");
            config.setRtcPingEnabled((enableRTCPingSession == null || enableRTCPingSession.isEmpty()) ? BOOL.FALSE : Integer.parseInt(enableRTCPingSession));

            TZLog.i(TAG, "createVoipConfigData config: " + config);
            return config;
        } catch (Exception e) {
            // Returning null rather than a partial config lets onGetDeviceConfig keep the previous
            // mVoipConfig and skip writing the file.
            TZLog.d(TAG, "createVoipConfigData exception = " + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Reads one call type's settings. The frame size and prob rate defaults depend on paramType:
     * PSTN gives 30 and 50, freecall gives 60 and 20, and any other value keeps 30 and 50. Unlike
     * parseVoipConfig, a failure does not discard the result. Fields set before the bad key keep
     * their parsed values, later int fields stay 0 rather than taking their defaults, and both
     * lists stay null. For example, "FECStatus": "x" leaves forceUseTcp and disableP2P set and
     * callFrameSize at 0.
     */
    public static VoipParam parseVoipParam(JSONObject json, int paramType) {
        VoipParam param = new VoipParam();
        int defaultProbRate = VoipParam.PSTN_PROB_RATE_DEFAULT;
        // Used for evaluatelimit when that key is missing, for both call types.
        int defaultLimit = 1;
        int defaultFrameSize = 30;
        if (paramType == VoipParam.VOIP_PARAM_PSTN) {
            defaultProbRate = VoipParam.PSTN_PROB_RATE_DEFAULT;
            defaultFrameSize = VoipParam.PSTN_CALL_FRAME_SIZE_DEFAULT;
        } else if (paramType == VoipParam.VOIP_PARAM_FREECALL) {
            defaultProbRate = VoipParam.FREECALL_PROB_RATE_DEFAULT;
            defaultFrameSize = VoipParam.FREECALL_CALL_FRAME_SIZE_DEFAULT;
        }
        try {
            String forcetcp = json.optString("voipForceUseTCP");
            // Each key follows the same rule: missing or empty text takes the fallback; otherwise
            // the text must parse as an int, or every key after it is skipped.
            param.setForceUseTcp((forcetcp == null || forcetcp.isEmpty()) ? 0 : Integer.parseInt(forcetcp));
            String voipDisableP2P = json.optString("voipDisableP2P");
            param.setDisableP2P((voipDisableP2P == null || voipDisableP2P.isEmpty()) ? 0 : Integer.parseInt(voipDisableP2P));
            String fecStatus = json.optString("FECStatus");
            param.setFecStatus((fecStatus == null || fecStatus.isEmpty()) ? 0 : Integer.parseInt(fecStatus));
            String fecLevel = json.optString("FECLevel");
            param.setFecLevel((fecLevel == null || fecLevel.isEmpty()) ? 0 : Integer.parseInt(fecLevel));
            String vadStatus = json.optString("VADStatus");
            param.setVadStatus((vadStatus == null || vadStatus.isEmpty()) ? 0 : Integer.parseInt(vadStatus));
            String vadLevel = json.optString("VADLevel");
            param.setVadLevel((vadLevel == null || vadLevel.isEmpty()) ? 0 : Integer.parseInt(vadLevel));
            String callFrameSize = json.optString("CallFrameSize");
            param.setCallFrameSize((callFrameSize == null || callFrameSize.isEmpty()) ? defaultFrameSize : Integer.parseInt(callFrameSize));
            String audioJniStatus = json.optString("AudioJNIStatus");
            param.setAudioJniStatus((audioJniStatus == null || audioJniStatus.isEmpty()) ? 0 : Integer.parseInt(audioJniStatus));
            String evaluatestatus = json.optString("evaluatestatus");
            // evaluatestatus falls back to 1, the only flag in this method that is on by default.
            param.setEvaluateStatus((evaluatestatus == null || evaluatestatus.isEmpty()) ? 1 : Integer.parseInt(evaluatestatus));
            String evaluateFor2g = json.optString("evaluatefor2g");
            param.setEvaluateFor2g((evaluateFor2g == null || evaluateFor2g.isEmpty()) ? 0 : Integer.parseInt(evaluateFor2g));
            String evaluateForweakwifi = json.optString("evaluateforweakwifi");
            param.setEvaluateForWeakWifi((evaluateForweakwifi == null || evaluateForweakwifi.isEmpty()) ? 0 : Integer.parseInt(evaluateForweakwifi));
            String evaluatelimit = json.optString("evaluatelimit");
            param.setEvaluateLimit((evaluatelimit == null || evaluatelimit.isEmpty()) ? defaultLimit : Integer.parseInt(evaluatelimit));
            String evaluateprobrate = json.optString("evaluateprobrate");
            param.setEvaluateProbRate((evaluateprobrate == null || evaluateprobrate.isEmpty()) ? defaultProbRate : Integer.parseInt(evaluateprobrate));

            // The list stays null when the key is missing or the array is empty, so callers must
            // treat null as no entries. Elements that are not JSON objects are skipped, and an
            // object without "To" adds an empty string because optString returns one.
            JSONArray evaluateToList = json.optJSONArray("evaluateToList");
            ArrayList<String> toList = null;
            if (evaluateToList != null && evaluateToList.length() > 0) {
                toList = new ArrayList<>();
                for (int i = 0; i < evaluateToList.length(); i++) {
                    JSONObject toObj = evaluateToList.optJSONObject(i);
                    if (toObj != null && toObj.optString("To") != null) {
                        toList.add(toObj.optString("To"));
                    }
                }
            }
            param.setEvaluateToList(toList);

            // Built the same way as the target list, from each element's "Provider" value.
            JSONArray providerList = json.optJSONArray("evaluateProviderList");
            ArrayList<String> providers = null;
            if (providerList != null && providerList.length() > 0) {
                providers = new ArrayList<>();
                for (int i = 0; i < providerList.length(); i++) {
                    JSONObject provider = providerList.optJSONObject(i);
                    if (provider != null && provider.optString("Provider") != null) {
                        providers.add(provider.optString("Provider"));
                    }
                }
            }
            param.setEvaluateProviderList(providers);

        } catch (Exception e) {
            TZLog.d(TAG, "createVoipParam exception = " + e.getLocalizedMessage());
        }
        return param;
    }

    /**
     * get file path
     */
    public static String getConfigFilePath() {
        // Context.getDir creates the private directory if needed; every save writes the same file
        // named voip inside it, replacing the previous content.
        File configDirectory = BaseApplication.instance.getDir("device_config", Context.MODE_PRIVATE);
        String filePath = configDirectory.getAbsolutePath() + "/" + "voip";
        return filePath;
    }

    /**
     * Starts from KeyboardUtils.isUaeUser(defaultValue) and replaces that with the config flag
     * when a config is held. It then forces true whenever isUaeUser is true and localCountryCode
     * is not 971. Only a value equal to BOOL.TRUE counts as enabled. For example, with a config
     * flag of 0 and isUaeUser true, localCountryCode 1 returns true, while 971 returns false from
     * the config.
     */
    public boolean isAntiDPIEnabled(boolean defaultValue) {
        boolean isAntiDPIEnabled = KeyboardUtils.isUaeUser(defaultValue);
        if (mVoipConfig != null) {
            isAntiDPIEnabled = mVoipConfig.getAntiDPIEnabled() == BOOL.TRUE;
        }
        if (KeyboardUtils.isUaeUser(defaultValue) && localCountryCode != 971) {
            TZLog.i(TAG, " isAnitDPEEnalbed uae user but locate cc is not uae");
            return true;
        }
        return isAntiDPIEnabled;
    }

    /**
     * Same decision as isAntiDPIEnabled, applied to the clientSockSecurity value.
     */
    public boolean isSockSecurityEnabled(boolean defaultValue) {
        boolean isSockSecurityEnabled = KeyboardUtils.isUaeUser(defaultValue);
        if (mVoipConfig != null) {
            isSockSecurityEnabled = mVoipConfig.getClientSockSecurity() == BOOL.TRUE;
        }
        if (KeyboardUtils.isUaeUser(defaultValue) && localCountryCode != 971) {
            TZLog.i(TAG, " isSockSecurityEnabled uae user but locate cc is not uae");
            return true;
        }
        return isSockSecurityEnabled;
    }

    /**
     * Handles the answer to requestVoipConfig: the command tag carries the locate country code and
     * the cookie carries the version code that the request set. Parsing happens only for error
     * code 0 with non-empty JSON holding a "voip" object. The three native flags below are pushed
     * on every call, from whatever config is held afterwards.
     */
    public void onGetDeviceConfig(DTGetDeviceConfigResponse response) {
        int localCountryCodeTmp = response.getCommandTag();
        TZLog.i(TAG, "onGetDeviceConfig versionCode = " + response.getCommandCookie() + " locateCountryCode = " + localCountryCodeTmp);
        if (response.getErrCode() == 0) {
            if (response.jsonDeviceConfig != null && !"".equals(response.jsonDeviceConfig)) {
                try {
                    TZLog.i(TAG, "onGetDeviceConfig:" + response.jsonDeviceConfig);
                    JSONObject deviceConfigJson = (new JSONObject(response.jsonDeviceConfig));
                    JSONObject voipConfigJson = deviceConfigJson.optJSONObject("voip");

                    if (voipConfigJson != null) {
                        String hash = voipConfigJson.optString("hash");
                        if (mVoipConfig != null) {
                            // optString gives an empty string for a missing hash, which differs
                            // from a stored hash and marks the config changed; parseVoipConfig
                            // then returns null because it requires "hash".
                            if (hash != null && !hash.equals(mVoipConfig.getHash())) {
                                configChanged = true;
                                TZLog.i(TAG, "voip config data is changed");
                            }
                        }
                        else {
                            // local config is null
                            configChanged = true;
                        }

                        // Stored before parsing, so the country code updates whenever a "voip"
                        // object arrives, even if the parse that follows fails.
                        this.localCountryCode = localCountryCodeTmp;

                        // save json data to local file
                        if (configChanged) {
                            // The held config is replaced only on a successful parse. The file
                            // write runs on the thread pool, and localVersionCode changes later,
                            // in the task's onPostExecute, only if the write succeeded.
                            VoipConfig voipConfig = parseVoipConfig(voipConfigJson);
                            if (voipConfig != null) {
                                this.mVoipConfig = voipConfig;
                                logConfigState();
                                String jsonData = voipConfigJson.toString();
                                int versionCode = response.getCommandCookie();
                                String filePath = getConfigFilePath();
                                new VoipConfigSaveTask(this, filePath, jsonData, versionCode)
                                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        } else {
                            // With an unchanged hash nothing is parsed or written; this persists
                            // localVersionCode as it stands, together with the country code just
                            // set.
                            saveVersionInfo();
                        }
                    }
                } catch (Exception e) {
                    TZLog.e(TAG, "onGetDeviceConfig parse json exceptoin e + " + e.getMessage());
                }
            }
        }

        // RUDP is on only when a config is held and its value equals BOOL.TRUE; the two other
        // checks pass false as their default.
        boolean isRudpEnabled = mVoipConfig != null && mVoipConfig.getClientRUDP() == BOOL.TRUE;
        boolean socekSecurityEnabled = isSockSecurityEnabled(false);
        boolean antiDPIEnabled = isAntiDPIEnabled(false);

        TZLog.i(TAG, "onGetDeviceConfig is Rudp enalbed = " + isRudpEnabled + " socket secure enabled = " + socekSecurityEnabled +
                " use44ksampleRate = " + (mVoipConfig != null && BOOL.TRUE == mVoipConfig.getUse44kSampleRate()) +
                " antiDPIEnabled = " + antiDPIEnabled);
        try {
            // On a 2G network the RUDP setting is not pushed, leaving the native client's previous
            // value, while the secure-socket and anti-DPI settings are always pushed.
            if (!NetworkMonitor.Companion.getINSTANCE().is2GNetwork()) {
                TZLog.i(TAG, "onGetDeviceConfig set rudp " + isRudpEnabled);
                TpClientForJNI.nativeSetClientMcsRUDPEnabled(TpClientManager.getInstance().tpClient.getmPtr(), isRudpEnabled);
            }
            TpClientForJNI secureSocketClient = TpClientManager.getInstance().tpClient;
            secureSocketClient.nativeSetClientSecureSocketEnabled(secureSocketClient.getmPtr(), socekSecurityEnabled);
            TpClientForJNI antiDPIClient = TpClientManager.getInstance().tpClient;
            antiDPIClient.nativeSetSocketAntiDPIEnabled(antiDPIClient.getmPtr(), antiDPIEnabled);
        } catch (Throwable e) {
            TZLog.e(TAG, "onGetDeviceConfig set native flags exception = " + e.getMessage());
        }
    }

    /**
     * Requests a new config when the server's version code is above localVersionCode, or whenever
     * isUaeUser(false) is true and localCountryCode is not 971. For example, local 3 with server 5
     * sends a request carrying 5, while local 5 with server 5 sends none unless that condition
     * holds. Nothing happens on a non-zero error code.
     */
    public void handleConfigVersionCodeListResponse(DTGetConfigVersionCodeListResponse response) {
        if (response.getErrCode() == 0) {
            int serverVersionCode = response.deviceConfigVerCode;
            boolean needRequestAnyway = KeyboardUtils.isUaeUser(false) && localCountryCode != 971;
            TZLog.i(TAG, "handleGetConfigVersionCodeListResponse serverVersionCode = " + serverVersionCode + " localVersionCode = " + localVersionCode
                    + " needRequestForUae " + needRequestAnyway);

            if (localVersionCode < serverVersionCode || needRequestAnyway) {
                requestVoipConfig(serverVersionCode);
            }
        }
    }

    /**
     * Persists both fields under the "DeviceConfig" group; it is called after a successful file
     * write and when a response carries an unchanged hash.
     */
    public void saveVersionInfo() {
        String spKey = "DeviceConfig";
        Analytics.putInt(spKey, "deviceConfigVerCode", localVersionCode);
        Analytics.putInt(spKey, "locateCC", localCountryCode);
    }

    /**
     * Builds and sends the config request. When KeyboardUtils.isUaeUser(false) is true, the locate
     * country code is 971. Otherwise it is the single valid location country, else the registered
     * country code when a phone number is set, else the SIM country, each mapped from an ISO code
     * to a numeric code. Any exception in that chain is swallowed and leaves the last value
     * assigned, which starts at 1.
     */
    private void requestVoipConfig(int versionCode) {
        TZLog.i(TAG, "requestVoipConfig versionCode = " + versionCode);

        DTGetDeviceConfigCmd deviceConfigCmd = new DTGetDeviceConfigCmd();
        UserSessionState sessionState = UserSessionState.SessionHolder.instance;
//        option register country code
        deviceConfigCmd.registerCountryCode = sessionState.currentUserCountryCode;
//        option locate country code
        if (KeyboardUtils.isUaeUser(false)) {
            deviceConfigCmd.locateCountryCode = 971;
        } else {
            int currentLocateCountryCode = 1;
            try {
                ArrayList<String> validLocateCountry = LocationProvider.InstanceHolder.INSTANCE.validCountries;
                String countryCode;
                // The single-entry check means two or more valid location countries fall through
                // to the registered country code.
                if (validLocateCountry.size() == 1
                        && (countryCode = AccountConfig.getCountryCodeByIso(validLocateCountry.get(0))) != null) {
                    // Integer.valueOf throws on non-numeric text, and the catch below then leaves
                    // the default of 1.
                    currentLocateCountryCode = Integer.valueOf(countryCode);
                } else if (sessionState.currentUserCountryCode > 0 && !"".equals(sessionState.currentUserPhoneNumber)) {
                    currentLocateCountryCode = sessionState.currentUserCountryCode;
                } else {
                    String countryCodeISO = TelephonyUtil.getSimCountryCode();
                    if (countryCodeISO != null && !countryCodeISO.isEmpty()) {
                        countryCodeISO = AccountConfig.getCountryCodeByIso(countryCodeISO.toUpperCase());
                    } else {
                        countryCodeISO = "";
                    }
                    if (countryCodeISO != null && !countryCodeISO.isEmpty()) {
                        TZLog.d("Utils", "getCountryCode from sim = " + countryCodeISO);
                        currentLocateCountryCode = Short.valueOf(countryCodeISO);
                    } else {
                        // always throws, so the locale fallback below is never reached
                        if (!"".equals(null)) {
                            throw new NullPointerException();
                        }
                        countryCodeISO = BaseApplication.instance.getResources().getConfiguration().locale.getCountry();
                        if (countryCodeISO != null && !countryCodeISO.isEmpty()) {
                            countryCodeISO = AccountConfig.getCountryCodeByIso(countryCodeISO.toUpperCase());
                            if (countryCodeISO != null)
                                currentLocateCountryCode = Short.parseShort(countryCodeISO);
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            deviceConfigCmd.locateCountryCode = currentLocateCountryCode;
        }
//        option app version
        deviceConfigCmd.appVersion = AppInfoUtil.getAppVersion();
//        option module
        deviceConfigCmd.module = "voip";
        // The cookie comes back on the response, and onGetDeviceConfig passes it to
        // VoipConfigSaveTask as the version code to record.
        deviceConfigCmd.setCommandCookie(versionCode);
        deviceConfigCmd.elraniaId = sessionState.elraniaId;

        if (mVoipConfig != null) {
            // The hash is sent only when a config is held, so the first request goes without one.
            deviceConfigCmd.hash = mVoipConfig.getHash();
        }

        // Set after locateCountryCode is final, so the tag that onGetDeviceConfig reads back as
        // localCountryCode matches the code actually sent.
        deviceConfigCmd.setCommandTag(deviceConfigCmd.locateCountryCode);
        TZLog.i(TAG, "requestVoipConfig cmd = " + deviceConfigCmd.toString());

        TpClientForJNI mTpClient = TpClientManager.getInstance().tpClient;
            mTpClient.nativeRestCall(mTpClient.getmPtr(),
                    556,
                    deviceConfigCmd);
    }

    /**
     * Logs the effective quality-evaluation settings derived from the shared instance's config,
     * without changing any state. A missing config, or a missing "freecall" or "pstn" param, means
     * evaluation on, 2G and weak-wifi evaluation off, the type's default prob rate and a limit of
     * 1. The pretest and weak-wifi indicators likewise count as on, with limit 1, when no config
     * is held.
     */
    public static void logConfigState() {
        boolean isFreecallQualityEnable = InstanceHolder.INSTANCE.mVoipConfig == null
                || (InstanceHolder.INSTANCE.mVoipConfig.getParam("freecall") == null
                || InstanceHolder.INSTANCE.mVoipConfig.getParam("freecall").getEvaluateStatus() == BOOL.TRUE);
        boolean isFreecallQuality2GEnable = InstanceHolder.INSTANCE.mVoipConfig != null
                && (InstanceHolder.INSTANCE.mVoipConfig.getParam("freecall") != null
                && InstanceHolder.INSTANCE.mVoipConfig.getParam("freecall").getEvaluateFor2g() == BOOL.TRUE);
        boolean isFreecallQualityWeakWifiEnable = InstanceHolder.INSTANCE.mVoipConfig != null
                && (InstanceHolder.INSTANCE.mVoipConfig.getParam("freecall") != null
                && InstanceHolder.INSTANCE.mVoipConfig.getParam("freecall").getEvaluateForWeakWifi() == BOOL.TRUE);
        int freecallQualityProbrate = InstanceHolder.INSTANCE.mVoipConfig != null
                && InstanceHolder.INSTANCE.mVoipConfig.getParam("freecall") != null ?
                InstanceHolder.INSTANCE.mVoipConfig.getParam("freecall").getEvaluateProbRate() : VoipParam.FREECALL_PROB_RATE_DEFAULT;
        int freecallMaxPerday = InstanceHolder.INSTANCE.mVoipConfig != null
                && InstanceHolder.INSTANCE.mVoipConfig.getParam("freecall") != null ?
                InstanceHolder.INSTANCE.mVoipConfig.getParam("freecall").getEvaluateLimit() : 1;
        TZLog.d(TAG, "isFreecallQualityEnable:" + isFreecallQualityEnable + " isFreecallQuality2GEnable:" + isFreecallQuality2GEnable + " isFreecallQualityWeakWifiEnable:" + isFreecallQualityWeakWifiEnable
                + " freecallQualityProbrate:" + freecallQualityProbrate + " freecallMaxPerday:" + freecallMaxPerday);

        boolean isPstncallQualityEnable = InstanceHolder.INSTANCE.mVoipConfig == null
                || (InstanceHolder.INSTANCE.mVoipConfig.getParam("pstn") == null
                || InstanceHolder.INSTANCE.mVoipConfig.getParam("pstn").getEvaluateStatus() == BOOL.TRUE);
        boolean isPstncallQuality2GEnable = InstanceHolder.INSTANCE.mVoipConfig != null
                && (InstanceHolder.INSTANCE.mVoipConfig.getParam("pstn") != null
                && InstanceHolder.INSTANCE.mVoipConfig.getParam("pstn").getEvaluateFor2g() == BOOL.TRUE);
        boolean isPstncallQualityWeakWifiEnable = InstanceHolder.INSTANCE.mVoipConfig != null
                && (InstanceHolder.INSTANCE.mVoipConfig.getParam("pstn") != null
                && InstanceHolder.INSTANCE.mVoipConfig.getParam("pstn").getEvaluateForWeakWifi() == BOOL.TRUE);
        int pstncallQualityProbrate = InstanceHolder.INSTANCE.mVoipConfig != null
                && InstanceHolder.INSTANCE.mVoipConfig.getParam("pstn") != null ?
                InstanceHolder.INSTANCE.mVoipConfig.getParam("pstn").getEvaluateProbRate() : VoipParam.PSTN_PROB_RATE_DEFAULT;
        int pstncallMaxPerday = InstanceHolder.INSTANCE.mVoipConfig != null
                && InstanceHolder.INSTANCE.mVoipConfig.getParam("pstn") != null ?
                InstanceHolder.INSTANCE.mVoipConfig.getParam("pstn").getEvaluateLimit() : 1;
        TZLog.d(TAG, "isPstncallQualityEnable:" + isPstncallQualityEnable + " isPstncallQuality2GEnable:" + isPstncallQuality2GEnable + " isPstncallQualityWeakWifiEnable:" + isPstncallQualityWeakWifiEnable
                + " pstncallQualityProbrate:" + pstncallQualityProbrate + " pstncallMaxPerday:" + pstncallMaxPerday);

        boolean isPretestBadEnable = InstanceHolder.INSTANCE.mVoipConfig == null || InstanceHolder.INSTANCE.mVoipConfig.getPretestBadIndicateStatus() == BOOL.TRUE;
        int pretestBadMaxPerDay = InstanceHolder.INSTANCE.mVoipConfig != null ? InstanceHolder.INSTANCE.mVoipConfig.getPretestBadIndicateLimit() : 1;
        TZLog.d(TAG, "isPretestBadEnable:" + isPretestBadEnable + " pretestBadMaxPerDay:" + pretestBadMaxPerDay);

        boolean isWeakWifiEnable = InstanceHolder.INSTANCE.mVoipConfig == null || InstanceHolder.INSTANCE.mVoipConfig.getWifiBadIndicateStatus() == BOOL.TRUE;
        int weakWifiMaxPerDay = InstanceHolder.INSTANCE.mVoipConfig != null ? InstanceHolder.INSTANCE.mVoipConfig.getWifiBadIndicateLimit() : 1;
        TZLog.d(TAG, "isWeakWifiEnable:" + isWeakWifiEnable + " weakWifiMaxPerDay:" + weakWifiMaxPerDay);
    }
}
