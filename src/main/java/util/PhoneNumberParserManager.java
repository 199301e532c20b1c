package util;

import me.syvovik.app.im.util.PhoneNumberParserForJNI;

/**
 * Holds the one native phone number parser the app shares.
 */
public final class PhoneNumberParserManager {
    public final PhoneNumberParserForJNI parser = new PhoneNumberParserForJNI();

    public static final class InstanceHolder {
        public static final PhoneNumberParserManager instance = new PhoneNumberParserManager();
    }
}
