/*
 * Walks one user from the settings tab into the call settings hub and turns voicemail on. It then
 * switches business hours on, picks Wednesday and then Monday, sets an 8:30 start time and picks a
 * time zone, saves, and reopens the screen to read the values back. Server effects are checked
 * through the requests that tab.requests returns for a path. The private open helper is used for
 * both visits, because the hub stays open the whole time. The hours screen is destroyed before it
 * is opened again.
 */
package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.tz.android.businessline.widget.SettingItemView2;
import com.tz.android.businessline.widget.SettingItemView4;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Business hours switched on in their screen (call settings hub), with a day's opening time
// (the chosen day shown on its row) and a time zone, are stored at the server and come back when the screen opens again.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the chosen day's place on its row: text measured as on a phone
public class BusinessHourSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once, before the test, so the hub's and the hours screen's fetches have a server to
        // answer them.
        StandInServer.startFromSetting();
    }

    @Test
    public void hoursAndTimeZoneAreStoredAndComeBack() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        Screen.tap(tab.fragment.requireView().findViewById(R.id.call_setting));
        CallSettingActivity hub = SettingsTab.next(CallSettingActivity.class);
        // A VoIP value on the hub is taken as the sign that its settings have loaded; the rows are
        // tapped only after that.
        SignedInUser.pumpUntil(() -> hub.getVoipCalling().getValue() != null);
        // after hours, calls go to voicemail: without it the screen only warns
        SettingItemView4 voicemail = hub.findViewById(R.id.voice_mail_switcher);
        Screen.tap(voicemail);
        // The tap only starts the change, so the test waits until the switch itself reads on.
        SignedInUser.pumpUntil(voicemail::getValue);
        SettingsTab.leave(hub);
        // Waiting for the setVm request means the server holds voicemail on before the hours
        // screen opens.
        SignedInUser.pumpUntil(() -> !tab.requests("/bussiness/vm/setVm").isEmpty());

        BusinessHourSettingActivity hours = open(hub);
        assertEquals(hours.getString(R.string.business_hours), Screen.text(hours, R.id.tzui_tv_toolbar_title));
        Screen.tap(hours, R.id.business_hours);
        assertEquals("Mon", Screen.text(hours, R.id.day1));
        // the chosen day is read on the "Days of the week" row
        android.widget.TextView day = hours.findViewById(R.id.tv_day_of_week).findViewById(R.id.tv_val);
        // Day 3 reads "Wed" on the row, and tapping day 1 returns it to "Mon". The start time set
        // next therefore belongs to Monday, which is why the second visit taps day1 before reading
        // it.
        Screen.tap(hours, R.id.day3);
        // The row's text changes only after the main looper runs what the tap posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();   // the row shows its new value
        assertEquals("Wed", Screen.text(day));
        Screen.tap(hours, R.id.day1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Mon", Screen.text(day));
        Screen.tap(hours, R.id.layout_start_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker takes 24-hour values, so 8 and 30 come back on the second visit as "8:30 AM".
        picker.updateTime(8, 30);
        shadowOf(android.os.Looper.getMainLooper()).idle();   // the dialog window is laid out
        Screen.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Before a zone is picked, the time zone row's description still shows the time_zone_i29
        // string.
        assertEquals(hours.getString(R.string.time_zone_i29), Screen.text(hours.findViewById(R.id.layout_timezone).findViewById(R.id.tv_val_desc)));
        Screen.tap(hours, R.id.layout_timezone);
        TimeZoneSettingActivity zones = SettingsTab.next(TimeZoneSettingActivity.class);
        RecyclerView list = zones.findViewById(R.id.rl_timezone);
        // The fourth row (index 3) is used below, so more than three children must be laid out
        // first.
        SignedInUser.pumpUntilLaidOut(list, () -> list.getChildCount() > 3);
        Screen.shown(list.getChildAt(0).findViewById(R.id.iv_selected));   // the zone in use is marked
        assertEquals("Pacific Standard Time", Screen.text(list.getChildAt(3).findViewById(R.id.item_timezone)));
        Screen.tap(list.getChildAt(3));
        SignedInUser.pumpUntil(zones::isFinishing);
        // A finished activity's result is not delivered by itself here; receiveResult hands the
        // zone screen's result code and intent to the hours screen.
        shadowOf(hours).receiveResult(zones.getIntent(), shadowOf(zones).getResultCode(), shadowOf(zones).getResultIntent());
        SettingsTab.destroy(zones);
        assertEquals(hours.getString(R.string.Save), Screen.text(hours, R.id.tzui_tv_toolbar_right_menu));
        // The Save label sits in a text view, but the tap goes to the toolbar's right-menu frame.
        Screen.tap(hours, R.id.tzui_fl_toolbar_right_menu);
        SignedInUser.pumpUntil(hours::isFinishing);
        // The first setHours request carries "PST" for the Pacific Standard Time row picked above.
        assertTrue(tab.requests("/bussiness/vm/setHours").get(0).contains("PST"));
        // The hub, still open, updates its own business hours row to On.
        SignedInUser.pumpUntil(() -> "On".equals(hub.getBusinessHoursSettings().getValue()));   // the open hub's own row
        assertEquals("Off", hub.getAutoAttendant().getValue());
        // Waits until no dialog is left showing before the hours screen is destroyed.
        SignedInUser.pumpUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        SettingsTab.destroy(hours);

        BusinessHourSettingActivity again = open(hub);
        assertTrue(((SettingItemView4) again.findViewById(R.id.business_hours)).getValue());
        assertEquals("Pacific Standard Time", ((SettingItemView2) Screen.shown(again, R.id.layout_timezone)).getValue());
        Screen.tap(again, R.id.day1);
        assertEquals("8:30 AM", ((SettingItemView2) Screen.shown(again, R.id.layout_start_time)).getValue());
    }

    private static BusinessHourSettingActivity open(CallSettingActivity hub) throws Exception {
        SignedInUser.pumpUntil(hub.getBusinessHoursSettings()::hasOnClickListeners);
        Screen.tap(hub.getBusinessHoursSettings());
        BusinessHourSettingActivity hours = SettingsTab.next(BusinessHourSettingActivity.class);
        SettingItemView2 zone = hours.findViewById(R.id.layout_timezone);
        // An empty or null time zone value means the screen's fetch has not answered yet, so the
        // screen is handed back only once it has one.
        SignedInUser.pumpUntil(() -> zone.getValue() != null && !zone.getValue().isEmpty());
        return hours;
    }
}
