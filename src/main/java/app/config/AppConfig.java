/*
 * Holds locally persisted app settings as public fields, loaded from the shared preferences file
 * named "AppConfig" when an instance is built. The constructor first assigns hard-coded defaults.
 * Then, only if BaseApplication.instance exists, it overwrites most of them with stored values,
 * each read using its own default. The single shared copy lives in ConfigHolder.instance, which
 * other code such as ConnectionManager2 reads directly, and toString renders most fields for
 * logging. The class itself writes nothing back to storage.
 */
package app.config;

import me.syvovik.app.im.log.TZLog;
import android.content.SharedPreferences;


import app.base.BaseApplication;
import app.billing.StringUtils;
import app.chat.util.Analytics;

import java.util.ArrayList;

/**
 * 本地保存的 APP 配置
 */
public final class AppConfig {

    public boolean inviteAllFacebook;
    public boolean inviteAllEmail;
    public float autoLaunchOfferPercent;
    public int ringtoneHandleFlag;
    public int voiceFrameSize;
    public boolean pstnVadDisabled;
    public boolean pstnFecEnabled;
    public boolean uploadContactData;
    public int callCtrlFlag;
    public int showDownloadOfferCount;
    public int notifyPgsBalanceChangeType;
    public boolean mediabrixEnabled;
    public boolean interstitialEnabled;
    public int supersonicadsPercent;
    public boolean freecallFeedbackEnabled;
    public int freeCallReportRate;
    public int pstnCallReportRate;
    public int closeKeyboardWaitTime;
    public boolean showFlurryInMsgListEnable;
    public boolean newPingEnabled;
    public String vpnCountryList;
    public String dingCreditConfig;
    public boolean portoutEnable;
    public String flurryNativeConfigEx;
    public String mopubNativeConfigEx;
    public int videoOfferAbt;
    public String appCommonConfig;
    public String autoDisplayConfig;
    public String dynamicDomain = "";
    public String feelingLuckyConfig = "";
    public String blockedLanguageList;
    public int versionCode;
    public int appVersionCode;

    /**
     * Field initializers run first, so dynamicDomain and feelingLuckyConfig are already empty
     * strings here. The assignments below are the values kept when the application object does not
     * exist yet. Every other field then keeps its Java default, for example voiceFrameSize 0,
     * appVersionCode 0 and blockedLanguageList null.
     */
    public AppConfig() {
        autoLaunchOfferPercent = 1f;
        uploadContactData = true;
        showDownloadOfferCount = 40;
        new ArrayList<>();

        mediabrixEnabled = true;
        interstitialEnabled = false;
        supersonicadsPercent = 100;

        freecallFeedbackEnabled = false;
        freeCallReportRate = -1;
        pstnCallReportRate = -1;
        closeKeyboardWaitTime = 10;
        showFlurryInMsgListEnable = false;
        newPingEnabled = false;
        vpnCountryList = "";
        dingCreditConfig = "";
        portoutEnable = false;

        // When the application is available, stored values replace the defaults above, and a
        // missing key yields the read's own default, which can differ from the constructor's. With
        // an empty store, uploadContactData goes from true to false and autoLaunchOfferPercent
        // from 1 to 0, while showDownloadOfferCount stays 40 and supersonicadsPercent stays 100.
        if (null != BaseApplication.instance) {
            // Key strings must match what was stored, and several differ from the field names
            // (verCode, ivtAllFb, VPNCountryList, mpConfigEx, host_from_config). Renaming one
            // silently falls back to its default, and SharedPreferences throws ClassCastException
            // if a key holds a different type than the getter asks for.
            SharedPreferences prefs = Analytics.getSharedPreferences("AppConfig");
            versionCode = prefs.getInt("verCode", 0);

            inviteAllFacebook = prefs.getBoolean("ivtAllFb", false);
            inviteAllEmail = prefs.getBoolean("ivtAllEml", false);
            ringtoneHandleFlag = prefs.getInt("rtHdFlg", 0);
            // Defaults to 20 only on this path; without the application object it stays 0.
            voiceFrameSize = prefs.getInt("voeFrmSz", 20);
            pstnVadDisabled = prefs.getBoolean("pstnVad", false);
            pstnFecEnabled = prefs.getBoolean("pstnFec", false);

            uploadContactData = prefs.getBoolean("uploadContactData", false);
            callCtrlFlag = prefs.getInt("callCtrlFlag", 0);
            showDownloadOfferCount = prefs.getInt("showDwnOfferCnt", 40);
            prefs.getBoolean("autoLaunchOfferEanbled", false);
            // Read as a float, so the key must have been stored as a float; with no key the
            // percent is 0.
            autoLaunchOfferPercent = prefs.getFloat("autoLaunchOfferPercent", 0);
            notifyPgsBalanceChangeType = prefs.getInt("notifyPgsBalanceChangeType", 0);

            mediabrixEnabled = prefs.getBoolean("mediabrixEnabled", true);
            interstitialEnabled = prefs.getBoolean("interstitialEnabled", false);
            supersonicadsPercent = prefs.getInt("supersonicadsPercent", 100);
            freecallFeedbackEnabled = prefs.getBoolean("freecallFeedbackEnabled", false);
            // Both report rates default to -1 on either path.
            freeCallReportRate = prefs.getInt("freeCallReportRate", -1);
            pstnCallReportRate = prefs.getInt("pstnCallReportRate", -1);
            closeKeyboardWaitTime = prefs.getInt("closeKeyboardWaitTime", 10);
            showFlurryInMsgListEnable = prefs.getBoolean("showFlurryInMsgListEnable", false);
            blockedLanguageList = prefs.getString("blockedLanguageList", "");
            prefs.getInt("AppseePercent", 1);
            prefs.getInt("AppseeVersionRate", 0);
            prefs.getInt("gaSampleRate", 100);
            prefs.getString("gdtPlacementId", "");
            prefs.getString("gdtAppId", "");

            newPingEnabled = prefs.getBoolean("newPingEnabled", false);
            vpnCountryList = prefs.getString("VPNCountryList", "");
            dingCreditConfig = prefs.getString("dingCreditConfig", "");
            portoutEnable = prefs.getBoolean("portoutEnable", false);

            prefs.getBoolean("s3TransformEnabled", false);

            prefs.getBoolean("appwall_enbale", true);
            prefs.getString("kazoolinkConfig", "");
            prefs.getString("fnConfig", "");
            prefs.getString("peanutlabConfig", "");
            prefs.getString("tapresearchConfig", "");
            prefs.getString("pollfishConfig", "");
            prefs.getBoolean("isFaceBookInReview", false);

            flurryNativeConfigEx = prefs.getString("fnConfigEx", "");
            mopubNativeConfigEx = prefs.getString("mpConfigEx", "");

            prefs.getString("lotterySetting", "");
            prefs.getString("lotterySettingConfig", "");

            videoOfferAbt = prefs.getInt("videoOfferABTKey", 0);

            prefs.getInt("invitation_code_support", 0);
            prefs.getString("newer_version_for_app_store", "");
            appCommonConfig = prefs.getString("app_common_config_key", "");

            prefs.getString("app_invite_config_key", "");
            prefs.getString("video_and_offter_config", "");

            // Defaults to 1 when unset, unlike versionCode, which defaults to 0.
            appVersionCode = prefs.getInt("appVersionCode", 1);

            prefs.getString("voicemailConfig", "");
            prefs.getString("voicemailPrice", "");
            autoDisplayConfig = prefs.getString("auto_display_config", "");

            prefs.getString("call_vpn_tip_config", "");
            // Stays an empty string unless a value is stored, so callers see "" rather than null
            // when no domain is configured.
            dynamicDomain = prefs.getString("host_from_config", "");
            feelingLuckyConfig = prefs.getString("feeling_lucky_config", "");
            prefs.getInt("video_reward_report_enable", 1);
            // Each construction logs the domain it loaded.
            TZLog.i("AppConfig", new StringBuilder().append("read dynamicDomain = ").append(dynamicDomain).toString());
        }
    }

    /**
     * 返回 APP 配置的文本描述
     */
    @Override
    public final String toString() {
        // Builds a single-line dump for logs. Some labels do not match field names
        // (pstnVADDisabled, interstitialADEnabled, VPNCCList, videoOfferABT,
        // msgAutoDisplayConfigString), so search logs by these labels. Null strings print as
        // "null".
        StringBuilder sb = StringUtils.newBuilder(" versionCode = ");
        sb.append(versionCode);
        sb.append(" ; flurryNativeConfigEx = ");
        sb.append(flurryNativeConfigEx);
        sb.append(" ; mopubNativeConfigEx = ");
        sb.append(mopubNativeConfigEx);
        sb.append(" ; inviteAllFacebook = ");
        sb.append(inviteAllFacebook);
        sb.append(" inviteAllEmail = ");
        sb.append(inviteAllEmail);
        sb.append(" ringtoneHandleFlag = ");
        sb.append(ringtoneHandleFlag);
        sb.append(" voiceFrameSize = ");
        sb.append(voiceFrameSize);
        sb.append(" pstnVADDisabled = ");
        sb.append(pstnVadDisabled);
        sb.append(" pstnFECEnabled = ");
        sb.append(pstnFecEnabled);
        sb.append(" callCtrlFlag = ");
        sb.append(callCtrlFlag);

        sb.append(" uploadContactData = ");
        sb.append(uploadContactData);

        sb.append(" showDownloadOfferCount =");
        sb.append(showDownloadOfferCount);
        sb.append(" autoLaunchOfferPercent = ");
        sb.append(autoLaunchOfferPercent);
        sb.append(" notifyPgsBalanceChangeType = ");
        sb.append(notifyPgsBalanceChangeType);

        sb.append(" mediabrixEnabled = ");
        sb.append(mediabrixEnabled);
        sb.append(" interstitialADEnabled = ");
        sb.append(interstitialEnabled);
        sb.append(" supersonicadsPercent = ");
        sb.append(supersonicadsPercent);
        sb.append(" freecallFeedbackEnabled = ");
        sb.append(freecallFeedbackEnabled);
        sb.append(" freeCallReportRate = ");
        sb.append(freeCallReportRate);
        sb.append(" pstnCallReportRate = ");
        sb.append(pstnCallReportRate);
        sb.append(" closeKeyboardWaitTime = ");
        sb.append(closeKeyboardWaitTime);
        sb.append(" showFlurryInMsgListEnable = ");
        sb.append(showFlurryInMsgListEnable);
        sb.append(" blockedLanguageList = ");
        sb.append(blockedLanguageList);
        sb.append(" VPNCCList = ");
        sb.append(vpnCountryList);
        sb.append(" dingCreditConfig = ");
        sb.append(dingCreditConfig);
        sb.append(" portoutEnable = ");
        sb.append(portoutEnable);
        sb.append(" videoOfferABT = ");
        sb.append(videoOfferAbt);

        sb.append(" appCommonConfig = ");
        sb.append(appCommonConfig);


        sb.append("msgAutoDisplayConfigString");
        sb.append(autoDisplayConfig);
        sb.append("dynamicDomain =");
        sb.append(dynamicDomain);
        sb.append(" feelingLuckySecondChanceConfig =");
        sb.append(feelingLuckyConfig);

        return sb.toString();
    }

    /**
     * Holder class: the JVM builds instance on first access to ConfigHolder, so the preferences
     * are read at that moment, once, and later accesses share the same object. If it is first
     * touched before BaseApplication.instance is set, the shared copy keeps only the constructor
     * defaults.
     */
    public static final class ConfigHolder {
        public static final AppConfig instance = new AppConfig();
    }
}
