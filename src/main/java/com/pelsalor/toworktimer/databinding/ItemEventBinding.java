/*
 * Gives typed references to the views of the item_event layout, whose root is a FrameLayout
 * holding a border, a content container, a swipe menu background and text views for a delete
 * label, an event name and start and end hours and minutes. inflate builds the tree from the
 * layout and hands its root to bind, which checks each required id in a fixed order and throws on
 * the first one missing. eventContainer is not looked up by id: it is the root view itself, so it
 * and getRoot() return the same object.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalor.toworktimer.R;

public final class ItemEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View border;

  /**
   * The same object as rootView, because bind assigns the root to both; changes made through this
   * field act on the root.
   */
  @NonNull
  public final FrameLayout eventContainer;

  @NonNull
  public final LinearLayoutCompat itemContent;

  @NonNull
  public final View swipeMenuBg;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEventEndHour;

  @NonNull
  public final TextView tvEventEndMinute;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvEventStartHour;

  @NonNull
  public final TextView tvEventStartMinute;

  private ItemEventBinding(@NonNull FrameLayout rootView, @NonNull View border,
      @NonNull FrameLayout eventContainer, @NonNull LinearLayoutCompat itemContent,
      @NonNull View swipeMenuBg, @NonNull TextView tvDelete, @NonNull TextView tvEventEndHour,
      @NonNull TextView tvEventEndMinute, @NonNull TextView tvEventName,
      @NonNull TextView tvEventStartHour, @NonNull TextView tvEventStartMinute) {
    this.rootView = rootView;
    this.border = border;
    this.eventContainer = eventContainer;
    this.itemContent = itemContent;
    this.swipeMenuBg = swipeMenuBg;
    this.tvDelete = tvDelete;
    this.tvEventEndHour = tvEventEndHour;
    this.tvEventEndMinute = tvEventEndMinute;
    this.tvEventName = tvEventName;
    this.tvEventStartHour = tvEventStartHour;
    this.tvEventStartMinute = tvEventStartMinute;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the item's own root, so bind receives the FrameLayout rather
    // than the parent; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a FrameLayout root with nine ids beneath it: border, itemContent, swipeMenuBg and the
   * six text views.
   */
  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.border;
      // findChildViewById searches beneath the root and yields null when nothing matches; a view
      // of another class under a typed id fails with a ClassCastException at the assignment.
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      // No lookup is done because the root itself fills this role; the cast throws
      // ClassCastException if the root is not a FrameLayout, and id is left unchanged because no
      // break follows this step.
      FrameLayout eventContainer = (FrameLayout) rootView;

      id = R.id.itemContent;
      LinearLayoutCompat itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.swipeMenuBg;
      View swipeMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuBg == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEventEndHour;
      TextView tvEventEndHour = ViewBindings.findChildViewById(rootView, id);
      if (tvEventEndHour == null) {
        break missingId;
      }

      id = R.id.tvEventEndMinute;
      TextView tvEventEndMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvEventEndMinute == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvEventStartHour;
      TextView tvEventStartHour = ViewBindings.findChildViewById(rootView, id);
      if (tvEventStartHour == null) {
        break missingId;
      }

      id = R.id.tvEventStartMinute;
      TextView tvEventStartMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvEventStartMinute == null) {
        break missingId;
      }

      // Reached only after every lookup found its view, so each constructor argument is non-null.
      return new ItemEventBinding((FrameLayout) rootView, border, eventContainer, itemContent,
          swipeMenuBg, tvDelete, tvEventEndHour, tvEventEndMinute, tvEventName, tvEventStartHour,
          tvEventStartMinute);
    }
    // After a break, id names the first view that was missing in lookup order, and getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
