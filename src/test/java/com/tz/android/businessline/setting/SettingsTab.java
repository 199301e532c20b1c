package com.tz.android.businessline.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tz.android.businessline.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountService;
import app.hub.AccountHolder;
import app.setting.tasks.SettingFragment;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;

/** Drives the app as a user does: Home, its settings tab, and the screens its rows start. */
public final class SettingsTab {

    public final SignedInUser user;
    public final HomeActivity home;
    public final SettingFragment fragment;

    private SettingsTab(SignedInUser user, HomeActivity home, SettingFragment fragment) {
        this.user = user;
        this.home = home;
        this.fragment = fragment;
    }

    /** Signs a user up (with a plan when subscribed), opens Home and taps its settings tab. */
    public static SettingsTab open(boolean subscribed) throws Exception {
        return open(SignedInUser.create(subscribed));
    }

    /** As open(true), with a Premium plan (the call features of the call settings hub are Premium's). */
    public static SettingsTab openPremium() throws Exception {
        SignedInUser user = SignedInUser.create(true);
        user.server.grantSubscription(user.userId, user.businessNumber, "premium_monthly", 30);
        AccountHolder.currentUser = null;
        AccountService.INSTANCE.fetchUserInfoIfLoggedIn();
        SignedInUser.pumpUntil(() -> AccountHolder.currentUser != null);
        return open(user);
    }

    /** Opens Home for a user signed up before, and taps its settings tab. */
    public static SettingsTab open(SignedInUser user) throws Exception {
        return open(user, home());
    }

    /** Opens Home, as the launcher does for a signed-up user. */
    static HomeActivity home() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.POST_NOTIFICATIONS");
        // Crashlytics' handler has no default to hand on to here and hides the cause with its own NPE
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { e.printStackTrace(); throw new RuntimeException(e); });
        return Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
    }

    /** Taps Home's settings tab. */
    static SettingsTab open(SignedInUser user, HomeActivity home) throws Exception {
        BottomNavigationView nav = home.findViewById(R.id.bottom_navigation);
        Screen.tap(nav.findViewById(nav.getMenu().getItem(2).getItemId()));
        SettingFragment fragment = (SettingFragment) home.settingFragment;
        SignedInUser.pumpUntil(() -> fragment.isVisible());
        SignedInUser.pumpUntil(() -> fragment.getAutoReplyCallItem() != null && fragment.getAutoReplyCallItem().getValue() != null);
        // and its loading dialog has closed, so the tab's rows can be tapped
        SignedInUser.pumpUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() == null || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return new SettingsTab(user, home, fragment);
    }

    /** Taps a row of the settings tab and opens the screen it starts. */
    public <T extends Activity> T tap(int rowId, Class<T> screen) throws Exception {
        return tap(fragment.requireView().findViewById(rowId), screen);
    }

    /** Taps the call settings row and opens the hub, once it shows the server's state (its VoIP row). */
    public CallSettingActivity callSettings() throws Exception {
        CallSettingActivity hub = tap(R.id.call_setting, CallSettingActivity.class);
        SignedInUser.pumpUntil(() -> hub.getVoipCalling().getValue() != null);
        return hub;
    }

    /** Taps a view of a screen, once the screen has set its click listener (some do so after a server answer), scrolled to it, through Screen, and opens the screen it starts. */
    public static <T extends Activity> T tap(View view, Class<T> screen) throws Exception {
        SignedInUser.pumpUntil(view::hasOnClickListeners);
        Screen.tap(Screen.scrolledTo(view));
        return next(screen);
    }

    /** Builds the next activity the app started, with the app's own intent. */
    public static <T extends Activity> T next(Class<T> screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        SignedInUser.pumpUntil(() -> {
            // screens started on the way (by Home, say) are passed over
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, found[0]).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> CONTROLLERS = new java.util.WeakHashMap<>();

    /** Leaves a screen for another (it is paused and stopped, as Android does). */
    public static void leave(Activity screen) {
        CONTROLLERS.get(screen).pause().stop();
    }

    /** Comes back to a screen that was left (it is restarted and resumed, as Android does). */
    public static void comeBack(Activity screen) {
        CONTROLLERS.get(screen).restart().resume();
    }

    /** Destroys a finished screen, as Android does after it closes (screens that save in onDestroy). */
    public static void destroy(Activity screen) {
        CONTROLLERS.get(screen).pause().stop().destroy();
    }

    /** Finishes a screen the way Back does, and lets its saving run. */
    public static void back(Activity screen) throws InterruptedException {
        screen.onBackPressed();
        SignedInUser.pumpUntil(screen::isFinishing);
    }

    /** The server log lines of one path, for the user of this device. */
    public java.util.List<String> requests(String path) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (String line : user.server.logLines()) {
            if (line.contains(" " + path + " ")) out.add(line);
        }
        return out;
    }
}
