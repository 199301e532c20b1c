package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.tz.android.businessline.widget.SettingItemView2;
import com.tz.android.businessline.widget.WeekDaySelectView;
import me.easyline.call.text.R;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The ranges of business hours (job 39): a day opens before it closes (a start after the end, or
// an end before the start, is not taken), and hours are kept in GMT, wrapping past midnight and
// back to the same local time.
@RunWith(RobolectricTestRunner.class)
public class BusinessHourRangesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aDayOpensBeforeItClosesAndLateHoursWrapInGmt() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        CallSettingActivity hub = tab.tap(R.id.call_setting, CallSettingActivity.class);
        BusinessHourSettingActivity hours = SettingsTab.tap(hub.getBusinessHoursSettings(), BusinessHourSettingActivity.class);
        SettingItemView2 zone = hours.findViewById(R.id.layout_timezone);
        SignedInUser.pumpUntil(() -> "Eastern Standard Time".equals(zone.getValue()));
        hours.findViewById(R.id.business_hours).performClick();
        WeekDaySelectView days = hours.findViewById(R.id.select_day_of_week);
        days.clickPosition(1);
        SettingItemView2 start = hours.findViewById(R.id.layout_start_time);
        SettingItemView2 end = hours.findViewById(R.id.layout_end_time);

        pick(start, 18, 0);
        assertEquals("9:00 AM", start.getValue());
        pick(end, 8, 0);
        assertEquals("5:00 PM", end.getValue());
        pick(end, 23, 30);
        assertEquals("11:30 PM", end.getValue());
        assertEquals("4:30", hours.businessHourSetting.getDays().get(1).getGmtEndTime());

        days.clickPosition(2);
        assertEquals("5:00 PM", end.getValue());
        days.clickPosition(1);
        assertEquals("11:30 PM", end.getValue());
    }

    private static void pick(SettingItemView2 row, int hour, int minute) {
        row.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
