/*
 * Binds the event settings layout to typed references for its child views, so callers can reach
 * them without looking each one up by id. Callers get an instance in one of two ways. The inflate
 * methods inflate the layout and hand the new root to bind. Callers can also call bind directly on
 * a hierarchy that already exists. bind looks up every required child in a fixed order and throws
 * on the first one it cannot find, so any returned instance has all its fields set and holds no
 * other state.
 */
package com.pelsalor.toworktimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.pelsalor.toworktimer.R;

/**
 * All sixty-one public view fields are final and are set once by the private constructor. The set
 * of views is therefore fixed for the life of the instance, and a view later removed from the
 * hierarchy stays referenced here. Instances come only from the static bind method, called
 * directly or through inflate.
 */
public final class FragmentEventSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires. It is a
   * ConstraintLayout only because bind casts the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.bCancel in bind and typed AppCompatButton, so a view with that id but
   * another class makes bind fail with a ClassCastException rather than return.
   */
  @NonNull
  public final AppCompatButton bCancel;

  /**
   * First of the six FrameLayouts bEventColor0 to bEventColor5, each with a same-numbered
   * ImageView field ivEventColorNCheck. This class sets no link between them, and bind requires
   * all six, so removing any one from the layout makes bind throw.
   */
  @NonNull
  public final FrameLayout bEventColor0;

  @NonNull
  public final FrameLayout bEventColor1;

  @NonNull
  public final FrameLayout bEventColor2;

  @NonNull
  public final FrameLayout bEventColor3;

  @NonNull
  public final FrameLayout bEventColor4;

  @NonNull
  public final FrameLayout bEventColor5;

  /**
   * First of the five FrameLayouts bRemindBefore0 to bRemindBefore4, which share their index with
   * the ivRemindBeforeNCheck and tvRemindBeforeN fields. As with the color set, bind requires
   * every one of them.
   */
  @NonNull
  public final FrameLayout bRemindBefore0;

  @NonNull
  public final FrameLayout bRemindBefore1;

  @NonNull
  public final FrameLayout bRemindBefore2;

  @NonNull
  public final FrameLayout bRemindBefore3;

  @NonNull
  public final FrameLayout bRemindBefore4;

  @NonNull
  public final AppCompatButton bSaveEvent;

  @NonNull
  public final LinearLayoutCompat colorContainer;

  @NonNull
  public final LinearLayoutCompat dateContainer;

  @NonNull
  public final LinearLayoutCompat descriptionContainer;

  @NonNull
  public final FrameLayout endTimeContainer;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etName;

  /**
   * A Guideline is itself a View, so bind finds and requires it like any other child even though
   * it draws nothing.
   */
  @NonNull
  public final Guideline glCenterHorizontal;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibClearNameField;

  @NonNull
  public final ImageButton ibNextDay;

  @NonNull
  public final ImageButton ibPrevDay;

  @NonNull
  public final ImageButton ibToggleDescription;

  @NonNull
  public final ImageView ivEventColor0Check;

  @NonNull
  public final ImageView ivEventColor1Check;

  @NonNull
  public final ImageView ivEventColor2Check;

  @NonNull
  public final ImageView ivEventColor3Check;

  @NonNull
  public final ImageView ivEventColor4Check;

  @NonNull
  public final ImageView ivEventColor5Check;

  @NonNull
  public final ImageView ivRemindBefore0Check;

  @NonNull
  public final ImageView ivRemindBefore1Check;

  @NonNull
  public final ImageView ivRemindBefore2Check;

  @NonNull
  public final ImageView ivRemindBefore3Check;

  @NonNull
  public final ImageView ivRemindBefore4Check;

  @NonNull
  public final ImageView ivSaved;

  /**
   * MotionLayout extends ConstraintLayout, but this field is a child found by id under the root.
   * It is not the root itself, which getRoot returns.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final FrameLayout nameContainer;

  /**
   * The four NumberPickerView fields come from an external picker library. Like the platform
   * views, bind requires them and checks their type when each is assigned.
   */
  @NonNull
  public final NumberPickerView npvEventEndHours;

  @NonNull
  public final NumberPickerView npvEventEndMinutes;

  @NonNull
  public final NumberPickerView npvEventStartHours;

  @NonNull
  public final NumberPickerView npvEventStartMinutes;

  @NonNull
  public final LinearLayoutCompat remindBeforeContainer;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final FrameLayout startTimeContainer;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvDescriptionSymbolsCount;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvRemindBefore;

  @NonNull
  public final TextView tvRemindBefore0;

  @NonNull
  public final TextView tvRemindBefore1;

  @NonNull
  public final TextView tvRemindBefore2;

  @NonNull
  public final TextView tvRemindBefore3;

  @NonNull
  public final TextView tvRemindBefore4;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvWorkMinutesSeparator;

  /**
   * Takes every view positionally, in the same order as the fields. Two same-typed arguments
   * swapped here or in the call inside bind would still compile but wire the wrong views, so keep
   * both lists in step when the layout changes.
   */
  private FragmentEventSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bCancel, @NonNull FrameLayout bEventColor0,
      @NonNull FrameLayout bEventColor1, @NonNull FrameLayout bEventColor2,
      @NonNull FrameLayout bEventColor3, @NonNull FrameLayout bEventColor4,
      @NonNull FrameLayout bEventColor5, @NonNull FrameLayout bRemindBefore0,
      @NonNull FrameLayout bRemindBefore1, @NonNull FrameLayout bRemindBefore2,
      @NonNull FrameLayout bRemindBefore3, @NonNull FrameLayout bRemindBefore4,
      @NonNull AppCompatButton bSaveEvent, @NonNull LinearLayoutCompat colorContainer,
      @NonNull LinearLayoutCompat dateContainer, @NonNull LinearLayoutCompat descriptionContainer,
      @NonNull FrameLayout endTimeContainer, @NonNull EditText etDescription,
      @NonNull EditText etName, @NonNull Guideline glCenterHorizontal, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibClearNameField, @NonNull ImageButton ibNextDay,
      @NonNull ImageButton ibPrevDay, @NonNull ImageButton ibToggleDescription,
      @NonNull ImageView ivEventColor0Check, @NonNull ImageView ivEventColor1Check,
      @NonNull ImageView ivEventColor2Check, @NonNull ImageView ivEventColor3Check,
      @NonNull ImageView ivEventColor4Check, @NonNull ImageView ivEventColor5Check,
      @NonNull ImageView ivRemindBefore0Check, @NonNull ImageView ivRemindBefore1Check,
      @NonNull ImageView ivRemindBefore2Check, @NonNull ImageView ivRemindBefore3Check,
      @NonNull ImageView ivRemindBefore4Check, @NonNull ImageView ivSaved,
      @NonNull MotionLayout motionLayout, @NonNull FrameLayout nameContainer,
      @NonNull NumberPickerView npvEventEndHours, @NonNull NumberPickerView npvEventEndMinutes,
      @NonNull NumberPickerView npvEventStartHours,
      @NonNull NumberPickerView npvEventStartMinutes,
      @NonNull LinearLayoutCompat remindBeforeContainer, @NonNull ScrollView scroll,
      @NonNull FrameLayout startTimeContainer, @NonNull TextView tvBack, @NonNull TextView tvColor,
      @NonNull TextView tvDate, @NonNull TextView tvDateTitle,
      @NonNull TextView tvDescriptionSymbolsCount, @NonNull TextView tvDescriptionTitle,
      @NonNull TextView tvEndTime, @NonNull TextView tvRemindBefore,
      @NonNull TextView tvRemindBefore0, @NonNull TextView tvRemindBefore1,
      @NonNull TextView tvRemindBefore2, @NonNull TextView tvRemindBefore3,
      @NonNull TextView tvRemindBefore4, @NonNull TextView tvStartTime,
      @NonNull TextView tvWorkMinutesSeparator) {
    // Plain assignments with no null checks, because bind has already rejected any missing view
    // before it calls this constructor.
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bEventColor0 = bEventColor0;
    this.bEventColor1 = bEventColor1;
    this.bEventColor2 = bEventColor2;
    this.bEventColor3 = bEventColor3;
    this.bEventColor4 = bEventColor4;
    this.bEventColor5 = bEventColor5;
    this.bRemindBefore0 = bRemindBefore0;
    this.bRemindBefore1 = bRemindBefore1;
    this.bRemindBefore2 = bRemindBefore2;
    this.bRemindBefore3 = bRemindBefore3;
    this.bRemindBefore4 = bRemindBefore4;
    this.bSaveEvent = bSaveEvent;
    this.colorContainer = colorContainer;
    this.dateContainer = dateContainer;
    this.descriptionContainer = descriptionContainer;
    this.endTimeContainer = endTimeContainer;
    this.etDescription = etDescription;
    this.etName = etName;
    this.glCenterHorizontal = glCenterHorizontal;
    this.ibBack = ibBack;
    this.ibClearNameField = ibClearNameField;
    this.ibNextDay = ibNextDay;
    this.ibPrevDay = ibPrevDay;
    this.ibToggleDescription = ibToggleDescription;
    this.ivEventColor0Check = ivEventColor0Check;
    this.ivEventColor1Check = ivEventColor1Check;
    this.ivEventColor2Check = ivEventColor2Check;
    this.ivEventColor3Check = ivEventColor3Check;
    this.ivEventColor4Check = ivEventColor4Check;
    this.ivEventColor5Check = ivEventColor5Check;
    this.ivRemindBefore0Check = ivRemindBefore0Check;
    this.ivRemindBefore1Check = ivRemindBefore1Check;
    this.ivRemindBefore2Check = ivRemindBefore2Check;
    this.ivRemindBefore3Check = ivRemindBefore3Check;
    this.ivRemindBefore4Check = ivRemindBefore4Check;
    this.ivSaved = ivSaved;
    this.motionLayout = motionLayout;
    this.nameContainer = nameContainer;
    this.npvEventEndHours = npvEventEndHours;
    this.npvEventEndMinutes = npvEventEndMinutes;
    this.npvEventStartHours = npvEventStartHours;
    this.npvEventStartMinutes = npvEventStartMinutes;
    this.remindBeforeContainer = remindBeforeContainer;
    this.scroll = scroll;
    this.startTimeContainer = startTimeContainer;
    this.tvBack = tvBack;
    this.tvColor = tvColor;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvDescriptionSymbolsCount = tvDescriptionSymbolsCount;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvEndTime = tvEndTime;
    this.tvRemindBefore = tvRemindBefore;
    this.tvRemindBefore0 = tvRemindBefore0;
    this.tvRemindBefore1 = tvRemindBefore1;
    this.tvRemindBefore2 = tvRemindBefore2;
    this.tvRemindBefore3 = tvRemindBefore3;
    this.tvRemindBefore4 = tvRemindBefore4;
    this.tvStartTime = tvStartTime;
    this.tvWorkMinutesSeparator = tvWorkMinutesSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the new root rather than parent. When parent is
    // non-null, the root still gets layout params that parent generates from the layout's
    // attributes.
    View root = inflater.inflate(R.layout.fragment_event_settings, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it. With
    // false, parent only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the new root, not parent, keeps the lookups inside this layout even when parent
    // holds other views.
    return bind(root);
  }

  @NonNull
  public static FragmentEventSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Only reaching the
    // end of the block returns a binding.
    missingId: {
      // id is assigned before each search so that it still names the failed view after a break.
      // The order of these steps decides which id is reported when several are absent. For
      // example, with both etName and tvDate gone, etName is reported because it is looked up
      // first.
      id = R.id.bCancel;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and yields null when nothing matches. The generic result is cast to the declared
      // type at this assignment.
      AppCompatButton bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      // The color FrameLayouts are looked up in index order 0 to 5, so when several are missing,
      // the lowest missing index is the one reported.
      id = R.id.bEventColor0;
      FrameLayout bEventColor0 = ViewBindings.findChildViewById(rootView, id);
      if (bEventColor0 == null) {
        break missingId;
      }

      id = R.id.bEventColor1;
      FrameLayout bEventColor1 = ViewBindings.findChildViewById(rootView, id);
      if (bEventColor1 == null) {
        break missingId;
      }

      id = R.id.bEventColor2;
      FrameLayout bEventColor2 = ViewBindings.findChildViewById(rootView, id);
      if (bEventColor2 == null) {
        break missingId;
      }

      id = R.id.bEventColor3;
      FrameLayout bEventColor3 = ViewBindings.findChildViewById(rootView, id);
      if (bEventColor3 == null) {
        break missingId;
      }

      id = R.id.bEventColor4;
      FrameLayout bEventColor4 = ViewBindings.findChildViewById(rootView, id);
      if (bEventColor4 == null) {
        break missingId;
      }

      id = R.id.bEventColor5;
      FrameLayout bEventColor5 = ViewBindings.findChildViewById(rootView, id);
      if (bEventColor5 == null) {
        break missingId;
      }

      // The reminder FrameLayouts follow the same index order, 0 to 4, and the same reporting
      // rule.
      id = R.id.bRemindBefore0;
      FrameLayout bRemindBefore0 = ViewBindings.findChildViewById(rootView, id);
      if (bRemindBefore0 == null) {
        break missingId;
      }

      id = R.id.bRemindBefore1;
      FrameLayout bRemindBefore1 = ViewBindings.findChildViewById(rootView, id);
      if (bRemindBefore1 == null) {
        break missingId;
      }

      id = R.id.bRemindBefore2;
      FrameLayout bRemindBefore2 = ViewBindings.findChildViewById(rootView, id);
      if (bRemindBefore2 == null) {
        break missingId;
      }

      id = R.id.bRemindBefore3;
      FrameLayout bRemindBefore3 = ViewBindings.findChildViewById(rootView, id);
      if (bRemindBefore3 == null) {
        break missingId;
      }

      id = R.id.bRemindBefore4;
      FrameLayout bRemindBefore4 = ViewBindings.findChildViewById(rootView, id);
      if (bRemindBefore4 == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of id name, so a view added to the layout must be
      // inserted at its sorted place here for the reported id to follow that pattern.
      id = R.id.bSaveEvent;
      AppCompatButton bSaveEvent = ViewBindings.findChildViewById(rootView, id);
      if (bSaveEvent == null) {
        break missingId;
      }

      id = R.id.colorContainer;
      LinearLayoutCompat colorContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorContainer == null) {
        break missingId;
      }

      id = R.id.dateContainer;
      LinearLayoutCompat dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      LinearLayoutCompat descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.endTimeContainer;
      FrameLayout endTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (endTimeContainer == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // Found like every other required child; if the layout drops this Guideline, bind throws
      // even though it has no visible content.
      id = R.id.glCenterHorizontal;
      Guideline glCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (glCenterHorizontal == null) {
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

      id = R.id.ibToggleDescription;
      ImageButton ibToggleDescription = ViewBindings.findChildViewById(rootView, id);
      if (ibToggleDescription == null) {
        break missingId;
      }

      // The six check ImageViews are looked up after all the ImageButtons and before the reminder
      // checks, again in index order.
      id = R.id.ivEventColor0Check;
      ImageView ivEventColor0Check = ViewBindings.findChildViewById(rootView, id);
      if (ivEventColor0Check == null) {
        break missingId;
      }

      id = R.id.ivEventColor1Check;
      ImageView ivEventColor1Check = ViewBindings.findChildViewById(rootView, id);
      if (ivEventColor1Check == null) {
        break missingId;
      }

      id = R.id.ivEventColor2Check;
      ImageView ivEventColor2Check = ViewBindings.findChildViewById(rootView, id);
      if (ivEventColor2Check == null) {
        break missingId;
      }

      id = R.id.ivEventColor3Check;
      ImageView ivEventColor3Check = ViewBindings.findChildViewById(rootView, id);
      if (ivEventColor3Check == null) {
        break missingId;
      }

      id = R.id.ivEventColor4Check;
      ImageView ivEventColor4Check = ViewBindings.findChildViewById(rootView, id);
      if (ivEventColor4Check == null) {
        break missingId;
      }

      id = R.id.ivEventColor5Check;
      ImageView ivEventColor5Check = ViewBindings.findChildViewById(rootView, id);
      if (ivEventColor5Check == null) {
        break missingId;
      }

      id = R.id.ivRemindBefore0Check;
      ImageView ivRemindBefore0Check = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindBefore0Check == null) {
        break missingId;
      }

      id = R.id.ivRemindBefore1Check;
      ImageView ivRemindBefore1Check = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindBefore1Check == null) {
        break missingId;
      }

      id = R.id.ivRemindBefore2Check;
      ImageView ivRemindBefore2Check = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindBefore2Check == null) {
        break missingId;
      }

      id = R.id.ivRemindBefore3Check;
      ImageView ivRemindBefore3Check = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindBefore3Check == null) {
        break missingId;
      }

      id = R.id.ivRemindBefore4Check;
      ImageView ivRemindBefore4Check = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindBefore4Check == null) {
        break missingId;
      }

      // A single ImageView separate from the numbered check sets, still required like the rest.
      id = R.id.ivSaved;
      ImageView ivSaved = ViewBindings.findChildViewById(rootView, id);
      if (ivSaved == null) {
        break missingId;
      }

      // Searched among the root's descendants like every other child, so it resolves only if it
      // sits below the root.
      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      FrameLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      // Pickers are checked in the order end hours, end minutes, start hours, start minutes, which
      // follows the alphabetical order of their ids.
      id = R.id.npvEventEndHours;
      NumberPickerView npvEventEndHours = ViewBindings.findChildViewById(rootView, id);
      if (npvEventEndHours == null) {
        break missingId;
      }

      id = R.id.npvEventEndMinutes;
      NumberPickerView npvEventEndMinutes = ViewBindings.findChildViewById(rootView, id);
      if (npvEventEndMinutes == null) {
        break missingId;
      }

      id = R.id.npvEventStartHours;
      NumberPickerView npvEventStartHours = ViewBindings.findChildViewById(rootView, id);
      if (npvEventStartHours == null) {
        break missingId;
      }

      id = R.id.npvEventStartMinutes;
      NumberPickerView npvEventStartMinutes = ViewBindings.findChildViewById(rootView, id);
      if (npvEventStartMinutes == null) {
        break missingId;
      }

      id = R.id.remindBeforeContainer;
      LinearLayoutCompat remindBeforeContainer = ViewBindings.findChildViewById(rootView, id);
      if (remindBeforeContainer == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.startTimeContainer;
      FrameLayout startTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (startTimeContainer == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvDescriptionSymbolsCount;
      TextView tvDescriptionSymbolsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionSymbolsCount == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvRemindBefore;
      TextView tvRemindBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindBefore == null) {
        break missingId;
      }

      // The five numbered TextViews follow tvRemindBefore, since its id sorts before theirs.
      id = R.id.tvRemindBefore0;
      TextView tvRemindBefore0 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindBefore0 == null) {
        break missingId;
      }

      id = R.id.tvRemindBefore1;
      TextView tvRemindBefore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindBefore1 == null) {
        break missingId;
      }

      id = R.id.tvRemindBefore2;
      TextView tvRemindBefore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindBefore2 == null) {
        break missingId;
      }

      id = R.id.tvRemindBefore3;
      TextView tvRemindBefore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindBefore3 == null) {
        break missingId;
      }

      id = R.id.tvRemindBefore4;
      TextView tvRemindBefore4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindBefore4 == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Last required view. Passing this check means every lookup succeeded, and control reaches
      // the return below.
      id = R.id.tvWorkMinutesSeparator;
      TextView tvWorkMinutesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkMinutesSeparator == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only at run time. A rootView of any other class
      // throws ClassCastException here, after all child lookups have passed.
      return new FragmentEventSettingsBinding((ConstraintLayout) rootView, bCancel, bEventColor0,
          bEventColor1, bEventColor2, bEventColor3, bEventColor4, bEventColor5, bRemindBefore0,
          bRemindBefore1, bRemindBefore2, bRemindBefore3, bRemindBefore4, bSaveEvent,
          colorContainer, dateContainer, descriptionContainer, endTimeContainer, etDescription,
          etName, glCenterHorizontal, ibBack, ibClearNameField, ibNextDay, ibPrevDay,
          ibToggleDescription, ivEventColor0Check, ivEventColor1Check, ivEventColor2Check,
          ivEventColor3Check, ivEventColor4Check, ivEventColor5Check, ivRemindBefore0Check,
          ivRemindBefore1Check, ivRemindBefore2Check, ivRemindBefore3Check, ivRemindBefore4Check,
          ivSaved, motionLayout, nameContainer, npvEventEndHours, npvEventEndMinutes,
          npvEventStartHours, npvEventStartMinutes, remindBeforeContainer, scroll,
          startTimeContainer, tvBack, tvColor, tvDate, tvDateTitle, tvDescriptionSymbolsCount,
          tvDescriptionTitle, tvEndTime, tvRemindBefore, tvRemindBefore0, tvRemindBefore1,
          tvRemindBefore2, tvRemindBefore3, tvRemindBefore4, tvStartTime, tvWorkMinutesSeparator);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, so a
    // missing etName yields a name ending in id/etName.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding. For
    // example, the message reads "Missing required view with ID: " followed by that
    // package-qualified name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
