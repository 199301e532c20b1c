package app.util3;

/**
 * Checks and formats phone numbers: a national number against its country's dialing code, and
 * US numbers as "(415) 555-0123".
 */
public final class PhoneNumberValidator {

    /** Digits only, with a leading "+" dropped: "+1 (415) 555-0123" gives "14155550123". */
    public static String validate(String number) {
        return number == null ? "" : number.replaceAll("[^\\d]", "");
    }

    /**
     * Whether nsn (the national number, digits only) can be a number of the country with that
     * dialing code: 10 digits not starting with 0 or 1 for code 1 (US/Canada), 4 to 14 digits
     * elsewhere.
     */
    public static boolean isValid(int countryCode, String nsn) {
        if (nsn == null || !nsn.matches("\\d+")) {
            return false;
        }
        if (countryCode == 1) {
            return nsn.length() == 10 && nsn.charAt(0) >= '2';
        }
        return nsn.length() >= 4 && nsn.length() <= 14;
    }

    /**
     * An 11-digit US number ("14155550123") as "+1 (415) 555-0123", or "(415) 555-0123" without
     * the country code. Anything else is returned as given.
     */
    public static String formatUsPhoneNumber(String number, boolean withCountryCode) {
        String digits = validate(number);
        if (digits.length() != 11 || digits.charAt(0) != '1') {
            return number;
        }
        String national = "(" + digits.substring(1, 4) + ") " + digits.substring(4, 7) + "-" + digits.substring(7);
        return withCountryCode ? "+1 " + national : national;
    }
}
