/*
 * Runs one of three jobs chosen by mode, casting target and argument to the types that job needs.
 * Mode 0 reports playback progress, as a percentage of id, to the play task's listener. Mode 1
 * loads a conversation by id and passes it to a result callback on the main thread. Any other mode
 * saves a call history entry, updating a matching stored row or inserting a new one.
 */
package app.media2;

import app.calldb.CallDatabaseHolder;
import app.calldb.CallHistoryEntity;
import app.chat2.ChatDbHelper;
import app.chat2.ListResultNotifier;
import app.chat2.ResultCallback;
import app.chat.ui.CommonUtils;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.List;

import me.syvovik.app.im.log.TZLog;

public final class MultiModeTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;
    public final long id;

    /**
     * run casts target and argument according to mode, so objects of other types than that branch
     * expects make run throw ClassCastException.
     */
    public MultiModeTask(Object target, long id, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.id = id;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // i starts at 1 because case 1 passes it as the notifier's mode; the default branch reuses
        // it as a found flag that is cleared when no record matches.
        int i = 1;
        switch (this.mode) {
            case 0:
                AudioPlayHelper.PlayTask task = (AudioPlayHelper.PlayTask) this.target;
                IntRef intRef = (IntRef) this.argument;
                AudioPlayHelper.PlayListener playListener = task.listener;
                if (playListener == null) {
                    return;
                }
                // Example: element 30 and id 120 give 30 / 120 = 0.25, times 100, so
                // onProgress(25); the int cast drops any fraction.
                playListener.onProgress((int) ((intRef.element * 1.0f / ((float) this.id)) * 100));
                return;
            case 1:
                ChatDbHelper helper = (ChatDbHelper) this.target;
                ResultCallback resultCallback = (ResultCallback) this.argument;
                ObjectRef conversationRef = new ObjectRef<>();
                // The DAO query runs on the calling thread; only the delivery of the result moves
                // to the main thread.
                conversationRef.element = helper.chatDb.getCcDao().qryConversationById(this.id);
                CommonUtils.runOnMainThread(new ListResultNotifier(resultCallback, conversationRef, i));
                return;
            default:
                CallHistoryEntity callHistoryEntity = (CallHistoryEntity) this.target;
                CallDatabaseHolder.SerializableCallback callback = (CallDatabaseHolder.SerializableCallback) this.argument;
                // An entry whose callRecordMsgId is 0 is neither updated nor inserted, and the
                // callback is not called.
                if (callHistoryEntity.callRecordMsgId != 0) {
                    try {
                        List<?> records = CallDatabaseHolder.getDatabase().getCallDao().getByUserAndRecordMsgId(callHistoryEntity.callRecordMsgId, this.id);
                        if (records.isEmpty()) {
                            i = 0;
                        }
                        // Existing records are updated, otherwise the entry is inserted
                        if (i != 0) {
                            // The update matches on rowId, so the stored row's key is carried over.
                            callHistoryEntity.rowId = ((CallHistoryEntity) records.get(0)).rowId;
                            CallDatabaseHolder.getDatabase().getCallDao().update(callHistoryEntity);
                            if (callback != null) {
                                callback.onResult(callHistoryEntity);
                            }
                        } else {
                            CallDatabaseHolder.getDatabase().getCallDao().insert(callHistoryEntity);
                            if (callback != null) {
                                callback.onResult(callHistoryEntity);
                            }
                        }
                    } catch (Exception e) {
                        // Failures in the query, the save or the callback are logged here and not
                        // rethrown, so run still returns normally.
                        TZLog.e("CallHistoryDBHelper", e.getMessage());
                    }
                }
                return;
        }
    }

    /**
     * Shortcut for mode 0, the playback-progress job; id is the total that intRef.element is
     * measured against.
     */
    public MultiModeTask(AudioPlayHelper.PlayTask target, IntRef argument, long id) {
        this.mode = 0;
        this.target = target;
        this.argument = argument;
        this.id = id;
    }
}
