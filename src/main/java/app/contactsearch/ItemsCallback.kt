/*
 * Callback that receives the loaded contact entries in one call.
 */
package app.contactsearch

interface ItemsCallback {
    fun onItemsLoaded(items: List<ContactEntry>)
}
