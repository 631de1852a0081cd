/*
 * Binds the fragment_day layout, which shows a single day: a date container with its text,
 * previous and next day buttons, and a custom DayEventView. bind looks up five ids in order,
 * dateContainer, dayEventView, ibNextDay, ibPrevDay, then tvDate, and casts each to its type. The
 * first absent id stops the lookup and is reported in a NullPointerException. inflate inflates the
 * layout detached, attaches it to a parent if asked, then binds it. The constructor is private, so
 * bind is the only way to get an instance.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalor.toworktimer.R;
import com.pelsalor.toworktimer.widget.DayEventView;

public final class FragmentDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat dateContainer;

  @NonNull
  public final DayEventView dayEventView;

  @NonNull
  public final ImageButton ibNextDay;

  @NonNull
  public final ImageButton ibPrevDay;

  @NonNull
  public final TextView tvDate;

  private FragmentDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat dateContainer, @NonNull DayEventView dayEventView,
      @NonNull ImageButton ibNextDay, @NonNull ImageButton ibPrevDay, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.dayEventView = dayEventView;
    this.ibNextDay = ibNextDay;
    this.ibPrevDay = ibPrevDay;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the bound view; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.dateContainer;
      LinearLayoutCompat dateContainer =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.dayEventView;
      // A view with this id that is not a DayEventView throws ClassCastException, not the
      // missing-view error.
      DayEventView dayEventView = (DayEventView) ViewBindings.findChildViewById(rootView, id);
      if (dayEventView == null) {
        break missingId;
      }

      id = R.id.ibNextDay;
      ImageButton ibNextDay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNextDay == null) {
        break missingId;
      }

      id = R.id.ibPrevDay;
      ImageButton ibPrevDay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibPrevDay == null) {
        break missingId;
      }

      id = R.id.tvDate;
      // tvDate is searched from the root like every other field, not inside dateContainer, so it
      // is found wherever it sits in the tree.
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type fails the cast only after all five views
      // have been found.
      return new FragmentDayBinding((ConstraintLayout) rootView, dateContainer, dayEventView,
          ibNextDay, ibPrevDay, tvDate);
    }
    // For example, "com.pelsalor.toworktimer:id/tvDate" is named when only the date text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
