package com.tz.common.support;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every subclass instance records its creation time in time. The value is set once in the
 * constructor and nothing here updates it.
 */
public class BaseSupport {
    public String time;

    public BaseSupport() {
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class. Passing false
        // to getDisplayName gives the standard-time zone name even while daylight saving time is
        // in effect, so the label can disagree with the local clock fields.
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date()) + " " +
                TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.US);
    }
}
