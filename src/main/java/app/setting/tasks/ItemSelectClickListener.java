/*
 * Handles item clicks for two lists, chosen by which constructor built the listener. For auto
 * reply messages it makes the clicked message the only one whose status follows its checkbox, and
 * records its id as selectedMsgId. It then posts a refresh through the recycler view. For call
 * recordings it either toggles selection in select mode or drives the activity's shared
 * MediaPlayer. It starts a new recording, or pauses and resumes the one already playing. target,
 * item and owner are untyped and cast in onClick, so each constructor fixes which types they hold.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tz.android.businessline.core.model.response.ReplySettingData;
import com.tz.android.businessline.setting.AutoReplaySettingActivity;
import com.tz.android.businessline.widget.ELCheckBox;
import com.tz.android.libcall.record.LoadRecordCoroutine;
import com.tz.android.libcall.record.RecordFilesActivity;

import java.io.File;

import app.call.CallRecordUtils;
import app.calldb.CallRecordEntity;
import app.chat.util.CoroutineUtils;
import account.signin.tasks.ViewActionTask;
import me.easyline.call.text.R;

public final class ItemSelectClickListener implements View.OnClickListener {
    // 0 selects an auto reply message, 1 handles a call record item
    public final int caseId;
    /**
     * The activity (case 0) or RecordCallAdapter (case 1).
     */
    public final Object target;
    public final int position;
    /**
     * The row's ItemHolder (case 0) or its CallRecordEntity (case 1).
     */
    public final Object item;
    /**
     * The AutoReplyAdapter (case 0) or RecordFilesActivity (case 1).
     */
    public final Object owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                AutoReplaySettingActivity activity = (AutoReplaySettingActivity) this.target;
                int index = this.position;
                AutoReplaySettingActivity.ItemHolder holder = (AutoReplaySettingActivity.ItemHolder) this.item;
                AutoReplyAdapter adapter = (AutoReplyAdapter) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                // Only the message at index keeps a status; every other message is set to 0.
                // Example: three messages, index 1, checkbox checked. Message 1 gets status 1,
                // messages 0 and 2 get 0, and selectedMsgId becomes message 1's id if its
                // isChosed() is true, else null.
                int size = activity.messages.size();
                for (int i = 0; i < size; i++) {
                    if (i == index) {
                        activity.messages.get(i).setMsgStatus(((ELCheckBox) holder.view.findViewById(R.id.checkBox)).isChecked() ? 1 : 0);
                        Integer selectedId = activity.messages.get(i).isChosed() ? Integer.valueOf(activity.messages.get(i).getId()) : null;
                        activity.selectedMsgId = selectedId;
                    } else {
                        activity.messages.get(i).setMsgStatus(0);
                    }
                }
                View recyclerView = activity.recyclerView;
                if (recyclerView != null) {
                    // The adapter refresh is posted to the view's queue rather than run inside
                    // this click.
                    recyclerView.post(new ViewActionTask(adapter, 11));
                    return;
                } else {
                    // An unset recycler view throws UninitializedPropertyAccessException naming
                    // my_recycler_view instead of failing silently.
                    Intrinsics.throwUninitializedPropertyAccessException("my_recycler_view");
                    throw null;
                }
            }
            default: {
                RecordFilesActivity.RecordCallAdapter adapter = (RecordFilesActivity.RecordCallAdapter) this.target;
                CallRecordEntity model = (CallRecordEntity) this.item;
                RecordFilesActivity activity = (RecordFilesActivity) this.owner;
                int index = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                Intrinsics.checkNotNullParameter(activity, "this$1");
                // In select mode a click toggles the record's membership. Removing it also calls
                // updateSelectAllButton(false), since not every record can still be selected.
                // Adding goes through selectRecord.
                if (adapter.isSelectMode) {
                    if (adapter.selectedRecords.contains(model)) {
                        adapter.selectedRecords.remove(model);
                        activity.updateSelectAllButton(false);
                    } else {
                        adapter.selectRecord(model);
                    }
                    adapter.notifyItemChanged(index);
                } else if (!Intrinsics.areEqual(adapter.playingRecord, model)) {
                    adapter.isPlaying = true;
                    if (activity.mediaPlayer.isPlaying()) {
                        activity.mediaPlayer.stop();
                    }
                    adapter.playingRecord = model;
                    Ref.ObjectRef localFile = new Ref.ObjectRef<>();
                    CallRecordEntity callRecordEntity = adapter.playingRecord;
                    Intrinsics.checkNotNull(callRecordEntity);
                    File file = CallRecordUtils.recordFile(callRecordEntity);
                    localFile.element = file;
                    // A recording with no local file is fetched by LoadRecordCoroutine, which
                    // receives the same ObjectRef holding the file. An existing file plays at once
                    // by its absolute path.
                    if (!file.exists()) {
                        CoroutineUtils.launch(CoroutineUtils.scope(), null, new LoadRecordCoroutine(activity, adapter, localFile, null), 3);
                    } else {
                        String absolutePath = ((File) localFile.element).getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "localFile.absolutePath");
                        RecordFilesActivity.playRecord(activity, absolutePath);
                    }
                    // The whole list is refreshed because both the old and the new playing rows
                    // change.
                    adapter.notifyDataSetChanged();
                } else {
                    // Clicking the record already set as playingRecord toggles it. If isPlaying is
                    // true the player pauses and isPlaying becomes false; otherwise it resumes and
                    // isPlaying becomes true.
                    if (!adapter.isPlaying) {
                        activity.mediaPlayer.start();
                    } else {
                        activity.mediaPlayer.pause();
                    }
                    adapter.isPlaying ^= true;
                    adapter.notifyItemChanged(index);
                }
                return;
            }
        }
    }

    /**
     * Builds the auto reply form, with caseId 0.
     */
    public ItemSelectClickListener(AutoReplaySettingActivity autoReplaySettingActivity, int position, AutoReplaySettingActivity.ItemHolder itemHolder, AutoReplyAdapter adapter) {
        this.caseId = 0;
        this.target = autoReplaySettingActivity;
        this.position = position;
        this.item = itemHolder;
        this.owner = adapter;
    }

    /**
     * Builds the call recording form, with caseId 1.
     */
    public ItemSelectClickListener(RecordFilesActivity.RecordCallAdapter recordCallAdapter, CallRecordEntity callRecordEntity, RecordFilesActivity recordFilesActivity, int position) {
        this.caseId = 1;
        this.target = recordCallAdapter;
        this.item = callRecordEntity;
        this.owner = recordFilesActivity;
        this.position = position;
    }
}
