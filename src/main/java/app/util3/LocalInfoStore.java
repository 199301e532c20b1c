/*
 * Copies the login session fields from UserSessionState into the MMKV store named local_info
 * through an editor that is created lazily. ensureLocalInfoEditor must return true before anything
 * is written, and saveUserInfo returns quietly when it does not. The store and its editor are
 * cached in static fields and reused by every later call.
 */
package app.util3;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import app.chat.util.Analytics;
import app.base.BaseApplication;
import app.config.UserSessionState;

/**
 * Persist some local info.
 */
public final class LocalInfoStore {
    private static final String LOCAL_INFO_STORE_NAME = "local_info";
    public static MMKV localInfo;
    public static SharedPreferences.Editor localInfoEditor;

    public static boolean ensureLocalInfoEditor() {
        if (localInfoEditor != null) {
            return true;
        }

        boolean ok = true;
        // The result is false only when the store is not yet open and BaseApplication.instance is
        // null. Nothing is cached in that case, so a later call can try again.
        if (localInfo == null) {
            BaseApplication app = BaseApplication.instance;
            if (app == null) {
                ok = false;
            }
            if (ok) {
                localInfo = Analytics.getMmkv(LOCAL_INFO_STORE_NAME);
            }
        }
        if (ok) {
            localInfoEditor = localInfo.edit();
            return true;
        }
        return false;
    }

    public static void saveUserInfo() {
        if (!ensureLocalInfoEditor()) {
            return;
        }
        UserSessionState state = UserSessionState.SessionHolder.instance;
        // userId is stored as a string, while the counts and codes are stored as ints. Readers
        // must use the same keys and the same types.
        localInfoEditor.putString("UserID", String.valueOf(state.userId));
        localInfoEditor.putString("ElraniaID", state.elraniaId);
        localInfoEditor.putString("authorization", state.authorization);
        localInfoEditor.putString("ActivateCountryIsoCode", state.activateCountryIsoCode);
        localInfoEditor.putInt("ActivateCountryCode", state.activateCountryCode);
        localInfoEditor.putInt("ActivateAreaCode", state.activateAreaCode);
        localInfoEditor.putInt("ActivateLocalNumLen", state.activateLocalNumLen);
        localInfoEditor.putString("ActivateWholePhoneNum", state.activateWholePhoneNum);
        localInfoEditor.putInt("MainCountryCode", state.mainCountryCode);
        localInfoEditor.putInt("MainAreaCode", state.mainAreaCode);
        localInfoEditor.putInt("MainLocalNumLen", state.mainLocalNumLen);
        localInfoEditor.putString("MainWholePhoneNum", state.mainWholePhoneNum);
        localInfoEditor.putBoolean("isActivated", state.isActivated);
        localInfoEditor.putLong("FIRST_LOGIN_TIME", state.firstLoginTime);
        // Ends the batch of writes; no result is returned, so a failed write cannot be detected
        // here.
        localInfoEditor.apply();
    }

}
