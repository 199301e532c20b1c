package account

/**
 * Holds the hook that re-syncs the account after a plan change. While no callback is set, nothing
 * is synced.
 */
object AccountSync {

    interface Callback {
        suspend fun sync()
    }

    var callback: Callback? = null
}
