/*
 * Serves as one click listener for three different rows, with the constructor used choosing the
 * behavior: a shortcut fills the chat input with text or an image, a contact row toggles its mark
 * and publishes it, and a greeting row selects that greeting and updates the call menu. Each
 * constructor stores its four arguments in the generic fields in its own order, and onClick casts
 * them back by sourceType, so each constructor's mapping must stay matched to the casts in its
 * branch.
 */
package app.chat.ui;

import kotlinx.coroutines.Dispatchers;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.chat.util.CoroutineUtils;
import app.contactsearch.ContactEntry;
import app.contactsearch.ContactSearchFragment;
import app.contactsearch.ContactStateObservable;
import app.setting.tasks.VoiceMailItemView;
import app.util4.AppUtils;
import kotlin.Pair;
import callmenu.CallMenuManager;
import com.tz.android.businessline.chat.InputLayout;
import com.tz.android.businessline.core.model.response.CallMenusJson;
import com.tz.android.businessline.core.model.response.GreetingInfo;
import com.tz.android.businessline.setting.GreetingRecordSettingActivity;
import com.tz.android.businessline.setting.GreetingRecordSettingActivity.GreetingAdapter;
import com.tz.android.businessline.setting.GreetingRecordSyncCoroutine;
import com.tz.android.businessline.widget.ListItemAView;
import com.tz.android.businessline.widget.ShortcutItemView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    // 0: shortcut item, 1: checkable list item, 2: greeting item
    public final int sourceType;
    public final Object owner;
    public final Object data;
    public final Object target;
    public final Object extra;

    /**
     * Shortcut form: data holds the image reference, target the input layout, extra the item view,
     * and owner the text reference.
     */
    public ItemClickListener(Ref.ObjectRef ref, InputLayout inputLayout, ShortcutItemView itemView, Ref.ObjectRef ref2) {
        this.sourceType = 0;
        this.data = ref;
        this.target = inputLayout;
        this.extra = itemView;
        this.owner = ref2;
    }

    /**
     * Contact form: owner is the row view, data the pair holding the resorted contact list, target
     * the row's view holder, and extra the fragment.
     */
    public ItemClickListener(RecyclerView.ViewHolder viewHolder, ContactSearchFragment contactSearchFragment, ListItemAView listItemAView, Ref.ObjectRef resortResult) {
        this.sourceType = 1;
        this.owner = listItemAView;
        this.data = resortResult;
        this.target = viewHolder;
        this.extra = contactSearchFragment;
    }

    /**
     * Greeting form: data is the row view, owner the settings activity, target the greeting this
     * row shows, and extra the adapter to refresh.
     */
    public ItemClickListener(VoiceMailItemView voiceMailItemView, GreetingRecordSettingActivity greetingRecordSettingActivity, GreetingInfo greetingInfo, GreetingAdapter greetingAdapter) {
        this.sourceType = 2;
        this.data = voiceMailItemView;
        this.owner = greetingRecordSettingActivity;
        this.target = greetingInfo;
        this.extra = greetingAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.sourceType) {
            case 0: {
                final Ref.ObjectRef ref = (Ref.ObjectRef) this.data;
                final InputLayout inputLayout = (InputLayout) this.target;
                final ShortcutItemView itemView = (ShortcutItemView) this.extra;
                final Ref.ObjectRef ref2 = (Ref.ObjectRef) this.owner;
                Intrinsics.checkNotNullParameter(ref, "$uri");
                Intrinsics.checkNotNullParameter(inputLayout, "this$0");
                Intrinsics.checkNotNullParameter(itemView, "$this_apply");
                Intrinsics.checkNotNullParameter(ref2, "$txt");
                // Starts the shortcut-selected work on an IO scope without waiting for it; the
                // input is updated below regardless of its outcome.
                CoroutineUtils.launch(CoroutineUtils.scopeOf(Dispatchers.getIO()), null, new ShortcutSelectedCoroutine(null), 3);
                Object imageUrl = ref.element;
                if (imageUrl != null) {
                    // The field's tag records the attached image reference; the text-only branch
                    // clears it so a tag from an earlier image shortcut does not remain.
                    inputLayout.getEdit_text().setTag(ref.element);
                    final Ref.IntRef imageSize = new Ref.IntRef();
                    Context ctx = itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(ctx, "context");
                    imageSize.element = AppUtils.dpToPx(ctx, 40.0f);
                    Context radiusCtx = itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(radiusCtx, "context");
                    int radius = AppUtils.dpToPx(radiusCtx, 2.0f);
                    // Skipping the memory cache, disabling the disk cache and using the current
                    // time as signature gives every load a new cache key, so the image is fetched
                    // fresh on each click.
                    com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(view)
                            .load(String.valueOf(ref.element)).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).signature(new com.bumptech.glide.signature.ObjectKey(System.currentTimeMillis()));
                    int size = imageSize.element;
                    // The same size is passed as both width and height, and the same IntRef goes
                    // to the target so it sees the size used for the request.
                    request.apply(AppUtils.roundedCornerRequestOptions(size, size, radius)).into(new InputImageSpanTarget(inputLayout, ref2, imageSize));
                } else {
                    inputLayout.getEdit_text().setTag(null);
                    inputLayout.getEdit_text().setText((CharSequence) ref2.element);
                }
                inputLayout.setFastReplayShown("hideExtAres", false);
                inputLayout.setMoreFuncShown("hideExtAres", false);
                return;
            }
            case 1: {
                ListItemAView listItemAView = (ListItemAView) this.owner;
                Ref.ObjectRef state = (Ref.ObjectRef) this.data;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.target;
                ContactSearchFragment fragment = (ContactSearchFragment) this.extra;
                Intrinsics.checkNotNullParameter(listItemAView, "$listItemAView");
                Intrinsics.checkNotNullParameter(state, "$resortResult");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Toggles first and then reads isChecked, so the mark stored below is the new
                // state.
                listItemAView.setCheck(!listItemAView.isChecked()).apply();
                ((ContactEntry) ((List) ((Pair) state.element).getFirst()).get(holder.getAdapterPosition())).marked = listItemAView.isChecked();
                ContactStateObservable observable = fragment.state;
                // With no observable the mark is still stored, but no observer is notified.
                if (observable != null) {
                    observable.notifyChanged(((List) ((Pair) state.element).getFirst()).get(holder.getAdapterPosition()));
                }
                return;
            }
            default: {
                VoiceMailItemView vmItemView = (VoiceMailItemView) this.data;
                GreetingRecordSettingActivity activity = (GreetingRecordSettingActivity) this.owner;
                GreetingInfo greetingInfo = (GreetingInfo) this.target;
                GreetingAdapter adapter = (GreetingAdapter) this.extra;
                Intrinsics.checkNotNullParameter(vmItemView, "$vmItemView");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(greetingInfo, "$greetingInfo");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                // Clicking a row that is already checked does nothing; only a newly selected
                // greeting triggers the update.
                if (!vmItemView.getChecked()) {
                    vmItemView.setChecked(true);
                    activity.selectedGreetingId = greetingInfo.getGreetingId();
                    int index = 0;
                    // Requests a rebind of every position from 0 to the greetings size minus one,
                    // so each row can redraw against the new selected id.
                    for (final GreetingInfo info : activity.greetings) {
                        // Guards against the counter wrapping past the int range, throwing before
                        // any notification with a negative position.
                        if (index < 0) {
                            CommonUtils.throwIndexOverflow();
                            throw null;
                        }
                        adapter.notifyItemChanged(index);
                        index++;
                    }
                    Long currentId = activity.selectedGreetingId;
                    // Intrinsics.areEqual tolerates null on either side; the call menu is changed
                    // only when the selected id differs from the current call menu id.
                    if (!Intrinsics.areEqual(currentId, CallMenuManager.getCurrentCallMenuId())) {
                        // The greeting is set on the manager, and copied into the loaded call
                        // menus JSON when one exists, before the dialog shows and the sync
                        // coroutine starts.
                        CallMenuManager.greeting = greetingInfo;
                        CallMenusJson menus = CallMenuManager.callMenusJson;
                        if (menus != null) {
                            menus.setGreeting(greetingInfo);
                        }
                        BaseActivity.showDialogWithDefaults(activity, 0, 3);
                        CoroutineUtils.launch(CoroutineUtils.defaultScope(), null, new GreetingRecordSyncCoroutine(activity, null), 3);
                    }
                }
                return;
            }
        }
    }
}
