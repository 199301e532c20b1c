/*
 * Builds the phone-number picker screen: onCreate inflates the layout, checks that the recycler
 * view and toolbar exist, then either shows a number list passed in the intent or, when none
 * arrives, starts a coroutine that fetches numbers for the area-code and ISO-country extras. Shown
 * numbers collect in one list that backs the adapter, and tapping an item opens
 * ConfirmPhoneNumberActivity with that number. If a required view is absent, onCreate throws,
 * naming that view's resource.
 */
package com.tz.android.businessline.subscribe.phonenumber

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.lib.widget.TZUIToolbar
import app.chat.util.Analytics
import app.chat.util.CoroutineUtils
import me.easyline.call.text.R
import app.subscribe.phonenumber.getPhoneNumberList
import app.subscribe.phonenumber.PhoneNumberAdapter
import app.chat.ui2.BaseChatActivity

class ChoosePhoneNumberActivity : BaseChatActivity() {

  /**
   * Only ever appended to, never cleared, so calling showPhoneNumbers twice displays both batches
   * together.
   */
  private var phoneNumbers = ArrayList<PhoneNumber>()

  private var areaCode: String = ""

  private lateinit var binding: ChoosePhoneNumberBinding

  /**
   * Appends the numbers and installs a new adapter over the whole list on each call. It needs
   * binding, so it must run only after onCreate has built it.
   */
  fun showPhoneNumbers(phoneNumbers: List<PhoneNumber>) {
    this.phoneNumbers.addAll(phoneNumbers)
    binding.rlPhoneNumber.adapter =
        PhoneNumberAdapter(null, this.phoneNumbers) { phoneNumber ->
          ConfirmPhoneNumberActivity.Launcher.start(this, phoneNumber)
        }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val view = layoutInflater.inflate(R.layout.activity_choose_phone_number, null, false)
    // Holds the ID being checked, so the exception below names whichever lookup failed first.
    var missingId = R.id.rl_phone_number
    val recyclerView = ViewBindings.findChildViewById(view, R.id.rl_phone_number) as RecyclerView?
    if (recyclerView != null) {
      missingId = R.id.toolbar_choose_phone_number
      val toolbar =
          ViewBindings.findChildViewById(view, R.id.toolbar_choose_phone_number) as TZUIToolbar?
      if (toolbar != null) {
        binding = ChoosePhoneNumberBinding(view as LinearLayout, recyclerView, toolbar)
        setContentView(binding.root)
        binding.rlPhoneNumber.layoutManager = LinearLayoutManager(this)
        // The as? cast turns a missing or wrongly typed extra into null, which leads to the fetch
        // branch instead of a crash.
        val phoneNumbers = intent.getSerializableExtra("phone_number_list") as? List<PhoneNumber>
        this.areaCode = intent.getStringExtra("areaCode").orEmpty()
        // Null and empty lists both trigger the fetch; analytics is logged only for a passed-in
        // list, so a list of 5 numbers logs size 5 with "success".
        if (phoneNumbers.isNullOrEmpty()) {
          // No list was passed in, so fetch it for the area code.
          val isoCC = intent.getStringExtra("isoCC")
          CoroutineUtils.launch(
              CoroutineUtils.createScope(),
              null,
              { getPhoneNumberList(isoCC, areaCode) },
              3)
        } else {
          showPhoneNumbers(phoneNumbers)
          val areaCode = areaCode.orEmpty()
          Analytics.logPhoneNumberListResult(phoneNumbers.size, areaCode, "success")
        }
        // Returning here skips the throw below, and this is reached only when both views were
        // found.
        return
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun getPageName() = "Page_ChooseNumber_Enter"
}
