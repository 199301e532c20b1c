/*
 * Reads the device's phone number and country through a TelephonyManager fetched once, when the
 * class is loaded. getFullPhoneNumber takes the line-1 number, adds the dialing code when the
 * number lacks it, and keeps only digits. getLocalPhoneNumber calls it and then removes that code
 * again. Both return "" for results shorter than seven digits. getCountryIso prefers the SIM's
 * country and falls back to the network's country on non-CDMA phones.
 */
package app.util3;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

import app.base.BaseApplication;
import app.chat.util.AccountConfig;
import me.syvovik.app.im.log.TZLog;

/**
 * Various utilities about telephony.
 */
public final class TelephonyUtil {

	public static TelephonyManager sTelephonyManager;

	static {
		Context context = BaseApplication.instance;
		// This is null when the application does not exist yet; the methods then return "" or
		// null.
		sTelephonyManager = context != null
				? (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)
				: null;
	}

	public static String getLocalPhoneNumber() {
		String phoneNumber = null;

		try {
			phoneNumber = getFullPhoneNumber();

			// getFullPhoneNumber returns either "" or a string of digits, never null, so the
			// length check is safe.
			if (phoneNumber.length() < 7) {
				return "";
			}

			if (phoneNumber.length() >= 7) {
				//get the dial code
				String dialCode = AccountConfig.getDialingCode(getCountryIso().toUpperCase());

				if (phoneNumber.startsWith("+")) {
					phoneNumber = phoneNumber.substring(1);
				}

				if(phoneNumber != null && dialCode != null){
					if(phoneNumber.startsWith(dialCode)){
						// Example: full number "15551234567" with dialing code "1" becomes
						// "5551234567".
						phoneNumber = phoneNumber.substring(dialCode.length());
					}
				}
			}

		} catch (Throwable e) {
			TZLog.i("TelephoneyUtil", "permission_err=query cursor");
		}

		//remove all non number
		if (phoneNumber != null) {
			// Removes every non-digit; for example, "+1 (555)" becomes "1555".
			phoneNumber = phoneNumber.replaceAll("[^\\d]*", "");
		}
		if (phoneNumber != null && phoneNumber.length() >= 7) {
			return phoneNumber;
		} else {
			return "";
		}
	}

	/**
	 * can be null,length=0,length=2
	 * can be null.
	 */
	public static String getSimCountryCode() {
		return sTelephonyManager == null ? "" : sTelephonyManager.getSimCountryIso();
	}

	/**
	 * length=2
	 * can be null.
	 */
	public static String getCountryIso() {
		String isoStr = null;
		try {
			isoStr = getSimCountryCode();
			// The SIM value is accepted only if it has two letters. Locale.US makes the
			// uppercasing independent of the device's locale.
			if (isoStr != null && isoStr.length() == 2) {
				return isoStr.toUpperCase(Locale.US);
			}
			int phoneType = sTelephonyManager == null ? -1 : sTelephonyManager.getPhoneType();
			if (phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
				isoStr = sTelephonyManager == null ? "" : sTelephonyManager.getNetworkCountryIso();
				if (isoStr != null && isoStr.length() == 2) {
					return isoStr.toUpperCase(Locale.US);
				}
			}
		} catch (final Throwable e) {
			TZLog.e("TelephoneyUtil", "permission_err_getSimCountryIso e = " + e.getMessage());
		}
		// null when neither the SIM nor the network gives a two-letter code, or when an error was
		// caught.
		return null;
	}

	public static String getFullPhoneNumber() {
		String phoneNumber = "";
		if (sTelephonyManager == null) {
			return phoneNumber;
		}

		try {
			// On a SecurityException or any other failure, phoneNumber stays "" and the method
			// returns "" below.
			phoneNumber = sTelephonyManager.getLine1Number();
		} catch (SecurityException e) {
			TZLog.i("TelephoneyUtil", "permission_err_getnumber:" + e.getMessage());
		}catch (Throwable e) {
			TZLog.e("TelephoneyUtil", "permission_err_getnumber = ");
		}
		if (phoneNumber != null && phoneNumber.length() >= 7) {
			try {
				if (phoneNumber.length() >= 7) {
		
					//get the dial code
					String dialCode = AccountConfig.getDialingCode(getCountryIso().toUpperCase());
					if (phoneNumber.startsWith("+")) {
						phoneNumber = phoneNumber.substring(1);
					}

					// Example: "+5551234567" with dialing code "1" loses the '+' and then gets the
					// code prepended, giving "15551234567". "15551234567" is left as it is.
					if (dialCode != null) {
						if (!phoneNumber.startsWith(dialCode)) {
							StringBuilder sb = new StringBuilder();
							sb.append(dialCode);
							sb.append(phoneNumber);
							phoneNumber = sb.toString();
						}
					}
				}
			} catch (final Throwable e) {
				TZLog.e("TelephoneyUtil", "permission_err_getWholePhoneNumber = " + e.getMessage());
			}
		} else {
			return "";
		}

		//remove all non number
		phoneNumber = phoneNumber.replaceAll("[^\\d]*", "");

		if (phoneNumber.length() < 7) {
			return "";
		} else {
			return phoneNumber;
		}
	}
}
