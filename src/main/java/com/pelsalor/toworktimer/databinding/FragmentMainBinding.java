/*
 * Binds the main screen layout: a navigation bar with schedule, stats and timers buttons, a frame
 * that holds the sections, and three included section layouts that are each wrapped in their own
 * binding object. inflate builds the tree from the layout and delegates to bind; bind looks up
 * each child in a fixed order, wraps each included view right after finding it, and either returns
 * the full object or throws naming the first id it could not find. Views inside a section are
 * reached through the matching navSection field rather than through fields of this class.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalor.toworktimer.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibNavSchedule;

  @NonNull
  public final ImageButton ibNavStats;

  @NonNull
  public final ImageButton ibNavTimers;

  @NonNull
  public final LinearLayoutCompat navBar;

  /**
   * Binding for the included schedule section; the views inside that section live on this object,
   * not as fields here.
   */
  @NonNull
  public final NavSectionScheduleBinding navSectionSchedule;

  @NonNull
  public final NavSectionStatsBinding navSectionStats;

  @NonNull
  public final NavSectionTimersBinding navSectionTimers;

  @NonNull
  public final FrameLayout sectionsContainer;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibNavSchedule, @NonNull ImageButton ibNavStats,
      @NonNull ImageButton ibNavTimers, @NonNull LinearLayoutCompat navBar,
      @NonNull NavSectionScheduleBinding navSectionSchedule,
      @NonNull NavSectionStatsBinding navSectionStats,
      @NonNull NavSectionTimersBinding navSectionTimers,
      @NonNull FrameLayout sectionsContainer) {
    this.rootView = rootView;
    this.ibNavSchedule = ibNavSchedule;
    this.ibNavStats = ibNavStats;
    this.ibNavTimers = ibNavTimers;
    this.navBar = navBar;
    this.navSectionSchedule = navSectionSchedule;
    this.navSectionStats = navSectionStats;
    this.navSectionTimers = navSectionTimers;
    this.sectionsContainer = sectionsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the root has no container layout params and
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attaching happens
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search so that a break leaves it holding the id that failed;
    // with the three buttons and navBar present but navSectionSchedule missing, the exception
    // names that section's id and the remaining lookups are skipped.
    missingId: {
      id = R.id.ibNavSchedule;
      ImageButton ibNavSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ibNavSchedule == null) {
        break missingId;
      }

      id = R.id.ibNavStats;
      ImageButton ibNavStats = ViewBindings.findChildViewById(rootView, id);
      if (ibNavStats == null) {
        break missingId;
      }

      id = R.id.ibNavTimers;
      ImageButton ibNavTimers = ViewBindings.findChildViewById(rootView, id);
      if (ibNavTimers == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayoutCompat navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.navSectionSchedule;
      // Found as a plain View because it is the root of an included layout; the nested bind call
      // below wraps it, and that call runs before navSectionStats is searched.
      View navSectionSchedule = ViewBindings.findChildViewById(rootView, id);
      if (navSectionSchedule == null) {
        break missingId;
      }
      NavSectionScheduleBinding binding_navSectionSchedule = NavSectionScheduleBinding.bind(navSectionSchedule);

      id = R.id.navSectionStats;
      View navSectionStats = ViewBindings.findChildViewById(rootView, id);
      if (navSectionStats == null) {
        break missingId;
      }
      NavSectionStatsBinding binding_navSectionStats = NavSectionStatsBinding.bind(navSectionStats);

      id = R.id.navSectionTimers;
      View navSectionTimers = ViewBindings.findChildViewById(rootView, id);
      if (navSectionTimers == null) {
        break missingId;
      }
      NavSectionTimersBinding binding_navSectionTimers = NavSectionTimersBinding.bind(navSectionTimers);

      id = R.id.sectionsContainer;
      FrameLayout sectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionsContainer == null) {
        break missingId;
      }

      // The wrapped section bindings are passed instead of the raw included views, so each field
      // exposes that section's own typed references.
      return new FragmentMainBinding((ConstraintLayout) rootView, ibNavSchedule, ibNavStats,
          ibNavTimers, navBar, binding_navSectionSchedule, binding_navSectionStats,
          binding_navSectionTimers, sectionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
