package app.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

internal class ReadyGate(
    val flagsRef: Ref.ObjectRef<Array<Boolean>>,
    val continuation: Continuation<Boolean>
) : () -> Unit {
    // Resumes once, after the first three flags are set; the fourth marks it as done
    override fun invoke() {
        if (flagsRef.element[0]) {
            if (flagsRef.element[1]) {
                if (flagsRef.element[2]) {
                    if (!flagsRef.element[3]) {
                        // Flag 3 is set before resuming so that a later call cannot resume the
                        // continuation a second time, which coroutines reject.
                        flagsRef.element[3] = true
                        continuation.resume(true)
                    }
                }
            }
        }
    }
}
