/*
 * Exposes host-environment queries (app name, locale, time zone, dates, network state, device
 * identifiers, carrier, temp files and folders) as static methods that each forward to one
 * NativeCallback held in a static field. setNativeCallback must run first. Until then, or after
 * null is passed, every method skips the callback and returns a fixed fallback. Most fallbacks are
 * "" for strings, false for booleans and 0 for numbers; getCarrierInfo returns null and
 * getMultiAppType returns -1. Only getDocumentHomeFolder logs when the callback is missing.
 */
package me.syvovik.app.im.util;

import me.syvovik.app.im.log.TZLog;

public class TZSystemContextForJNI {

	/**
	 * Contract that the host implements to supply environment data; each method backs the static
	 * wrapper of the same name below.
	 */
	public interface NativeCallback {
		public String getAppShortName();

		public String getISOCode();

		public String getISOLanguageCode();

		public String getTimeZone();

		public String getLocalIpAddress();

		public String getDocumentHomeFolder();

		public boolean isFileExist(String strFileName);

		public String createTempFile();

		public boolean deleteTempFile(String strFileName);

		public long getTimeIntervalFromReference();

		public String getGMTDateTime();

		public String getLocalDate();

		public String getLocalDateTime();

		public int getNetworkType();

		public int getNetworkFlag();

		public String getSubAppId();

		public String getMacAddress();

		public int getMultiAppType();

		public CarrierInfoEntity getCarrierInfo();

		public String getSessionID();

		public String getWifiBssid();

		public boolean isVpnFlag();

		public boolean createFolder(String strPath);
	}

	/**
	 * Single process-wide provider shared by every static method; null means each wrapper takes
	 * its fallback branch.
	 */
	private static NativeCallback nativeCallback;

	/**
	 * Replaces any earlier provider; passing null returns all wrappers to their fallback values.
	 */
	public static void setNativeCallback(NativeCallback nativeCallback) {
		TZSystemContextForJNI.nativeCallback = nativeCallback;
	}

	/**
	 * Returns false both when no provider is set and when the provider reports failure, so callers
	 * cannot tell the two cases apart.
	 */
	public static boolean createFolder(String strPath) {
		if (nativeCallback != null) {
			return nativeCallback.createFolder(strPath);
		} else {
			return false;
		}
	}

	/**
	 * Without a provider this yields "" rather than null, so callers should test for an empty name
	 * before using it as a path.
	 */
	public static String createTempFile() {
		if (nativeCallback != null) {
			return nativeCallback.createTempFile();
		} else {
			return "";
		}

	}

	public static boolean deleteTempFile(String strFileName) {
		if (nativeCallback != null) {
			return nativeCallback.deleteTempFile(strFileName);
		} else {
			return false;
		}
	}

	/**
	 * This is the only wrapper whose fallback is null, so callers must null-check the result
	 * before reading carrier fields.
	 */
	public static CarrierInfoEntity getCarrierInfo() {
		if (nativeCallback != null) {
			return nativeCallback.getCarrierInfo();
		} else {
			return null;
		}
	}

	/**
	 * This is the only wrapper that logs a missing provider, then it returns "" like the other
	 * string wrappers.
	 */
	public static String getDocumentHomeFolder() {
		if (nativeCallback != null) {
			return nativeCallback.getDocumentHomeFolder();
		} else {
			TZLog.e("TZSystemContextForJNI", "getDocumentHomeFolder nativeCallback is null");
			return "";
		}
	}

	/**
	 * Falls back to 0, which is indistinguishable from a real zero interval.
	 */
	public static long getTimeIntervalFromReference() {
		if (nativeCallback != null) {
			return nativeCallback.getTimeIntervalFromReference();
		} else {
			return 0;
		}
	}

	/**
	 * A missing provider reports every file as absent.
	 */
	public static boolean isFileExist(String strFileName) {
		if (nativeCallback != null) {
			return nativeCallback.isFileExist(strFileName);
		} else {
			return false;
		}
	}

	public static String getLocalIpAddress() {
		if (nativeCallback != null) {
			return nativeCallback.getLocalIpAddress();
		} else {
			return "";
		}
	}

	public static String getISOCode() {
		if (nativeCallback != null) {
			return nativeCallback.getISOCode();
		} else {
			return "";
		}
	}

	public static String getISOLanguageCode() {
		if (nativeCallback != null) {
			return nativeCallback.getISOLanguageCode();
		} else {
			return "";
		}
	}

	public static String getAppShortName() {
		if (nativeCallback != null) {
			return nativeCallback.getAppShortName();
		} else {
			return "";
		}
	}

	public static String getTimeZone() {
		if (nativeCallback != null) {
			return nativeCallback.getTimeZone();
		} else {
			return "";
		}
	}

	public static String getGMTDateTime() {
		if (nativeCallback != null) {
			return nativeCallback.getGMTDateTime();
		} else {
			return "";
		}
	}

	public static String getLocalDate() {
		if (nativeCallback != null) {
			return nativeCallback.getLocalDate();
		} else {
			return "";
		}
	}

	public static String getLocalDateTime() {
		if (nativeCallback != null) {
			return nativeCallback.getLocalDateTime();
		} else {
			return "";
		}
	}

	/**
	 * Falls back to 0, which callers cannot tell apart from a provider that returns 0.
	 */
	public static int getNetworkType() {
		if (nativeCallback != null) {
			return nativeCallback.getNetworkType();
		} else {
			return 0;
		}
	}

	public static int getNetworkFlag() {
		if (nativeCallback != null) {
			return nativeCallback.getNetworkFlag();
		} else {
			return 0;
		}
	}

	public static String getSubAppId() {
		if (nativeCallback != null) {
			return nativeCallback.getSubAppId();
		} else {
			return "";
		}
	}

	public static String getMacAddress() {
		if (nativeCallback != null) {
			return nativeCallback.getMacAddress();
		} else {
			return "";
		}
	}

	/**
	 * Falls back to -1, not 0, unlike the other int wrappers.
	 */
	public static int getMultiAppType() {
		if (nativeCallback != null) {
			return nativeCallback.getMultiAppType();
		} else {
			return -1;
		}
	}

	public static String getSessionID() {
		if (nativeCallback != null) {
			return nativeCallback.getSessionID();
		} else {
			return "";
		}
	}

	/**
	 * A missing provider reports no VPN.
	 */
	public static boolean isVpnFlag() {
		if (nativeCallback != null) {
			return nativeCallback.isVpnFlag();
		} else {
			return false;
		}
	}

	public static String getWifiBssid() {
		if (nativeCallback != null) {
			return nativeCallback.getWifiBssid();
		} else {
			return "";
		}
	}
}
