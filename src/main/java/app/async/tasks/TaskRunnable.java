/*
 * Works like ActionRunnable with its own opcode table: the constructor stores target, payload and
 * opcode, and run() casts the two objects to the types its branch expects, so callers must pair
 * them correctly. Opcodes 0 to 3 forward to OrdersDao and ApiService, and 4 to 14 each pass a
 * value to a callback, listener, view or helper. Every other opcode updates the country search
 * screen and then starts any queued search. Branches that find an optional callback or listener
 * null do nothing.
 */
package app.async.tasks;

import ai.jaltavan.android.gpbilling.db.Order;
import ai.jaltavan.android.gpbilling.db.OrdersDao;
import ai.jaltavan.android.gpbilling.http.ApiService;

import android.location.Location;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import me.syvovik.app.im.util.TZAsyncTaskHelper;

import app.call.CallRecordSaver;

import app.chat.ChatMessageExtKt;
import app.chat.VoiceMailBodyInflater;

import com.tz.android.businessline.setting.AutoReplayItemEditActivity;
import com.tz.android.businessline.widget.ELWheelView;
import com.tz.android.easychat.module.ChatConversation;
import com.tz.common.countrylist.SelectCountryActivity;

import app.country.CountryItem;
import app.country.CountryListAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;

import me.easyline.call.text.R;
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMsg;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.im.core.edgehttp.DtBaseModel;
import me.syvovik.im.core.edgehttp.DtBaseModelKt;

import app.media2.AudioMessageHelper;
import app.media2.FileUriHelper;
import app.media2.Mp3RecordHelper;
import app.media2.PstnVideoMsgHelper;
import app.media2.TextPlayRunnable;

// Runs one of several deferred actions, chosen by opcode, on a target and a payload.
public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run(); any value without its own case runs the country search update.
     */
    public final int opcode;
    public final Object target;
    public final Object payload;

    /**
     * Argument order is target, payload, opcode.
     */
    public TaskRunnable(Object target, Object payload, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                // Opcodes 0 to 3 only pass the cast values on to OrdersDao or ApiService.
                OrdersDao.runAsyncUpdate(((Order) target), (Function0) payload);
                return;
            }
            case 1: {
                OrdersDao.runAsyncQueryBySkuType(((String) target), (Function1) payload);
                return;
            }
            case 2: {
                ApiService.deliverGetResult(((ApiService.GsonResponseHandler) target), (ObjectRef) payload);
                return;
            }
            case 3: {
                ApiService.deliverPostError(((ApiService.GsonResponseHandler) target), (Response) payload);
                return;
            }

            case 4: {
                final VoiceMailBodyInflater voiceMailBodyInflater = (VoiceMailBodyInflater) target;
                final RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) payload;
                Intrinsics.checkNotNullParameter(voiceMailBodyInflater, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                // The voicemail item view and the holder are handed together to
                // postToParentRecyclerView.
                ChatMessageExtKt.postToParentRecyclerView(voiceMailBodyInflater.itemView, viewHolder);
                return;
            }
            case 5: {
                final Function1 function1 = (Function1) target;
                final ChatConversation conversation = (ChatConversation) payload;
                Intrinsics.checkNotNullParameter(function1, "$cb");
                Intrinsics.checkNotNullParameter(conversation, "$this_getConversationTitle");
                // Same lookup as the conversation-title case in ActionRunnable: a non-String or
                // missing displayName becomes null.
                final Object value = conversation.getExtProperties().get("displayName");
                function1.invoke(value instanceof String ? value : null);
                return;
            }
            case 6: {
                final Function2 function2 = (Function2) target;
                final PstnVideoMsgHelper pstnVideoMsgHelper = (PstnVideoMsgHelper) payload;
                Intrinsics.checkNotNullParameter(function2, "$cb");
                Intrinsics.checkNotNullParameter(pstnVideoMsgHelper, "this$0");
                // Video and audio upload results (cases 6 and 7) report htmlUrl as the value with
                // a null error.
                function2.invoke(pstnVideoMsgHelper.htmlUrl, null);
                return;
            }
            case 7: {
                final Function2 function3 = (Function2) target;
                final AudioMessageHelper audioMessageHelper = (AudioMessageHelper) payload;
                Intrinsics.checkNotNullParameter(function3, "$cb");
                Intrinsics.checkNotNullParameter(audioMessageHelper, "this$0");
                function3.invoke(audioMessageHelper.htmlUrl, null);
                return;
            }
            case 8: {
                final FileUriHelper.PathCallback pathCallback = (FileUriHelper.PathCallback) target;
                final ObjectRef rtn = (ObjectRef) payload;
                final Handler mainHandler = FileUriHelper.mainHandler;
                Intrinsics.checkNotNullParameter(pathCallback, "$callBack");
                Intrinsics.checkNotNullParameter(rtn, "$rtn");
                // Unlike the path case in ActionRunnable, rtn.element here must already be a
                // String.
                pathCallback.onResult((String) rtn.element, null);
                return;
            }
            case 9: {
                final Function1 function4 = (Function1) target;
                final Location location = (Location) payload;
                Intrinsics.checkNotNullParameter(location, "$location");
                // The location is null-checked first; a null callback then skips delivery.
                if (function4 != null) {
                    function4.invoke(location);
                    return;
                }
            }
            break;
            case 10: {
                final Mp3RecordHelper mp3RecordHelper = (Mp3RecordHelper) target;
                Throwable e = (Throwable) payload;
                Intrinsics.checkNotNullParameter(mp3RecordHelper, "this$0");
                Intrinsics.checkNotNullParameter(e, "$e");
                Mp3RecordHelper.Mp3RecordListener mp3RecordListener = mp3RecordHelper.listener;
                // Recording errors are dropped if no listener is set.
                if (mp3RecordListener != null) {
                    mp3RecordListener.onError(e);
                    return;
                }
            }
            break;
            case 11: {
                final ObjectRef objectRef = (ObjectRef) target;
                final TextPlayRunnable textPlayRunnable = (TextPlayRunnable) payload;
                Intrinsics.checkNotNullParameter(objectRef, "$tag");
                Intrinsics.checkNotNullParameter(textPlayRunnable, "this$0");
                // Logs under the tag held in objectRef, then reports completion to onFinished with
                // false if it is set.
                TZLog.d((String) objectRef.element, "notify anim done");
                final Function1 function5 = textPlayRunnable.onFinished;
                if (function5 != null) {
                    function5.invoke(false);
                    return;
                }
            }
            break;
            case 12: {
                final AutoReplayItemEditActivity autoReplayItemEditActivity = (AutoReplayItemEditActivity) target;
                final ObjectRef objectRef6 = (ObjectRef) payload;
                // Same save-result handling as in ActionRunnable: loading is always hidden, and
                // the screen is finished only on success.
                autoReplayItemEditActivity.hideLoading();
                if (DtBaseModelKt.isSuccess((DtBaseModel) objectRef6.element)) {
                    autoReplayItemEditActivity.finish();
                    return;
                }
            }
            break;
            case 13: {
                ((ELWheelView) target).setAdapter((ELWheelView.IAdapter) payload);
                return;
            }
            case 14: {
                DTEnterpriseCallMsg msg0 = (DTEnterpriseCallMsg) target;
                Function2 cb = (Function2) payload;
                Intrinsics.checkNotNullParameter(msg0, "$msg0");
                // Saving is delegated to CallRecordSaver with the payload function as its
                // callback.
                CallRecordSaver.saveCallHistory(msg0, cb);
                return;
            }
            default: {
                // Shows search results: the clear button and search panel become visible and the
                // normal content is hidden, then either the empty-result text or the result list
                // is shown.
                SelectCountryActivity selectCountryActivity = (SelectCountryActivity) target;
                SelectCountryActivity.SearchTask searchTask = (SelectCountryActivity.SearchTask) payload;
                Intrinsics.checkNotNullParameter(selectCountryActivity, "this$0");
                Intrinsics.checkNotNullParameter(searchTask, "this$1");
                ((ImageView) selectCountryActivity.findViewById(R.id.iv_search_clear)).setVisibility(View.VISIBLE);
                ((FrameLayout) selectCountryActivity.findViewById(R.id.select_country_content)).setVisibility(View.GONE);
                ((FrameLayout) selectCountryActivity.findViewById(R.id.select_country_search)).setVisibility(View.VISIBLE);
                // An empty match list shows the empty-result text and hides the list, leaving the
                // adapter untouched.
                if (searchTask.getMatchedList().size() == 0) {
                    ((ListView) selectCountryActivity.findViewById(R.id.select_country_search_list)).setVisibility(View.GONE);
                    ((TextView) selectCountryActivity.findViewById(R.id.select_country_search_null)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) selectCountryActivity.findViewById(R.id.select_country_search_null)).setVisibility(View.GONE);
                    ((ListView) selectCountryActivity.findViewById(R.id.select_country_search_list)).setVisibility(View.VISIBLE);
                    CountryListAdapter countryListAdapter = selectCountryActivity.mSearchResultAdapter;
                    // The first non-empty result creates the adapter and sets it up from the
                    // activity's selected name, code and flag style, with headers off.
                    if (countryListAdapter == null) {
                        CountryListAdapter listAdapter = new CountryListAdapter(selectCountryActivity, searchTask.getMatchedList());
                        selectCountryActivity.mSearchResultAdapter = listAdapter;
                        listAdapter.selectedName = selectCountryActivity.countryName;
                        listAdapter.selectedCode = selectCountryActivity.countryCode;
                        listAdapter.showHeaders = false;
                        listAdapter.useAltLayout = selectCountryActivity.nationalFlagStyle;
                        ListView searchListView = (ListView) selectCountryActivity.findViewById(R.id.select_country_search_list);
                        CountryListAdapter searchResultAdapter = selectCountryActivity.mSearchResultAdapter;
                        if (searchResultAdapter == null) {
                            // Throws UninitializedPropertyAccessException naming
                            // mSearchResultAdapter when the field reads null.
                            Intrinsics.throwUninitializedPropertyAccessException("mSearchResultAdapter");
                            throw null;
                        }
                        searchListView.setAdapter(searchResultAdapter);
                    } else {
                        // Later results replace the adapter's items in place and reapply the same
                        // settings before notifyDataSetChanged redraws the list.
                        ArrayList<CountryItem> arrayList = searchTask.getMatchedList();
                        countryListAdapter.items.clear();
                        countryListAdapter.items.addAll(arrayList);
                        CountryListAdapter countryListAdapter2 = selectCountryActivity.mSearchResultAdapter;
                        if (countryListAdapter2 != null) {
                            countryListAdapter2.selectedName = selectCountryActivity.countryName;
                            countryListAdapter2.selectedCode = selectCountryActivity.countryCode;
                            countryListAdapter2.showHeaders = false;
                            countryListAdapter2.useAltLayout = selectCountryActivity.nationalFlagStyle;
                            countryListAdapter2.notifyDataSetChanged();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mSearchResultAdapter");
                            throw null;
                        }
                    }
                }
                // searchTask is reused to hold the pending search; if one exists it becomes
                // runningSearch and is cleared from pendingSearch before it is posted, so it is
                // started only once.
                if ((searchTask = selectCountryActivity.pendingSearch) != null) {
                    selectCountryActivity.runningSearch = searchTask;
                    selectCountryActivity.pendingSearch = null;
                    TZAsyncTaskHelper.Companion.get().post(searchTask);
                    return;
                }
                // With nothing pending, runningSearch is cleared.
                selectCountryActivity.runningSearch = null;
                return;
            }
        }
    }
}
