/*
 * Robolectric tests of two picker screens that return their choice through setResult. The calendar
 * screen returns a zero-padded date, or today's date. The place search returns a chosen match or
 * the typed text. The place screen starts its location client only after location is switched on
 * in settings, and stops it when the screen is destroyed.
 */
package com.qt.dangjian_zj.activity.busiview;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocationClient;
import com.necer.ncalendar.calendar.NCalendar;
import com.qt.dangjian_zj.AppRun;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.bean.AddressBean;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickDateAndPlaceTest {

    /**
     * Presses the title bar's right button, which must finish the screen with RESULT_OK, and
     * returns the named extra from the result intent.
     */
    private static String confirm(Activity act, String key) {
        act.findViewById(R.id.tvRightInfor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        return shadowOf(act).getResultIntent().getStringExtra(key);
    }

    private static GetCalendarActivity calendarPicking(int year, int month, int day) {
        GetCalendarActivity act = Robolectric.buildActivity(GetCalendarActivity.class).setup().get();
        NCalendar calendar = act.findViewById(R.id.ncalendar);
        // Drives the calendar's listener directly with its CalendarView child. The month is passed
        // zero-based, as CalendarView uses, so March is 2.
        calendar.onSelectedDayChange((CalendarView) calendar.getChildAt(0), year, month - 1, day);
        return act;
    }

    @Test
    public void calendarReturnsPickedDayPaddedOrToday() {
        // Month and day come back padded to two digits.
        assertEquals("2024-03-05", confirm(calendarPicking(2024, 3, 5), "TodayTime"));
        GetCalendarActivity act = calendarPicking(2024, 3, 5);
        // The back-to-today button overrides the earlier pick, so the result is the current date.
        act.findViewById(R.id.btnBackToday).performClick();
        assertEquals(LocalDate.now().toString("yyyy-MM-dd"), confirm(act, "TodayTime"));
    }

    /**
     * Typing into the search box triggers the search, and idling the main looper lets the results
     * reach the list.
     */
    private static WorkPostLoaclActivity placeSearch(String keyword) {
        WorkPostLoaclActivity act = Robolectric.buildActivity(WorkPostLoaclActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.et_search)).setText(keyword);
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    @Test
    public void placeSearchChoosesMatchOrKeepsTypedText() {
        WorkPostLoaclActivity act = placeSearch("西湖区");
        ListView lv = act.findViewById(R.id.lv_address);
        // Two places match the keyword; the expected title is at position 1.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("西湖区图书馆", ((AddressBean) lv.getAdapter().getItem(1)).getTitle());
        // Clicking row 1 makes that row's title the screen's result.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        assertEquals("西湖区图书馆", confirm(act, "workPostInfor"));

        // a choice from an earlier search does not outlive the next one
        act = placeSearch("西湖区");
        lv = act.findViewById(R.id.lv_address);
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        ((EditText) act.findViewById(R.id.et_search)).setText("党校礼堂");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals("党校礼堂", confirm(act, "workPostInfor"));
        assertFalse(ShadowToast.showedToast("选择地址"));
    }

    @Test
    public void locationStartsOnceTurnedOnInSettingsAndStopsWithScreen() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Location is switched off before the screen is built, so the screen starts without a
        // client.
        Settings.Secure.putInt(resolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        ActivityController<WorkPostLoaclActivity> screen = Robolectric.buildActivity(WorkPostLoaclActivity.class).setup();
        // mLocationClient is private, so it is read by reflection; null shows that no client was
        // made while location was off.
        Field field = WorkPostLoaclActivity.class.getDeclaredField("mLocationClient");
        field.setAccessible(true);
        assertNull(field.get(screen.get()));
        // While location is off the screen shows a dialog; its neutral button is pressed before
        // location is turned on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Settings.Secure.putInt(resolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // Pausing and resuming after location is turned on is what leads the screen to create and
        // start the client.
        screen.pause().resume();
        AMapLocationClient client = (AMapLocationClient) field.get(screen.get());
        // waitFor keeps idling the main looper until the client reports that it has started.
        AppRun.waitFor(client::isStarted);
        // Taking the screen through pause, stop and destroy must leave the client stopped.
        screen.pause().stop().destroy();
        AppRun.waitFor(() -> !client.isStarted());
    }
}
