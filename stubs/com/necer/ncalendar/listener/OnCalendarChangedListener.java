// Stand-in for the NCalendar library (com.necer.ncalendar), which no registry serves here.
package com.necer.ncalendar.listener;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChanged(LocalDate date);
}
