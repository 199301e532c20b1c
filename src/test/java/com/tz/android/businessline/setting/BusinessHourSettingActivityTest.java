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
import org.robolectric.shadows.ShadowDialog;

import com.tz.android.businessline.widget.SettingItemView2;
import com.tz.android.businessline.widget.SettingItemView4;
import com.tz.android.businessline.widget.WeekDaySelectView;
import me.easyline.call.text.R;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 39: business hours switched on in their screen (call settings hub), with a day's opening time
// and a time zone, are stored at the server and come back when the screen opens again.
@RunWith(RobolectricTestRunner.class)
public class BusinessHourSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void hoursAndTimeZoneAreStoredAndComeBack() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        CallSettingActivity hub = tab.callSettings();
        // after hours, calls go to voicemail: without it the screen only warns
        SettingItemView4 voicemail = hub.findViewById(R.id.voice_mail_switcher);
        voicemail.performClick();
        SignedInUser.pumpUntil(voicemail::getValue);
        SettingsTab.leave(hub);
        SignedInUser.pumpUntil(() -> !tab.requests("/bussiness/vm/setVm").isEmpty());

        BusinessHourSettingActivity hours = open(hub);
        hours.findViewById(R.id.business_hours).performClick();
        ((WeekDaySelectView) hours.findViewById(R.id.select_day_of_week)).clickPosition(1);
        hours.findViewById(R.id.layout_start_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(8, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TimeZoneSettingActivity zones = SettingsTab.tap(hours.findViewById(R.id.layout_timezone), TimeZoneSettingActivity.class);
        RecyclerView list = zones.findViewById(R.id.rl_timezone);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();   // Pacific
        shadowOf(hours).receiveResult(zones.getIntent(), shadowOf(zones).getResultCode(), shadowOf(zones).getResultIntent());
        hours.findViewById(R.id.tzui_fl_toolbar_right_menu).performClick();
        SignedInUser.pumpUntil(hours::isFinishing);
        assertTrue(tab.requests("/bussiness/vm/setHours").get(0).contains("PST"));
        SignedInUser.pumpUntil(() -> "On".equals(hub.getBusinessHoursSettings().getValue()));   // the open hub's own row
        assertEquals("Off", hub.getAutoAttendant().getValue());

        BusinessHourSettingActivity again = open(hub);
        assertTrue(((SettingItemView4) again.findViewById(R.id.business_hours)).getValue());
        assertEquals("Pacific Standard Time", ((SettingItemView2) again.findViewById(R.id.layout_timezone)).getValue());
        ((WeekDaySelectView) again.findViewById(R.id.select_day_of_week)).clickPosition(1);
        assertEquals("8:30 AM", ((SettingItemView2) again.findViewById(R.id.layout_start_time)).getValue());
    }

    private static BusinessHourSettingActivity open(CallSettingActivity hub) throws Exception {
        BusinessHourSettingActivity hours = SettingsTab.tap(hub.getBusinessHoursSettings(), BusinessHourSettingActivity.class);
        SettingItemView2 zone = hours.findViewById(R.id.layout_timezone);
        SignedInUser.pumpUntil(() -> zone.getValue() != null && !zone.getValue().isEmpty());
        return hours;
    }
}
