/*
 * Wraps the spacer layout, whose root is an android Space with no children, so the binding exposes
 * only that root.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelsalor.toworktimer.R;

public final class SpacerBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private SpacerBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters unless attachToParent is true, in which case it must
   * be non-null for addView.
   */
  @NonNull
  public static SpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacerBinding bind(@NonNull View rootView) {
    // The check is explicit because no child lookup could fail first; a root that is not a Space
    // instead fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpacerBinding((Space) rootView);
  }
}
