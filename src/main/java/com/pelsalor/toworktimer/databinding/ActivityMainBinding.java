/*
 * Binds the views of the activity_main layout to typed fields. The inflate methods inflate the
 * layout without attaching it, add it to a parent if asked, then pass the root to bind. bind looks
 * up the included background and wraps it in a BgBinding, then looks up the navigation host
 * container. A missing view aborts the lookup with a NullPointerException naming its id. The
 * constructor is private, so bind is the only way to get an instance.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalor.toworktimer.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BgBinding background;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BgBinding background, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.background = background;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and the result is the
    // layout root, not the parent; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.background;
      BgBinding background = null;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView != null) {
        // The background view is bound by its own BgBinding, which checks for its image view in
        // turn and throws with that id if the image view is absent.
        background = BgBinding.bind(backgroundView);
      } else {
        break missingId;
      }
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityMainBinding((ConstraintLayout) rootView, background, navHostFragment);
    }
    // Only the first missing id is named, in package:type/entry form, e.g.
    // "com.pelsalor.toworktimer:id/nav_host_fragment".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
