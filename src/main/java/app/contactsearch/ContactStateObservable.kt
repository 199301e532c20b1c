/*
 * Broadcasts a value to observers, calling setChanged first because java.util.Observable skips
 * notifications when nothing is flagged as changed.
 */
package app.contactsearch

import java.util.Observable

class ContactStateObservable : Observable() {
    fun notifyChanged(any: Any?) {
        this.setChanged()
        this.notifyObservers(any)
    }
}
