/*
 * A click listener for a call-menu entry that prepares a CallMenuSelectAction from the captured
 * view, activity, menu, list and adapter. If the menu contains a voicemail operator and voicemail
 * is not on for the held number info, it shows a prompt to turn voicemail on and does not run the
 * action. Otherwise it runs the action. numberInfo and list are Ref.ObjectRef boxes, so their
 * contents are read when the click happens, not when the listener is built.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tz.android.businessline.core.model.response.CallMenu;
import com.tz.android.businessline.core.model.response.NumberInfo;
import com.tz.android.businessline.core.model.response.NumberInfoKt;
import com.tz.android.businessline.setting.CallMenuSelectAction;
import com.tz.android.businessline.setting.CallMenuSettingActivity;
import com.tz.android.businessline.setting.CallMenuSettingActivity.CallMenuAdapter;

import app.account.NavClickListener;
import app.dialog.AlertDialog2;
import me.easyline.call.text.R;

public final class VoicemailCallMenuClickListener implements View.OnClickListener {
    public final VoiceMailItemView vmItemView;
    /**
     * This shared box is passed unchanged into the select action, which sees whatever list it
     * holds at click time.
     */
    public final Ref.ObjectRef list;
    public final CallMenuAdapter owner;
    public final CallMenu callMenu;
    /**
     * The box's element may be null at click time, and a null counts as voicemail being off.
     */
    public final Ref.ObjectRef numberInfo;
    public final CallMenuSettingActivity activity;

    public VoicemailCallMenuClickListener(CallMenu menu, Ref.ObjectRef numberInfo, CallMenuSettingActivity activity, VoiceMailItemView  vmItemView, Ref.ObjectRef list, CallMenuAdapter owner) {
        this.callMenu = menu;
        this.numberInfo = numberInfo;
        this.activity = activity;
        this.vmItemView = vmItemView;
        this.list = list;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CallMenu menu = this.callMenu;
        Ref.ObjectRef numberInfo = this.numberInfo;
        CallMenuSettingActivity activity = this.activity;
        VoiceMailItemView vmItemView = this.vmItemView;
        Ref.ObjectRef list = this.list;
        CallMenuAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(menu, "$callMenu");
        Intrinsics.checkNotNullParameter(numberInfo, "$numberInfo");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(vmItemView, "$vmItemView");
        Intrinsics.checkNotNullParameter(list, "$list");
        Intrinsics.checkNotNullParameter(owner, "this$1");
        // The action is built before the voicemail check, even on the path where the prompt is
        // shown instead.
        CallMenuSelectAction callMenuSelectAction = new CallMenuSelectAction(vmItemView, activity, menu, list, owner);
        // Voicemail counts as off unless number info exists and reports it on. Missing info
        // therefore leads to the prompt.
        boolean voiceMailOn = false;
        if (menu.isContainsVoiceMailOperator()) {
            NumberInfo numberInfoValue = (NumberInfo) numberInfo.element;
            if (numberInfoValue != null) {
                if (NumberInfoKt.isVoiceMailTurnOn(numberInfoValue)) {
                    voiceMailOn = true;
                }
            }
            if (!voiceMailOn) {
                String title = activity.getString(R.string.str_Turn_On_Voicemail);
                String message = activity.getString(R.string.str_prompt_turn_on_voicemail);
                NavClickListener navListener = new NavClickListener(4);
                String positiveText = activity.getString(R.string.str_go);
                // Every display field is set before show(). Only positive text and a positive
                // listener are given, and the negative text and listener stay null.
                AlertDialog2 dialog = new AlertDialog2(activity);
                dialog.title = title;
                dialog.message = message;
                dialog.contentView = null;
                dialog.closeIconResId = null;
                dialog.cancelable = false;
                dialog.showInput = false;
                dialog.canceledOnTouchOutside = false;
                dialog.positiveText = positiveText;
                dialog.negativeText = null;
                dialog.hideBottomBackground = false;
                dialog.negativeText = null;
                dialog.positiveListener = navListener;
                dialog.negativeListener = null;
                dialog.showInput = false;
                dialog.inputText = null;
                dialog.maxInputLength = null;
                dialog.boldButtons = false;
                dialog.show();
                // Returning here leaves the menu selection unapplied while voicemail is off.
                return;
            }
        }
        // This is reached when the menu has no voicemail operator or when voicemail is already on.
        callMenuSelectAction.invoke();
    }
}
