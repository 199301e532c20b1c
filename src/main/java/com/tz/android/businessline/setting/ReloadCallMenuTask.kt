/*
 * Reapplies call menu info through CallMenuManager, then dismisses the activity's progress dialog.
 */
package com.tz.android.businessline.setting

import callmenu.CallMenuManager

class ReloadCallMenuTask(private val activity: CallMenuSettingActivity) {
  suspend fun run() {
    CallMenuManager.applyCallMenuInfo()
    activity.dismissDialog()
  }
}
