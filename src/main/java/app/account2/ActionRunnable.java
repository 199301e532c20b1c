/*
 * Runs one job chosen by type on the object held in target. Each branch casts target to the one
 * class it needs, so a mismatched target and type fails with a ClassCastException when run, not
 * when the object is built. Types 0 to 14 cover dialogs, navigation, playback and recording
 * callbacks, layout sizing, settings refresh, voice-mail selection and network-error screens. Any
 * other type deletes a list of call records in one database transaction. The MP3 encoding branch
 * loops until recording has ended and its queue is empty, then reports back through the recorder's
 * handler.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.async.tasks.LocationDeliveryTask;
import app.async.tasks.TaskRunnable;
import app.base.BaseActivity;
import app.billing.CursorMapper;
import app.billing.StringUtils;
import app.calldb.CallDatabaseHolder;
import app.calldb.CallRecordDao;
import app.calldb.CallRecordDao2;
import app.chat.ui.CreateChatContactTargetHolder;
import app.chat2.QueuedCall;
import app.chat2.Result;
import app.contact2.QueryCallback;
import app.contactsearch.ContactSearchFragment;
import app.contactsearch.ContactStateObservable;
import app.dialog.AlertDialog2;
import app.hub.AccountHolder;
import app.hub.ModuleSetting;
import app.hub.SubscriptionHelper;
import app.hub.VoiceMailItem;
import app.media2.AudioPlayer;
import app.media2.Mp3RecordHelper;
import app.media2.VoiceMailRecordHelper;
import app.setting.tasks.SettingFragment;
import app.toast.Toaster;
import app.views.SubscriptionUpgradeBinding;

import com.tz.android.businessline.chat.ChatActivity;
import com.tz.android.businessline.core.model.response.EasyLineUserInfoKt;
import com.tz.android.businessline.setting.CallForwardSettingActivity;
import com.tz.android.businessline.setting.VoiceMailListActivity;
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity;
import com.tz.android.businessline.subscribe.SubscriptionUpgradeV2Activity;
import com.tz.android.businessline.subscribe.SubscriptionV2Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import me.elrania.app.im.mp3recorder.LameUtil;
import me.easyline.call.text.R;
import me.syvovik.app.im.log.TZLog;

/**
 * 按type分发的Runnable,type和target共同决定要执行的逻辑.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch of run and is fixed at construction.
     */
    public final int type;
    /**
     * The object the chosen branch acts on. Its real class must match what that branch casts to,
     * and for the default branch it is a List of call records.
     */
    public final Object target;

    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                Activity activity1 = (Activity) target;
                // The no-data-network notice is skipped while the activity is finishing, so no
                // dialog is attached to a window that is going away.
                if (!activity1.isFinishing()) {
                    String title = activity1.getString(R.string.no_data_network);
                    String message = activity1.getString(R.string.no_data_network_content);
                    // Type 0 of SimpleClickListener is an empty handler, so tapping OK adds no
                    // action beyond what AlertDialog2 does itself.
                    SimpleClickListener positiveListener = new SimpleClickListener(0);
                    String positiveText = activity1.getString(R.string.ok);
                    AlertDialog2 dialog = new AlertDialog2(activity1);
                    dialog.title = title;
                    dialog.message = message;
                    dialog.contentView = null;
                    dialog.closeIconResId = null;
                    dialog.showCloseIcon = false;
                    dialog.cancelable = false;
                    dialog.canceledOnTouchOutside = false;
                    dialog.positiveText = positiveText;
                    dialog.negativeText = null;
                    dialog.hideBottomBackground = false;
                    dialog.closeClickListener = null;
                    dialog.positiveListener = positiveListener;
                    dialog.negativeListener = null;
                    dialog.showInput = false;
                    dialog.inputText = null;
                    dialog.maxInputLength = null;
                    dialog.boldButtons = false;
                    dialog.show();
                }
            } break;
            case 1: {
                ChatActivity chatActivity = (ChatActivity) target;
                // Closes the chat screen the same way a back press would.
                chatActivity.onBackPressed();
            } break;
            case 2: {
                CreateChatContactTargetHolder holder = (CreateChatContactTargetHolder) target;
                // Users still in the free trial get the counter screen and everyone else gets the
                // help screen. Both go through the shared navigation handler, and nothing happens
                // when no handler has been set. The input field only supplies a Context.
                if (EasyLineUserInfoKt.isInFreeTrialPeriod(AccountHolder.currentUser)) {
                    SubscriptionHelper.NavigationHandler navigationHandler = SubscriptionHelper.navigationHandler;
                    if (navigationHandler != null) {
                        navigationHandler.showCounter(holder.inputField.getContext());
                    }
                } else {
                    SubscriptionHelper.NavigationHandler navigationHandler2 = SubscriptionHelper.navigationHandler;
                    if (navigationHandler2 != null) {
                        navigationHandler2.showHelp(holder.inputField.getContext());
                    }
                }
            } break;
            case 3: {
                ContactSearchFragment fragment = (ContactSearchFragment) target;
                ContactStateObservable localObservable = fragment.state;
                // Pushes a change notice with a null argument to the fragment's state observable,
                // if the fragment has one.
                if (localObservable != null) {
                    localObservable.notifyChanged(null);
                }
            } break;
            case 4: {
                AudioPlayer.AudioPlayTask task = (AudioPlayer.AudioPlayTask) target;
                // Tells the playback task's callback that playback stopped.
                task.callback.onStop();
            } break;
            case 5: {
                // This is the encoder loop for the MP3 recorder. It takes the sample chunks the
                // recorder queues in pendingBuffers, encodes them with LameUtil and appends the
                // bytes to the provider's file. It then flushes the encoder and reports either the
                // finished file or the failure through recorder.handler.
                Mp3RecordHelper recorder = (Mp3RecordHelper) target;
                String tag = CursorMapper.appendBoth(new StringBuilder(), recorder.tag, ".encodeThread");
                FileOutputStream fos = null;
                try {
                    // The output buffer is 7200 bytes plus 1.25 bytes for each of twice
                    // getBufferSize. For example, a buffer size of 2048 gives 7200 + 2048 * 2 *
                    // 1.25 = 12320 bytes. It is reused for every chunk and for the final flush.
                    byte[] mp3buf = new byte[(int) (7200 + (recorder.getBufferSize() * 2 * 1.25d))];
                    // The file is kept in a Kotlin ObjectRef so the same holder can be handed to
                    // the completion task posted at the end.
                    Ref.ObjectRef file = new Ref.ObjectRef<Object>();
                    Mp3RecordHelper.Mp3FileProvider mp3FileProvider = recorder.fileProvider;
                    file.element = mp3FileProvider.getFile();
                    fos = new FileOutputStream((File) file.element);
                    // 录音未结束或仍有待编码的数据时持续编码写入文件
                    while (true) {
                        // Encoding keeps going while recording runs or a stop is requested, and
                        // after both end it continues until the queue is empty. This way chunks
                        // queued just before the stop still reach the file.
                        if (recorder.running || recorder.stopRequested || !recorder.pendingBuffers.isEmpty()) {
                            // With nothing queued, the thread sleeps for 10 ms instead of
                            // spinning. An interrupted or failed sleep is only logged.
                            if (recorder.pendingBuffers.isEmpty()) {
                                try {
                                    Thread.sleep(10);
                                } catch (Throwable th) {
                                    TZLog.i(tag, "err when sleep : " + th.getMessage());
                                }
                            }
                            ArrayList list = new ArrayList();
                            // Chunks are copied out under the queue's own lock, and the queue is
                            // cleared in the same block. Encoding then runs on the local copy with
                            // the lock released.
                            synchronized (recorder.pendingBuffers) {
                                try {
                                    list.addAll(recorder.pendingBuffers);
                                    recorder.pendingBuffers.clear();
                                } catch (Throwable th2) {
                                    TZLog.i(tag, "err when copy clips : " + th2.getMessage());
                                }
                            }
                            for (Iterator it = list.iterator(); it.hasNext(); ) {
                                Pair pair = (Pair) it.next();
                                // Each Pair holds the sample count first and the sample array
                                // second, and the same array is passed as both channel inputs. A
                                // result of zero or less writes nothing for that chunk.
                                int encodedSize = LameUtil.encode((short[]) pair.getSecond(), (short[]) pair.getSecond(), ((Number) pair.getFirst()).intValue(), mp3buf);
                                TZLog.d(tag, "encode buffer encodesize:" + encodedSize);
                                // A failed chunk write is printed and rethrown, so the recording
                                // ends with an error.
                                if (encodedSize > 0) {
                                    try {
                                        fos.write(mp3buf, 0, encodedSize);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        throw e;
                                    }
                                }
                            }
                        } else {
                            // When the loop exits, the encoder's buffered tail is flushed and
                            // written, and the encoder and stream are closed. A
                            // LocationDeliveryTask of type 8 carrying the recorder and the file
                            // holder is then posted to the recorder's handler, so completion runs
                            // on that handler's thread.
                            int encodedSize2 = LameUtil.flush(mp3buf);
                            if (encodedSize2 > 0) {
                                fos.write(mp3buf, 0, encodedSize2);
                            }
                            LameUtil.close();
                            fos.flush();
                            fos.close();
                            recorder.handler.post(new LocationDeliveryTask(recorder, file, 8));
                            TZLog.i(tag, "file save finish: " + ((File) file.element).getPath());
                            return;
                        }
                    }
                } catch (Throwable t) {
                    // Any failure in getting the file, encoding, writing or closing lands here.
                    // The encoder and stream are closed, with a close error only printed, and a
                    // TaskRunnable of type 10 carrying the throwable is posted to the handler.
                    TZLog.i(tag, StringUtils.newBuilder("error:").append(t.getMessage()).toString());
                    LameUtil.close();
                    // fos is still null when getting or opening the file failed.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    recorder.handler.post(new TaskRunnable(recorder, t, 10));
                }
            } break;
            case 6: {
                VoiceMailRecordHelper recordHelper = (VoiceMailRecordHelper) target;
                VoiceMailRecordHelper.VoiceMailRecordListener listener = recordHelper.listener;
                // Hands the provider's file to the record listener, and does nothing when no
                // listener is set.
                if (listener != null) {
                    VoiceMailRecordHelper.VoiceMailFileProvider fileProvider = recordHelper.fileProvider;
                    listener.onFile(fileProvider.getFile());
                }
            } break;
            case 7: {
                // Caps the recycler view's height so that it ends 32 dp above the bottom of
                // page_root.
                CallForwardSettingActivity settingActivity = (CallForwardSettingActivity) target;
                try {
                    // The recycler's drawing rect is converted into page_root coordinates, so
                    // rect.top becomes its offset from the top of the root.
                    Rect rect = new Rect();
                    ((RecyclerView) settingActivity.getCachedView(R.id.my_recycler_view)).getDrawingRect(rect);
                    ((ConstraintLayout) settingActivity.getCachedView(R.id.page_root)).offsetDescendantRectToMyCoords((RecyclerView) settingActivity.getCachedView(R.id.my_recycler_view), rect);
                    // The height is the root's height minus the list's top minus 32 dp in pixels,
                    // rounded by adding 0.5 and truncating. For example, a 2000 px root, a list
                    // top of 500 px and a density of 2.75 give 32 * 2.75 + 0.5 = 88.5, which
                    // truncates to 88, so the height is 2000 - 500 - 88 = 1412 px.
                    int myDescendantHeight = (((ConstraintLayout) settingActivity.getCachedView(R.id.page_root)).getMeasuredHeight() - rect.top) - ((int) ((settingActivity.getResources().getDisplayMetrics().density * 32.0f) + 0.5f));
                    ViewGroup.LayoutParams layoutParams = ((RecyclerView) settingActivity.getCachedView(R.id.my_recycler_view)).getLayoutParams();
                    // Only ConstraintLayout params carry matchConstraintMaxHeight, so with other
                    // params the limit is not applied. Setting the params again makes the view
                    // request a new layout with the new limit.
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) (layoutParams instanceof ConstraintLayout.LayoutParams ? layoutParams : null);
                    if (lp != null) {
                        lp.matchConstraintMaxHeight = myDescendantHeight;
                        ((RecyclerView) settingActivity.getCachedView(R.id.my_recycler_view)).setLayoutParams(lp);
                    }
                } catch (Throwable t2) {
                    // Any failure, such as a missing view or a class mismatch, is printed and not
                    // rethrown.
                    t2.printStackTrace();
                }
            } break;
            case 8: {
                SettingFragment settingFragment = (SettingFragment) target;
                // Refreshes the auto-reply state first, then closes the host activity's dialog.
                settingFragment.autoReplyRefresher.run();
                Context context = settingFragment.getContext();
                // A context that is null or not a BaseActivity fails the instanceof check, so no
                // dialog is dismissed.
                if (!(context instanceof BaseActivity)) {
                    context = null;
                }
                BaseActivity baseActivity = (BaseActivity) context;
                if (baseActivity != null) {
                    baseActivity.dismissDialog();
                }
            } break;
            case 9: {
                // Reloads the voice-mail list and selects the entry whose url equals the
                // activity's voice-mail id. When that id is null or empty, it selects the entries
                // without a url instead. The chosen entry's title becomes the activity title, or
                // an empty string when the title is null. If several entries match, the last one
                // wins.
                VoiceMailListActivity listActivity = (VoiceMailListActivity) target;
                ModuleSetting.VoiceMailManager manager = ModuleSetting.VoiceMailManager.INSTANCE;
                String query = (String) listActivity.getVoiceMailId();
                // The second argument is true only when there is no voice-mail id.
                manager.initVoiceMailList(null, query == null || query.length() == 0);
                for (VoiceMailItem voiceMailItem : (ArrayList<VoiceMailItem>) ModuleSetting.VoiceMailManager.listVoiceMails()) {
                    String url = voiceMailItem.url;
                    boolean urlEmpty = url == null || url.length() == 0;
                    String title2 = "";
                    if (urlEmpty) {
                        // 没有url的条目在没有查询值时被选中
                        String currentQuery = (String) listActivity.getVoiceMailId();
                        if (currentQuery == null || currentQuery.length() == 0) {
                            listActivity.setSelectedItem(voiceMailItem);
                            String title = voiceMailItem.title;
                            if (title != null) {
                                title2 = title;
                            }
                            listActivity.title = title2;
                        }
                        continue;
                    }
                    // The url is known to be non-empty here, so a null or empty id never matches
                    // an entry that has a url.
                    if (Intrinsics.areEqual(voiceMailItem.url, (String) listActivity.getVoiceMailId())) {
                        listActivity.setSelectedItem(voiceMailItem);
                        String title = voiceMailItem.title;
                        if (title != null) {
                            title2 = title;
                        }
                        listActivity.title = title2;
                    }
                }
                // The list is read again after the loop and passed to the activity as its items.
                listActivity.setVoiceMailItems(ModuleSetting.VoiceMailManager.listVoiceMails());
                // Only an attached adapter is told to redraw.
                RecyclerView.Adapter adapter = listActivity.getRecyclerView().getAdapter();
                if (adapter != null) {
                    listActivity.runOnUiThread(adapter::notifyDataSetChanged);   // views change on the main thread only
                }
                // The dialog is dismissed whether or not an adapter was present.
                listActivity.dismissDialog();
            } break;
            case 10: {
                SubscriptionExpiredV2Activity expiredActivity = (SubscriptionExpiredV2Activity) target;
                // Handles a network failure on the expired-subscription screen: it closes the
                // dialog, switches the screen to its error state and shows a network-error toast.
                expiredActivity.dismissDialog();
                SubscriptionExpiredV2Activity.showErrorState(expiredActivity);
                Toaster.showResource(R.string.network_error);
            } break;
            case 11: {
                SubscriptionUpgradeV2Activity upgradeActivity = (SubscriptionUpgradeV2Activity) target;
                SubscriptionUpgradeBinding upgradeBinding = upgradeActivity.binding;
                if (upgradeBinding == null) {
                    // Reading binding before it is set throws UninitializedPropertyAccessException
                    // naming binding. The throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The value 8 is View.GONE, so the progress view is hidden before the dialog is
                // dismissed and the toast is shown.
                upgradeBinding.progressView.setVisibility(8);
                upgradeActivity.dismissDialog();
                Toaster.showResource(R.string.network_error);
            } break;
            case 12: {
                ((SubscriptionV2Activity) target).dismissDialog();
                // The plain subscription screen only closes its dialog and shows the network-error
                // toast.
                Toaster.showResource(R.string.network_error);
            } break;
            case 13: {
                QueuedCall queuedCall = (QueuedCall) target;
                Result result = queuedCall.result;
                // The error handler receives the result's data and error only when both the result
                // and the handler are present. Otherwise nothing happens.
                if (result != null) {
                    Function2 function2 = queuedCall.errorHandler;
                    if (function2 != null) {
                        function2.invoke(result.getData(), result.getError());
                    }
                }
            } break;
            // Reports an empty-text failure to the query callback with a null second argument. The
            // return here has the same effect as a break.
            case 14:
                ((QueryCallback) target).onResult(new Throwable("txt is Empty"), null);
                return;
            default: {
                // This branch runs for any type not listed above, and target must be the list of
                // call records to delete.
                List records = (List) target;
                CallRecordDao recordDao = (CallRecordDao) CallDatabaseHolder.getDatabase().getRecordDao().getValue();
                CallRecordDao2 daoImpl = (CallRecordDao2) recordDao.getBaseDao();
                // This guard from the database runs before the blocking transaction starts.
                daoImpl.database.assertNotSuspendingTransaction();
                daoImpl.database.beginTransaction();
                // All records are deleted in one transaction. endTransaction in finally commits
                // only if setTransactionSuccessful was reached, so a failed delete rolls back the
                // whole batch.
                try {
                    daoImpl.deleteAdapter.handleMultiple(records);
                    daoImpl.database.setTransactionSuccessful();
                } finally {
                    daoImpl.database.endTransaction();
                }
            } break;
        }
    }
}
