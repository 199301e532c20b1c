/*
 * A click listener for support rows in the settings fragment, with the branch chosen by type. Type
 * 0 opens the support center. Type 1 starts a coroutine on the default scope and then opens
 * business insights at once. Any other type copies the text of the fragment's tvTxt3 view to the
 * clipboard and shows a toast.
 */
package app.setting.tasks;

import androidx.core.content.ContextCompat;

import app.chat.util.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tz.android.businessline.setting.BusinessInsightsActivity;
import com.tz.android.businessline.setting.SupportCenterActivity;

import app.toast.Toaster;
import me.easyline.call.text.R;

public final class SupportClickListener implements View.OnClickListener {
    public final int type;
    public final SettingFragment fragment;

    public SupportClickListener(SettingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p) {
        // Only the clipboard branch uses this value. It stays null when that branch finds no text
        // view.
        CharSequence numberText = null;
        switch (this.type) {
            case 0: {   // To start support center activity
                SettingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                Intrinsics.checkNotNull(context);
                context.startActivity(new Intent(context, SupportCenterActivity.class));
                break;
            }
            case 1: {   // To start business insight activity
                SettingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                Intrinsics.checkNotNull(context);
                // launch returns without waiting, so the insights screen starts whether or not the
                // coroutine has finished.
                CoroutineUtils.launch(CoroutineUtils.defaultScope(), null, new BusinessInsightsStartCoroutine(null), 3);
                context.startActivity(new Intent(context, BusinessInsightsActivity.class));
                break;
            }
            default: {   // To copy the phone number to clipboard
                SettingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The whole copy path is inside one try, so any throw, including a null context,
                // is printed and the success toast is skipped.
                try {
                    Context context = fragment.getContext();
                    Intrinsics.checkNotNull(context);
                    ClipboardManager manager = ContextCompat.getSystemService(context, ClipboardManager.class);
                    TextView textView = fragment.getTvTxt3();
                    if (textView != null) {
                        numberText = textView.getText();
                    }
                    // With a null numberText, the clip still gets created, holding null text under
                    // the "CallApp Number" label.
                    ClipData dataNew = ClipData.newPlainText("CallApp Number", numberText);
                    // If the clipboard service is unavailable, nothing is copied, yet the success
                    // toast is still shown.
                    if (manager != null) {
                        manager.setPrimaryClip(dataNew);
                    }
                    Toaster.showResource(R.string.success_copy_to_clipboard);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            }
        }
    }
}
