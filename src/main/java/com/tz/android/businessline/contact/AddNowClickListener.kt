package com.tz.android.businessline.contact

import android.view.View

/**
 * The add-now buttons of the empty states open the activity's add menu.
 */
class AddNowClickListener(val activity: ContactListActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.addMenu()
    }
}
