package sequences

import app.chat.util.CoroutineUtils

/**
 * Declares no members; subclasses get CoroutineUtils as it is.
 */
open class SequenceBase() : CoroutineUtils() {



}
