package com.tz.android.businessline.setting;

import android.app.Activity;

import org.robolectric.shadows.ShadowDialog;

import standin.host.Screen;
import standin.host.SignedInUser;

/** A user's taps on a screen's rows: once no dialog (the loading one) is open, scrolled to the row, through Screen. */
final class SettingsRows {

    private SettingsRows() {
    }

    /** Taps the settings tab's row, once the tab's loading dialog has closed, and opens the screen it starts. */
    static <T extends Activity> T open(SettingsTab tab, int rowId, Class<T> screen) throws Exception {
        SignedInUser.pumpUntil(SettingsRows::noDialog);
        Screen.tap(Screen.scrolledTo(tab.fragment.requireView().findViewById(rowId)));
        return SettingsTab.next(screen);
    }

    static boolean noDialog() {
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
    }
}
