/*
 * Keeps a per-user record of device app versions in a map keyed by user id, persisted as UTF-8
 * JSON in a file named UserDeviceAppInfos under the app data directory. The constructor loads that
 * file and guarantees a non-null map. load and save use the same mapper settings and generic map
 * type, so a written file can be read back. checkAndUpdateUserDeviceAppInfo compares each friend's
 * server app version with the stored local one, creates placeholder entries, saves, and requests
 * device data for stale or unknown users. addUserDeviceAppInfo later fills in the device list and
 * marks the entry current.
 */
package com.tz.common.appfeature;

import app.messaging.network.TpClientManager;

import com.tz.common.datatype.DTGetDeviceAppVersionOfUsersCmd;

import app.util3.AppInfoUtil;

import json.JsonMapper;
import json.JsonMapperBuilder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import me.syvovik.app.im.appfeature.UserDeviceAppInfo;
import me.syvovik.app.im.datatype.DTFriend;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tp.TpClientForJNI;
import me.syvovik.app.im.tracker.DTTracker;
import me.syvovik.app.im.util.Assert;

import com.google.gson.reflect.TypeToken;

import executors.AppExecutors;

public class UserDeviceAppInfoManager {
	private static final String tag = "UserDeviceAppInfoManager";
	private static final String FILE_NAME = "UserDeviceAppInfos";

	private HashMap<Long, UserDeviceAppInfo> mUserDeviceAppInfos;

	private static String getSaveFilePath() {
		return AppInfoUtil.getDataDir() + "/" + FILE_NAME;
	}

	public UserDeviceAppInfoManager() {
		// load may leave the map null when the file is missing, unreadable, or parses to null; the
		// check after it keeps later lookups off a null map.
		load();
		if (mUserDeviceAppInfos == null) {
			mUserDeviceAppInfos = new HashMap<>();
		}
	}

	public UserDeviceAppInfo getUserDeviceAppInfo(long userId) {
		return mUserDeviceAppInfos.get(userId);
	}

	public void load() {
		String saveFilePath = getSaveFilePath();
		File file = new File(saveFilePath);
		if (file.exists()) {
			DataInputStream inputStream = null;
			String jsonRep = "";
			try {
				inputStream = new DataInputStream(new FileInputStream(saveFilePath));
				byte[] readBuffer = new byte[1024];
				StringBuffer jsonRepBuffer = new StringBuffer();
				int readCount = -1;
				while((readCount = inputStream.read(readBuffer)) > 0) {
					jsonRepBuffer.append(new String(readBuffer, 0, readCount, "UTF-8"));
				}
				jsonRep =  jsonRepBuffer.toString();

				TZLog.d(tag, "load jsonRep = "+ jsonRep);


				// The same two settings are used in save, so reading and writing share one
				// field-selection configuration.
				JsonMapperBuilder jsonMapperBuilder = new JsonMapperBuilder();
				jsonMapperBuilder.readOnlyAnnotatedProperties = true;
				jsonMapperBuilder.fieldVisibilityAny = true;
				JsonMapper jsonMapper = jsonMapperBuilder.build();
				// The anonymous TypeToken subclass captures the full generic type, letting the
				// mapper build Long keys and UserDeviceAppInfo values rather than raw types.
				mUserDeviceAppInfos = jsonMapper.readValue(jsonRep, new TypeToken<HashMap<Long, UserDeviceAppInfo>>() {}.getType());
			} catch (Throwable e) {
				// On failure, the raw JSON read so far goes to the tracker, and the map keeps
				// whatever it held before this call.
				DTTracker.getInstance().sendException("load user device app info failed : "+jsonRep, false);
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
	}

	public void save() {
		// A null map leaves any existing file untouched instead of overwriting it.
		if (mUserDeviceAppInfos == null) {
			TZLog.i(tag, "save mUserDeviceAppInfos is null");
			return;
		}

		String saveFilePath = getSaveFilePath();
		DataOutputStream outputStream = null;
		try {
			outputStream = new DataOutputStream(new FileOutputStream(saveFilePath));

			JsonMapperBuilder jsonMapperBuilder = new JsonMapperBuilder();
			jsonMapperBuilder.readOnlyAnnotatedProperties = true;
			jsonMapperBuilder.fieldVisibilityAny = true;
			JsonMapper jsonMapper = jsonMapperBuilder.build();
			String jsonRep = jsonMapper.writeValue(mUserDeviceAppInfos, new TypeToken<HashMap<Long, UserDeviceAppInfo>>() {}.getType());
			outputStream.write(jsonRep.getBytes("UTF-8"));

			TZLog.d(tag, "save JsonRep = "+jsonRep);
		} catch (Exception e) {

		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void saveAsync() {

		// Serialization happens inside the runnable, so it captures the map as it is when the
		// executor runs it.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				save();
			}
		};

		AppExecutors.instance.execute(runnable);
	}

	public void addUserDeviceAppInfo(UserDeviceAppInfo userDeviceAppInfo) {
		// Only users already in the map are updated; an incoming record for an unknown user is
		// logged and dropped.
		UserDeviceAppInfo userDeviceAppInfoOld = mUserDeviceAppInfos.get(userDeviceAppInfo.getUserId());
		Assert.assertNotNull("userDeviceAppInfoOld should not be null", userDeviceAppInfoOld);

		if (userDeviceAppInfoOld != null) {
			TZLog.d(tag, "appVersionLocal="+userDeviceAppInfoOld.getAppVersionCodeLocal() + " appVersionSvr="+userDeviceAppInfoOld.getAppVersionCodeServer());
			userDeviceAppInfoOld.setDeviceAppInfoList(userDeviceAppInfo.getDeviceAppInfoList());
			// Copying the server code into the local code marks the entry current. With local 3
			// and server 5, the entry becomes 5/5, so the next check skips this user until the
			// server code exceeds 5.
			userDeviceAppInfoOld.setAppVersionCodeLocal(userDeviceAppInfoOld.getAppVersionCodeServer());
		} else {
			TZLog.e(tag, "addUserDeviceAppInfo userDeviceAppInfoOld is null");
		}
	}

	public void checkAndUpdateUserDeviceAppInfo() {

		ArrayList<Long> userIdList = new ArrayList<>();


		ArrayList<DTFriend> friendList = new ArrayList<>();

		for (int i=0; i<friendList.size(); i++) {
			DTFriend friend = friendList.get(i);
			// the top byte of profileVersionCode holds the app version code
			int serverAppVersion = (friend.profileVersionCode & 0xFF000000)>>>24;
			// Because of the unsigned shift, the value above lies between 0 and 255: 0x05001234
			// gives 5, and 0xFF000000 gives 255 rather than a negative number.
			UserDeviceAppInfo userDeviceAppInfo = mUserDeviceAppInfos.get(friend.userId);
			if (userDeviceAppInfo != null) {
				if (userDeviceAppInfo.getAppVersionCodeLocal() < serverAppVersion) {
					// the server has new app version
					userIdList.add(friend.userId);
					// Recording the server code here lets addUserDeviceAppInfo promote it to the
					// local code once the reply arrives.
					userDeviceAppInfo.setAppVersionCodeServer(serverAppVersion);
				}
			} else {
				// userDeviceAppInfo is null. can't find it so we need to get it
				userIdList.add(friend.userId);

				// add it
				UserDeviceAppInfo localUserDeviceAppInfo = new UserDeviceAppInfo();
				localUserDeviceAppInfo.setAppVersionCodeServer(serverAppVersion);
				localUserDeviceAppInfo.setUserId(friend.userId);
				// Storing the placeholder now gives addUserDeviceAppInfo an entry to update when
				// the reply arrives, since that method ignores unknown users.
				mUserDeviceAppInfos.put(friend.userId, localUserDeviceAppInfo);
			}
		}

		// Saving before the request persists new placeholders and server codes even if no reply
		// comes back.
		saveAsync();

		// No request is sent when no user id was collected; otherwise a single command 791 carries
		// all collected ids.
		if (userIdList.size()> 0) {
			TpClientManager tpClientManager = TpClientManager.getInstance();
			TZLog.d("TpClient", "getDeviceAppVersionOfUsers size=" + userIdList.size());
			DTGetDeviceAppVersionOfUsersCmd cmd = new DTGetDeviceAppVersionOfUsersCmd();
			cmd.setCommandCookie(0);
			cmd.setCommandTag(0);
			cmd.userIds = userIdList;
			TpClientForJNI tpClientForJNI = tpClientManager.tpClient;
			tpClientForJNI.nativeRestCall(tpClientForJNI.getmPtr(), 791, cmd);
		}
	}
}
