/*
 * Writes the JSON text of a newly accepted config to its file on a background thread, then, back
 * on the main thread, records the version code in the manager and persists it. The saved flag
 * links the two steps, so a failed write changes no version state.
 */
package app.voip.config;

import android.os.AsyncTask;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import me.syvovik.app.im.log.TZLog;

public final class VoipConfigSaveTask extends AsyncTask<Void, Void, Void> {

    public final DeviceConfigManager deviceConfigManager;
    public final String filePath;
    public final String jsonData;
    public final int versionCode;
    /**
     * False until both the write and the close succeed.
     */
    private boolean saved;

    public VoipConfigSaveTask(DeviceConfigManager manager, String filePath, String jsonData, int versionCode) {
        this.deviceConfigManager = manager;
        this.filePath = filePath;
        this.jsonData = jsonData;
        this.versionCode = versionCode;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        TZLog.d("DeviceConfigManager", "save voip config filePath = " + filePath + " jsonData = " + jsonData);
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so each save replaces the whole
            // previous config.
            out = new DataOutputStream(new FileOutputStream(filePath));
            out.write(jsonData.getBytes());
            out.close();
            // Clearing out after a successful close keeps the finally block from closing the
            // stream a second time.
            out = null;
            saved = true;
        } catch (Throwable t) {
            TZLog.d("DeviceConfigManager", "save voip config failed: " + t);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void unused) {
        TZLog.d("DeviceConfigManager", "saveVoipConfigData version code = " + versionCode);
        // After a failed write, localVersionCode keeps its old value, so the next version-list
        // response requests the config again if the server's code is still higher.
        if (!saved) {
            return;
        }
        // Set only after the write step has succeeded, so the stored version code is updated after the
        // file.
        deviceConfigManager.localVersionCode = versionCode;
        deviceConfigManager.saveVersionInfo();
    }
}
