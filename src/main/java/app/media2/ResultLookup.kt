package app.media2

/**
 * Gives the MMS token for the id sum that [DtPstnHelper.lookupByIds] builds: the sum in decimal,
 * handed to [onResult] at once.
 */
object ResultLookup {
    fun lookup(key: Long, onResult: (String) -> Unit) = onResult(key.toString())
}
