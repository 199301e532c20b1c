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
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class. Passing the
        // zone's daylight flag for the same instant to getDisplayName keeps the label in step
        // with the local clock fields.
        Date now = new Date();
        TimeZone zone = TimeZone.getDefault();
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(now) + " " +
                zone.getDisplayName(zone.inDaylightTime(now), TimeZone.SHORT, Locale.US);
    }
}
