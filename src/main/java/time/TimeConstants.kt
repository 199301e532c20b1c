package time

object TimeConstants {
    // No caller computes with it yet.
    const val BUFFER_PERIOD: Int = 0
}
