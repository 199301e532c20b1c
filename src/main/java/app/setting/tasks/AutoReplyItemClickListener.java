/*
 * Routes a click to one of two list screens, chosen by caseId. For the auto reply settings screen
 * it opens the editor for the message at position. For the all-calls history adapter it passes the
 * item at position to the adapter's onItemClick callback. target is cast to whichever screen or
 * adapter caseId selects, so the pair must be chosen together at construction.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import com.tz.android.businessline.core.model.response.ReplySettingData;
import com.tz.android.businessline.setting.AutoReplayItemEditActivity;
import com.tz.android.businessline.setting.AutoReplaySettingActivity;
import com.tz.android.libcall.localcall.LocalCallHistoryActivity;

public final class AutoReplyItemClickListener implements View.OnClickListener {
    // 0 opens the auto reply editor, any other value handles a call history item
    public final int caseId;
    /**
     * The activity or adapter to act on. Its runtime type must match caseId, or the cast in
     * onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Index into the target's list. It is read only when the click happens, never checked here.
     */
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                AutoReplaySettingActivity activity = (AutoReplaySettingActivity) this.target;
                int index = this.position;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The message and its type are both read from messages at index and sent as the
                // extras "msg" and "msgType". An index out of range throws before any screen
                // opens.
                ReplySettingData.Msg msg = activity.messages.get(index);
                int msgType = activity.messages.get(index).getMsgType();
                Intent intent = new Intent(activity, AutoReplayItemEditActivity.class);
                intent.putExtra("msg", msg);
                intent.putExtra("msgType", msgType);
                activity.startActivity(intent);
                return;
            }
            default: {
                LocalCallHistoryActivity.AllCallsFragment.CallHistoryAdapter adapter = (LocalCallHistoryActivity.AllCallsFragment.CallHistoryAdapter) this.target;
                int index = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The item is looked up at click time, so whatever the list holds at position then
                // is what the callback receives.
                adapter.onItemClick.invoke(adapter.items.get(index));
                return;
            }
        }
    }

    public AutoReplyItemClickListener(int position, int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
        this.position = position;
    }
}
