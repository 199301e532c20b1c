/*
 * Lists six US time zones, each with a display name, GMT offset text, abbreviation and whole-hour
 * offset. All are standard-time figures, so each hourOffset matches the number in its gmtOffset.
 */
package app.util4

/**
 * hourOffset is negative, running west from -5 for NEW_YORK to -10 for HONOLULU.
 */
enum class UsTimeZone(
    val displayName: String,
    val gmtOffset: String,
    val abbreviation: String,
    val hourOffset: Int
) {
    NEW_YORK(
        displayName = "Eastern Standard Time",
        gmtOffset = "GMT-05:00",
        abbreviation = "EST",
        hourOffset = -5
    ),
    CHICAGO(
        displayName = "Central Standard Time",
        gmtOffset = "GMT-06:00",
        abbreviation = "CST",
        hourOffset = -6
    ),
    DENVER(
        displayName = "Mountain Standard Time",
        gmtOffset = "GMT-07:00",
        abbreviation = "MST",
        hourOffset = -7
    ),
    LOS_ANGELES(
        displayName = "Pacific Standard Time",
        gmtOffset = "GMT-08:00",
        abbreviation = "PST",
        hourOffset = -8
    ),
    ANCHORAGE(
        displayName = "Alaska Standard Time",
        gmtOffset = "GMT-09:00",
        abbreviation = "AKST",
        hourOffset = -9
    ),
    HONOLULU(
        displayName = "Hawaii Standard Time",
        gmtOffset = "GMT-10:00",
        abbreviation = "HST",
        hourOffset = -10
    );
}
