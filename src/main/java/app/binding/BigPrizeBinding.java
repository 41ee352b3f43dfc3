/*
 * Binds the big-prize layout's views to typed fields, starting from an inflated root that must
 * itself be a ConstraintLayout. bind resolves seven children in a fixed order and casts the root
 * to fill the container field. It throws naming the first id it cannot find. The private
 * constructor only stores what bind found, and getRoot returns the root already typed as
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class BigPrizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonAccept;

  @NonNull
  public final LottieAnimationView contentAnimBigprize;

  @NonNull
  public final View fillTop;

  @NonNull
  public final TextViewCydaBex info;

  @NonNull
  public final TextViewCydaBex infoContact;

  /**
   * Same object as rootView; bind fills both fields from the one root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextViewCydaBex pendingPrize;

  @NonNull
  public final TextViewCydaBex pendingPrizeSubtitle;

  private BigPrizeBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewCydaBex buttonAccept,
      @NonNull LottieAnimationView contentAnimBigprize, @NonNull View fillTop,
      @NonNull TextViewCydaBex info, @NonNull TextViewCydaBex infoContact,
      @NonNull ConstraintLayout container, @NonNull TextViewCydaBex pendingPrize,
      @NonNull TextViewCydaBex pendingPrizeSubtitle) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.contentAnimBigprize = contentAnimBigprize;
    this.fillTop = fillTop;
    this.info = info;
    this.infoContact = infoContact;
    this.container = container;
    this.pendingPrize = pendingPrize;
    this.pendingPrizeSubtitle = pendingPrizeSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order. If both button_accept and info are missing, only button_accept
   * appears in the error.
   */
  @NonNull
  public static BigPrizeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.button_accept;
      TextViewCydaBex buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.content_anim_bigprize;
      LottieAnimationView contentAnimBigprize = ViewBindings.findChildViewById(rootView, id);
      if (contentAnimBigprize == null) {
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

      // The container is the root itself, not a child, so it is cast instead of looked up. A root
      // of another type throws ClassCastException here, after the first five lookups have already
      // passed.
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

      // The root is cast a second time for the rootView parameter; both casts yield the same
      // object as container.
      return new BigPrizeBinding((ConstraintLayout) rootView, buttonAccept,
          contentAnimBigprize, fillTop, info, infoContact, container, pendingPrize,
          pendingPrizeSubtitle);
    }
    // Reached only by a break, which leaves id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
