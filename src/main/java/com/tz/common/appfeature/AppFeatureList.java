/*
 * Holds a server-provided table of app feature entries plus its version code, persisted as UTF-8
 * JSON in a file named AppFeatureList under the app data directory. loadAppFeatureList reads and
 * parses that file through fromJson, and falls back to a fresh instance whose version code is -1.
 * save and saveAsync write the output of toJsonRep back to the same path. The query methods scan
 * the entries for an OS type and an exact feature flag and return the lowest matching app version;
 * the new-group queries substitute fixed versions when nothing matches.
 */
package com.tz.common.appfeature;

import executors.AppExecutors;

import app.util3.KeyboardUtils;
import app.util3.AppInfoUtil;

import json.JsonMapper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.syvovik.app.im.appfeature.AppFeatureInfo;
import me.syvovik.app.im.log.TZLog;

public class AppFeatureList {
	private static final String tag = "AppFeatureList";
	private static final long SUPPORT_TALK = 1<<0;
	/**
	 * Flags are compared by equality, not by bit test, so an entry with flag 3 counts only for
	 * SUPPORT_GROUP even though bit 0 is also set.
	 */
	private static final long SUPPORT_GROUP = 3;


	/**
	 * -1 marks a list never filled from the server; a comparison such as serverCode > -1 holds for
	 * every non-negative server code.
	 */
	private int mFeatureListVersionCode = -1;
	/**
	 * Null until set or parsed; the queries treat null as having no entries.
	 */
	private ArrayList<AppFeatureInfo> mAppFeatureInfos;

	public ArrayList<AppFeatureInfo> getAppFeatureInfos() {
		return mAppFeatureInfos;
	}

	private static final String FILE_NAME = "AppFeatureList";
	private static String getSaveFilePath() {
		return AppInfoUtil.getDataDir() + "/" + FILE_NAME;
	}
	/**
	 * An exception while reading or parsing is swallowed, and a null parse result is logged. Both
	 * cases, like a missing file, end in a new empty instance, so this method never returns null.
	 */
	public static AppFeatureList loadAppFeatureList() {
		String saveFilePath = getSaveFilePath();
		File file = new File(saveFilePath);
		if (file.exists()) {
			DataInputStream inputStream = null;
			try {
				inputStream = new DataInputStream(new FileInputStream(saveFilePath));
				byte[] readBuffer = new byte[1024];
				StringBuffer jsonRepBuffer = new StringBuffer();
				int readCount = -1;
				// Reads 1024-byte chunks and decodes each one as UTF-8 until read reports the end
				// of the stream.
				while((readCount = inputStream.read(readBuffer)) > 0) {
					jsonRepBuffer.append(new String(readBuffer, 0, readCount, "UTF-8"));
				}
				String jsonRep =  jsonRepBuffer.toString();
				TZLog.d(tag, "loadAppFeatureList jsonRep = "+ jsonRep);
				AppFeatureList appFeatureList = fromJson(jsonRep);
				if (appFeatureList != null) {
					return appFeatureList;
				} else {
					TZLog.e(tag, "loadAppFeatureList load json failed");
				}

			} catch (Exception e) {
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			TZLog.i(tag, " file="+ saveFilePath + " not exist");
		}

		return new AppFeatureList();
	}

	public static void saveAsync(final AppFeatureList appFeatureList) {
		// The JSON is built inside the runnable, so it reflects the list's fields when the
		// executor runs it, not when saveAsync is called.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				save(appFeatureList);
			}
		};

		AppExecutors.instance.execute(runnable);
	}

	public static void save(AppFeatureList appFeatureList) {
		String saveFilePath = getSaveFilePath();
		DataOutputStream outputStream = null;
		try {
			// FileOutputStream replaces any earlier file content with the new JSON; I/O errors are
			// only printed.
			outputStream = new DataOutputStream(new FileOutputStream(saveFilePath));
			outputStream.write(appFeatureList.toJsonRep().getBytes("UTF-8"));
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public int getFeatureListVersionCode() {
		return mFeatureListVersionCode;
	}

	public void setFeatureListVersionCode(int mFeatureListVersionCode) {
		this.mFeatureListVersionCode = mFeatureListVersionCode;
	}

	public void setAppFeatureInfos(ArrayList<AppFeatureInfo> appFeatureInfos) {
		mAppFeatureInfos = appFeatureInfos;
	}

	public String toJsonRep() {
		JsonMapper jsonMapper = new JsonMapper();
		String jsonRep = jsonMapper.writeValue(this, getClass());
		TZLog.d(tag, "toJsonRep="+jsonRep);

		return jsonRep;
	}


	/**
	 * Returns null instead of throwing when parsing fails for any reason, including malformed
	 * JSON.
	 */
	public static AppFeatureList fromJson(String jsonRep) {
		TZLog.d(tag, "fromJson jsonRep = " + jsonRep);
		JsonMapper jsonMapper = new JsonMapper();
		try {
			AppFeatureList appFeatureList = jsonMapper.readValue(jsonRep, AppFeatureList.class);
			return appFeatureList;
		} catch (Throwable e) {
		}
		return null;
	}



	/**
	 * @param osType ios or android
	 * @param featureFlag group talk
	 * @return the least support version. if null means nobody support it
	 */
	private String getLeastOsSupportFeatureVersion(int osType, long featureFlag) {
		// Keeps the first matching version, then replaces it whenever compareVersion(kept,
		// candidate) is positive. With matches "1.2.0" and "1.1.5", the result is "1.1.5" under
		// numeric version ordering. No match leaves null.
		String leastOsVersion  = null;
		if (mAppFeatureInfos != null) {
			for (AppFeatureInfo appFeatureInfo : mAppFeatureInfos) {
				if (appFeatureInfo.getOsType() == osType && appFeatureInfo.getFeatureFlag() == featureFlag) {
					// this app version support the feature
					TZLog.d(tag, "support this feature");
					if (leastOsVersion == null) {
						leastOsVersion = appFeatureInfo.getAppVersion();
					} else {
						if (KeyboardUtils.compareVersion(leastOsVersion, appFeatureInfo.getAppVersion()) > 0) {
							leastOsVersion = appFeatureInfo.getAppVersion();
						}
					}
				}
			}
		}
		TZLog.d(tag, "return least support app version="+leastOsVersion+"osType="+osType);
		return leastOsVersion;
	}

	// os type 1: iOS
	public String getLeastIosSupportTalkVersion() {
		// Returns null when the table has no iOS talk entry; AppFeatureManager then treats iOS
		// devices as not supporting talk.
		return getLeastOsSupportFeatureVersion(1, SUPPORT_TALK);
	}

	// os type 2: Android
	public String getLeastAndroidSupportTalkVersion() {
		return getLeastOsSupportFeatureVersion(2, SUPPORT_TALK);
	}

	public String getLeastIosSupportNewGroupVersion() {
		String leastOsSupportFeatureVersion = getLeastOsSupportFeatureVersion(1, SUPPORT_GROUP);
		// A fixed version is substituted when the table has no match, so the new-group queries
		// never return null.
		if (leastOsSupportFeatureVersion == null) {
			return "1.1.4";
		}
		return leastOsSupportFeatureVersion;
	}

	public String getLeastAndroidSupportNewGroupVersion() {
		String leastOsSupportFeatureVersion = getLeastOsSupportFeatureVersion(2, SUPPORT_GROUP);
		if (leastOsSupportFeatureVersion == null) {
			return "1.1.0";
		}
		return leastOsSupportFeatureVersion;
	}
}
