package dialpad

import app.contact.callbacks.ContactCallback

/**
 * Links the dialer's lookups and picks to the screen that shows them; callback is the dialer
 * itself.
 */
class DialerPresenter(val callback: ContactCallback)
