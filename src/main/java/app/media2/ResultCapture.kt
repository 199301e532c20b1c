/*
 * Stores each string it receives into the ref, replacing any earlier value.
 */
package app.media2

import kotlin.jvm.internal.Ref

class ResultCapture(
    private val resultRef: Ref.ObjectRef<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        this.resultRef.element = value
    }
}
