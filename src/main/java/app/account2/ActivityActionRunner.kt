/*
 * Disables the module action handler for the activity, when one is set, then runs whatever
 * callback the ref holds at invoke time.
 */
package app.account2

import android.app.Activity
import app.hub.ModuleSetting
import kotlin.jvm.internal.Ref

internal class ActivityActionRunner(
    private val activity: Activity,
    private val callback: Ref.ObjectRef<Function0<Unit>>
) :
        Function0<Unit> {
    override fun invoke() {
        ModuleSetting.actionHandler?.setEnabled(activity, false)
        callback.element()
    }
}
