package app.util

/**
 * The type with only one value: the `Unit` object.
 */
object Unit {
    /**
     * Prints the same text as the standard library's Unit, so log output reads the same.
     */
    override fun toString() = "kotlin.Unit"
}
