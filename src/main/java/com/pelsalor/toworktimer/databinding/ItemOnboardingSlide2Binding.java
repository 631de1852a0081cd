/*
 * Gives typed references to the views of the item_onboarding_slide2 layout: a guideline, an image,
 * and title and subtitle text views. inflate creates the tree and passes its root to bind, which
 * checks four ids in a fixed order and throws on the first one missing. onboardingContainer is the
 * root itself, so it and getRoot() are the same ConstraintLayout.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalor.toworktimer.R;

public final class ItemOnboardingSlide2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same bottom_guideline id as the first onboarding slide; because each binding searches
   * only beneath its own root, the shared id does not mix the two layouts up.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView ivSlide2;

  /**
   * The same object as rootView, assigned from the root in bind instead of being looked up.
   */
  @NonNull
  public final ConstraintLayout onboardingContainer;

  @NonNull
  public final TextView tvSlideSubtitle;

  @NonNull
  public final TextView tvSlideTitle;

  private ItemOnboardingSlide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull ImageView ivSlide2,
      @NonNull ConstraintLayout onboardingContainer, @NonNull TextView tvSlideSubtitle,
      @NonNull TextView tvSlideTitle) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.ivSlide2 = ivSlide2;
    this.onboardingContainer = onboardingContainer;
    this.tvSlideSubtitle = tvSlideSubtitle;
    this.tvSlideTitle = tvSlideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingSlide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingSlide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the slide's own root as the return value; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_onboarding_slide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingSlide2Binding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it naming the view that was not
      // found.
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.ivSlide2;
      ImageView ivSlide2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSlide2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; no lookup or id
      // update happens at this step.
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

      // Reached only when all four lookups succeeded, so the constructor receives no null view.
      return new ItemOnboardingSlide2Binding((ConstraintLayout) rootView, bottomGuideline, ivSlide2,
          onboardingContainer, tvSlideSubtitle, tvSlideTitle);
    }
    // After a break, getResourceName turns the failing id into its resource name so the error
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
