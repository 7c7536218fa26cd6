/*
 * Seeds the stored traffic counters, opens the usage screen from the settings list and checks the
 * sizes it shows, then clears them through the confirm dialog.
 */
package com.bradelor.moduleperson.activity.setting;

import static com.bradelor.moduleperson.PersonCentre.next;
import static com.bradelor.moduleperson.PersonCentre.row;
import static devtools.Ui.click;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.chenenyu.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MobileDataStatisticsActivityTest {

    @Test
    public void theCountsShowAndClear() {
        Calendar now = Calendar.getInstance();
        // Written before any activity is built, so the screen finds these values when it starts. 3
        // * 1024 * 1024 bytes is expected as "3.00MB", and 512000 bytes as 512000 / 1024 = 500,
        // shown as "500.00KB". day_stamp is the current year * 1000 plus the day of the year, so
        // the stored today count belongs to the current day.
        RuntimeEnvironment.getApplication().getSharedPreferences("mobile_data_statistics", Context.MODE_PRIVATE).edit()
                .putLong("total", 3 * 1024 * 1024).putLong("today", 512000)
                .putInt("day_stamp", now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR)).commit();
        // Maps the route name to the activity class so the settings row can open the screen
        // through Router.
        Router.addRouteTable(routes -> routes.put("com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity",
                MobileDataStatisticsActivity.class));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(row(settings.findViewById(R.id.setting_recyclerview), "Mobile data usage"));
        MobileDataStatisticsActivity screen = next(settings, MobileDataStatisticsActivity.class);

        assertEquals("3.00MB", ((TextView) screen.findViewById(R.id.total_tv)).getText().toString());
        assertEquals("500.00KB", ((TextView) screen.findViewById(R.id.today_tv)).getText().toString());

        click(screen.findViewById(R.id.clear_data_ll));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));

        // After clearing, zero is shown in KB, not MB.
        assertEquals("0.00KB", ((TextView) screen.findViewById(R.id.total_tv)).getText().toString());
    }
}
