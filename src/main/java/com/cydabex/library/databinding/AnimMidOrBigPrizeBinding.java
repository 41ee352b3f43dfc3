/*
 * Binds the views of a prize screen whose root is a ConstraintLayout: an accept text, a Lottie
 * animation, a plain fill view and four texts. bind looks up six children in order and stops at
 * the first one absent with a NullPointerException naming it. Otherwise it passes them all to the
 * private constructor. The container field is not looked up; it is the root itself, so it and
 * getRoot() always refer to the same view.
 */
package com.cydabex.library.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class AnimMidOrBigPrizeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextViewCydaBex buttonAccept;

  public final LottieAnimationView contentAnimPrize;

  /**
   * Typed only as View, so any widget class under fill_top satisfies the lookup.
   */
  public final View fillTop;

  public final TextViewCydaBex info;

  public final TextViewCydaBex infoContact;

  /**
   * Set from the cast root, not from a child lookup.
   */
  public final ConstraintLayout container;

  public final TextViewCydaBex pendingPrize;

  public final TextViewCydaBex pendingPrizeSubtitle;

  private AnimMidOrBigPrizeBinding(ConstraintLayout rootView,
      TextViewCydaBex buttonAccept, LottieAnimationView contentAnimPrize,
      View fillTop, TextViewCydaBex info, TextViewCydaBex infoContact,
      ConstraintLayout container, TextViewCydaBex pendingPrize,
      TextViewCydaBex pendingPrizeSubtitle) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.contentAnimPrize = contentAnimPrize;
    this.fillTop = fillTop;
    this.info = info;
    this.infoContact = infoContact;
    this.container = container;
    this.pendingPrize = pendingPrize;
    this.pendingPrizeSubtitle = pendingPrizeSubtitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AnimMidOrBigPrizeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_accept;
      TextViewCydaBex buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.content_anim_prize;
      LottieAnimationView contentAnimPrize = ViewBindings.findChildViewById(rootView, id);
      if (contentAnimPrize == null) {
        break missingId;
      }

      id = R.id.fill_top;
      View fillTop = ViewBindings.findChildViewById(rootView, id);
      if (fillTop == null) {
        break missingId;
      }

      id = R.id.info;
      TextViewCydaBex info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_contact;
      TextViewCydaBex infoContact = ViewBindings.findChildViewById(rootView, id);
      if (infoContact == null) {
        break missingId;
      }

      // Taking the root as container needs no null check. No id is assigned here, so a later
      // failure still reports its own id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pending_prize;
      TextViewCydaBex pendingPrize = ViewBindings.findChildViewById(rootView, id);
      if (pendingPrize == null) {
        break missingId;
      }

      id = R.id.pending_prize_subtitle;
      TextViewCydaBex pendingPrizeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pendingPrizeSubtitle == null) {
        break missingId;
      }

      return new AnimMidOrBigPrizeBinding((ConstraintLayout) rootView, buttonAccept,
          contentAnimPrize, fillTop, info, infoContact, container, pendingPrize,
          pendingPrizeSubtitle);
    }
    // If info_contact is absent, the lookups of button_accept through info have already succeeded
    // and id still holds R.id.info_contact, which is the name reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
