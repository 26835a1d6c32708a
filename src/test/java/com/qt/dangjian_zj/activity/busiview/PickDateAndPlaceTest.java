package com.qt.dangjian_zj.activity.busiview;

import android.app.Activity;
import android.os.Looper;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;

import com.necer.ncalendar.calendar.NCalendar;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.bean.AddressBean;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickDateAndPlaceTest {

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
        calendar.onSelectedDayChange((CalendarView) calendar.getChildAt(0), year, month - 1, day);
        return act;
    }

    @Test
    public void calendarReturnsPickedDayPaddedOrToday() {
        assertEquals("2024-03-05", confirm(calendarPicking(2024, 3, 5), "TodayTime"));
        GetCalendarActivity act = calendarPicking(2024, 3, 5);
        act.findViewById(R.id.btnBackToday).performClick();
        assertEquals(LocalDate.now().toString("yyyy-MM-dd"), confirm(act, "TodayTime"));
    }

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
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("西湖区图书馆", ((AddressBean) lv.getAdapter().getItem(1)).getTitle());
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        assertEquals("西湖区图书馆", confirm(act, "workPostInfor"));

        act = placeSearch("党校礼堂");
        assertEquals(0, ((ListView) act.findViewById(R.id.lv_address)).getAdapter().getCount());
        assertEquals("党校礼堂", confirm(act, "workPostInfor"));
    }
}
