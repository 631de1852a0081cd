/*
 * Binds the schedule layout: a day pager, a back button with its label, a divider, and a popup
 * made of a background view and a content panel with text views for an event's name, description
 * and start and end times. inflate builds the tree and passes it to bind; bind resolves ten
 * children in a fixed order and returns a binding only when every one is present, otherwise it
 * throws with the first missing id. The popup views are plain fields like the rest; this class
 * only holds references and does not show, hide or fill them.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsalor.toworktimer.R;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the lookup places no type requirement on whatever widget carries
   * this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final View popupBg;

  @NonNull
  public final ConstraintLayout popupContent;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvEventDescription;

  @NonNull
  public final TextView tvEventEndTime;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvEventStartTime;

  @NonNull
  public final ViewPager2 vpDays;

  private FragmentScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageButton ibBack, @NonNull View popupBg, @NonNull ConstraintLayout popupContent,
      @NonNull TextView tvBack, @NonNull TextView tvEventDescription,
      @NonNull TextView tvEventEndTime, @NonNull TextView tvEventName,
      @NonNull TextView tvEventStartTime, @NonNull ViewPager2 vpDays) {
    this.rootView = rootView;
    this.divider = divider;
    this.ibBack = ibBack;
    this.popupBg = popupBg;
    this.popupContent = popupContent;
    this.tvBack = tvBack;
    this.tvEventDescription = tvEventDescription;
    this.tvEventEndTime = tvEventEndTime;
    this.tvEventName = tvEventName;
    this.tvEventStartTime = tvEventStartTime;
    this.vpDays = vpDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent layout params; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching goes through addView below; that call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor's field order and a break leaves id at the failing entry;
    // with divider and ibBack present but popupBg absent, the error names popupBg and the
    // remaining seven ids are never checked.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.popupBg;
      View popupBg = ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
        break missingId;
      }

      id = R.id.popupContent;
      // The typed lookup casts to ConstraintLayout, so if this id is on a view of another type the
      // assignment fails with a ClassCastException rather than producing null.
      ConstraintLayout popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvEventDescription;
      TextView tvEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDescription == null) {
        break missingId;
      }

      id = R.id.tvEventEndTime;
      TextView tvEventEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventEndTime == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvEventStartTime;
      TextView tvEventStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventStartTime == null) {
        break missingId;
      }

      id = R.id.vpDays;
      ViewPager2 vpDays = ViewBindings.findChildViewById(rootView, id);
      if (vpDays == null) {
        break missingId;
      }

      // Reached only after all ten views are found, so every field of the new binding is non-null.
      return new FragmentScheduleBinding((ConstraintLayout) rootView, divider, ibBack, popupBg,
          popupContent, tvBack, tvEventDescription, tvEventEndTime, tvEventName, tvEventStartTime,
          vpDays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the full resource name of the missing view, such as
    // "com.pelsalor.toworktimer:id/vpDays".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
