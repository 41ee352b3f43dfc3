/*
 * Binds the welcome gift screen's views to typed fields: a nested ConstraintLayout, two Lottie
 * animation views, an accept text, two plain views, an info text and a ProgressBar. bind checks
 * eight children in a set order and throws a NullPointerException naming the first one missing.
 * The container field reuses the ConstraintLayout root instead of a looked-up child. Every field
 * is final and public, so callers read the views straight from the holder once bind has returned
 * it.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class AnimWelcomeGiftBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found under anim_welcome1, distinct from the root.
   */
  public final ConstraintLayout animWelcome1;

  public final LottieAnimationView animWelcome2;

  public final LottieAnimationView animationWelcome;

  public final TextViewCydaBex buttonAccept;

  /**
   * Both this field and fondo are typed as plain View, so bind checks only that the views are
   * present, not their widget class.
   */
  public final View fillTop;

  public final View fondo;

  public final TextViewCydaBex info;

  public final ConstraintLayout container;

  public final ProgressBar progressWelcomeGift;

  private AnimWelcomeGiftBinding(ConstraintLayout rootView,
      ConstraintLayout animWelcome1, LottieAnimationView animWelcome2,
      LottieAnimationView animationWelcome, TextViewCydaBex buttonAccept,
      View fillTop, View fondo, TextViewCydaBex info,
      ConstraintLayout container, ProgressBar progressWelcomeGift) {
    this.rootView = rootView;
    this.animWelcome1 = animWelcome1;
    this.animWelcome2 = animWelcome2;
    this.animationWelcome = animationWelcome;
    this.buttonAccept = buttonAccept;
    this.fillTop = fillTop;
    this.fondo = fondo;
    this.info = info;
    this.container = container;
    this.progressWelcomeGift = progressWelcomeGift;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AnimWelcomeGiftBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.anim_welcome1;
      ConstraintLayout animWelcome1 = ViewBindings.findChildViewById(rootView, id);
      if (animWelcome1 == null) {
        break missingId;
      }

      id = R.id.anim_welcome_2;
      LottieAnimationView animWelcome2 = ViewBindings.findChildViewById(rootView, id);
      if (animWelcome2 == null) {
        break missingId;
      }

      id = R.id.animation_welcome;
      LottieAnimationView animationWelcome = ViewBindings.findChildViewById(rootView, id);
      if (animationWelcome == null) {
        break missingId;
      }

      id = R.id.button_accept;
      TextViewCydaBex buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.fill_top;
      View fillTop = ViewBindings.findChildViewById(rootView, id);
      if (fillTop == null) {
        break missingId;
      }

      id = R.id.fondo;
      View fondo = ViewBindings.findChildViewById(rootView, id);
      if (fondo == null) {
        break missingId;
      }

      id = R.id.info;
      TextViewCydaBex info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException, but only after
      // the seven earlier lookups have all succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The ProgressBar is checked last, so it is reported missing only when every other child is
      // present.
      id = R.id.progress_welcomegift;
      ProgressBar progressWelcomeGift = ViewBindings.findChildViewById(rootView, id);
      if (progressWelcomeGift == null) {
        break missingId;
      }

      return new AnimWelcomeGiftBinding((ConstraintLayout) rootView, animWelcome1, animWelcome2,
          animationWelcome, buttonAccept, fillTop, fondo, info, container, progressWelcomeGift);
    }
    // id still holds the lookup that broke out of the block. For example, if fondo is missing, the
    // message ends in id/fondo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
