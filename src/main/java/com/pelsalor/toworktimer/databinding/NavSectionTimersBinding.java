/*
 * Wraps the nav_section_timers layout, whose root ConstraintLayout holds two nested sub-layouts.
 * Instead of exposing those sub-views directly, bind finds each one by id and wraps it in its own
 * binding, TimerContainerBinding or TimersListContainerBinding. Callers therefore reach the nested
 * views through those objects, while the root is available both from getRoot and as
 * timersContainer.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalor.toworktimer.R;

public final class NavSectionTimersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding object built from the view found under R.id.activeTimerContainer, not the view
   * itself.
   */
  @NonNull
  public final TimerContainerBinding activeTimerContainer;

  @NonNull
  public final ConstraintLayout timersContainer;

  @NonNull
  public final TimersListContainerBinding timersListContainer;

  private NavSectionTimersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TimerContainerBinding activeTimerContainer,
      @NonNull ConstraintLayout timersContainer,
      @NonNull TimersListContainerBinding timersListContainer) {
    this.rootView = rootView;
    this.activeTimerContainer = activeTimerContainer;
    this.timersContainer = timersContainer;
    this.timersListContainer = timersListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSectionTimersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is kept apart from inflation: inflate never attaches, and addView runs only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static NavSectionTimersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_section_timers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSectionTimersBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so that a missing view can be reported.
    int id;
    missingId: {
      id = R.id.activeTimerContainer;
      View activeTimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeTimerContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before timersListContainer is searched;
      // anything it throws leaves this method without reaching the missing-id message below.
      TimerContainerBinding binding_activeTimerContainer = TimerContainerBinding.bind(activeTimerContainer);

      ConstraintLayout timersContainer = (ConstraintLayout) rootView;

      id = R.id.timersListContainer;
      View timersListContainer = ViewBindings.findChildViewById(rootView, id);
      if (timersListContainer == null) {
        break missingId;
      }
      // Only a null view for timersListContainer breaks out here; once found, the view is passed
      // straight to TimersListContainerBinding.bind and its result is stored.
      TimersListContainerBinding binding_timersListContainer = TimersListContainerBinding.bind(timersListContainer);

      return new NavSectionTimersBinding((ConstraintLayout) rootView, binding_activeTimerContainer,
          timersContainer, binding_timersListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
