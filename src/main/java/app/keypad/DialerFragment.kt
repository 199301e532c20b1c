/*
 * Hosts the dial keypad. On view creation it deletes the stored device-config file, resets the
 * config version and sends a gateway-info rest call, whose reply arrives through configCallback on
 * the native client. It also wires each keypad button to one KeypadClickListener, binds the match
 * list to a SearchResultAdapter and prefills the number from the arguments. Key presses go through
 * searchContacts into a contact lookup, and the ContactCallback methods show, rewrite or hide the
 * match list. onDestroyView unregisters the native callback, and both teardown methods release the
 * DTMF tone generator under the player's lock.
 */
package app.keypad

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ListView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.chat.util.CoroutineUtils
import app.config.ChannelConfig
import app.contact.callbacks.ContactCallback
import app.contact2.CommonHelper
import app.hub.ContactBridge
import app.messaging.network.TpClientManager
import app.restcall.RestCallDecoder
import app.restcall.RestCallResponseDecoder
import app.util3.AppInfoUtil
import app.util3.KeyboardUtils
import app.util4.AppUtils
import app.voip.config.DeviceConfigManager
import com.tz.android.businessline.widget.KeypadNumberView
import com.tz.android.easycontact.module.ContactItem
import com.tz.common.datatype.DTGetGwebInfoBusCmd
import com.tz.common.datatype.DTGetGwebInfoBusResponse
import dialpad.DialerPresenter
import dialpad.SearchCallback
import dtmf.DtmfTonePlayer
import java.io.File
import java.util.regex.Pattern
import me.easyline.call.text.R
import me.syvovik.app.im.datatype.DTCommonRestCallResponse
import me.syvovik.app.im.datatype.DTGetDeviceConfigResponse
import me.syvovik.app.im.datatype.DTRestCallBase
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import searchadapter.SearchResultAdapter

class DialerFragment : Fragment(), ContactCallback {

	/**
	 * Assigned in onViewCreated; KeypadClickListener plays key tones through it.
	 */
	lateinit var dtmfPlayer: DtmfTonePlayer
	var phoneNumber: String? = null
	lateinit var presenter: DialerPresenter

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.libcall_keypad_first, container, false)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Releasing and nulling under dtmfPlayer.lock keeps this from interleaving with other code
		// that holds the same lock. Once the generator is null, a later release pass finds nothing
		// to release.
		synchronized(dtmfPlayer.lock) {
			val toneGenerator = dtmfPlayer.toneGenerator
			if (toneGenerator != null) {
				toneGenerator.release()
				dtmfPlayer.toneGenerator = null
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Stops native rest-call replies from reaching a fragment whose view is gone. The
		// isInitialized guard covers a view torn down before onViewCreated assigned the player.
		TpClientForJNI.INSTANCE.removeNativeCallback(configCallback)
		if (this::dtmfPlayer.isInitialized) {
			synchronized(dtmfPlayer.lock) {
				dtmfPlayer.toneGenerator?.release()
				dtmfPlayer.toneGenerator = null
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Clears stored device config first: an existing file is deleted and the local version
		// code is reset to 0 and saved. Any exception is only logged, and setup continues.
		val fileMan = DeviceConfigManager.InstanceHolder.INSTANCE
		try {
			val filePath: String = DeviceConfigManager.getConfigFilePath()
			val configFile = File(filePath)
			if (configFile.exists()) {
				val isDeleted: Boolean = configFile.delete()
				TZLog.i(
					"DeviceConfigManager",
					"clearConfig file exist delete it ret = $isDeleted"
				)
			}
			fileMan.localVersionCode = 0
			fileMan.saveVersionInfo()
		} catch (e: Exception) {
			TZLog.e(
				"DeviceConfigManager",
				"clearConfig  exception e " + e.localizedMessage
			)
		}

		TpClientManager.getInstance()
		// 65536 is the default when the channel type matches no case. For example, channelType 3
		// gives storeId 3, while channelType 2 falls through and keeps 65536.
		var storeId = 65536
		//channel to storeId
		when (ChannelConfig.channelType) {
			1 -> storeId = 2
			3 -> storeId = 3
			4 -> storeId = 4
			5 -> storeId = 5
		}
		val getGwebCmd = DTGetGwebInfoBusCmd()
		getGwebCmd.appId = "DT"
		getGwebCmd.storeId = storeId
		getGwebCmd.countryCode = AppInfoUtil.getCountryCode()
		val packageInfoList: List<PackageInfo> = KeyboardUtils.packageInfoList
		getGwebCmd.clientVersion = AppInfoUtil.getClientVersion()
		getGwebCmd.isoCC = KeyboardUtils.isoCountryCode()
		getGwebCmd.adpostion = 2
		// Sends command 105; configCallback, registered just below, handles the reply.
		CommonHelper.sendCommonRestCall(105, getGwebCmd)

		TpClientForJNI.INSTANCE.addNativeCallback(configCallback)

		val ac: Activity = requireActivity()
		// Hides the soft keyboard only if the window has a decor view attached to a window token;
		// any error is printed and ignored.
		try {
			val contentView: View? = ac.window.peekDecorView()
			if (null != contentView && contentView.windowToken != null) {
				val imm = ac.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				imm.hideSoftInputFromWindow(contentView.windowToken, 0)
			}
		} catch (e: Throwable) {
			e.printStackTrace()
		}

		// One shared listener serves every button and tells them apart by view identity.
		val mOnClickListener: View.OnClickListener = KeypadClickListener(this)
		requireView().findViewById<View>(R.id.keypad_one).setOnClickListener(mOnClickListener)
		requireView().findViewById<View>(R.id.keypad_two).setOnClickListener(mOnClickListener)
		requireView().findViewById<View>(R.id.keypad_three).setOnClickListener(mOnClickListener)
		requireView().findViewById<View>(R.id.keypad_four).setOnClickListener(mOnClickListener)
		requireView().findViewById<View>(R.id.keypad_five).setOnClickListener(mOnClickListener)
		requireView().findViewById<View>(R.id.keypad_six).setOnClickListener(mOnClickListener)
		requireView().findViewById<View>(R.id.keypad_seven).setOnClickListener(mOnClickListener)
		requireView().findViewById<View>(R.id.keypad_eight).setOnClickListener(mOnClickListener)
		requireView().findViewById<View>(R.id.keypad_nine).setOnClickListener(mOnClickListener)
		requireView().findViewById<View>(R.id.keypad_zero).setOnClickListener(mOnClickListener)
		requireView()
			.findViewById<ConstraintLayout>(R.id.keypad_history)
			.setOnClickListener(mOnClickListener)
		requireView()
			.findViewById<ConstraintLayout>(R.id.keypad_del_image)
			.setOnClickListener(mOnClickListener)
		requireView()
			.findViewById<ImageView>(R.id.keypad_call_btn_big_img)
			.setOnClickListener(mOnClickListener)
		requireView()
			.findViewById<ImageView>(R.id.keypad_first_select_contact)
			.setOnClickListener(mOnClickListener)

		// If creating the adapter fails, the error is printed and searchResultAdapter stays
		// uninitialized. The ContactCallback methods then throw on access, but their own try
		// blocks catch it.
		try {
			val fragmentActivity = requireActivity()
			searchResultAdapter = SearchResultAdapter(fragmentActivity)
			val searchListView = requireView().findViewById<ListView>(R.id.keypad_match_list)
			searchListView.adapter = searchResultAdapter
			requireView().findViewById<ListView>(R.id.keypad_match_list).setOnItemClickListener(SearchResultClickListener(this))
		} catch (e: Throwable) {
			e.printStackTrace()
		}

		dtmfPlayer = DtmfTonePlayer(activity)
		presenter = DialerPresenter(this)

		// A leading "+1" or "1" prefix is stripped once before display. "+15551234567" fails the
		// "1" test and takes the second branch, and "15551234567" takes the first; both become
		// "5551234567".
		phoneNumber = arguments?.getString("Number")
		if (!CoroutineUtils.isNullOrEmpty(phoneNumber)) {
			if (phoneNumber?.startsWith("1") == true) {
				phoneNumber = phoneNumber!!.substring(1)
			} else if (phoneNumber?.startsWith("+1") == true) {
				phoneNumber = phoneNumber!!.substring(2)
			}
			requireView()
				.findViewById<KeypadNumberView>(R.id.keypad_number_edit)
				.setText(phoneNumber)
		}
	}

	/**
	 * Loads the matches for matchTxt into the adapter and shows the list.
	 */
	override fun onContactsFound(matchTxt: String, data: List<ContactItem>) {
		try {
			searchResultAdapter.updateData(matchTxt, data)
			requireView().findViewById<ListView>(R.id.keypad_match_list).visibility = View.VISIBLE
		} catch (e: Throwable) {
			e.printStackTrace()
		}
	}

	/**
	 * Replaces the keypad text with the normalized form of the number via applyText.
	 */
	override fun onNumberChanged(sourcePhoneNumber: String) {
		try {
			val phoneNumber = AppUtils.normalizeUsNumber(sourcePhoneNumber)
			requireView().findViewById<KeypadNumberView>(R.id.keypad_number_edit).applyText(phoneNumber)
		} catch (e: Throwable) {
			e.printStackTrace()
		}
	}

	/**
	 * Empties the adapter and hides the list; searchContacts calls this through the presenter when
	 * the input is blank.
	 */
	override fun onCancelled() {
		try {
			searchResultAdapter.updateData("", emptyList())
			requireView().findViewById<ListView>(R.id.keypad_match_list).visibility = View.GONE
		} catch (e: Throwable) {
			e.printStackTrace()
		}
	}

	lateinit var searchResultAdapter: SearchResultAdapter
	/**
	 * Result 2304 carries a generic response whose payload is decoded as DTGetGwebInfoBusResponse.
	 * Once that response holds a config version list, the callback unregisters itself before
	 * passing the list to DeviceConfigManager, so later replies are no longer received. Result 556
	 * forwards the device config, and other codes are ignored. Both casts assume the result code
	 * matches the data type.
	 */
	val configCallback: TpClientForJNI.SimpleNativeCallback = object : TpClientForJNI.SimpleNativeCallback() {
		override fun onRestCallResponse(result: Int, data: DTRestCallBase?) {
			if (data == null) {
				return
			}
			when (result) {
				2304 -> {
					val restCallResponse = data as DTCommonRestCallResponse
					val decoder: RestCallDecoder = RestCallResponseDecoder(
						restCallResponse.responseData,
						restCallResponse.commandCookie, 9
					)
					decoder.decode()
					val getGwebInfoBusResponse: DTGetGwebInfoBusResponse = decoder.restCallResponse as DTGetGwebInfoBusResponse
					val listResponse = getGwebInfoBusResponse.getConfigVersionCodeListResponse
					if (listResponse != null) {
						TpClientForJNI.INSTANCE.removeNativeCallback(configCallback)
						DeviceConfigManager.InstanceHolder.INSTANCE.handleConfigVersionCodeListResponse(listResponse)
					}
				}
				556 -> DeviceConfigManager.InstanceHolder.INSTANCE.onGetDeviceConfig(data as DTGetDeviceConfigResponse)
				else -> {}
			}		}
	}

	/**
	 * Removes all whitespace from the keypad number, so "555 12" becomes "55512". Empty input
	 * cancels the search through presenter.callback. Otherwise a lookup starts with a
	 * SearchCallback bound to the presenter and the input; if ContactBridge.actions is null, no
	 * lookup runs.
	 */
	fun searchContacts() {
		var input = requireView()
			.findViewById<KeypadNumberView>(R.id.keypad_number_edit)
			.getPhoneNumber()

		val p = Pattern.compile("\\s")
		val m = p.matcher(input)
		input = m.replaceAll("")
		if (input.isEmpty()) {
			presenter.callback.onCancelled()
			return
		}
		ContactBridge.actions?.lookupContact(input, SearchCallback(presenter, input))
	}

	companion object {
		const val NONE_CODE = 0
		const val pageType = 0
	}
}
