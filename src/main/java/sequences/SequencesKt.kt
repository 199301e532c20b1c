package sequences

/**
 * Returns a [List] containing elements of the original collection.
 */
fun <T> Sequence<T>.toList(): List<T> {
    val list = ArrayList<T>()
    for (item in this) {
        list.add(item)
    }
    // Empty and single-item results use compact lists instead of the buffer.
    return when (list.size) {
        0 -> emptyList()
        1 -> listOf(list[0])
        else -> list
    }
}
