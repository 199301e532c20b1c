package com.tz.android.businessline.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Dialog;
import android.content.Intent;

import app.hub.SubscriptionHelper;
import me.syvovik.im.core.RtProperties;
import subscribe.LimitDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import me.easyline.call.text.R;
import org.robolectric.shadows.ShadowDialog;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The limit prompts. A paid user outside the free trial gets no trial prompt; a basic (not
// premium) plan gets the standard broadcast limit prompt, once while it shows; "Buy now" opens its intro.
@RunWith(RobolectricTestRunner.class)
public class PlanLimitPromptTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aBasicPlanGetsTheBroadcastLimitButNoTrialPrompt() throws Exception {
        SignedInUser.create(true);
        SearchNumberActivity screen = Robolectric.buildActivity(SearchNumberActivity.class).setup().get();

        SubscriptionHelper.navigationHandler.showCounter(screen);   // the free-trial broadcast limit
        // This is a fixed one-second idle rather than pumpUntil because the checks below assert
        // that something is absent, so there is no condition to wait for; any work posted by
        // showCounter runs first, and then the test looks.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog() instanceof subscribe.FreeTrailLimitDialog);
        assertTrue(RtProperties.INSTANCE.get("FreeTrailBroadcastLimitDlg_showing") == null);

        SubscriptionHelper.navigationHandler.showHelp(screen);      // the standard plan's broadcast limit
        pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof LimitDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        assertNotNull(RtProperties.INSTANCE.get("StandardBroadcastLimitDlg_showing"));
        SubscriptionHelper.navigationHandler.showHelp(screen);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Reference equality shows that the second showHelp call put no new dialog on top while
        // the first still shows; a newly built LimitDialog would fail this even with the same
        // text.
        assertTrue(first == ShadowDialog.getLatestDialog());
        assertEquals("Broadcast limit reached", Screen.text(first.findViewById(R.id.oops)));

        // "Buy now" (the out-of-balance notice) opens the intro, whose button leads to the upgrade screen
        SubscriptionHelper.navigationHandler.showNotice(screen, "", "out banlance");
        // getNextStartedActivity removes the intent that showNotice queued, so the assertion at
        // the end reads only the start made by the intro's tap.
        Intent intro = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FreeTrailDirectBuyActivity buy = Robolectric.buildActivity(FreeTrailDirectBuyActivity.class, intro).setup().get();
        // The tap is made only once the action area has a click listener; a tap before then would
        // start nothing and the final getNextStartedActivity would find no intent.
        pumpUntil(() -> buy.binding.actionsLayout.hasOnClickListeners());
        Screen.tap(buy.binding.actionsLayout);
        assertEquals(SubscriptionUpgradeV2Activity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

}
