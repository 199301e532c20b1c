/*
 * A fixed version, shown as "1.6.20", that compares, tests equality and hashes by build number
 * only.
 */
package app.util

class Version() : Comparable<Version> {

    val major = 1
    val minor = 6
    val patch = 20
    val build = 67092

    /**
     * Gives the build difference, which is 0 for equal builds.
     */
    override fun compareTo(other: Version) = build - other.build
    override fun equals(other: Any?) = other is Version && build == other.build
    override fun hashCode() = build
    override fun toString() = "$major.$minor.$patch"

    companion object {
        val CURRENT = Version()
    }
}
