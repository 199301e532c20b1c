/*
 * Runs the wrapped action after a permission request: when granted, only if a current account
 * exists and is registered; when denied, always.
 */
package app.keypad

import app.hub.AccountHolder
import permission.PermissionRequest

class PermissionGrantListener(private val action: Runnable) :
	PermissionRequest.PermissionCallback {
	override fun onGranted() {
		val currentAccount = AccountHolder.current
		if (currentAccount == null || !currentAccount.isRegistered()) {
			return
		}
		action.run()
	}

	override fun onDenied() {
		action.run()
	}
}
