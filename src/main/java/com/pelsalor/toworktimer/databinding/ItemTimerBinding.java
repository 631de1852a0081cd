/*
 * Wraps the item_timer layout, whose root is a TimerItemView, and exposes its children
 * swipeMenuBg, tvDelete and tvTimer as typed fields. Both inflate overloads end in bind, which
 * resolves each child by id and builds the binding only when all are present. If any child is
 * absent, bind throws with the resource name of that child.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalor.toworktimer.R;
import com.pelsalor.toworktimer.widget.TimerItemView;

public final class ItemTimerBinding implements ViewBinding {
  @NonNull
  private final TimerItemView rootView;

  @NonNull
  public final View swipeMenuBg;

  /**
   * Same object as rootView; bind takes it from the root rather than searching for it.
   */
  @NonNull
  public final TimerItemView timerContainer;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTimer;

  private ItemTimerBinding(@NonNull TimerItemView rootView, @NonNull View swipeMenuBg,
      @NonNull TimerItemView timerContainer, @NonNull TextView tvDelete,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.swipeMenuBg = swipeMenuBg;
    this.timerContainer = timerContainer;
    this.tvDelete = tvDelete;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public TimerItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout parameters during inflation; the view is added by
   * hand afterwards, and only when attachToParent is true.
   */
  @NonNull
  public static ItemTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so that a missing view can be reported.
    int id;
    // Lookups run in field order and stop at the first null, so with both tvDelete and tvTimer
    // absent the message names only tvDelete.
    missingId: {
      id = R.id.swipeMenuBg;
      View swipeMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuBg == null) {
        break missingId;
      }

      // A root that is not a TimerItemView fails here with ClassCastException before the text
      // views are searched.
      TimerItemView timerContainer = (TimerItemView) rootView;

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      return new ItemTimerBinding((TimerItemView) rootView, swipeMenuBg, timerContainer, tvDelete,
          tvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
