/*
 * Holds the root LinearLayout, the phone number RecyclerView and the toolbar as a ViewBinding,
 * with getRoot returning the root it was given.
 */
package com.tz.android.businessline.subscribe.phonenumber

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tz.lib.widget.TZUIToolbar

/** Views of activity_choose_phone_number that ChoosePhoneNumberActivity looks up. */
class ChoosePhoneNumberBinding(
    private val rootView: LinearLayout,
    val rlPhoneNumber: RecyclerView,
    val toolbar: TZUIToolbar
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
