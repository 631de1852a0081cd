/*
 * Binds the onboarding layout: a next button, an included background layout wrapped in its own
 * binding, a bottom guideline, and a ViewPager for the onboarding pages. inflate creates the tree
 * and defers to bind, which checks each id in a fixed order and throws with the resource name of
 * the first one missing. rootView and onboardingContainer end up referring to the same layout
 * object.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelsalor.toworktimer.R;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bNext;

  /**
   * Wraps the included layout found under the background id; the views inside it are reached
   * through this binding.
   */
  @NonNull
  public final BgBinding background;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ConstraintLayout onboardingContainer;

  @NonNull
  public final ViewPager onboardingViewPager;

  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bNext, @NonNull BgBinding background,
      @NonNull Guideline bottomGuideline, @NonNull ConstraintLayout onboardingContainer,
      @NonNull ViewPager onboardingViewPager) {
    this.rootView = rootView;
    this.bNext = bNext;
    this.background = background;
    this.bottomGuideline = bottomGuideline;
    this.onboardingContainer = onboardingContainer;
    this.onboardingViewPager = onboardingViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bNext;
      AppCompatButton bNext = ViewBindings.findChildViewById(rootView, id);
      if (bNext == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      BgBinding binding_background = BgBinding.bind(background);

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // The root view itself is the onboarding container
      ConstraintLayout onboardingContainer = (ConstraintLayout) rootView;

      // Lookups search the root's children, so the guideline and pager must sit below the root; an
      // id placed on the root itself would not be found this way.
      id = R.id.onboardingViewPager;
      ViewPager onboardingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingViewPager == null) {
        break missingId;
      }

      return new FragmentOnboardingBinding((ConstraintLayout) rootView, bNext, binding_background,
          bottomGuideline, onboardingContainer, onboardingViewPager);
    }
    // id still holds the last id tried, which is the one whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
