/*
 * Accepts a Throwable as a one-argument callback and returns Unit.
 */
package com.tz.android.businessline

class CanceledErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        Throwable("Canceled")
    }
}
