/*
 * Handles a tap that asks for a chat message to be translated again. It increments the message's
 * translate click count and refreshes the message UI. It then invokes the function held in
 * reTranslateTask with a VoiceMailBodyAction built from the message, the tag and
 * applyTranslateState. Last, it logs an analytics event with state open.
 */
package app.chat;

import android.view.View;

import app.chat.util.AnalyticsLogger;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.tz.android.easychat.module.ChatMessage;

import java.util.LinkedHashMap;

public final class TranslateClickListener implements View.OnClickListener {
    public final ChatMessage message;
    public final ObjectRef reTranslateTask;
    public final ObjectRef tag;
    public final ObjectRef applyTranslateState;

    public TranslateClickListener(ChatMessage message, ObjectRef reTranslateTask, ObjectRef tag, ObjectRef applyTranslateState) {
        this.message = message;
        this.reTranslateTask = reTranslateTask;
        this.tag = tag;
        this.applyTranslateState = applyTranslateState;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatMessage message = this.message;
        ObjectRef reTranslateTask = this.reTranslateTask;
        ObjectRef tag = this.tag;
        ObjectRef applyTranslateState = this.applyTranslateState;
        // Each captured value must be non-null; checkNotNullParameter throws otherwise, before any
        // side effect takes place.
        Intrinsics.checkNotNullParameter(message, "$data");
        Intrinsics.checkNotNullParameter(reTranslateTask, "$reTranslateTask");
        Intrinsics.checkNotNullParameter(tag, "$tag");
        Intrinsics.checkNotNullParameter(applyTranslateState, "$applyTranslateState");
        ChatMessageExtKt.increaseTranslateClickCount(message);
        // The counter is raised and the UI updated before the re-translation task receives its
        // action.
        ChatSender.updateMessageUi(null, message);
        ((Function1) reTranslateTask.element).invoke(new VoiceMailBodyAction(message, tag, applyTranslateState));
        LinkedHashMap params = new LinkedHashMap();
        params.put("state", "open");
        AnalyticsLogger.logEvent(53, params, 12);
    }
}
