/*
 * Runnable that reloads the block-number list by calling loadBlockNumbers on the
 * BlockNumberSettingActivity it holds, for posting or scheduling wherever that screen needs a
 * refresh.
 */
package app.setting.tasks;

import com.tz.android.businessline.setting.BlockNumberSettingActivity;

public final class BlockNumberRefreshRunnable implements Runnable {
    public final int caseId;
    public final BlockNumberSettingActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches make the same call, so caseId does not change what run does.
        switch (this.caseId) {
            case 0: {
                BlockNumberSettingActivity settingActivity = this.activity;
                settingActivity.loadBlockNumbers();
                return;
            }
            default: {
                BlockNumberSettingActivity settingActivity = this.activity;
                settingActivity.loadBlockNumbers();
                return;
            }
        }
    }

    public BlockNumberRefreshRunnable(BlockNumberSettingActivity blockNumberSettingActivity, int caseId) {
        this.caseId = caseId;
        this.activity = blockNumberSettingActivity;
    }
}
