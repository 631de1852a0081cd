/*
 * Binds the timers-list layout, exposing its new-timer button, RecyclerView and title text. The
 * inflate and bind paths follow the same sequence as the other binding: inflate, optional attach,
 * then bind. bind checks the children in order and throws on the first missing id.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalor.toworktimer.R;

public final class TimersListContainerBinding implements ViewBinding {
  /**
   * Holds the same object as timersListRoot; both are the cast view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bNewTimer;

  @NonNull
  public final RecyclerView rvTimers;

  @NonNull
  public final ConstraintLayout timersListRoot;

  @NonNull
  public final TextView tvTimers;

  private TimersListContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bNewTimer, @NonNull RecyclerView rvTimers,
      @NonNull ConstraintLayout timersListRoot, @NonNull TextView tvTimers) {
    this.rootView = rootView;
    this.bNewTimer = bNewTimer;
    this.rvTimers = rvTimers;
    this.timersListRoot = timersListRoot;
    this.tvTimers = tvTimers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimersListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimersListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, and attaching is done manually below; a null parent combined with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.timers_list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimersListContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.bNewTimer;
      AppCompatButton bNewTimer = ViewBindings.findChildViewById(rootView, id);
      if (bNewTimer == null) {
        break missingId;
      }

      id = R.id.rvTimers;
      RecyclerView rvTimers = ViewBindings.findChildViewById(rootView, id);
      if (rvTimers == null) {
        break missingId;
      }

      // Casts the root rather than searching for it, so a root of another type throws
      // ClassCastException after the first two lookups succeed.
      ConstraintLayout timersListRoot = (ConstraintLayout) rootView;

      id = R.id.tvTimers;
      TextView tvTimers = ViewBindings.findChildViewById(rootView, id);
      if (tvTimers == null) {
        break missingId;
      }

      return new TimersListContainerBinding((ConstraintLayout) rootView, bNewTimer, rvTimers,
          timersListRoot, tvTimers);
    }
    // Builds the message from the id of the first lookup that failed, for example the rvTimers
    // entry if bNewTimer was found but rvTimers was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
