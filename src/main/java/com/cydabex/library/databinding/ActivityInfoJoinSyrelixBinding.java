/*
 * Gives typed access to the join screen's views. inflate builds the layout detached, optionally
 * adds it to a parent, and hands the root to bind. bind looks up each required child by id in a
 * fixed order and passes them to the private constructor. Twenty lookups fill twenty-five public
 * fields, because the last five fields receive the same objects as five earlier ones. The instance
 * never changes after construction, and getRoot returns the FrameLayout that bind cast from its
 * argument.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Holds direct references to the views of activity_info_join_syrelix, so callers avoid repeated id
 * lookups. Every field is non-null once an instance exists, because bind throws rather than return
 * a partial binding.
 */
public final class ActivityInfoJoinSyrelixBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding built from the view with id actionbar_customview_simple, so the bar's own
   * children are reached through this object's fields.
   */
  @NonNull
  public final ActionbarCustomviewSimpleBinding actionbar;

  /**
   * Filled from the id backGroundImage; the field backGroundImage further down holds this same
   * object.
   */
  @NonNull
  public final ImageViewCydaBex backgroundImage;

  @NonNull
  public final ImageView padlockImage;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextViewCydaBex joinDescription;

  @NonNull
  public final TextViewCydaBex joinTitle;

  @NonNull
  public final TextViewCydaBex limitDate;

  @NonNull
  public final ProgressBar loadProgress;

  /**
   * The join button's container; its spinner and label are the separate fields
   * onlyJoinButtonLoading and onlyJoinButtonText, found by their own ids.
   */
  @NonNull
  public final FrameLayout onlyJoinButton;

  @NonNull
  public final ProgressBar onlyJoinButtonLoading;

  @NonNull
  public final TextViewCydaBex onlyJoinButtonText;

  @NonNull
  public final TextViewCydaBex syrelixCode;

  @NonNull
  public final ImageViewCydaBex syrelixImage;

  @NonNull
  public final TextViewCydaBex syrelixName;

  @NonNull
  public final TextViewCydaBex syrelixSaldoDecimalText;

  @NonNull
  public final TextViewCydaBex syrelixSaldoEnteroText;

  @NonNull
  public final TextViewCydaBex remainingShares;

  @NonNull
  public final TextViewCydaBex saldoLabel;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextViewCydaBex sorteoLabelText;


  /**
   * From here on, each field repeats an earlier one. bind passes binding_actionbar,
   * backgroundImage, padlockImage, limitDate and loadProgress a second time, so
   * actionbarCustomviewSimple == actionbar, and a change made through either name shows on the
   * same view.
   */
  @NonNull
  public final ActionbarCustomviewSimpleBinding actionbarCustomviewSimple;

  /**
   * Same object as backgroundImage.
   */
  @NonNull
  public final ImageViewCydaBex backGroundImage;

  /**
   * Same object as padlockImage, found under id candado_img.
   */
  @NonNull
  public final ImageView candadoImg;

  /**
   * Same object as limitDate.
   */
  @NonNull
  public final TextViewCydaBex limitDateText;

  /**
   * Same object as loadProgress, found under id loadSyrelixProgress.
   */
  @NonNull
  public final ProgressBar loadSyrelixProgress;
  /**
   * Only bind calls this constructor, after every lookup has succeeded, so the arguments are
   * stored without any checks of their own.
   */
  private ActivityInfoJoinSyrelixBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewSimpleBinding actionbar,
      @NonNull ImageViewCydaBex backgroundImage, @NonNull ImageView padlockImage,
      @NonNull LinearLayout headerContainer, @NonNull TextViewCydaBex joinDescription,
      @NonNull TextViewCydaBex joinTitle, @NonNull TextViewCydaBex limitDate,
      @NonNull ProgressBar loadProgress, @NonNull FrameLayout onlyJoinButton,
      @NonNull ProgressBar onlyJoinButtonLoading, @NonNull TextViewCydaBex onlyJoinButtonText,
      @NonNull TextViewCydaBex syrelixCode, @NonNull ImageViewCydaBex syrelixImage,
      @NonNull TextViewCydaBex syrelixName, @NonNull TextViewCydaBex syrelixSaldoDecimalText,
      @NonNull TextViewCydaBex syrelixSaldoEnteroText, @NonNull TextViewCydaBex remainingShares,
      @NonNull TextViewCydaBex saldoLabel, @NonNull ScrollView scroll,
      @NonNull TextViewCydaBex sorteoLabelText,
      @NonNull ActionbarCustomviewSimpleBinding actionbarCustomviewSimple,
      @NonNull ImageViewCydaBex backGroundImage,
      @NonNull ImageView candadoImg,
      @NonNull TextViewCydaBex limitDateText,
      @NonNull ProgressBar loadSyrelixProgress) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.backgroundImage = backgroundImage;
    this.padlockImage = padlockImage;
    this.headerContainer = headerContainer;
    this.joinDescription = joinDescription;
    this.joinTitle = joinTitle;
    this.limitDate = limitDate;
    this.loadProgress = loadProgress;
    this.onlyJoinButton = onlyJoinButton;
    this.onlyJoinButtonLoading = onlyJoinButtonLoading;
    this.onlyJoinButtonText = onlyJoinButtonText;
    this.syrelixCode = syrelixCode;
    this.syrelixImage = syrelixImage;
    this.syrelixName = syrelixName;
    this.syrelixSaldoDecimalText = syrelixSaldoDecimalText;
    this.syrelixSaldoEnteroText = syrelixSaldoEnteroText;
    this.remainingShares = remainingShares;
    this.saldoLabel = saldoLabel;
    this.scroll = scroll;
    this.sorteoLabelText = sorteoLabelText;
    this.actionbarCustomviewSimple = actionbarCustomviewSimple;
    this.backGroundImage = backGroundImage;
    this.candadoImg = candadoImg;
    this.limitDateText = limitDateText;
    this.loadSyrelixProgress = loadSyrelixProgress;
  }

  /**
   * Returns the root that bind received, already cast to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes get no LayoutParams from a container, and
   * the view stays detached until a caller adds it.
   */
  @NonNull
  public static ActivityInfoJoinSyrelixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoJoinSyrelixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so inflate returns the new root rather than the parent, and bind
    // receives the right view. parent, when given, still supplies LayoutParams. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_info_join_syrelix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoJoinSyrelixBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the block with its id set.
    int id;
    // Any break leaves this labeled block and falls through to the throw below, with id still
    // naming the lookup that failed.
    missingId: {
      id = R.id.actionbar_customview_simple;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when nothing has the id.
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // The included bar is bound here, before the later lookups run. If this nested bind throws,
      // its exception propagates and the remaining ids are never checked.
      ActionbarCustomviewSimpleBinding binding_actionbar = ActionbarCustomviewSimpleBinding.bind(actionbar);

      // The id has a capital G, unlike the field backgroundImage it fills.
      id = R.id.backGroundImage;
      ImageViewCydaBex backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // Field names do not match ids here: padlockImage comes from candado_img, loadProgress from
      // loadSyrelixProgress, limitDate from limitDateText.
      id = R.id.candado_img;
      ImageView padlockImage = ViewBindings.findChildViewById(rootView, id);
      if (padlockImage == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.join_description;
      TextViewCydaBex joinDescription = ViewBindings.findChildViewById(rootView, id);
      if (joinDescription == null) {
        break missingId;
      }

      id = R.id.join_title;
      TextViewCydaBex joinTitle = ViewBindings.findChildViewById(rootView, id);
      if (joinTitle == null) {
        break missingId;
      }

      id = R.id.limitDateText;
      TextViewCydaBex limitDate = ViewBindings.findChildViewById(rootView, id);
      if (limitDate == null) {
        break missingId;
      }

      id = R.id.loadSyrelixProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.onlyJoinButton;
      FrameLayout onlyJoinButton = ViewBindings.findChildViewById(rootView, id);
      if (onlyJoinButton == null) {
        break missingId;
      }

      id = R.id.onlyJoinButtonLoading;
      ProgressBar onlyJoinButtonLoading = ViewBindings.findChildViewById(rootView, id);
      if (onlyJoinButtonLoading == null) {
        break missingId;
      }

      id = R.id.onlyJoinButtonText;
      TextViewCydaBex onlyJoinButtonText = ViewBindings.findChildViewById(rootView, id);
      if (onlyJoinButtonText == null) {
        break missingId;
      }

      id = R.id.syrelixCode;
      TextViewCydaBex syrelixCode = ViewBindings.findChildViewById(rootView, id);
      if (syrelixCode == null) {
        break missingId;
      }

      id = R.id.syrelixImage;
      ImageViewCydaBex syrelixImage = ViewBindings.findChildViewById(rootView, id);
      if (syrelixImage == null) {
        break missingId;
      }

      id = R.id.syrelixName;
      TextViewCydaBex syrelixName = ViewBindings.findChildViewById(rootView, id);
      if (syrelixName == null) {
        break missingId;
      }

      id = R.id.syrelixSaldoDecimalText;
      TextViewCydaBex syrelixSaldoDecimalText = ViewBindings.findChildViewById(rootView, id);
      if (syrelixSaldoDecimalText == null) {
        break missingId;
      }

      id = R.id.syrelixSaldoEnteroText;
      TextViewCydaBex syrelixSaldoEnteroText = ViewBindings.findChildViewById(rootView, id);
      if (syrelixSaldoEnteroText == null) {
        break missingId;
      }

      id = R.id.remainingShares;
      TextViewCydaBex remainingShares = ViewBindings.findChildViewById(rootView, id);
      if (remainingShares == null) {
        break missingId;
      }

      id = R.id.saldo_label;
      TextViewCydaBex saldoLabel = ViewBindings.findChildViewById(rootView, id);
      if (saldoLabel == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sorteoLabelText;
      TextViewCydaBex sorteoLabelText = ViewBindings.findChildViewById(rootView, id);
      if (sorteoLabelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. The last five
      // arguments repeat five earlier ones, and they fill the duplicate fields.
      return new ActivityInfoJoinSyrelixBinding((FrameLayout) rootView, binding_actionbar,
          backgroundImage, padlockImage, headerContainer, joinDescription, joinTitle, limitDate,
          loadProgress, onlyJoinButton, onlyJoinButtonLoading, onlyJoinButtonText, syrelixCode,
          syrelixImage, syrelixName, syrelixSaldoDecimalText, syrelixSaldoEnteroText, remainingShares,
          saldoLabel, scroll, sorteoLabelText, binding_actionbar, backgroundImage, padlockImage, limitDate, loadProgress);
    }
    // getResourceName turns the int id into a name of the form package:id/entry. For example, if
    // both join_title and scroll are missing, the message names join_title, because it is checked
    // first. An id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
