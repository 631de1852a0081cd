/*
 * Binds the dialog_calendar layout. It holds a CalendarView from the kizitonwose calendar library,
 * previous and next month buttons, a month and year text, and an included legend that is wrapped
 * in its own CalendarDayLegendBinding. bind looks up the views in a fixed order: calendar,
 * ibNextMonth, ibPrevMonth, legendLayout, then tvMonthYear. The first id it can't find ends the
 * lookup with a NullPointerException naming that id. inflate creates the views detached, attaches
 * them if asked, then calls bind.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalor.toworktimer.R;
import com.kizitonwose.calendarview.CalendarView;

public final class DialogCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final ImageButton ibNextMonth;

  @NonNull
  public final ImageButton ibPrevMonth;

  /**
   * Holds the nested binding for the included legend, not the raw included view, so the legend's
   * own views are reached through it.
   */
  @NonNull
  public final CalendarDayLegendBinding legendLayout;

  @NonNull
  public final TextView tvMonthYear;

  private DialogCalendarBinding(@NonNull FrameLayout rootView, @NonNull CalendarView calendar,
      @NonNull ImageButton ibNextMonth, @NonNull ImageButton ibPrevMonth,
      @NonNull CalendarDayLegendBinding legendLayout, @NonNull TextView tvMonthYear) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.ibNextMonth = ibNextMonth;
    this.ibPrevMonth = ibPrevMonth;
    this.legendLayout = legendLayout;
    this.tvMonthYear = tvMonthYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.ibNextMonth;
      ImageButton ibNextMonth = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNextMonth == null) {
        break missingId;
      }

      id = R.id.ibPrevMonth;
      ImageButton ibPrevMonth = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibPrevMonth == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      // The legend is looked up as a plain View and only then handed to its own binding, so a
      // missing include is reported here under legendLayout.
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      // The legend is bound before tvMonthYear is looked up, so this runs even when the dialog
      // then fails on a missing tvMonthYear.
      CalendarDayLegendBinding binding_legendLayout = CalendarDayLegendBinding.bind(legendLayout);

      id = R.id.tvMonthYear;
      TextView tvMonthYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonthYear == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another type throws ClassCastException after
      // all five lookups have succeeded.
      return new DialogCalendarBinding((FrameLayout) rootView, calendar, ibNextMonth, ibPrevMonth,
          binding_legendLayout, tvMonthYear);
    }
    // If both month buttons are missing, only ibNextMonth is named, because it is checked first,
    // giving "com.pelsalor.toworktimer:id/ibNextMonth".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
