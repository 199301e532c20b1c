package data

class TypedValue2 {

    @JvmField
    val type: Int
    @JvmField
    val value: Int

    /**
     * Every instance built here is a message-tab badge.
     */
    constructor(value: Int) {
        this.type = BadgeType.MESSAGE
        this.value = value
    }
}
