package com.tz.android.businessline.setting

import callmenu.CallMenuManager

suspend fun GreetingRecordSettingActivity.syncGreetingRecords() {
    // Applies call-menu info and then always closes the progress dialog.
    CallMenuManager.applyCallMenuInfo()
    dismissDialog()
}
