/*
 * Packs many small deferred jobs into one Runnable. run() switches on opcode and casts target and
 * payload to the types that branch expects, so a caller must pair each opcode with matching
 * objects or a ClassCastException is thrown when the job runs. Most branches only forward values
 * to a callback, listener or activity. The branch for opcode 8 counts chat messages and posts the
 * result to ChatModule's main handler, and the branch for opcode 17 queries contacts and then
 * posts a notify task. Any opcode without its own branch, including 20 from the two-argument
 * constructor, starts a call to the phone number held in target.
 */
package app.async.tasks;

import app.hub.AccountHolder;
import app.hub.SubscriptionHelper;
import app.hub.ResultCallback;

import ai.jaltavan.android.gpbilling.db.Order;
import ai.jaltavan.android.gpbilling.db.OrdersDao;
import ai.jaltavan.android.gpbilling.http.ApiService;

import android.content.Context;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;

import app.call.CallService;

import app.chat2.ChatModule;
import app.chat.ChatMessageExtKt;
import app.chat.MessageItemBinder;
import chat.MessageLoadCallback;
import chat.UnreadCountLoader;
import chat.UnreadCountManager;

import com.tz.android.businessline.contact.ContactListActivity;
import com.tz.android.businessline.setting.AutoReplayItemEditActivity;
import com.tz.android.easychat.module.ChatConversation;
import com.tz.android.easychat.module.ChatMessage;
import com.tz.android.easycontact.module.ContactItem;
import com.tz.android.libcall.localcall.LocalCallHistoryInfoActivity;

import app.contact3.ContactActions.ContactListCallback;
import app.contact2.ContactOperateHelper;
import app.contact2.EasyContact;
import app.contact2.QueryResult;

import app.chat.ui.ChatMsgListAdapter;

import app.keypad.LocalCallResultHandler;
import app.keypad.DialerFragment;

import app.base.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.Response;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.calllog.ui.LocalCallPrepareCallback;

import me.easyline.call.text.R;
import me.syvovik.im.core.edgehttp.DtBaseModel;
import me.syvovik.im.core.edgehttp.DtBaseModelKt;

import app.media2.FileUriHelper;
import media.MediaTask;
import app.media2.DtPstnHelper;
import app.media2.PstnImageMsgHelper;


import app.util.NetworkUtilKt;

import app.toast.Toaster;

import app.pstn.PstnCallManager;

// Runs one of several deferred actions, chosen by opcode, on a target and a payload.
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); a value with no matching case, such as 20, runs the default
     * call-starting branch.
     */
    public final int opcode;
    /**
     * Second argument of each branch; its type depends on opcode, for example a Ref holder, a
     * callback or an activity.
     */
    public final Object payload;
    /**
     * First argument of each branch; its type depends on opcode, and several branches accept it
     * being null.
     */
    public final Object target;

    /**
     * Note the argument order: target first, payload second, opcode last.
     */
    public ActionRunnable(Object target, Object payload, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                // Opcodes 0 to 2 do no work here; they hand the cast values straight to OrdersDao
                // or ApiService.
                OrdersDao.runAsyncDelete(((String) target), (Function0) payload);
                return;
            }
            case 1: {
                OrdersDao.runAsyncQueryByState(((Order.State) target), (Function1) payload);
                return;
            }
            case 2: {
                ApiService.deliverGetError(((ApiService.GsonResponseHandler) target), (Response) payload);
                return;
            }
            case 4: {
                ChatMsgListAdapter listAdapter = (ChatMsgListAdapter) target;
                BooleanRef isFirstAppend = (BooleanRef) payload;

                // Each checkNotNullParameter call throws, naming its label, if the value is null,
                // so a wrong pairing fails before any view is touched.
                Intrinsics.checkNotNullParameter(listAdapter, "this$0");
                Intrinsics.checkNotNullParameter(isFirstAppend, "$isFirstAppend");

                // Redraws every row; the scroll to position 0 happens only when isFirstAppend is
                // set, so later appends leave the current scroll position alone.
                listAdapter.notifyDataSetChanged();
                if (isFirstAppend.element) {
                    final RecyclerView recyclerView = listAdapter.getRecyclerView();
                    recyclerView.scrollToPosition(0);
                }
                return;
            }
            case 5: {
                ChatMessage chatMessage = (ChatMessage) target;
                MessageItemBinder itemBinder = (MessageItemBinder) payload;

                Intrinsics.checkNotNullParameter(chatMessage, "$data");
                Intrinsics.checkNotNullParameter(itemBinder, "this$0");

                // Wraps the binder in a MessageLoadCallback and feeds it the message directly on
                // the thread running this task.
                final MessageLoadCallback callback = new MessageLoadCallback(itemBinder);
                callback.invoke(chatMessage);
                return;
            }
            case 6: {
                final Function1 function1 = (Function1) target;
                final ChatConversation conversation = (ChatConversation) payload;
                Intrinsics.checkNotNullParameter(function1, "$cb");
                Intrinsics.checkNotNullParameter(conversation, "$this_getConversationTitle");
                // Reads displayName from the extension map; anything that is not a String,
                // including a missing key, is passed on as null, so an Integer 5 stored there
                // yields null.
                final Object value = conversation.getExtProperties().get("displayName");
                function1.invoke(value instanceof String ? value : null);
                return;
            }
            case 7: {
                final UnreadCountLoader.Callback callback = (UnreadCountLoader.Callback) target;
                final ObjectRef listRef = (ObjectRef) payload;
                int loadCount = UnreadCountManager.loadCount;
                Intrinsics.checkNotNullParameter(listRef, "$list");
                // With no callback the case falls through to break and the loaded list is dropped;
                // the list itself is passed on unchecked, even if null.
                if (callback != null) {
                    callback.onLoaded((List) listRef.element);
                    return;
                }
            }
            break;
            case 8: {
                final List list = (List) target;
                final Function2 function2 = (Function2) payload;
                // The result list is held in an ObjectRef so the lambda posted below can read it.
                final ObjectRef result = new ObjectRef<>();
                result.element = new ArrayList<>();
                // A null id list yields an empty result list, and the callback still runs.
                if (list != null) {
                    for (final Number number : (Iterable<Number>) list) {
                        final long longValue = number.longValue();
                        final ChatModule repository = ChatModule.Companion.getInstance();
                        // Counts messages per id using ChatModule's excluded flags; ids [5, 9]
                        // give [(5, count for 5), (9, count for 9)] in the same order.
                        final int count = repository.dbOperateHelper
                                .countMessages(longValue, null, null, ChatModule.Companion.getExcludedFlags(), true, true);
                        ((List) result.element).add(new Pair(Long.valueOf(longValue), Integer.valueOf(count)));
                    }
                }
                // The callback always gets (list, null), and it runs on the main handler rather
                // than on the thread that ran this task.
                final Runnable r = () -> function2.invoke(result.element, null);
                ChatModule.Companion.getInstance().getMainHandler().post(r);
                return;
            }
            case 9: {
                final ContactItem contactItem = (ContactItem) target;
                final ContactListActivity contactListActivity = (ContactListActivity) payload;
                Intrinsics.checkNotNullParameter(contactListActivity, "this$0");
                // A null contact skips the listener, but the activity is finished either way.
                if (contactItem != null) {
                    // The chosen contact is delivered as a one-element list with a null second
                    // argument.
                    final ResultCallback resultCallback = (ResultCallback) contactListActivity.getListener();
                    if (resultCallback != null) resultCallback.onResult(java.util.Collections.singletonList(contactItem), null);
                }
                contactListActivity.finish();
                return;
            }
            case 10: {
                final PstnImageMsgHelper uploadHelper = (PstnImageMsgHelper) target;
                final FloatRef progress = (FloatRef) payload;
                Intrinsics.checkNotNullParameter(uploadHelper, "this$0");
                Intrinsics.checkNotNullParameter(progress, "$f");
                final DtPstnHelper.MsgSendContext listener2 = uploadHelper.getListener();
                // Upload progress is dropped when no listener is attached.
                if (listener2 != null) {
                    listener2.notifyUpload(progress.element);
                    return;
                }
            }
            break;
            case 11: {
                final Function2 function3 = (Function2) target;
                final PstnImageMsgHelper uploadHelper = (PstnImageMsgHelper) payload;
                Intrinsics.checkNotNullParameter(function3, "$cb");
                Intrinsics.checkNotNullParameter(uploadHelper, "this$0");
                // Cases 11 and 12 share one callback convention: (value, null) on success and
                // (null, error) on failure.
                function3.invoke(uploadHelper.htmlUrl, null);
                return;
            }
            case 12: {
                final Function2 function4 = (Function2) target;
                final Throwable t = (Throwable) payload;
                Intrinsics.checkNotNullParameter(function4, "$cb");
                Intrinsics.checkNotNullParameter(t, "$e");
                function4.invoke(null, t);
                return;
            }
            case 13: {
                final FileUriHelper.PathCallback pathCallback = (FileUriHelper.PathCallback) target;
                final ObjectRef rtn = (ObjectRef) payload;
                // rtn.element must be a File here; its path string goes to the callback with a
                // null error.
                pathCallback.onResult(((File) rtn.element).getPath(), null);
                return;
            }
            case 14: {
                final MediaTask.Worker worker = (MediaTask.Worker) target;
                final Throwable ex = (Throwable) payload;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                Intrinsics.checkNotNullParameter(ex, "$e");
                // The error reaches the worker's callback directly, on whichever thread runs this
                // task.
                worker.callback.onError(ex);
                return;
            }
            case 15: {
                final AutoReplayItemEditActivity autoReplayItemEditActivity = (AutoReplayItemEditActivity) target;
                final ObjectRef objectRef6 = (ObjectRef) payload;
                // Loading is hidden in both outcomes, but the screen closes only when the returned
                // model reports success; otherwise it stays open.
                autoReplayItemEditActivity.hideLoading();
                if (DtBaseModelKt.isSuccess((DtBaseModel) objectRef6.element)) {
                    autoReplayItemEditActivity.finish();
                    return;
                }
            }
            break;
            case 16: {
                final ResultCallback countCallback = (ResultCallback) target;
                final IntRef countRef = (IntRef) payload;
                Intrinsics.checkNotNullParameter(countRef, "$count");
                // A null callback means the count is discarded.
                if (countCallback != null) {
                    countCallback.onResult(countRef.element, null);
                    return;
                }
            }
            break;
            case 17: {
                final ContactOperateHelper queryTask = (ContactOperateHelper) target;
                final Runnable notifyListenersTask = (Runnable) payload;
                Intrinsics.checkNotNullParameter(queryTask, "this$0");
                Intrinsics.checkNotNullParameter(notifyListenersTask, "$notifyListenersTask");
                // The query result is stored before the notify task is posted, so listeners run
                // after lastResult has already been replaced.
                queryTask.lastResult = queryTask.queryAggregatedContacts(0, null);
                final Handler mainHandler = EasyContact.Companion.getInstance(null).mainHandler;
                Boolean posted = null;
                // Without a main handler the notify task is never run.
                if (mainHandler != null) {
                    posted = mainHandler.post(notifyListenersTask);
                }
                if (posted != null) posted.booleanValue();
                return;
            }
            case 18: {
                final ContactListCallback callback = (ContactListCallback) target;
                final QueryResult qryResult = (QueryResult) payload;
                Intrinsics.checkNotNullParameter(qryResult, "$qryResult");
                List<ContactItem> contacts = qryResult.contacts;
                // The error comes first, then the contact list, in the callback's argument order.
                callback.onResult(qryResult.error, contacts);
                return;
            }
            case 19: {
                final String s = (String) target;
                final DialerFragment dialerFragment = (DialerFragment) payload;
                int pageType = DialerFragment.pageType;
                Intrinsics.checkNotNullParameter(s, "$phoneNumber");
                Intrinsics.checkNotNullParameter(dialerFragment, "this$0");
                // isGuest stays null when there is no current account, which makes both equality
                // checks below fail and leads to the unknown_error toast.
                final AccountHolder.AccountApi current = AccountHolder.getCurrent();
                Object isGuest = null;
                if (current != null) {
                    isGuest = current.isGuest();
                }
                // A non-guest account places a local call through CallService, with a
                // LocalCallResultHandler for this fragment and number receiving the outcome.
                if (Intrinsics.areEqual(isGuest, false)) {
                    final CallService instance = CallService.INSTANCE;
                    AccountHolder.AccountApi account = AccountHolder.getCurrent();
                    // The account is read a second time; if it became null since the first read,
                    // checkNotNull throws.
                    Intrinsics.checkNotNull(account);
                    CallService.startLocalCall(s, account.getDeviceId(), new LocalCallResultHandler(dialerFragment, s));
                    final SubscriptionHelper.NavigationHandler navigationHandler = SubscriptionHelper.navigationHandler;
                    // The Call message is shown only when a navigation handler is registered.
                    if (navigationHandler != null) {
                        navigationHandler.showMessage("Call");
                        return;
                    }
                }
                else {
                    if (Intrinsics.areEqual(isGuest, true)) {
                        // A guest account calls through PstnCallManager and needs a network
                        // connection; offline it only shows the no-network toast.
                        if (NetworkUtilKt.isNetworkConnected()) {
                            final PstnCallManager.Companion factory = PstnCallManager.Companion;
                            final PstnCallManager callManager = PstnCallManager.Companion.getInstance();
                            AccountHolder.AccountApi account = AccountHolder.getCurrent();
                            Intrinsics.checkNotNull(account);
                            callManager.startCall(1, s, account.getDeviceId());
                            return;
                        }
                        Context context = Toaster.context;
                        Toaster.showResource(R.string.voip_call_not_net);
                        return;
                    }
                    else {
                        Context context = Toaster.context;
                        Toaster.showResource(R.string.unknown_error);
                    }
                }
                return;
            }
            default: {
                // Same three-way split as case 19, but the payload is an activity that may be
                // null: the loading dialog appears only if it is present, LocalCallPrepareCallback
                // receives the outcome, and no navigation message is shown.
                final BaseActivity loadingDialog = (BaseActivity) payload;
                final String s2 = (String) target;
                int pageType = LocalCallHistoryInfoActivity.pageType;
                Intrinsics.checkNotNullParameter(s2, "$phoneNumber");
                final AccountHolder.AccountApi current2 = AccountHolder.getCurrent();
                Object isGuest = null;
                if (current2 != null) {
                    isGuest = current2.isGuest();
                }
                if (Intrinsics.areEqual(isGuest, false)) {
                    if (loadingDialog != null) {
                        loadingDialog.showDialog(0, R.string.loading, null, null, null);
                    }
                    final CallService instance2 = CallService.INSTANCE;
                    AccountHolder.AccountApi account = AccountHolder.getCurrent();
                    Intrinsics.checkNotNull(account);

                    CallService.startLocalCall(s2, account.getDeviceId(), new LocalCallPrepareCallback(loadingDialog, s2));
                    return;
                }
                else if (Intrinsics.areEqual(isGuest, true)) {
                    // The guest path matches case 19: a PSTN call when online, otherwise the
                    // no-network toast.
                    if (NetworkUtilKt.isNetworkConnected()) {
                        final PstnCallManager.Companion factory = PstnCallManager.Companion;
                        final PstnCallManager callManager = PstnCallManager.Companion.getInstance();
                        AccountHolder.AccountApi account = AccountHolder.getCurrent();
                        Intrinsics.checkNotNull(account);
                        callManager.startCall(1, s2, account.getDeviceId());
                        return;
                    }
                    Context context = Toaster.context;
                    Toaster.showResource(R.string.voip_call_not_net);
                    return;
                }
                else {
                    // Reached when there is no current account, since isGuest is then null.
                    Context context = Toaster.context;
                    Toaster.showResource(R.string.unknown_error);
                }
                return;
            }
        }
    }

    /**
     * Builds a job for the call-history screen, with payload before target in this signature;
     * opcode 20 has no case of its own, so run() takes the default branch.
     */
    public ActionRunnable(LocalCallHistoryInfoActivity payload, String target) {
        opcode = 20;
        this.payload = payload;
        this.target = target;
    }
}
