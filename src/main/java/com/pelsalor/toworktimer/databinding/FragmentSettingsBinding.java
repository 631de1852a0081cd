/*
 * Holds typed references to the views of the settings screen layout, so callers reach each widget
 * through a field instead of searching by id. An instance comes from one of the inflate methods,
 * which build the tree from R.layout.fragment_settings and pass it to bind, or from calling bind
 * directly on a tree inflated elsewhere. bind resolves all 42 child views first and throws on the
 * first one that is absent, so it never returns a partly filled object. Once construction
 * succeeds, every public field is non-null. Apart from those references and the root, the object
 * keeps no state.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.pelsalor.toworktimer.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the layout. The
 * constructor is private, which means bind is the only path that creates an instance and checks
 * for missing views.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to this type, so the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bRemoveAds;

  /**
   * The five sound options are numbered 0 to 4 and the five theme options 1 to 5. Each option
   * appears as a FrameLayout here, an ImageView among the iv fields and, for sounds and vibration
   * only, a TextView among the tv fields. Callers that loop over options must use the matching
   * numbering for each group.
   */
  @NonNull
  public final FrameLayout bSound0;

  @NonNull
  public final FrameLayout bSound1;

  @NonNull
  public final FrameLayout bSound2;

  @NonNull
  public final FrameLayout bSound3;

  @NonNull
  public final FrameLayout bSound4;

  @NonNull
  public final FrameLayout bTheme1;

  @NonNull
  public final FrameLayout bTheme2;

  @NonNull
  public final FrameLayout bTheme3;

  @NonNull
  public final FrameLayout bTheme4;

  @NonNull
  public final FrameLayout bTheme5;

  @NonNull
  public final FrameLayout bVibrationNo;

  @NonNull
  public final FrameLayout bVibrationYes;

  @NonNull
  public final ImageButton ibBack;

  /**
   * Check images sit one per option container above, with matching numbers. For example,
   * ivSound3Check goes with bSound3 and tvSound3.
   */
  @NonNull
  public final ImageView ivSound0Check;

  @NonNull
  public final ImageView ivSound1Check;

  @NonNull
  public final ImageView ivSound2Check;

  @NonNull
  public final ImageView ivSound3Check;

  @NonNull
  public final ImageView ivSound4Check;

  @NonNull
  public final ImageView ivTheme1Check;

  @NonNull
  public final ImageView ivTheme2Check;

  @NonNull
  public final ImageView ivTheme3Check;

  @NonNull
  public final ImageView ivTheme4Check;

  @NonNull
  public final ImageView ivTheme5Check;

  @NonNull
  public final ImageView ivVibrationNoCheck;

  @NonNull
  public final ImageView ivVibrationYesCheck;

  /**
   * Containers grouping each set of options. Their order among the fields follows the alphabetical
   * sequence of ids, not the order on screen.
   */
  @NonNull
  public final LinearLayoutCompat soundsContainer;

  @NonNull
  public final LinearLayoutCompat themesContainer;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvPurchases;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public final TextView tvSound0;

  @NonNull
  public final TextView tvSound1;

  @NonNull
  public final TextView tvSound2;

  @NonNull
  public final TextView tvSound3;

  @NonNull
  public final TextView tvSound4;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvVibration;

  @NonNull
  public final TextView tvVibrationNo;

  @NonNull
  public final TextView tvVibrationYes;

  @NonNull
  public final LinearLayoutCompat vibrationContainer;

  /**
   * Only stores the references it is given. The null checks were already done by bind, which is
   * the sole caller, so the NonNull annotations hold by construction.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bRemoveAds, @NonNull FrameLayout bSound0,
      @NonNull FrameLayout bSound1, @NonNull FrameLayout bSound2, @NonNull FrameLayout bSound3,
      @NonNull FrameLayout bSound4, @NonNull FrameLayout bTheme1, @NonNull FrameLayout bTheme2,
      @NonNull FrameLayout bTheme3, @NonNull FrameLayout bTheme4, @NonNull FrameLayout bTheme5,
      @NonNull FrameLayout bVibrationNo, @NonNull FrameLayout bVibrationYes,
      @NonNull ImageButton ibBack, @NonNull ImageView ivSound0Check, @NonNull ImageView ivSound1Check,
      @NonNull ImageView ivSound2Check, @NonNull ImageView ivSound3Check,
      @NonNull ImageView ivSound4Check, @NonNull ImageView ivTheme1Check,
      @NonNull ImageView ivTheme2Check, @NonNull ImageView ivTheme3Check,
      @NonNull ImageView ivTheme4Check, @NonNull ImageView ivTheme5Check,
      @NonNull ImageView ivVibrationNoCheck, @NonNull ImageView ivVibrationYesCheck,
      @NonNull LinearLayoutCompat soundsContainer, @NonNull LinearLayoutCompat themesContainer,
      @NonNull TextView tvBack, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvPurchases,
      @NonNull TextView tvSound, @NonNull TextView tvSound0, @NonNull TextView tvSound1,
      @NonNull TextView tvSound2, @NonNull TextView tvSound3, @NonNull TextView tvSound4,
      @NonNull TextView tvTheme, @NonNull TextView tvVibration, @NonNull TextView tvVibrationNo,
      @NonNull TextView tvVibrationYes, @NonNull LinearLayoutCompat vibrationContainer) {
    this.rootView = rootView;
    this.bRemoveAds = bRemoveAds;
    this.bSound0 = bSound0;
    this.bSound1 = bSound1;
    this.bSound2 = bSound2;
    this.bSound3 = bSound3;
    this.bSound4 = bSound4;
    this.bTheme1 = bTheme1;
    this.bTheme2 = bTheme2;
    this.bTheme3 = bTheme3;
    this.bTheme4 = bTheme4;
    this.bTheme5 = bTheme5;
    this.bVibrationNo = bVibrationNo;
    this.bVibrationYes = bVibrationYes;
    this.ibBack = ibBack;
    this.ivSound0Check = ivSound0Check;
    this.ivSound1Check = ivSound1Check;
    this.ivSound2Check = ivSound2Check;
    this.ivSound3Check = ivSound3Check;
    this.ivSound4Check = ivSound4Check;
    this.ivTheme1Check = ivTheme1Check;
    this.ivTheme2Check = ivTheme2Check;
    this.ivTheme3Check = ivTheme3Check;
    this.ivTheme4Check = ivTheme4Check;
    this.ivTheme5Check = ivTheme5Check;
    this.ivVibrationNoCheck = ivVibrationNoCheck;
    this.ivVibrationYesCheck = ivVibrationYesCheck;
    this.soundsContainer = soundsContainer;
    this.themesContainer = themesContainer;
    this.tvBack = tvBack;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvPurchases = tvPurchases;
    this.tvSound = tvSound;
    this.tvSound0 = tvSound0;
    this.tvSound1 = tvSound1;
    this.tvSound2 = tvSound2;
    this.tvSound3 = tvSound3;
    this.tvSound4 = tvSound4;
    this.tvTheme = tvTheme;
    this.tvVibration = tvVibration;
    this.tvVibrationNo = tvVibrationNo;
    this.tvVibrationYes = tvVibrationYes;
    this.vibrationContainer = vibrationContainer;
  }

  /**
   * Returns the same ConstraintLayout passed to bind. A fragment hosting this binding would
   * typically return it from its view-creation callback.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere. The caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must pass a non-null parent, because it is dereferenced
   * below to add the root.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // that parent, while keeping the returned View the layout's own root rather than the parent.
    // That keeps bind's cast to ConstraintLayout valid in both cases.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching happens here, after inflation, rather than inside inflate. If inflate attached the
    // view itself, it would return the parent, and bind would then look up children of the wrong
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, so the root may already have been added to parent when
    // the exception leaves this method.
    return bind(root);
  }

  /**
   * Accepts a view tree from any source, such as one inflated by a fragment from the same layout.
   * rootView must be a ConstraintLayout, or the cast at the end fails with ClassCastException
   * after all lookups have succeeded.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn and leaves the block with the id of the first missing one.
    int id;
    // The labeled block lets every lookup share one failure exit. Reaching the end of the block
    // normally means all views were found, and the return inside it skips the throw below. Any
    // break skips the return and falls through to the throw with id still holding the failed
    // lookup's identifier.
    missingId: {
      // Each step writes id before searching, so at any break id names exactly the view that came
      // back null. Lookups run in field order and stop at the first gap. For example, if both
      // bTheme2 and tvTheme are missing, only bTheme2 is reported, and tvTheme is never searched.
      id = R.id.bRemoveAds;
      // findChildViewById is generic, so the assignment casts the found view to the field's type.
      // A view that has this id but a different class raises ClassCastException here rather than
      // taking the missing-view path.
      AppCompatButton bRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (bRemoveAds == null) {
        break missingId;
      }

      id = R.id.bSound0;
      FrameLayout bSound0 = ViewBindings.findChildViewById(rootView, id);
      if (bSound0 == null) {
        break missingId;
      }

      id = R.id.bSound1;
      FrameLayout bSound1 = ViewBindings.findChildViewById(rootView, id);
      if (bSound1 == null) {
        break missingId;
      }

      id = R.id.bSound2;
      FrameLayout bSound2 = ViewBindings.findChildViewById(rootView, id);
      if (bSound2 == null) {
        break missingId;
      }

      id = R.id.bSound3;
      FrameLayout bSound3 = ViewBindings.findChildViewById(rootView, id);
      if (bSound3 == null) {
        break missingId;
      }

      id = R.id.bSound4;
      FrameLayout bSound4 = ViewBindings.findChildViewById(rootView, id);
      if (bSound4 == null) {
        break missingId;
      }

      id = R.id.bTheme1;
      FrameLayout bTheme1 = ViewBindings.findChildViewById(rootView, id);
      if (bTheme1 == null) {
        break missingId;
      }

      id = R.id.bTheme2;
      FrameLayout bTheme2 = ViewBindings.findChildViewById(rootView, id);
      if (bTheme2 == null) {
        break missingId;
      }

      id = R.id.bTheme3;
      FrameLayout bTheme3 = ViewBindings.findChildViewById(rootView, id);
      if (bTheme3 == null) {
        break missingId;
      }

      id = R.id.bTheme4;
      FrameLayout bTheme4 = ViewBindings.findChildViewById(rootView, id);
      if (bTheme4 == null) {
        break missingId;
      }

      id = R.id.bTheme5;
      FrameLayout bTheme5 = ViewBindings.findChildViewById(rootView, id);
      if (bTheme5 == null) {
        break missingId;
      }

      id = R.id.bVibrationNo;
      FrameLayout bVibrationNo = ViewBindings.findChildViewById(rootView, id);
      if (bVibrationNo == null) {
        break missingId;
      }

      id = R.id.bVibrationYes;
      FrameLayout bVibrationYes = ViewBindings.findChildViewById(rootView, id);
      if (bVibrationYes == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ivSound0Check;
      ImageView ivSound0Check = ViewBindings.findChildViewById(rootView, id);
      if (ivSound0Check == null) {
        break missingId;
      }

      id = R.id.ivSound1Check;
      ImageView ivSound1Check = ViewBindings.findChildViewById(rootView, id);
      if (ivSound1Check == null) {
        break missingId;
      }

      id = R.id.ivSound2Check;
      ImageView ivSound2Check = ViewBindings.findChildViewById(rootView, id);
      if (ivSound2Check == null) {
        break missingId;
      }

      id = R.id.ivSound3Check;
      ImageView ivSound3Check = ViewBindings.findChildViewById(rootView, id);
      if (ivSound3Check == null) {
        break missingId;
      }

      id = R.id.ivSound4Check;
      ImageView ivSound4Check = ViewBindings.findChildViewById(rootView, id);
      if (ivSound4Check == null) {
        break missingId;
      }

      id = R.id.ivTheme1Check;
      ImageView ivTheme1Check = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme1Check == null) {
        break missingId;
      }

      id = R.id.ivTheme2Check;
      ImageView ivTheme2Check = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme2Check == null) {
        break missingId;
      }

      id = R.id.ivTheme3Check;
      ImageView ivTheme3Check = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme3Check == null) {
        break missingId;
      }

      id = R.id.ivTheme4Check;
      ImageView ivTheme4Check = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme4Check == null) {
        break missingId;
      }

      id = R.id.ivTheme5Check;
      ImageView ivTheme5Check = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme5Check == null) {
        break missingId;
      }

      id = R.id.ivVibrationNoCheck;
      ImageView ivVibrationNoCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivVibrationNoCheck == null) {
        break missingId;
      }

      id = R.id.ivVibrationYesCheck;
      ImageView ivVibrationYesCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivVibrationYesCheck == null) {
        break missingId;
      }

      id = R.id.soundsContainer;
      LinearLayoutCompat soundsContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundsContainer == null) {
        break missingId;
      }

      id = R.id.themesContainer;
      LinearLayoutCompat themesContainer = ViewBindings.findChildViewById(rootView, id);
      if (themesContainer == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvPurchases;
      TextView tvPurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchases == null) {
        break missingId;
      }

      id = R.id.tvSound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.tvSound0;
      TextView tvSound0 = ViewBindings.findChildViewById(rootView, id);
      if (tvSound0 == null) {
        break missingId;
      }

      id = R.id.tvSound1;
      TextView tvSound1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSound1 == null) {
        break missingId;
      }

      id = R.id.tvSound2;
      TextView tvSound2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSound2 == null) {
        break missingId;
      }

      id = R.id.tvSound3;
      TextView tvSound3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSound3 == null) {
        break missingId;
      }

      id = R.id.tvSound4;
      TextView tvSound4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSound4 == null) {
        break missingId;
      }

      id = R.id.tvTheme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tvVibration;
      TextView tvVibration = ViewBindings.findChildViewById(rootView, id);
      if (tvVibration == null) {
        break missingId;
      }

      id = R.id.tvVibrationNo;
      TextView tvVibrationNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVibrationNo == null) {
        break missingId;
      }

      id = R.id.tvVibrationYes;
      TextView tvVibrationYes = ViewBindings.findChildViewById(rootView, id);
      if (tvVibrationYes == null) {
        break missingId;
      }

      id = R.id.vibrationContainer;
      LinearLayoutCompat vibrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (vibrationContainer == null) {
        break missingId;
      }

      // Reached only after all 42 lookups returned non-null views. The cast is the last check; a
      // root of another class fails here even though every child was present.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, bRemoveAds, bSound0, bSound1,
          bSound2, bSound3, bSound4, bTheme1, bTheme2, bTheme3, bTheme4, bTheme5, bVibrationNo,
          bVibrationYes, ibBack, ivSound0Check, ivSound1Check, ivSound2Check, ivSound3Check,
          ivSound4Check, ivTheme1Check, ivTheme2Check, ivTheme3Check, ivTheme4Check, ivTheme5Check,
          ivVibrationNoCheck, ivVibrationYesCheck, soundsContainer, themesContainer, tvBack,
          tvPrivacyPolicy, tvPurchases, tvSound, tvSound0, tvSound1, tvSound2, tvSound3, tvSound4,
          tvTheme, tvVibration, tvVibrationNo, tvVibrationYes, vibrationContainer);
    }
    // Turns the numeric id into its resource name for a readable message. For example, a missing
    // bSound2 yields a name such as com.pelsalor.toworktimer:id/bSound2, in the package:type/entry
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with a NullPointerException naming the view, rather than handing out a binding
    // with a null field. This usually means the layout file and these fields disagree, for
    // instance after renaming an id in the layout without updating callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
