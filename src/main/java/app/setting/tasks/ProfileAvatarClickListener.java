/*
 * Click handler for the profile settings screen. caseId 0 shows a bottom sheet offering two photo
 * sources: take photo, then photo library. The user's pick goes to ProfileSourceDialogListener.
 * Any other caseId hands the activity to the global SubscriptionHelper navigation handler, if one
 * is set.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tz.android.businessline.setting.ProfileSettingActivity;

import java.util.ArrayList;

import app.dialog.BottomSheetDialog;
import app.dialog.SheetItem;
import app.hub.SubscriptionHelper;
import me.easyline.call.text.R;

/**
 * Click handler for the profile's avatar (a photo source sheet) and its number row (the navigation
 * handler's openProfileSettings, which opens the linked-number screen).
 */
public final class ProfileAvatarClickListener implements View.OnClickListener {
    // 0 offers the photo sources (the avatar), any other value calls openProfileSettings (the number row)
    public final int caseId;
    public final ProfileSettingActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                ProfileSettingActivity settingActivity = this.activity;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                new ArrayList();
                // The sheet items follow this array's order, so take photo comes first and photo
                // library second.
                int[] labelIds = {R.string.take_photo, R.string.photo_library};
                ArrayList arrayList = new ArrayList(2);
                for (int i = 0; i < 2; i++) {
                    int labelId = labelIds[i];
                    arrayList.add(new SheetItem(labelId));
                }
                // The activity is given to this listener, which receives the item the user picks.
                ProfileSourceDialogListener sourceListener = new ProfileSourceDialogListener(settingActivity);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(settingActivity);
                bottomSheetDialog.setItems(arrayList);
                // No title and a null cancel text, with the cancel row shown, centred text, and
                // closing once an item is picked. A null cancel listener means cancel does nothing
                // beyond what the dialog itself does.
                bottomSheetDialog.setTitle((String) null);
                bottomSheetDialog.setCancelText(null);
                bottomSheetDialog.setShowCancel(true);
                bottomSheetDialog.setCenterText(true);
                bottomSheetDialog.setDismissOnSelect(true);
                bottomSheetDialog.setCancelClickListener(null);
                bottomSheetDialog.setItemListener(sourceListener);
                bottomSheetDialog.show();
                return;
            }
            default: {
                ProfileSettingActivity settingActivity = this.activity;
                SubscriptionHelper.NavigationHandler navigationHandler = SubscriptionHelper.navigationHandler;
                // With no navigation handler set, the click does nothing.
                if (navigationHandler != null) {
                    navigationHandler.openProfileSettings(settingActivity);
                    return;
                }
                return;
            }
        }
    }

    public ProfileAvatarClickListener(ProfileSettingActivity profileSettingActivity, int caseId) {
        this.caseId = caseId;
        this.activity = profileSettingActivity;
    }
}
