/*
 * Inflates or wraps the timer layout and holds direct references to its buttons, gauge, guideline,
 * images and text views, so callers avoid repeated lookups. Both inflate overloads end in bind,
 * and bind is the only path to the private constructor. bind looks up each child id in a fixed
 * order and stops at the first one that is absent. When every lookup succeeds, all fields are set
 * once and never change; when one fails, no binding is built and an exception names the missing
 * id.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalor.toworktimer.R;

import pl.pawelkleczkowski.customgauge.CustomGauge;

public final class TimerContainerBinding implements ViewBinding {
  /**
   * Holds the same ConstraintLayout object as timerRoot, because bind passes the one cast root
   * view for both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bFinishTimer;

  @NonNull
  public final AppCompatButton bPauseTimer;

  @NonNull
  public final CustomGauge gaugeTimer;

  @NonNull
  public final Guideline glCenterHorizontal;

  @NonNull
  public final ImageView ivRestCircle;

  @NonNull
  public final ImageView ivWorkCircle;

  @NonNull
  public final ConstraintLayout timerRoot;

  @NonNull
  public final TextView tvCycles;

  @NonNull
  public final TextView tvRestTime;

  @NonNull
  public final TextView tvTimerName;

  @NonNull
  public final TextView tvTimerTime;

  @NonNull
  public final TextView tvWorkTime;

  @NonNull
  public final LinearLayoutCompat workTimeContainer;

  private TimerContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bFinishTimer, @NonNull AppCompatButton bPauseTimer,
      @NonNull CustomGauge gaugeTimer, @NonNull Guideline glCenterHorizontal,
      @NonNull ImageView ivRestCircle, @NonNull ImageView ivWorkCircle,
      @NonNull ConstraintLayout timerRoot, @NonNull TextView tvCycles, @NonNull TextView tvRestTime,
      @NonNull TextView tvTimerName, @NonNull TextView tvTimerTime, @NonNull TextView tvWorkTime,
      @NonNull LinearLayoutCompat workTimeContainer) {
    this.rootView = rootView;
    this.bFinishTimer = bFinishTimer;
    this.bPauseTimer = bPauseTimer;
    this.gaugeTimer = gaugeTimer;
    this.glCenterHorizontal = glCenterHorizontal;
    this.ivRestCircle = ivRestCircle;
    this.ivWorkCircle = ivWorkCircle;
    this.timerRoot = timerRoot;
    this.tvCycles = tvCycles;
    this.tvRestTime = tvRestTime;
    this.tvTimerName = tvTimerName;
    this.tvTimerTime = tvTimerTime;
    this.tvWorkTime = tvWorkTime;
    this.workTimeContainer = workTimeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root is inflated without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so that the parent only supplies layout params; attaching happens
    // on the next lines, after inflation is complete.
    View root = inflater.inflate(R.layout.timer_container, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.bFinishTimer;
      AppCompatButton bFinishTimer = ViewBindings.findChildViewById(rootView, id);
      if (bFinishTimer == null) {
        break missingId;
      }

      id = R.id.bPauseTimer;
      AppCompatButton bPauseTimer = ViewBindings.findChildViewById(rootView, id);
      if (bPauseTimer == null) {
        break missingId;
      }

      id = R.id.gaugeTimer;
      CustomGauge gaugeTimer = ViewBindings.findChildViewById(rootView, id);
      if (gaugeTimer == null) {
        break missingId;
      }

      id = R.id.glCenterHorizontal;
      Guideline glCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (glCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.ivRestCircle;
      ImageView ivRestCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivRestCircle == null) {
        break missingId;
      }

      id = R.id.ivWorkCircle;
      ImageView ivWorkCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkCircle == null) {
        break missingId;
      }

      // No lookup is done for the root: the passed view itself is cast, so a root that is not a
      // ConstraintLayout fails with ClassCastException, and only after the six earlier lookups
      // have succeeded.
      ConstraintLayout timerRoot = (ConstraintLayout) rootView;

      id = R.id.tvCycles;
      TextView tvCycles = ViewBindings.findChildViewById(rootView, id);
      if (tvCycles == null) {
        break missingId;
      }

      id = R.id.tvRestTime;
      TextView tvRestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRestTime == null) {
        break missingId;
      }

      id = R.id.tvTimerName;
      TextView tvTimerName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerName == null) {
        break missingId;
      }

      id = R.id.tvTimerTime;
      TextView tvTimerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTime == null) {
        break missingId;
      }

      id = R.id.tvWorkTime;
      TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      id = R.id.workTimeContainer;
      LinearLayoutCompat workTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (workTimeContainer == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups returned non-null views, so every @NonNull
      // field is filled.
      return new TimerContainerBinding((ConstraintLayout) rootView, bFinishTimer, bPauseTimer,
          gaugeTimer, glCenterHorizontal, ivRestCircle, ivWorkCircle, timerRoot, tvCycles,
          tvRestTime, tvTimerName, tvTimerTime, tvWorkTime, workTimeContainer);
    }
    // Turns the numeric id left by the last lookup into its full resource name, in
    // package:type/entry form. For example, if both tvCycles and tvWorkTime are absent, the
    // message names tvCycles, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
