/*
 * The test opens business hours from the call settings hub and waits for the time zone row to show
 * Eastern Standard Time. It then turns business hours on and selects day1. Start and end times are
 * set through pick, which sets the newest TimePickerDialog and presses its positive button. value
 * idles the main looper before reading a row, because the row refreshes through a posted task.
 */
package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.tz.android.businessline.widget.SettingItemView2;
import com.tz.android.businessline.widget.WeekDaySelectView;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The ranges of business hours: a day opens before it closes (a start after the end, or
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
        Screen.tap(hours, R.id.business_hours);
        WeekDaySelectView days = hours.findViewById(R.id.select_day_of_week);
        Screen.tap(days.findViewById(R.id.day1));
        SettingItemView2 start = hours.findViewById(R.id.layout_start_time);
        SettingItemView2 end = hours.findViewById(R.id.layout_end_time);

        // A start of 18:00 comes after the 5:00 PM end, so it is refused and the start stays at
        // 9:00 AM.
        pick(start, 18, 0);
        assertEquals("9:00 AM", value(start));
        // An end of 8:00 comes before the 9:00 AM start, so it is refused and the end stays at
        // 5:00 PM.
        pick(end, 8, 0);
        assertEquals("5:00 PM", value(end));
        pick(end, 23, 30);
        assertEquals("11:30 PM", value(end));
        // 23:30 Eastern Standard Time (UTC−5) is 23:30 + 5:00 = 28:30, which wraps past midnight
        // to 4:30 GMT.
        assertEquals("4:30", hours.businessHourSetting.getDays().get(1).getGmtEndTime());

        // day2 keeps its own 5:00 PM end; back on day1, the stored 4:30 GMT shows again as 11:30
        // PM local.
        Screen.tap(days.findViewById(R.id.day2));
        assertEquals("5:00 PM", value(end));
        Screen.tap(days.findViewById(R.id.day1));
        assertEquals("11:30 PM", value(end));
    }

    private static void pick(SettingItemView2 row, int hour, int minute) {
        Screen.tap(row);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        Screen.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The row's value as it shows, once its posted refresh has run. */
    private static String value(SettingItemView2 row) {
        // This runs the row's posted refresh, so tv_val holds the new value.
        shadowOf(Looper.getMainLooper()).idle();
        return Screen.text(row.findViewById(R.id.tv_val));
    }
}
