/*
 * Wraps the banner_container layout, whose root is itself the banner frame. bind does no child
 * lookup: it rejects a null view, casts it to FrameLayout, and hands the same object to both
 * getRoot and bannerContainer. inflate inflates the layout detached, adds it to the parent if
 * asked, then binds it, as the other bindings do.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelsalor.toworktimer.R;

import java.util.Objects;

public final class BannerContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  private BannerContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; passing attachToParent true with a null parent fails
    // in addView.
    View root = inflater.inflate(R.layout.banner_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerContainerBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The root is the banner container itself, so the two fields refer to one view; a root that is
    // not a FrameLayout throws ClassCastException.
    FrameLayout bannerContainer = (FrameLayout) rootView;

    return new BannerContainerBinding((FrameLayout) rootView, bannerContainer);
  }
}
