package data

class TypedValue2 {

    @JvmField
    val type: Int
    @JvmField
    val value: Int

    /**
     * Every instance built here has type 1.
     */
    constructor(value: Int) {
        val type = 1
        this.type = type
        this.value = value
    }
}
