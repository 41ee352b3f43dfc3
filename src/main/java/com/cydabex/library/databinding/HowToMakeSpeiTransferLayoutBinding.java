/*
 * Binds a LinearLayout holding a title text, an image, a nested layout and six step and advice
 * text views, and exposes each as a typed field. bind checks nine children in a fixed order and
 * casts the root to LinearLayout rather than looking it up. It throws a NullPointerException
 * naming the first missing id, and because the constructor is private, every instance has all nine
 * views.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class HowToMakeSpeiTransferLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain ImageView, and no listener is set on it here.
   */
  @NonNull
  public final ImageView btnMoreInfo;

  @NonNull
  public final LinearLayout moreInfoLayout;

  @NonNull
  public final TextViewCydaBex step3;

  @NonNull
  public final TextViewCydaBex stepAdvice;

  @NonNull
  public final TextViewCydaBex subStep1;

  @NonNull
  public final TextViewCydaBex subStep2;

  @NonNull
  public final TextViewCydaBex subStep3;

  @NonNull
  public final TextViewCydaBex subStep4;

  @NonNull
  public final TextViewCydaBex tvHowToTitle;

  private HowToMakeSpeiTransferLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnMoreInfo, @NonNull LinearLayout moreInfoLayout,
      @NonNull TextViewCydaBex step3, @NonNull TextViewCydaBex stepAdvice,
      @NonNull TextViewCydaBex subStep1, @NonNull TextViewCydaBex subStep2,
      @NonNull TextViewCydaBex subStep3, @NonNull TextViewCydaBex subStep4,
      @NonNull TextViewCydaBex tvHowToTitle) {
    this.rootView = rootView;
    this.btnMoreInfo = btnMoreInfo;
    this.moreInfoLayout = moreInfoLayout;
    this.step3 = step3;
    this.stepAdvice = stepAdvice;
    this.subStep1 = subStep1;
    this.subStep2 = subStep2;
    this.subStep3 = subStep3;
    this.subStep4 = subStep4;
    this.tvHowToTitle = tvHowToTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id first, so the failure path reports whichever of the nine ids is the
   * first not found. For example, a layout lacking sub_step_2 fails there even if sub_step_3 and
   * the later views exist, and those views are never searched.
   */
  @NonNull
  public static HowToMakeSpeiTransferLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_more_info;
      ImageView btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.more_info_layout;
      LinearLayout moreInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoLayout == null) {
        break missingId;
      }

      id = R.id.step3;
      TextViewCydaBex step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.stepAdvice;
      TextViewCydaBex stepAdvice = ViewBindings.findChildViewById(rootView, id);
      if (stepAdvice == null) {
        break missingId;
      }

      // Field names drop the underscores of their ids, so sub_step_1 is bound to subStep1;
      // searching the layout for the field name will not find the id.
      id = R.id.sub_step_1;
      TextViewCydaBex subStep1 = ViewBindings.findChildViewById(rootView, id);
      if (subStep1 == null) {
        break missingId;
      }

      id = R.id.sub_step_2;
      TextViewCydaBex subStep2 = ViewBindings.findChildViewById(rootView, id);
      if (subStep2 == null) {
        break missingId;
      }

      id = R.id.sub_step_3;
      TextViewCydaBex subStep3 = ViewBindings.findChildViewById(rootView, id);
      if (subStep3 == null) {
        break missingId;
      }

      id = R.id.sub_step_4;
      TextViewCydaBex subStep4 = ViewBindings.findChildViewById(rootView, id);
      if (subStep4 == null) {
        break missingId;
      }

      id = R.id.tv_how_to_title;
      TextViewCydaBex tvHowToTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Seven of them share the type TextViewCydaBex, so
      // swapping two would still compile and would only show as text in the wrong place.
      return new HowToMakeSpeiTransferLayoutBinding((LinearLayout) rootView, btnMoreInfo,
          moreInfoLayout, step3, stepAdvice, subStep1, subStep2, subStep3, subStep4, tvHowToTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
