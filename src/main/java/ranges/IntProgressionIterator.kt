package ranges

class IntProgressionIterator(first: Int, val end: Int, val step: Int) : IntIterator() {
    /**
     * A positive step counts upward, otherwise downward; false here means the progression is
     * empty.
     */
    private var hasNextFlag = if (step > 0) first <= end else first >= end
    // An empty progression starts at its end, so the first nextInt() throws.
    private var nextValue = if (hasNextFlag) first else end

    override fun hasNext(): Boolean = hasNextFlag

    override fun nextInt(): Int {
        val value = nextValue
        // Returning end clears the flag, so the next call throws.
        if (value == end) {
            if (!hasNextFlag) throw NoSuchElementException()
            hasNextFlag = false
        }
        else {
            nextValue += step
        }
        return value
    }
}
