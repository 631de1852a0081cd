/*
 * Gives typed references to the views of the item_onboarding_slide1 layout: a guideline, a
 * CustomGauge, and text views for cycles, a title, a subtitle and a timer time. inflate creates
 * the tree and passes its root to bind; bind checks six ids in a fixed order, throws on the first
 * one missing, and otherwise builds the binding. onboardingContainer is the root itself rather
 * than a looked-up child, so it and getRoot() are the same ConstraintLayout.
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

import com.pelsalor.toworktimer.R;

import pl.pawelkleczkowski.customgauge.CustomGauge;

public final class ItemOnboardingSlide1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held like any other view even though a Guideline only serves as a ConstraintLayout positioning
   * helper; its layout id is bottom_guideline, not the field's camel-case name.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final CustomGauge gaugeTimer;

  /**
   * Same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout onboardingContainer;

  @NonNull
  public final TextView tvCycles;

  @NonNull
  public final TextView tvSlideSubtitle;

  @NonNull
  public final TextView tvSlideTitle;

  @NonNull
  public final TextView tvTimerTime;

  private ItemOnboardingSlide1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull CustomGauge gaugeTimer,
      @NonNull ConstraintLayout onboardingContainer, @NonNull TextView tvCycles,
      @NonNull TextView tvSlideSubtitle, @NonNull TextView tvSlideTitle,
      @NonNull TextView tvTimerTime) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.gaugeTimer = gaugeTimer;
    this.onboardingContainer = onboardingContainer;
    this.tvCycles = tvCycles;
    this.tvSlideSubtitle = tvSlideSubtitle;
    this.tvSlideTitle = tvSlideTitle;
    this.tvTimerTime = tvTimerTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingSlide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingSlide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the slide's own root for bind; when attaching, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_onboarding_slide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingSlide1Binding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The lookup uses the snake_case id from the XML, so renaming bottom_guideline in the layout
      // breaks this step even though the field name stays the same.
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.gaugeTimer;
      CustomGauge gaugeTimer = ViewBindings.findChildViewById(rootView, id);
      if (gaugeTimer == null) {
        break missingId;
      }

      // Taken from the root without a lookup; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout onboardingContainer = (ConstraintLayout) rootView;

      id = R.id.tvCycles;
      TextView tvCycles = ViewBindings.findChildViewById(rootView, id);
      if (tvCycles == null) {
        break missingId;
      }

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

      id = R.id.tvTimerTime;
      TextView tvTimerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so the binding never carries a null view.
      return new ItemOnboardingSlide1Binding((ConstraintLayout) rootView, bottomGuideline,
          gaugeTimer, onboardingContainer, tvCycles, tvSlideSubtitle, tvSlideTitle, tvTimerTime);
    }
    // id holds the first missing view in lookup order, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
