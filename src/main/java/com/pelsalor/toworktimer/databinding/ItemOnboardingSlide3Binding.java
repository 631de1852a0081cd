/*
 * Wraps the inflated item_onboarding_slide3 layout and exposes its guideline, two text views and a
 * BarChart as typed final fields. Both inflate overloads end in bind, which also accepts an
 * already inflated root. bind looks up each child by id and calls the private constructor only
 * once every lookup has succeeded, so a returned binding never has a null field.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.pelsalor.toworktimer.R;

public final class ItemOnboardingSlide3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * Same object as rootView: bind takes the root itself as this container instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout onboardingContainer;

  @NonNull
  public final TextView tvSlideSubtitle;

  @NonNull
  public final TextView tvSlideTitle;

  @NonNull
  public final BarChart weekChart;

  private ItemOnboardingSlide3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull ConstraintLayout onboardingContainer,
      @NonNull TextView tvSlideSubtitle, @NonNull TextView tvSlideTitle,
      @NonNull BarChart weekChart) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.onboardingContainer = onboardingContainer;
    this.tvSlideSubtitle = tvSlideSubtitle;
    this.tvSlideTitle = tvSlideTitle;
    this.weekChart = weekChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingSlide3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so that parent only supplies layout parameters, then adds
   * the view by hand; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemOnboardingSlide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_onboarding_slide3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingSlide3Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so that a missing view can be reported.
    int id;
    // Each failed lookup breaks out of this block to the throw below and skips the constructor;
    // lookups run in field order, so only the first missing id is reported.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      ConstraintLayout onboardingContainer = (ConstraintLayout) rootView;

      id = R.id.tvSlideSubtitle;
      TextView tvSlideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSlideTitle;
      TextView tvSlideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideTitle == null) {
        break missingId;
      }

      id = R.id.weekChart;
      BarChart weekChart = ViewBindings.findChildViewById(rootView, id);
      if (weekChart == null) {
        break missingId;
      }

      return new ItemOnboardingSlide3Binding((ConstraintLayout) rootView, bottomGuideline,
          onboardingContainer, tvSlideSubtitle, tvSlideTitle, weekChart);
    }
    // getResourceName turns the numeric id into a package:id/name string, so a missing weekChart
    // yields a message ending in id/weekChart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
