/*
 * Syncs a contact row's checkbox into its list model when the row is tapped. The listener holds
 * the adapter, the row's CheckedItem and a Kotlin Ref holder for the row view. onClick first
 * copies the view's check_flag state into the model. When checkMode is 1 it hands off to the
 * adapter's listener. Otherwise it clears every other item's checked flag, refreshes the whole
 * list and, if the tapped item ended up checked, posts a ViewActionTask for the adapter onto the
 * row view.
 */
package app.contact3;

import android.view.View;

import account.signin.tasks.ViewActionTask;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CheckItemClickListener implements View.OnClickListener {
    public final ContactListAdapter adapter;
    public final ContactListAdapter.CheckedItem model;
    public final Ref.ObjectRef<ContactListItemView> itemView;

    public CheckItemClickListener(ContactListAdapter.CheckedItem checkedItem, Ref.ObjectRef<ContactListItemView> objectRef, ContactListAdapter contactListAdapter) {
        this.model = checkedItem;
        this.itemView = objectRef;
        this.adapter = contactListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContactListAdapter.CheckedItem checkedItem = this.model;
        Ref.ObjectRef objectRef = this.itemView;
        ContactListAdapter contactListAdapter = this.adapter;
        // Each checkNotNullParameter throws if that captured value is null, before any model state
        // is touched.
        Intrinsics.checkNotNullParameter(checkedItem, "$model");
        Intrinsics.checkNotNullParameter(objectRef, "$itemView");
        Intrinsics.checkNotNullParameter(contactListAdapter, "this$0");
        checkedItem.checked = ((ContactListItemView)objectRef.element).getCheck_flag().isChecked();
        // In mode 1 the model keeps the new flag, but other items are left as they are and the
        // list is not refreshed here.
        if (contactListAdapter.checkMode == 1) {
            ContactListAdapter.ListActionListener listActionListener = contactListAdapter.listener;
            if (listActionListener != null) {
                listActionListener.onDeselectAll();
                return;
            }
            return;
        }
        // Comparison uses equals, so an item equal to the tapped one also keeps its flag.
        for (ContactListAdapter.CheckedItem checkedItem2 : contactListAdapter.contacts) {
            if (!Intrinsics.areEqual(checkedItem2, checkedItem)) {
                checkedItem2.checked = false;
            }
        }
        // This has to come after the loop so that rebound rows show the cleared flags.
        contactListAdapter.notifyDataSetChanged();
        // Posting queues the task to run later on the UI thread rather than inside this click.
        if (checkedItem.checked) {
            ((ContactListItemView)objectRef.element).post(new ViewActionTask(contactListAdapter, 7));
        }
    }
}
