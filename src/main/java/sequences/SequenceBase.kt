package sequences

/**
 * Declares no members.
 */
open class SequenceBase() {



}
