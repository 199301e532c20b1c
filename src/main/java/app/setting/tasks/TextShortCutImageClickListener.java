/*
 * Click handler for the text shortcut editor. caseId 0 removes the item's image: it shows the
 * upload placeholder, clears the item's imgUri, refreshes the save state and hides the clear
 * control. Any other caseId shows a progress dialog and runs TextShortCutSaveCoroutine.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tz.android.businessline.core.module_defs.ModuleChat;
import com.tz.android.businessline.setting.TextShortCutItemEditActivity;

import me.easyline.call.text.R;
import app.base.BaseActivity;
import app.chat.util.CoroutineUtils;

public final class TextShortCutImageClickListener implements View.OnClickListener {
    // 0 clears the item's image, any other value starts the item coroutine
    public final int caseId;
    public final TextShortCutItemEditActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                TextShortCutItemEditActivity editActivity = this.activity;
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                // The placeholder is shown even when there is no edit item, so the view always
                // reflects a cleared image.
                editActivity.getImgView().setImageResource(R.drawable.btn_uploadlogo);
                ModuleChat.ShortCutItem currentItem = editActivity.getEditItem();
                if (currentItem != null) {
                    currentItem.imgUri = null;
                }
                // Runs after imgUri is cleared, so the save state is worked out from the item
                // without an image.
                editActivity.getUpdateSaveState().invoke();
                // The listener is removed as well, so a hidden control cannot clear the image
                // twice.
                editActivity.getImgClearView().setVisibility(View.GONE);
                editActivity.getImgClearView().setOnClickListener(null);
                return;
            }
            default: {
                TextShortCutItemEditActivity editActivity = this.activity;
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                // The dialog is shown first, then TextShortCutSaveCoroutine is launched on
                // CoroutineUtils.scope().
                BaseActivity.showDialogWithDefaults(editActivity, 0, 3);
                CoroutineUtils.launch(CoroutineUtils.scope(), null, new TextShortCutSaveCoroutine(editActivity, null), 3);
                return;
            }
        }
    }

    public TextShortCutImageClickListener(TextShortCutItemEditActivity textShortCutItemEditActivity, int caseId) {
        this.caseId = caseId;
        this.activity = textShortCutItemEditActivity;
    }
}
