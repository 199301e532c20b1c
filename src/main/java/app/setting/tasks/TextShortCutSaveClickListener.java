/*
 * Click handler for the text shortcut editor. caseId 0 finishes the editor. When the edit item's
 * id differs from the pending item's, it also deletes the edit item's shortcut files. Any other
 * caseId checks the title and content text. It shows a toast on the first failure, or else shows a
 * progress dialog and launches DeleteTemplateContinuation.
 */
package app.setting.tasks;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.EditText;

import com.tz.android.businessline.core.module_defs.ModuleChat;
import com.tz.android.businessline.setting.TextShortCutItemEditActivity;

import app.base.BaseActivity;
import app.chat.util.CoroutineUtils;
import app.hub.ModuleSetting;
import app.toast.Toaster;
import app.util4.AppUtils;

public final class TextShortCutSaveClickListener implements View.OnClickListener {
    // 0 closes the editor, any other value validates and saves the item
    public final int caseId;
    public final TextShortCutItemEditActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                TextShortCutItemEditActivity editActivity = this.activity;
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                // finish does not end this method, so the cleanup below still runs after the
                // editor is told to close.
                editActivity.finish();
                ModuleChat.ShortCutItem originalItem = editActivity.getPendingItem();
                Long originalId = originalItem != null ? Long.valueOf(originalItem.getId()) : null;
                ModuleChat.ShortCutItem currentItem = editActivity.getEditItem();
                // Ids are compared as boxed Longs, and either side may be null. Example: pending
                // id 5 and edit id 8 differ, so item 8's files are deleted. Both null count as
                // equal, so nothing is deleted.
                if (!Intrinsics.areEqual(originalId, currentItem != null ? Long.valueOf(currentItem.getId()) : null)) {
                    ModuleChat.ShortCutItem changedItem = editActivity.getEditItem();
                    if (changedItem != null) {
                        ModuleSetting.ShortCutManager.deleteShortCutFiles(changedItem);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                TextShortCutItemEditActivity editActivity = this.activity;
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                // Checks run in order and stop at the first failure: title flagged by
                // hasInvalidXmlChar, then content, then empty title, then empty content. Each failure
                // shows a toast and saves nothing.
                if (AppUtils.hasInvalidXmlChar(String.valueOf(editActivity.getTitleView().getText()))) {
                    Toaster.showText("Emoji is not allowed");
                } else if (AppUtils.hasInvalidXmlChar(String.valueOf(editActivity.getContentView().getText()))) {
                    Toaster.showText("Emoji is not allowed");
                } else if (StringsKt.trim((CharSequence) editActivity.getTitleView().getText().toString()).toString().length() == 0) {
                    Toaster.showText("Title can't be empty!");
                } else if (StringsKt.trim((CharSequence) editActivity.getContentView().getText().toString()).toString().length() == 0) {
                    Toaster.showText("Content can't be empty!");
                } else {
                    // Reached only when all four checks pass. The dialog is shown before the
                    // coroutine starts on CoroutineUtils.scope().
                    BaseActivity.showDialogWithDefaults(editActivity, 0, 3);
                    CoroutineUtils.launch(CoroutineUtils.scope(), null, new DeleteTemplateContinuation(editActivity, null), 3);
                }
                return;
            }
        }
    }

    public TextShortCutSaveClickListener(TextShortCutItemEditActivity textShortCutItemEditActivity, int caseId) {
        this.caseId = caseId;
        this.activity = textShortCutItemEditActivity;
    }
}
