/*
 * Runs after the dial button's permission request is granted. It reads the keypad number,
 * normalizes it and, for numbers of six or more characters, asks for phone-state permissions. The
 * follow-up ActionRunnable is wrapped in a PermissionGrantListener, which runs it when that second
 * request resolves. A denied first request does nothing.
 */
package app.keypad

import android.Manifest
import android.os.Build
import app.async.tasks.ActionRunnable
import app.base.BaseActivity
import app.util4.AppUtils
import com.tz.android.businessline.widget.KeypadNumberView
import java.util.Arrays
import me.easyline.call.text.R
import permission.PermissionRequest

class DialPermissionListener(private val fragment: DialerFragment) : PermissionRequest.PermissionCallback {
	override fun onGranted() {
		val number = AppUtils.normalizeUsNumber(
			fragment.requireView()
				.findViewById<KeypadNumberView>(R.id.keypad_number_edit).getPhoneNumber()
		)
		// Shorter input, including an empty keypad, stops here with no second request and no
		// action.
		if (number.length >= 6) {
			val callBack: Runnable = ActionRunnable(number, fragment, 19)

			// Android 8.0 (API 26) and later also need READ_PHONE_NUMBERS; older versions ask only
			// for READ_PHONE_STATE.
			val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				arrayOf(
					Manifest.permission.READ_PHONE_STATE,
					Manifest.permission.READ_PHONE_NUMBERS
				)
			} else {
				arrayOf<String>(Manifest.permission.READ_PHONE_STATE)
			}
			// The cast requires a BaseActivity host; any other host makes it throw
			// ClassCastException.
			val permissionRequest = PermissionRequest(fragment.context as BaseActivity)
			permissionRequest.permissions.addAll(Arrays.asList(*requiredPermissions))
			permissionRequest.request(PermissionGrantListener(callBack))
		}
	}

	override fun onDenied() {
	}
}
