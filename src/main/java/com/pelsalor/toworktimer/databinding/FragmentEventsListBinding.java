/*
 * Wraps the events-list layout so callers get typed, non-null references to its date header, day
 * navigation buttons, list button, completed-tasks toggle, event list and date text instead of
 * repeated id lookups. An instance comes either from inflate, which builds the view tree from the
 * layout and hands it to bind, or from bind called directly on a tree that already exists. bind
 * resolves each id in a fixed order and either returns a fully populated object or throws, and the
 * constructor is private, so no field is null on an instance.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalor.toworktimer.R;

public final class FragmentEventsListBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and handed out through getRoot; bind casts it to
   * ConstraintLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat dateContainer;

  @NonNull
  public final ImageButton ibList;

  @NonNull
  public final ImageButton ibNextDay;

  @NonNull
  public final ImageButton ibPrevDay;

  @NonNull
  public final ImageButton ibToggleCompletedTasks;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final TextView tvDate;

  private FragmentEventsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat dateContainer, @NonNull ImageButton ibList,
      @NonNull ImageButton ibNextDay, @NonNull ImageButton ibPrevDay,
      @NonNull ImageButton ibToggleCompletedTasks, @NonNull RecyclerView rvEvents,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.ibList = ibList;
    this.ibNextDay = ibNextDay;
    this.ibPrevDay = ibPrevDay;
    this.ibToggleCompletedTasks = ibToggleCompletedTasks;
    this.rvEvents = rvEvents;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached;
    // the caller must add getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, if given, only supplies layout params, and
    // the addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_events_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id on the first view not
    // found; for example, if ibNextDay is absent, dateContainer and ibList resolve, the break
    // fires with id equal to R.id.ibNextDay, and the later ids are never tried.
    missingId: {
      id = R.id.dateContainer;
      LinearLayoutCompat dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.ibList;
      ImageButton ibList = ViewBindings.findChildViewById(rootView, id);
      if (ibList == null) {
        break missingId;
      }

      id = R.id.ibNextDay;
      ImageButton ibNextDay = ViewBindings.findChildViewById(rootView, id);
      if (ibNextDay == null) {
        break missingId;
      }

      id = R.id.ibPrevDay;
      ImageButton ibPrevDay = ViewBindings.findChildViewById(rootView, id);
      if (ibPrevDay == null) {
        break missingId;
      }

      id = R.id.ibToggleCompletedTasks;
      ImageButton ibToggleCompletedTasks = ViewBindings.findChildViewById(rootView, id);
      if (ibToggleCompletedTasks == null) {
        break missingId;
      }

      id = R.id.rvEvents;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, which is what lets every field be marked
      // non-null.
      return new FragmentEventsListBinding((ConstraintLayout) rootView, dateContainer, ibList,
          ibNextDay, ibPrevDay, ibToggleCompletedTasks, rvEvents, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time instead of leaving a null field. The message carries the full resource
    // name, such as "com.pelsalor.toworktimer:id/tvDate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
