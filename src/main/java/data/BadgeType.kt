package data

/**
 * The bottom-navigation tab a badge count (TypedValue2.type) belongs to, in menu order.
 */
object BadgeType {
    const val MESSAGE = 1
    const val CONTACT = 2
    const val SETTING = 3
}
