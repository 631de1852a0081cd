// Stand-in for the CalendarView library's DayBinder (not served here): makes a container for an
// inflated day cell and fills it for a day.
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

public interface DayBinder<T extends ViewContainer> {
    T create(View view);

    void bind(T container, CalendarDay day);
}
