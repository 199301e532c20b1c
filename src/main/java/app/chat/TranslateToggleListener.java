/*
 * Toggles the MTRA view of a message item when its translate button is tapped. Each tap raises the
 * message's translate click count and refreshes its UI. It then flips the view's visibility, the
 * show flag stored on the message and the button icon, and logs an analytics event with state
 * close or open. Opening also fills the text from the held speech-to-text response and, if the
 * last translation failed, starts a retry through reTranslateTask. Finally, the change is posted
 * to the parent RecyclerView.
 */
package app.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.util.AnalyticsLogger;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.tz.android.easychat.module.ChatMessage;

import java.util.LinkedHashMap;

import me.easyline.call.text.R;

public final class TranslateToggleListener implements View.OnClickListener {
    public final ChatMessage message;
    /**
     * The inflater whose itemView supplies the MTRA view and the translate icon that this listener
     * flips.
     */
    public final VoiceMailBodyInflater owner;
    public final ObjectRef setTextTask;
    public final ObjectRef speechToTextResponse;
    public final ObjectRef reTranslateTask;
    public final RecyclerView.ViewHolder holder;
    public final ObjectRef applyTranslateState;

    public TranslateToggleListener(RecyclerView.ViewHolder holder, VoiceMailBodyInflater owner, ChatMessage message, ObjectRef setTextTask, ObjectRef speechToTextResponse, ObjectRef reTranslateTask, ObjectRef applyTranslateState) {
        this.message = message;
        this.owner = owner;
        this.setTextTask = setTextTask;
        this.speechToTextResponse = speechToTextResponse;
        this.reTranslateTask = reTranslateTask;
        this.holder = holder;
        this.applyTranslateState = applyTranslateState;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatMessage message = this.message;
        VoiceMailBodyInflater owner = this.owner;
        ObjectRef setTextTask = this.setTextTask;
        ObjectRef speechToTextResponse = this.speechToTextResponse;
        ObjectRef reTranslateTask = this.reTranslateTask;
        RecyclerView.ViewHolder holder = this.holder;
        ObjectRef applyTranslateState = this.applyTranslateState;
        // A null captured value makes checkNotNullParameter throw before the click count changes.
        Intrinsics.checkNotNullParameter(message, "$data");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(setTextTask, "$setTextTask");
        Intrinsics.checkNotNullParameter(speechToTextResponse, "$speechToTextResponse");
        Intrinsics.checkNotNullParameter(reTranslateTask, "$reTranslateTask");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(applyTranslateState, "$applyTranslateState");
        ChatMessageExtKt.increaseTranslateClickCount(message);
        ChatSender.updateMessageUi(null, message);
        // The current visibility decides which way the tap toggles.
        if (owner.itemView.getMTRA().getVisibility() == View.VISIBLE) {
            // On close, the flag, the visibility and the icon are all moved to the hidden state
            // together, so the message and the view agree.
            ChatMessageExtKt.setAudioTranslateShowFlag(message, false);
            owner.itemView.getMTRA().setVisibility(View.GONE);
            owner.itemView.getMBEA_FA_translate().setImageResource(R.drawable.icon_message_text);
            LinkedHashMap params = new LinkedHashMap();
            params.put("state", "close");
            AnalyticsLogger.logEvent(53, params, 12);
        } else {
            ChatMessageExtKt.setAudioTranslateShowFlag(message, true);
            owner.itemView.getMTRA().setVisibility(View.VISIBLE);
            owner.itemView.getMBEA_FA_translate().setImageResource(R.drawable.icon_message_text_click);
            LinkedHashMap params = new LinkedHashMap();
            params.put("state", "open");
            AnalyticsLogger.logEvent(53, params, 12);
            // The text setter runs only when opening, using whatever response is held at tap time.
            // A null response makes checkNotNullExpressionValue throw.
            Function1 setText = (Function1) setTextTask.element;
            Object response = speechToTextResponse.element;
            Intrinsics.checkNotNullExpressionValue(response, "speechToTextResponse");
            setText.invoke(response);
        }
        // This check runs after the toggle, so a retry starts only when the view has just been
        // opened and the message's translation had failed. Closing never starts a retry, because
        // the view is GONE by then.
        if (ChatMessageExtKt.isAudioTranslateFailed(message) && owner.itemView.getMTRA().getVisibility() == View.VISIBLE) {
            ((Function1) reTranslateTask.element).invoke(new MarkSentAndNotify(message, (kotlin.jvm.functions.Function0) applyTranslateState.element));
        }
        // Runs on every tap, in both directions, after all the state changes above.
        ChatMessageExtKt.postToParentRecyclerView(owner.itemView, holder);
    }
}
