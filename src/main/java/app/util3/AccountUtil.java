package app.util3;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.util.Patterns;

import java.util.regex.Pattern;

import app.base.BaseApplication;
import me.syvovik.app.im.log.TZLog;

/**
 * Utilities for accounts.
 */
public final class AccountUtil {

	/**
	 * Find first email account on the device.
	 * @param context A context.
	 * @return The first email account, or null if not found.
	 */
	public static String findUserEmail(BaseApplication context) {
		// Any throwable, such as a missing permission, gives null instead of propagating.
		try {
			AccountManager mgr = AccountManager.get(context);
			final Pattern EMAIL_PATTERN = Patterns.EMAIL_ADDRESS;
			try {
				// A failure here is only logged so that the lookup below still runs.
				mgr.getAccountsByType("com.google");
			} catch (Exception e) {
				TZLog.i("AccountUtils", "permission_errgetGoogleAccount:"+e.getMessage());
			}

			// Returns the name of the first account, of any type, whose name matches the email
			// address pattern.
			for (Account account : AccountManager.get(context).getAccounts()) {
				if (EMAIL_PATTERN.matcher(account.name).matches()) {
					return account.name;
				}
			}
		} catch (Throwable e) {
			TZLog.e("AccountUtils", e.getMessage());
			return null;
		}
		return null;
	}
}
