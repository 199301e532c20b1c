/*
 * Whichever boolean arrives, asks the item view to post the view holder to its parent
 * RecyclerView, and only for false does it also pass the speech-to-text response to the function
 * currently in onComplete.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView
import com.tz.android.businessline.core.model.response.SpeechToTextResponse
import kotlin.jvm.internal.Ref

internal class SpeechToTextHandler(
    private val presenter: VoiceMailBodyInflater,
    private val viewHolder: RecyclerView.ViewHolder,
    private val onComplete: Ref.ObjectRef<(SpeechToTextResponse) -> Unit>,
    private val response: SpeechToTextResponse
) : Function1<Boolean, Unit> {

    override fun invoke(flag: Boolean) {
        if (flag) {
            presenter.itemView.postToParentRecyclerView(viewHolder)
        } else {
            presenter.itemView.postToParentRecyclerView(viewHolder)
            onComplete.element(response)
        }
    }
}
