/*
 * Supplies an expiry span in milliseconds; EasyContact's default returns zero.
 */
package app.contact2

interface ExpiryProvider {
    fun getExpiryMillis(): Long
}
