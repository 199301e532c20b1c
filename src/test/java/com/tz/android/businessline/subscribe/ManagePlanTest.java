package com.tz.android.businessline.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.dialog.AlertDialog2;
import app.hub.AccountHolder;
import app.hub.SubscriptionHelper;
import com.tz.android.businessline.core.model.response.EasyLineUserInfoKt;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import me.easyline.call.text.R;
import standin.billing.ShadowPlayStore;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// A subscribed user opens the plan screen from settings, sees the plan, ends it in the store, and
// Upgrade, past the store's tip that it holds no purchase of this account, opens the upgrade screen; with no store
// on the phone, ending it opens the cancel page, which sends the request by email.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayStore.class)
public class ManagePlanTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void thePlanIsShownAndEndingItOpensTheStoresSubscriptions() throws Exception {
        SignedInUser.create(true);
        Application app = RuntimeEnvironment.getApplication();
        SubscriptionManageActivity screen = planScreen();
        String plan = EasyLineUserInfoKt.getProdNameStr(AccountHolder.currentUser);
        pumpUntil(() -> plan.equals(screen.binding.planName.getText().toString()));
        assertEquals(plan, Screen.text(screen.binding.planName));

        Screen.tap(screen.binding.endPlan);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?package=" + app.getPackageName(), store.getDataString());
        assertTrue(plan, plan.startsWith("Monthly Plan"));

        Screen.tap(screen.binding.upgradePlan);
        pumpUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's window is laid out
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tzui_dialog_tv_positive));
        assertEquals(SubscriptionUpgradeV2Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // Where no app can show the store's page, ending the plan opens the cancel page, which sends the request by email.
    @Test
    public void withNoStoreEndingThePlanOpensTheCancelPage() throws Exception {
        SignedInUser me = SignedInUser.create(true);
        Application app = RuntimeEnvironment.getApplication();
        SubscriptionManageActivity screen = planScreen();
        shadowOf(app).checkActivities(true); // as on a phone: a start that no activity takes fails
        Screen.tap(screen.binding.endPlan);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(SubscriptionCancelActivity.class.getName(), start == null ? null : start.getComponent().getClassName());
        SubscriptionCancelActivity page = Robolectric.buildActivity(SubscriptionCancelActivity.class, start).setup().get();
        assertEquals(page.getString(R.string.cancel_subscription_desc), Screen.text(page.binding.valueText));
        Screen.type(page.binding.divider, "me@example.com");
        Screen.tap(page.binding.titleText);
        pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog2 && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(page.getString(R.string.cancel_subs_email_submit_success), Screen.text(ShadowDialog.getLatestDialog().findViewById(R.id.tzui_dialog_tv_content)));
        assertTrue(me.server.logLines().stream().anyMatch(l -> l.contains("mail to me@example.com")));
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tzui_dialog_tv_positive));
        assertTrue(page.isFinishing());
    }

    // The settings tab's starter (SettingFragment.startSubscriptionFlow -> SubscribeService.showPrompt) opens the plan screen.
    private static SubscriptionManageActivity planScreen() {
        SubscriptionHelper.navigationHandler.showPrompt(Robolectric.buildActivity(SearchNumberActivity.class).get());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SubscriptionManageActivity.class, start).setup().get();
    }
}
