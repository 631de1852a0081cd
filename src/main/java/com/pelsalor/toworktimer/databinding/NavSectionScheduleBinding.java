/*
 * Wraps the nav_section_schedule layout and exposes the button bNewEvent, the label tvTasks and
 * the ViewPager2 vpEvents. The root ConstraintLayout is also exposed as scheduleContainer.
 * Inflation goes through bind, which looks up the three children by id before constructing the
 * object. Because only bind calls the private constructor and it breaks out on any null, a
 * returned binding always has every field set.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsalor.toworktimer.R;

public final class NavSectionScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bNewEvent;

  /**
   * Holds the root view itself, not a separate child, so changes through this field and through
   * getRoot affect the same layout.
   */
  @NonNull
  public final ConstraintLayout scheduleContainer;

  @NonNull
  public final TextView tvTasks;

  @NonNull
  public final ViewPager2 vpEvents;

  private NavSectionScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bNewEvent, @NonNull ConstraintLayout scheduleContainer,
      @NonNull TextView tvTasks, @NonNull ViewPager2 vpEvents) {
    this.rootView = rootView;
    this.bNewEvent = bNewEvent;
    this.scheduleContainer = scheduleContainer;
    this.tvTasks = tvTasks;
    this.vpEvents = vpEvents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSectionScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps it from attaching; attachment, if requested, happens in a
   * separate addView call before bind runs.
   */
  @NonNull
  public static NavSectionScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_section_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSectionScheduleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so that a missing view can be reported.
    int id;
    // Any null lookup jumps past the constructor to the throw; with vpEvents missing, id still
    // holds R.id.vpEvents there and the message names it.
    missingId: {
      id = R.id.bNewEvent;
      AppCompatButton bNewEvent = ViewBindings.findChildViewById(rootView, id);
      if (bNewEvent == null) {
        break missingId;
      }

      ConstraintLayout scheduleContainer = (ConstraintLayout) rootView;

      id = R.id.tvTasks;
      TextView tvTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvTasks == null) {
        break missingId;
      }

      id = R.id.vpEvents;
      ViewPager2 vpEvents = ViewBindings.findChildViewById(rootView, id);
      if (vpEvents == null) {
        break missingId;
      }

      // rootView is cast twice, once here and once for scheduleContainer, so both fields hold the
      // same instance.
      return new NavSectionScheduleBinding((ConstraintLayout) rootView, bNewEvent, scheduleContainer,
          tvTasks, vpEvents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
