/*
 * Handles every keypad click by comparing the clicked view with views found by id in the dialer's
 * layout. Delete removes a character, and a digit key plays a tone and appends the digit; both
 * then rerun the contact search. Select-contact sets NumberContactChoseActivity's static fields
 * before opening it. History opens the call-history screen. The call button requests call, contact
 * and audio permissions and hands the result to DialPermissionListener.
 */
package app.keypad

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.contactsearch.SelectionMode
import com.tz.android.businessline.common.NumberContactChoseActivity
import com.tz.android.businessline.widget.KeypadNumberView
import com.tz.android.libcall.localcall.LocalCallHistoryActivity
import com.tz.android.libcall.view.KeypadNumView
import dialpad.ContactSelectionListener
import me.easyline.call.text.R
import permission.PermissionRequest

class KeypadClickListener(val dialer: DialerFragment)
  : View.OnClickListener {
  override fun onClick(v: View) {
    // The identity check (===) matches only the exact view instance in the current layout.
    if (v === dialer.requireView().findViewById<ConstraintLayout>(R.id.keypad_del_image)) {
      dialer.requireView().findViewById<KeypadNumberView>(R.id.keypad_number_edit).deleteText()
      dialer.searchContacts()
    } else if (v === dialer.requireView().findViewById<ImageView>(R.id.keypad_first_select_contact)) {
      val activity = dialer.requireActivity()
      val oldCallback = NumberContactChoseActivity.resultListener
      val callback = ContactSelectionListener(dialer.presenter)
      // The static fields are set before startActivity, so the opened screen sees this callback,
      // single-selection mode and no preselected numbers.
      NumberContactChoseActivity.resultListener = callback
      NumberContactChoseActivity.selectMode = SelectionMode.single
      NumberContactChoseActivity.selectNumbers = null
      activity.startActivity(Intent(activity, NumberContactChoseActivity::class.java))
    } else {
      // -1 marks a click that is not a digit key. History and call clicks leave both values at -1,
      // so no tone or text follows. A digit key sets both to its digit: keypad_seven plays tone 7
      // and appends "7".
      var rowIndex = -1
      var index = -1
      if (v === dialer.requireView().findViewById<KeypadNumView>(R.id.keypad_zero)) {
        rowIndex = 0
        index = 0
      } else if (v === dialer.requireView().findViewById<KeypadNumView>(R.id.keypad_one)) {
        rowIndex = 1
        index = 1
      } else if (v === dialer.requireView().findViewById<KeypadNumView>(R.id.keypad_two)) {
        rowIndex = 2
        index = 2
      } else if (v === dialer.requireView().findViewById<KeypadNumView>(R.id.keypad_three)) {
        rowIndex = 3
        index = 3
      } else if (v === dialer.requireView().findViewById<KeypadNumView>(R.id.keypad_four)) {
        rowIndex = 4
        index = 4
      } else if (v === dialer.requireView().findViewById<KeypadNumView>(R.id.keypad_five)) {
        rowIndex = 5
        index = 5
      } else if (v === dialer.requireView().findViewById<KeypadNumView>(R.id.keypad_six)) {
        rowIndex = 6
        index = 6
      } else if (v === dialer.requireView().findViewById<KeypadNumView>(R.id.keypad_seven)) {
        rowIndex = 7
        index = 7
      } else if (v === dialer.requireView().findViewById<KeypadNumView>(R.id.keypad_eight)) {
        rowIndex = 8
        index = 8
      } else if (v === dialer.requireView().findViewById<KeypadNumView>(R.id.keypad_nine)) {
        rowIndex = 9
        index = 9
      } else if (v === dialer.requireView().findViewById<ConstraintLayout>(R.id.keypad_history)) {
        val activity = dialer.activity
        activity?.startActivity(Intent(activity, LocalCallHistoryActivity::class.java))
      } else if (v === dialer.requireView().findViewById<ImageView>(R.id.keypad_call_btn_big_img)) {
        // A context that is not an Activity makes this cast throw; a null context passes as null.
        val permissionRequest = PermissionRequest(dialer.context as Activity?)
        permissionRequest
          .addPermissions(
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.RECORD_AUDIO
          )
        permissionRequest.request(DialPermissionListener(dialer))
      }
      // Plays the tone, appends the digit, then searches with the updated text.
      if (rowIndex != -1 && index != -1) {
        dialer.dtmfPlayer.playTone(rowIndex)
        dialer.requireView().findViewById<KeypadNumberView>(R.id.keypad_number_edit)
          .addText("" + index)
        dialer.searchContacts()
      }
    }
  }
}
