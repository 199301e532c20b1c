package app.util

/**
 * Marker a lazy holds until its value has been computed.
 */
internal object UninitializedValue
