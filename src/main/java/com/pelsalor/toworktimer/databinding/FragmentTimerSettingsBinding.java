/*
 * Gives typed, non-null references to the views of the fragment_timer_settings layout: two
 * buttons, a name field, image buttons and image views, eight NumberPickerView pickers, a
 * container and several text views. Callers get an instance from inflate, which builds the view
 * tree from the layout and passes its root to bind, or they call bind directly on a tree that
 * already exists. bind looks up every required id under the root in a fixed order and throws on
 * the first one it cannot find, so a returned binding never holds a null field. All fields are
 * final and assigned once in the private constructor, and the root is exposed through getRoot.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.pelsalor.toworktimer.R;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root view
 * through getRoot.
 */
public final class FragmentTimerSettingsBinding implements ViewBinding {
  /**
   * The layout's root, kept private and handed out by getRoot; bind casts the supplied view to
   * ConstraintLayout, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set only by the constructor from a view that bind has
   * already found, so callers can read them directly without null checks.
   */
  @NonNull
  public final AppCompatButton bSaveTimer;

  @NonNull
  public final AppCompatButton bStartTimer;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibClearNameField;

  @NonNull
  public final ImageView ivCycle;

  @NonNull
  public final ImageView ivRest;

  @NonNull
  public final ImageView ivSaved;

  @NonNull
  public final ImageView ivWork;

  @NonNull
  public final NumberPickerView npvCycles;

  @NonNull
  public final NumberPickerView npvInvisibleNumbers;

  @NonNull
  public final NumberPickerView npvRestHours;

  @NonNull
  public final NumberPickerView npvRestMinutes;

  @NonNull
  public final NumberPickerView npvRestSeconds;

  @NonNull
  public final NumberPickerView npvWorkHours;

  @NonNull
  public final NumberPickerView npvWorkMinutes;

  @NonNull
  public final NumberPickerView npvWorkSeconds;

  @NonNull
  public final LinearLayoutCompat timerDataContainer;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvInvisibleSeparator;

  @NonNull
  public final TextView tvRestMinutesSeparator;

  @NonNull
  public final TextView tvRestSecondsSeparator;

  @NonNull
  public final TextView tvWorkMinutesSeparator;

  @NonNull
  public final TextView tvWorkSecondsSeparator;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor just stores references and does no lookups or checks of its own.
   */
  private FragmentTimerSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bSaveTimer, @NonNull AppCompatButton bStartTimer,
      @NonNull EditText etName, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibClearNameField, @NonNull ImageView ivCycle, @NonNull ImageView ivRest,
      @NonNull ImageView ivSaved, @NonNull ImageView ivWork, @NonNull NumberPickerView npvCycles,
      @NonNull NumberPickerView npvInvisibleNumbers, @NonNull NumberPickerView npvRestHours,
      @NonNull NumberPickerView npvRestMinutes, @NonNull NumberPickerView npvRestSeconds,
      @NonNull NumberPickerView npvWorkHours, @NonNull NumberPickerView npvWorkMinutes,
      @NonNull NumberPickerView npvWorkSeconds,
      @NonNull LinearLayoutCompat timerDataContainer, @NonNull TextView tvBack,
      @NonNull TextView tvInvisibleSeparator, @NonNull TextView tvRestMinutesSeparator,
      @NonNull TextView tvRestSecondsSeparator, @NonNull TextView tvWorkMinutesSeparator,
      @NonNull TextView tvWorkSecondsSeparator) {
    this.rootView = rootView;
    this.bSaveTimer = bSaveTimer;
    this.bStartTimer = bStartTimer;
    this.etName = etName;
    this.ibBack = ibBack;
    this.ibClearNameField = ibClearNameField;
    this.ivCycle = ivCycle;
    this.ivRest = ivRest;
    this.ivSaved = ivSaved;
    this.ivWork = ivWork;
    this.npvCycles = npvCycles;
    this.npvInvisibleNumbers = npvInvisibleNumbers;
    this.npvRestHours = npvRestHours;
    this.npvRestMinutes = npvRestMinutes;
    this.npvRestSeconds = npvRestSeconds;
    this.npvWorkHours = npvWorkHours;
    this.npvWorkMinutes = npvWorkMinutes;
    this.npvWorkSeconds = npvWorkSeconds;
    this.timerDataContainer = timerDataContainer;
    this.tvBack = tvBack;
    this.tvInvisibleSeparator = tvInvisibleSeparator;
    this.tvRestMinutesSeparator = tvRestMinutesSeparator;
    this.tvRestSecondsSeparator = tvRestSecondsSeparator;
    this.tvWorkMinutesSeparator = tvWorkMinutesSeparator;
    this.tvWorkSecondsSeparator = tvWorkSecondsSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing adds the root to a hierarchy, so the caller must place getRoot()
    // into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps inflater.inflate returning the layout's own root
    // rather than the parent, which is the view bind needs; a non-null parent is still used to
    // build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_timer_settings, parent, false);
    // Attaching is done by hand after inflation and only when asked for, so on this path parent
    // must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout and which contains all
   * twenty-four ids looked up below; views with other ids are ignored.
   */
  @NonNull
  public static FragmentTimerSettingsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before every lookup so that after a break it holds the id that failed;
      // because the checks run in this fixed order, if both etName and tvBack were absent the
      // error would name etName, whose check comes first.
      id = R.id.bSaveTimer;
      // findChildViewById searches beneath the root and yields null when no view has the id; the
      // result is assigned to the declared type, so a view of another class under this id fails
      // with a ClassCastException instead of the missing-view error.
      AppCompatButton bSaveTimer = ViewBindings.findChildViewById(rootView, id);
      if (bSaveTimer == null) {
        break missingId;
      }

      id = R.id.bStartTimer;
      AppCompatButton bStartTimer = ViewBindings.findChildViewById(rootView, id);
      if (bStartTimer == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ibClearNameField;
      ImageButton ibClearNameField = ViewBindings.findChildViewById(rootView, id);
      if (ibClearNameField == null) {
        break missingId;
      }

      id = R.id.ivCycle;
      ImageView ivCycle = ViewBindings.findChildViewById(rootView, id);
      if (ivCycle == null) {
        break missingId;
      }

      id = R.id.ivRest;
      ImageView ivRest = ViewBindings.findChildViewById(rootView, id);
      if (ivRest == null) {
        break missingId;
      }

      id = R.id.ivSaved;
      ImageView ivSaved = ViewBindings.findChildViewById(rootView, id);
      if (ivSaved == null) {
        break missingId;
      }

      id = R.id.ivWork;
      ImageView ivWork = ViewBindings.findChildViewById(rootView, id);
      if (ivWork == null) {
        break missingId;
      }

      id = R.id.npvCycles;
      NumberPickerView npvCycles = ViewBindings.findChildViewById(rootView, id);
      if (npvCycles == null) {
        break missingId;
      }

      id = R.id.npvInvisibleNumbers;
      NumberPickerView npvInvisibleNumbers = ViewBindings.findChildViewById(rootView, id);
      if (npvInvisibleNumbers == null) {
        break missingId;
      }

      id = R.id.npvRestHours;
      NumberPickerView npvRestHours = ViewBindings.findChildViewById(rootView, id);
      if (npvRestHours == null) {
        break missingId;
      }

      id = R.id.npvRestMinutes;
      NumberPickerView npvRestMinutes = ViewBindings.findChildViewById(rootView, id);
      if (npvRestMinutes == null) {
        break missingId;
      }

      id = R.id.npvRestSeconds;
      NumberPickerView npvRestSeconds = ViewBindings.findChildViewById(rootView, id);
      if (npvRestSeconds == null) {
        break missingId;
      }

      id = R.id.npvWorkHours;
      NumberPickerView npvWorkHours = ViewBindings.findChildViewById(rootView, id);
      if (npvWorkHours == null) {
        break missingId;
      }

      id = R.id.npvWorkMinutes;
      NumberPickerView npvWorkMinutes = ViewBindings.findChildViewById(rootView, id);
      if (npvWorkMinutes == null) {
        break missingId;
      }

      id = R.id.npvWorkSeconds;
      NumberPickerView npvWorkSeconds = ViewBindings.findChildViewById(rootView, id);
      if (npvWorkSeconds == null) {
        break missingId;
      }

      id = R.id.timerDataContainer;
      LinearLayoutCompat timerDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerDataContainer == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvInvisibleSeparator;
      TextView tvInvisibleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvInvisibleSeparator == null) {
        break missingId;
      }

      id = R.id.tvRestMinutesSeparator;
      TextView tvRestMinutesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvRestMinutesSeparator == null) {
        break missingId;
      }

      id = R.id.tvRestSecondsSeparator;
      TextView tvRestSecondsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvRestSecondsSeparator == null) {
        break missingId;
      }

      id = R.id.tvWorkMinutesSeparator;
      TextView tvWorkMinutesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkMinutesSeparator == null) {
        break missingId;
      }

      id = R.id.tvWorkSecondsSeparator;
      TextView tvWorkSecondsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkSecondsSeparator == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast of rootView is what enforces
      // a ConstraintLayout root.
      return new FragmentTimerSettingsBinding((ConstraintLayout) rootView, bSaveTimer, bStartTimer,
          etName, ibBack, ibClearNameField, ivCycle, ivRest, ivSaved, ivWork, npvCycles,
          npvInvisibleNumbers, npvRestHours, npvRestMinutes, npvRestSeconds, npvWorkHours,
          npvWorkMinutes, npvWorkSeconds, timerDataContainer, tvBack, tvInvisibleSeparator,
          tvRestMinutesSeparator, tvRestSecondsSeparator, tvWorkMinutesSeparator,
          tvWorkSecondsSeparator);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name so
    // the message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and bind never hand back a partial binding;
    // the layout and this lookup list must stay in step, since removing or renaming any of these
    // ids in the XML makes every inflation fail here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
