// Stand-in for the CalendarView library's CalendarMonth (not served here): a shown month.
package com.kizitonwose.calendarview.model;

import java.time.YearMonth;

/**
 * Holds only the month; the library's CalendarMonth also carries that month's weeks of days.
 */
public class CalendarMonth {
    private final YearMonth yearMonth;

    public CalendarMonth(YearMonth yearMonth) {
        this.yearMonth = yearMonth;
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }
}
