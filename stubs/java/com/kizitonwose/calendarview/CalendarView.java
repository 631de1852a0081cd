// Stand-in for the CalendarView library's CalendarView (not served here): shows one month of
// setup()'s range as rows of weeks starting at the given first day of week, each day a cell
// inflated from app:cv_dayViewResource and filled by the dayBinder; days of the neighbouring
// months that complete the first and last week have PREVIOUS_MONTH/NEXT_MONTH owners. Cells whose
// layout has no fixed height are square. Moving to another month calls monthScrollListener.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CalendarView extends LinearLayout {
    private static class Cell {
        final View view;
        final ViewContainer container;
        final CalendarDay day;
        final boolean square;

        Cell(View view, ViewContainer container, CalendarDay day, boolean square) {
            this.view = view;
            this.container = container;
            this.day = day;
            this.square = square;
        }
    }

    private final int dayViewResource;
    private final List<Cell> cells = new ArrayList<>();
    private DayBinder<?> dayBinder;
    private Function1<CalendarMonth, Unit> monthScrollListener;
    private YearMonth startMonth;
    private YearMonth endMonth;
    private DayOfWeek firstDayOfWeek;
    private YearMonth currentMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0);
        a.recycle();
    }

    public DayBinder<?> getDayBinder() {
        return dayBinder;
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        rebuild();
    }

    public Function1<CalendarMonth, Unit> getMonthScrollListener() {
        return monthScrollListener;
    }

    public void setMonthScrollListener(Function1<CalendarMonth, Unit> listener) {
        monthScrollListener = listener;
    }

    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.firstDayOfWeek = firstDayOfWeek;
        currentMonth = startMonth;
        rebuild();
    }

    /** Shows the month if it lies in setup()'s range; the listener hears of it once attached. */
    public void scrollToMonth(YearMonth month) {
        if (startMonth == null || month.isBefore(startMonth) || month.isAfter(endMonth)) return;
        currentMonth = month;
        rebuild();
        post(() -> {
            if (monthScrollListener != null && currentMonth != null) {
                monthScrollListener.invoke(new CalendarMonth(currentMonth));
            }
        });
    }

    /**
     * Jumps just as scrollToMonth does, with no animation, unlike the library, which scrolls
     * smoothly through the months in between.
     */
    public void smoothScrollToMonth(YearMonth month) {
        scrollToMonth(month);
    }

    public CalendarMonth findFirstVisibleMonth() {
        return currentMonth == null ? null : new CalendarMonth(currentMonth);
    }

    public void notifyMonthChanged(YearMonth month) {
        if (month.equals(currentMonth)) {
            for (Cell cell : cells) bind(cell);
        }
    }

    public void notifyDateChanged(LocalDate date) {
        for (Cell cell : cells) {
            if (cell.day.getDate().equals(date)) bind(cell);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bind(Cell cell) {
        ((DayBinder) dayBinder).bind(cell.container, cell.day);
    }

    /**
     * Each change of month, binder or range drops every cell and inflates, creates and binds them
     * all anew, whereas the library recycles its month views.
     */
    private void rebuild() {
        removeAllViews();
        cells.clear();
        if (currentMonth == null || dayBinder == null || dayViewResource == 0) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LocalDate first = currentMonth.atDay(1);
        LocalDate last = currentMonth.atEndOfMonth();
        LocalDate day = first.minusDays((first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7);
        while (!day.isAfter(last)) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                View view = inflater.inflate(dayViewResource, row, false);
                int height = view.getLayoutParams().height;
                row.addView(view, new LayoutParams(0, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                DayOwner owner = day.isBefore(first) ? DayOwner.PREVIOUS_MONTH
                        : day.isAfter(last) ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH;
                Cell cell = new Cell(view, dayBinder.create(view), new CalendarDay(day, owner), height <= 0);
                cells.add(cell);
                bind(cell);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()) / 7;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && size > 0) {
            for (Cell cell : cells) {
                if (cell.square) cell.view.getLayoutParams().height = size;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
