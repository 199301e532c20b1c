/*
 * Lists the two selection modes, single and mutli.
 */
package app.contactsearch

enum class SelectionMode {
    single,
    mutli,
}
