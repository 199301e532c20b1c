/*
 * Handles clicks on the contact detail screen by action code. Code 0 closes the activity, and any
 * other code launches a ContactDetailTask for the activity through CoroutineUtils on the shared
 * scope.
 */
package app.contact3;

import android.app.Activity;
import android.view.View;

import app.chat.util.CoroutineUtils;
import com.tz.android.businessline.contact.ContactDetailActivity;
import com.tz.android.businessline.contact.ContactDetailTask;
import com.tz.android.easycontact.module.ContactItem;
import kotlin.jvm.internal.Intrinsics;

public final class ContactDetailClickListener implements View.OnClickListener {
    public final int action;
    public final ContactDetailActivity activity;

    public ContactDetailClickListener(ContactDetailActivity contactDetailActivity, int action) {
        this.action = action;
        this.activity = contactDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The action is fixed at construction, so one listener instance always takes the same
        // branch.
        switch (this.action) {
            case 0:
                Activity contactDetailActivity = this.activity;
                ContactItem contactItem = ContactDetailActivity.pendingContact;
                Intrinsics.checkNotNullParameter(contactDetailActivity, "this$0");
                contactDetailActivity.finish();
                return;
            default:
                final ContactDetailActivity contactDetailActivity2 = this.activity;
                // A new task is created on each click, so repeated taps start separate runs.
                CoroutineUtils.launch(CoroutineUtils.scope(), null, new ContactDetailTask(contactDetailActivity2, null), 3);
                return;
        }
    }
}
