package ads;

/**
 * Countries where the new ping is used; elsewhere the native server choice is kept.
 */
public class AdEventListener {
    public static boolean isAllowedCountry(String isoCountryCode) {
        return "AE".equalsIgnoreCase(isoCountryCode);
    }
}
