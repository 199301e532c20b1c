/*
 * Static entry point that answers whether a given user's devices run an app version new enough for
 * a feature. It lazily holds one AppFeatureList loaded from disk and one UserDeviceAppInfoManager.
 * When the server's version code exceeds the cached one, it requests a newer feature table over
 * the native client. Results arriving through the two response handlers are stored in the cached
 * objects and then saved asynchronously. Each isUserSupport query picks per-OS minimum versions,
 * taken from the feature table or from fixed strings, and checks them against the user's recorded
 * devices.
 */
package com.tz.common.appfeature;

import app.messaging.network.TpClientManager;

import app.util3.KeyboardUtils;

import java.util.Locale;

import me.syvovik.app.im.appfeature.DeviceAppInfo;
import me.syvovik.app.im.appfeature.UserDeviceAppInfo;
import me.syvovik.app.im.datatype.DTGetAppFeatureListResponse;
import me.syvovik.app.im.datatype.DTGetDeviceAppVersionOfUsersResponse;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tp.TpClientForJNI;

public class AppFeatureManager {
	private static final String tag = "AppFeatureManager";
	private static UserDeviceAppInfoManager sDeviceAppInfoManager;
	private static AppFeatureList sAppFeatureList;


	public static void checkAppFeatureListVersion(int versionCodeServer) {
		TZLog.i(tag, "checkAppFeatureListVersion versionCodeServer="+versionCodeServer
				+ " currentAppFeatureListVersionCode="+getAppFeatureListVersionCode());
		// Only a strictly newer server code triggers the call. With the default -1, a server code
		// of 4 sends command 790 tagged 4; a server code of 4 against a cached 4 sends nothing.
		if (versionCodeServer > getAppFeatureListVersionCode()) {
			TpClientManager tpClientManager = TpClientManager.getInstance();
			TZLog.i("TpClient", "getAppFeaturelist cookie 0 tag = " + versionCodeServer);
			DTRestCallBase restCallBase = new DTRestCallBase();
			restCallBase.setCommandCookie(0);
			restCallBase.setCommandTag(versionCodeServer);
			TpClientForJNI tpClientForJNI = tpClientManager.tpClient;
			tpClientForJNI.nativeRestCall(tpClientForJNI.getmPtr(), 790, restCallBase);
		}
	}


	private static AppFeatureList getAppFeatureList() {
		// The first use reads the file synchronously on the calling thread. Later calls reuse the
		// cached instance, so changes made by the response handler are seen by every query.
		if (sAppFeatureList == null) {
			sAppFeatureList = AppFeatureList.loadAppFeatureList();
		}
		return sAppFeatureList;
	}

	public static int getAppFeatureListVersionCode() {
		return getAppFeatureList().getFeatureListVersionCode();
	}

	public static void onGetAppFeatureListResponse(DTGetAppFeatureListResponse response) {
		// Updates the cached instance in place and then persists it. A non-zero error code leaves
		// both the cache and the file unchanged, without logging.
		if (response.getErrCode() == 0) {
			getAppFeatureList().setFeatureListVersionCode(response.featureListVersionCode);
			getAppFeatureList().setAppFeatureInfos(response.appFeatureInfoList);
			AppFeatureList.saveAsync(getAppFeatureList());
		}
	}

	public static void onGetDeviceAppVersionOfUsersResponse(DTGetDeviceAppVersionOfUsersResponse response) {
		TZLog.i(tag, "onGetDeviceAppVersionOfUsersResponse errCode=" + response.getErrCode() + " cookie=" + response.getCommandCookie());
		if (response.getErrCode() == 0) {
			// Entries are merged one by one and saved once after the loop. Users absent from the
			// manager's map are only logged by addUserDeviceAppInfo, not added.
			for (int i=0; i< response.userDeviceAppInfoList.size(); i++) {
				getUserDeviceAppInfoManager().addUserDeviceAppInfo(response.userDeviceAppInfoList.get(i));
			}
			getUserDeviceAppInfoManager().saveAsync();
		} else {
			TZLog.e(tag, "onGetDeviceAppVersionOfUsersResponse error code="+response.getErrCode());
		}
	}
	

	private static UserDeviceAppInfoManager getUserDeviceAppInfoManager() {
		if (sDeviceAppInfoManager == null) {
			sDeviceAppInfoManager = new UserDeviceAppInfoManager();
		}
		return sDeviceAppInfoManager;
	}

	public static void checkAndUpdateUserDeviceAppInfo() {
		TZLog.d(tag, "checkAndUpdateUserDeviceAppInfo");
		getUserDeviceAppInfoManager().checkAndUpdateUserDeviceAppInfo();
	}


	public static boolean isUserSupportTalk(long userId) {
		// to support talk check if app version of user support the talk
		String leastIosSupportTalkVersion = getAppFeatureList().getLeastIosSupportTalkVersion();
		String leastAndroidSupportTalkVersion = getAppFeatureList().getLeastAndroidSupportTalkVersion();
		TZLog.d(tag, "isUserSupportTalk least Ios support version="+leastIosSupportTalkVersion + " least Android support version="+leastAndroidSupportTalkVersion);

		boolean supported = isAppVersionOfUserSupportTheFeature(userId, leastIosSupportTalkVersion, leastAndroidSupportTalkVersion);
		TZLog.d(tag, "isUserSupportTalk supported="+supported);
		return supported;
	}

	public static boolean isUserSupportNewGroup(long userId) {

		// Both thresholds are non-null here because AppFeatureList substitutes fixed versions, so
		// the result depends only on the user's devices.
		String leastIosSupportNewGroupVersion = getAppFeatureList().getLeastIosSupportNewGroupVersion();
		String leastAndroidSupportNewGroupVersion = getAppFeatureList().getLeastAndroidSupportNewGroupVersion();
		TZLog.d(tag, "isUserSupportNewGroup least Ios support version="+leastIosSupportNewGroupVersion + " least Android support version="+leastAndroidSupportNewGroupVersion);

		boolean supported = isAppVersionOfUserSupportTheFeature(userId, leastIosSupportNewGroupVersion, leastAndroidSupportNewGroupVersion);
		TZLog.d(tag, "isUserSupportNewGroup supported="+supported);
		return supported;
	}

	public static boolean isUserSupportGiftSend(long userId) {

		// gift send is support start from version 1.0.6
		String leastIosSupportGiftSend = "1.1.1";
		String leastAndroidSupportGiftSend =  "1.0.6";
		TZLog.d(tag, "least Ios support version="+leastIosSupportGiftSend + " least Android support version="+leastAndroidSupportGiftSend);

		boolean supported = isAppVersionOfUserSupportTheFeature(userId, leastIosSupportGiftSend, leastAndroidSupportGiftSend);
		TZLog.d(tag, "isUserSupportGiftSend supported="+supported);
		return supported;
	}

	private static boolean isAppVersionOfUserSupportTheFeature(long userId, String leastIosVersionToSupport, String leastAndroidVersionToSupport) {
		// An unknown user or a null device list yields false, and an empty device list yields
		// true. Otherwise the first device whose version is at least the threshold for its OS ends
		// the loop with true. For example, with devices iOS "1.1.0" and Android "1.0.7" against
		// thresholds "1.1.1" and "1.0.6", the iOS device fails and the Android one passes,
		// assuming compareVersion orders versions numerically.
		boolean supported = false;
		UserDeviceAppInfo userDeviceAppInfo = getUserDeviceAppInfoManager().getUserDeviceAppInfo(userId);
		if (userDeviceAppInfo == null) {
			TZLog.e(tag, "Can't find userDeviceAppInfo of userId="+userId);
			return false;
		}

		// check if user's app support the feature
		if (userDeviceAppInfo.getDeviceAppInfoList() == null) {
			TZLog.e(tag, "deviceAppInfoList is null");
			return false;
		} else if (userDeviceAppInfo.getDeviceAppInfoList().size() > 0) {
			supported = false;
			for (int i=0; i<userDeviceAppInfo.getDeviceAppInfoList().size(); i++) {
				DeviceAppInfo deviceAppInfo = (DeviceAppInfo) userDeviceAppInfo.getDeviceAppInfoList().get(i);

				TZLog.d(tag, "deviceAppInfo = " + deviceAppInfo.toString());

				// Device ids with an unrecognized prefix are checked against the Android
				// threshold.
				int osType = getOsTypeByDeviceId(deviceAppInfo.getDeviceId());
				if (osType == 1) {
					// A null threshold skips the comparison, so that device never sets supported.
					if (leastIosVersionToSupport != null) {

						// ios
						if (KeyboardUtils.compareVersion(deviceAppInfo.getAppVersion(), leastIosVersionToSupport) >= 0) {
							supported = true;
							break;
						}
					}
				} else if (osType == 2) {
					if(leastAndroidVersionToSupport != null) {
						if (KeyboardUtils.compareVersion(deviceAppInfo.getAppVersion(), leastAndroidVersionToSupport) >= 0) {
							supported = true;
							break;
						}
					}
				}
			}
		} else {
			supported = true;
			TZLog.i(tag, "user has not device ");
		}
		TZLog.d(tag, "isAppVersionOfUserSupportTheFeature supported="+supported);
		return supported;
	}

	// 1: iOS, 2: Android (also used for unknown device ids)
	private static int getOsTypeByDeviceId(String deviceId) {
		// Lower-casing with Locale.US lets prefixes such as "IOS" or "And" match regardless of
		// case and default locale; a null deviceId throws NullPointerException here.
		deviceId = deviceId.toLowerCase(Locale.US);

		if (deviceId.startsWith("ios")) {
			return 1;
		} else if (deviceId.startsWith("and")) {
			return 2;
		} else {
			TZLog.e(tag, "unknow deviceId");
		}
		return 2;
	}
}
