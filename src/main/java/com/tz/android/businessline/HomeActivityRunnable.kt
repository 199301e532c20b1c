/*
 * Runnable that asks ModuleSetting's action handler, when one is set, to run with the activity and
 * a callback that does nothing.
 */
package com.tz.android.businessline

import app.hub.ModuleSetting

internal class HomeActivityRunnable constructor(private val activity: HomeActivity) : Runnable {
    override fun run() {
        ModuleSetting.actionHandler?.runWithCallback(activity, NoOpAction)
    }

    internal object NoOpAction : Function0<Unit> {
        override fun invoke() {
        }
    }
}
