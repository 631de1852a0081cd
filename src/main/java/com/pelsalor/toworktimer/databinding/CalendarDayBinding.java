/*
 * Binds the calendar_day layout for one day cell: a frame holding the day's text view and a plain
 * View used as the event marker. bind looks up eventCircle first and exOneDayText second and stops
 * at the first one it can't find. If both are absent, only eventCircle is named in the
 * NullPointerException. inflate inflates the layout detached, attaches it to the parent if asked,
 * then binds it.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalor.toworktimer.R;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View eventCircle;

  @NonNull
  public final TextView exOneDayText;

  private CalendarDayBinding(@NonNull FrameLayout rootView, @NonNull View eventCircle,
      @NonNull TextView exOneDayText) {
    this.rootView = rootView;
    this.eventCircle = eventCircle;
    this.exOneDayText = exOneDayText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.eventCircle;
      // eventCircle is kept as a plain View with no cast, so a view of any class with this id is
      // accepted.
      View eventCircle = ViewBindings.findChildViewById(rootView, id);
      if (eventCircle == null) {
        break missingId;
      }

      id = R.id.exOneDayText;
      // Unlike eventCircle, this is cast, so a view with this id that is not a TextView throws
      // ClassCastException.
      TextView exOneDayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exOneDayText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new CalendarDayBinding((FrameLayout) rootView, eventCircle, exOneDayText);
    }
    // For example, a missing text view gives "Missing required view with ID:
    // com.pelsalor.toworktimer:id/exOneDayText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
