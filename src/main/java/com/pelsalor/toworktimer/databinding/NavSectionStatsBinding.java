/*
 * Wraps the nav_section_stats layout and exposes its guideline, the ImageButton ibSettings, four
 * LinearLayoutCompat containers, seven text views and a BarChart, plus the root again as
 * statsContainer. Both inflate overloads hand the inflated view to bind. bind resolves every child
 * by id in field order and only then calls the private constructor. A lookup that returns null
 * aborts the whole binding, so callers never receive a partly filled object. No text or chart
 * content is set here; the binding only gives typed access to the views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.pelsalor.toworktimer.R;

public final class NavSectionStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glCenterHorizontal;

  @NonNull
  public final ImageButton ibSettings;

  @NonNull
  public final LinearLayoutCompat overallRestTimeContainer;

  @NonNull
  public final LinearLayoutCompat overallWorkTimeContainer;

  /**
   * Same instance as the private rootView, exposed so callers can reach the root under this name
   * as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout statsContainer;

  @NonNull
  public final LinearLayoutCompat todayRestTimeContainer;

  @NonNull
  public final LinearLayoutCompat todayWorkTimeContainer;

  @NonNull
  public final TextView tvOverall;

  @NonNull
  public final TextView tvOverallRestTime;

  @NonNull
  public final TextView tvOverallWorkTime;

  @NonNull
  public final TextView tvStatistics;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTodayRestTime;

  @NonNull
  public final TextView tvTodayWorkTime;

  @NonNull
  public final BarChart weekChart;

  /**
   * Private, so bind is the only way to construct an instance, and bind passes only views it has
   * already checked for null.
   */
  private NavSectionStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glCenterHorizontal, @NonNull ImageButton ibSettings,
      @NonNull LinearLayoutCompat overallRestTimeContainer,
      @NonNull LinearLayoutCompat overallWorkTimeContainer,
      @NonNull ConstraintLayout statsContainer,
      @NonNull LinearLayoutCompat todayRestTimeContainer,
      @NonNull LinearLayoutCompat todayWorkTimeContainer, @NonNull TextView tvOverall,
      @NonNull TextView tvOverallRestTime, @NonNull TextView tvOverallWorkTime,
      @NonNull TextView tvStatistics, @NonNull TextView tvToday,
      @NonNull TextView tvTodayRestTime, @NonNull TextView tvTodayWorkTime,
      @NonNull BarChart weekChart) {
    // Only stores references; no view is changed, so building the binding has no visible effect on
    // the layout.
    this.rootView = rootView;
    this.glCenterHorizontal = glCenterHorizontal;
    this.ibSettings = ibSettings;
    this.overallRestTimeContainer = overallRestTimeContainer;
    this.overallWorkTimeContainer = overallWorkTimeContainer;
    this.statsContainer = statsContainer;
    this.todayRestTimeContainer = todayRestTimeContainer;
    this.todayWorkTimeContainer = todayWorkTimeContainer;
    this.tvOverall = tvOverall;
    this.tvOverallRestTime = tvOverallRestTime;
    this.tvOverallWorkTime = tvOverallWorkTime;
    this.tvStatistics = tvStatistics;
    this.tvToday = tvToday;
    this.tvTodayRestTime = tvTodayRestTime;
    this.tvTodayWorkTime = tvTodayWorkTime;
    this.weekChart = weekChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSectionStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when non-null it supplies layout
   * parameters for the root, and attaching is done separately by addView.
   */
  @NonNull
  public static NavSectionStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_section_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSectionStatsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so that a missing view can be reported.
    int id;
    // The fourteen lookups below run in field order; the first one that finds nothing breaks out
    // and leaves its id in id for the error message.
    missingId: {
      id = R.id.glCenterHorizontal;
      // findChildViewById searches below rootView and returns the view already typed as the
      // assigned variable, so no explicit cast is written.
      Guideline glCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (glCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.ibSettings;
      ImageButton ibSettings = ViewBindings.findChildViewById(rootView, id);
      if (ibSettings == null) {
        break missingId;
      }

      id = R.id.overallRestTimeContainer;
      LinearLayoutCompat overallRestTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (overallRestTimeContainer == null) {
        break missingId;
      }

      id = R.id.overallWorkTimeContainer;
      LinearLayoutCompat overallWorkTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (overallWorkTimeContainer == null) {
        break missingId;
      }

      // The root is taken directly as statsContainer; this cast throws ClassCastException when the
      // layout root is not a ConstraintLayout, even after the earlier lookups succeeded.
      ConstraintLayout statsContainer = (ConstraintLayout) rootView;

      id = R.id.todayRestTimeContainer;
      LinearLayoutCompat todayRestTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (todayRestTimeContainer == null) {
        break missingId;
      }

      id = R.id.todayWorkTimeContainer;
      LinearLayoutCompat todayWorkTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (todayWorkTimeContainer == null) {
        break missingId;
      }

      id = R.id.tvOverall;
      TextView tvOverall = ViewBindings.findChildViewById(rootView, id);
      if (tvOverall == null) {
        break missingId;
      }

      id = R.id.tvOverallRestTime;
      TextView tvOverallRestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallRestTime == null) {
        break missingId;
      }

      id = R.id.tvOverallWorkTime;
      TextView tvOverallWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallWorkTime == null) {
        break missingId;
      }

      id = R.id.tvStatistics;
      TextView tvStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvStatistics == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tvTodayRestTime;
      TextView tvTodayRestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayRestTime == null) {
        break missingId;
      }

      id = R.id.tvTodayWorkTime;
      TextView tvTodayWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayWorkTime == null) {
        break missingId;
      }

      // Checked last, so a missing weekChart is reported only after all thirteen earlier views
      // were found.
      id = R.id.weekChart;
      BarChart weekChart = ViewBindings.findChildViewById(rootView, id);
      if (weekChart == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, so swapping
      // two text views would compile and bind the wrong views.
      return new NavSectionStatsBinding((ConstraintLayout) rootView, glCenterHorizontal, ibSettings,
          overallRestTimeContainer, overallWorkTimeContainer, statsContainer,
          todayRestTimeContainer, todayWorkTimeContainer, tvOverall, tvOverallRestTime,
          tvOverallWorkTime, tvStatistics, tvToday, tvTodayRestTime, tvTodayWorkTime, weekChart);
    }
    // With tvTodayRestTime absent, the break happens while id equals R.id.tvTodayRestTime, so the
    // message reads Missing required view with ID: followed by the package name and
    // id/tvTodayRestTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
