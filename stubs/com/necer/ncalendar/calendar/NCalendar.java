// Stand-in for the NCalendar library (com.necer.ncalendar), which no registry serves here.
package com.necer.ncalendar.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import com.necer.ncalendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

/**
 * A month calendar (the framework's CalendarView); each day picked reaches the listener.
 */
public class NCalendar extends FrameLayout implements CalendarView.OnDateChangeListener {
    private CalendarView calendarView;
    private LocalDate shownDate = LocalDate.now();
    private OnCalendarChangedListener listener;

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendarView = new CalendarView(context);
        calendarView.setOnDateChangeListener(this);
        addView(calendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the listener and tells it the day shown now.
     */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        changeTo(shownDate);
    }

    public void toToday() {
        LocalDate today = LocalDate.now();
        calendarView.setDate(today.toDate().getTime());
        changeTo(today);
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        changeTo(new LocalDate(year, month + 1, dayOfMonth));
    }

    private void changeTo(LocalDate date) {
        shownDate = date;
        if (listener != null) {
            listener.onCalendarChanged(date);
        }
    }
}
