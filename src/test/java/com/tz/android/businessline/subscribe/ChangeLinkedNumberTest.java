package com.tz.android.businessline.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.await;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;

import app.account.AccountService;
import app.api.ApiService2;
import app.hub.AccountHolder;
import app.util4.AppUtils;
import com.tz.android.businessline.core.model.response.PhoneNumber;
import java.util.List;
import me.easyline.call.text.R;
import me.syvovik.im.core.edgehttp.DtBaseModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 16: a subscribed user with the free change left swaps the business number for one just confirmed.
@RunWith(RobolectricTestRunner.class)
public class ChangeLinkedNumberTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theFreeChangeMovesTheLineToTheNewNumber() throws Exception {
        SignedInUser user = SignedInUser.create(true);
        Application app = RuntimeEnvironment.getApplication();
        ChangeLinkedNumberAdviceActivity advice = Robolectric.buildActivity(ChangeLinkedNumberAdviceActivity.class).setup().get();
        assertFalse(Screen.text(advice, R.id.tip_1).isEmpty());
        Screen.tap(advice, R.id.tv_action_btn);
        assertEquals(SearchNumberActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        DtBaseModel<List<PhoneNumber>> free = await(c -> ApiService2.INSTANCE.queryNumberList("US", "303", c));
        PhoneNumber next = free.getData().get(0);
        // what the change-number path hands on once the number is confirmed (ChangeNumberNavigator.onNumberConfirmed)
        Intent start = new Intent(app, ChangeLinkedNumberActivity.class).putExtra("phoneNumber", next);
        ChangeLinkedNumberActivity screen = Robolectric.buildActivity(ChangeLinkedNumberActivity.class, start).setup().get();
        pumpUntil(() -> "$0".contentEquals(screen.binding.changeNumberChancePrice.getText()));
        assertEquals("$0", Screen.text(screen.binding.changeNumberChancePrice));
        assertEquals(AppUtils.INSTANCE.formatPhoneNumber(user.businessNumber, false), Screen.text(screen.binding.fromNum));
        assertEquals(AppUtils.INSTANCE.formatPhoneNumber(next.getPhoneNumber(), false), Screen.text(screen.binding.toNum));
        Screen.tap(screen.binding.tvActionBtn);
        pumpUntil(() -> user.server.logLines().stream().anyMatch(l -> l.contains("/bussiness/number/change") && l.contains("\"Result\":1")));

        AccountHolder.currentUser = null;
        AccountService.INSTANCE.fetchUserInfoIfLoggedIn();
        pumpUntil(() -> AccountHolder.currentUser != null);
        assertEquals(next.getPhoneNumber(), AccountHolder.currentUser.getTeamInfo().getTeamPhoneNum());
    }
}
