/*
 * Connects the views of the activity_info_join_syrelix layout to typed fields, so callers can
 * reach them without their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each required child by ID, wraps the included toolbar in a nested
 * ToolbarBinding2, and only then runs the private constructor. Every field is final and set once
 * there, so a returned binding always carries each view, and a missing one ends in an exception
 * that names its resource ID.
 */
package app.binding;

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

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the twenty required views of activity_info_join_syrelix, plus the root FrameLayout. If any
 * one of them is absent, bind throws and no binding is returned.
 */
public final class JoinSyrelixBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to FrameLayout there. getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a view, built from the view found under
   * R.id.actionbar_customview_simple.
   */
  @NonNull
  public final ToolbarBinding2 actionBar;

  @NonNull
  public final ImageViewCydaBex backGroundImage;

  @NonNull
  public final ImageView candadoImg;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextViewCydaBex joinDescription;

  @NonNull
  public final TextViewCydaBex joinTitle;

  @NonNull
  public final TextViewCydaBex limitDateText;

  @NonNull
  public final ProgressBar loadSyrelixProgress;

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
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor itself just stores references.
   */
  private JoinSyrelixBinding(@NonNull FrameLayout rootView, @NonNull ToolbarBinding2 actionBar,
      @NonNull ImageViewCydaBex backGroundImage, @NonNull ImageView candadoImg,
      @NonNull LinearLayout headerContainer, @NonNull TextViewCydaBex joinDescription,
      @NonNull TextViewCydaBex joinTitle, @NonNull TextViewCydaBex limitDateText,
      @NonNull ProgressBar loadSyrelixProgress, @NonNull FrameLayout onlyJoinButton,
      @NonNull ProgressBar onlyJoinButtonLoading, @NonNull TextViewCydaBex onlyJoinButtonText,
      @NonNull TextViewCydaBex syrelixCode, @NonNull ImageViewCydaBex syrelixImage,
      @NonNull TextViewCydaBex syrelixName, @NonNull TextViewCydaBex syrelixSaldoDecimalText,
      @NonNull TextViewCydaBex syrelixSaldoEnteroText, @NonNull TextViewCydaBex remainingShares,
      @NonNull TextViewCydaBex saldoLabel, @NonNull ScrollView scroll,
      @NonNull TextViewCydaBex sorteoLabelText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backGroundImage = backGroundImage;
    this.candadoImg = candadoImg;
    this.headerContainer = headerContainer;
    this.joinDescription = joinDescription;
    this.joinTitle = joinTitle;
    this.limitDateText = limitDateText;
    this.loadSyrelixProgress = loadSyrelixProgress;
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
  }

  /**
   * Satisfies ViewBinding with the narrower FrameLayout type, so callers can use FrameLayout
   * members on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With no parent the inflater ignores
   * the root's layout_ attributes, so layout params must be set if the root is added to a
   * container later.
   */
  @NonNull
  public static JoinSyrelixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinSyrelixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attach, so the inflater can apply parent's layout params
    // while still returning the layout root rather than parent. The addView below does the
    // attaching, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_info_join_syrelix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinSyrelixBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after any break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each check below leaves this block at the first absent view and skips the rest of the
    // lookups. The order of checks therefore decides which ID the error names when several views
    // are absent.
    missingId: {
      id = R.id.actionbar_customview_simple;
      // findChildViewById searches the views below rootView, so the root itself never matches any
      // of these IDs.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding before the remaining lookups run.
      ToolbarBinding2 binding_actionBar = ToolbarBinding2.bind(actionBar);

      id = R.id.backGroundImage;
      ImageViewCydaBex backGroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backGroundImage == null) {
        break missingId;
      }

      id = R.id.candado_img;
      ImageView candadoImg = ViewBindings.findChildViewById(rootView, id);
      if (candadoImg == null) {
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
      TextViewCydaBex limitDateText = ViewBindings.findChildViewById(rootView, id);
      if (limitDateText == null) {
        break missingId;
      }

      id = R.id.loadSyrelixProgress;
      ProgressBar loadSyrelixProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadSyrelixProgress == null) {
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

      // The cast requires the root to be a FrameLayout. Any other root type throws
      // ClassCastException here, even after all twenty lookups succeeded.
      return new JoinSyrelixBinding((FrameLayout) rootView, binding_actionBar, backGroundImage,
          candadoImg, headerContainer, joinDescription, joinTitle, limitDateText, loadSyrelixProgress,
          onlyJoinButton, onlyJoinButtonLoading, onlyJoinButtonText, syrelixCode, syrelixImage,
          syrelixName, syrelixSaldoDecimalText, syrelixSaldoEnteroText, remainingShares, saldoLabel,
          scroll, sorteoLabelText);
    }
    // getResourceName turns the numeric ID into its full resource name, in package:type/entry
    // form, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
