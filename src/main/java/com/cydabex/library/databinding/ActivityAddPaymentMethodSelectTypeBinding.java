/*
 * Holds typed references to the views of the payment-method type selection layout, so callers can
 * reach them without repeated id lookups. Either inflate overload builds the view tree from the
 * layout resource and passes its root to bind. bind finds each required child by id, wraps the
 * action bar child in its own binding, and stores everything through the private constructor. A
 * missing view stops bind with a NullPointerException naming the first absent id, so an instance
 * exists only when every reference is non-null.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityAddPaymentMethodSelectTypeBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot exposes it, and
   * every public field points at one of its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the action bar child, built by that binding's own bind, so the action
   * bar's views are reached through this object rather than as direct fields here.
   */
  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final CardView cardPayment;

  @NonNull
  public final TextViewCydaBex cardPaymentText;

  @NonNull
  public final ImageView imgCardPayment;

  @NonNull
  public final ImageView imgOnlineBanking;

  @NonNull
  public final ImageView imgOnlineBankingTrustly;

  @NonNull
  public final CardView onlineBanking;

  @NonNull
  public final TextViewCydaBex onlineBankingText;

  @NonNull
  public final TextViewCydaBex onlineBankingTextTrustly;

  @NonNull
  public final CardView onlineBankingTrustly;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references and does no checks of its own.
   */
  private ActivityAddPaymentMethodSelectTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview, @NonNull CardView cardPayment,
      @NonNull TextViewCydaBex cardPaymentText, @NonNull ImageView imgCardPayment,
      @NonNull ImageView imgOnlineBanking, @NonNull ImageView imgOnlineBankingTrustly,
      @NonNull CardView onlineBanking, @NonNull TextViewCydaBex onlineBankingText,
      @NonNull TextViewCydaBex onlineBankingTextTrustly, @NonNull CardView onlineBankingTrustly) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.cardPayment = cardPayment;
    this.cardPaymentText = cardPaymentText;
    this.imgCardPayment = imgCardPayment;
    this.imgOnlineBanking = imgOnlineBanking;
    this.imgOnlineBankingTrustly = imgOnlineBankingTrustly;
    this.onlineBanking = onlineBanking;
    this.onlineBankingText = onlineBankingText;
    this.onlineBankingTextTrustly = onlineBankingTextTrustly;
    this.onlineBankingTrustly = onlineBankingTrustly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPaymentMethodSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPaymentMethodSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params for the root, while
    // attaching is left to the explicit addView below; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_payment_method_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPaymentMethodSelectTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before it searches, so a break out of this labeled block leaves id
    // holding the view that was not found. Lookups run in field order, so only the earliest gap is
    // reported.
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The nested bind checks the action bar's own children and may throw before any later lookup
      // here runs.
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.card_payment;
      CardView cardPayment = ViewBindings.findChildViewById(rootView, id);
      if (cardPayment == null) {
        break missingId;
      }

      id = R.id.card_payment_text;
      TextViewCydaBex cardPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (cardPaymentText == null) {
        break missingId;
      }

      id = R.id.img_card_payment;
      ImageView imgCardPayment = ViewBindings.findChildViewById(rootView, id);
      if (imgCardPayment == null) {
        break missingId;
      }

      id = R.id.img_online_banking;
      ImageView imgOnlineBanking = ViewBindings.findChildViewById(rootView, id);
      if (imgOnlineBanking == null) {
        break missingId;
      }

      id = R.id.img_online_banking_trustly;
      ImageView imgOnlineBankingTrustly = ViewBindings.findChildViewById(rootView, id);
      if (imgOnlineBankingTrustly == null) {
        break missingId;
      }

      id = R.id.online_banking;
      CardView onlineBanking = ViewBindings.findChildViewById(rootView, id);
      if (onlineBanking == null) {
        break missingId;
      }

      id = R.id.online_banking_text;
      TextViewCydaBex onlineBankingText = ViewBindings.findChildViewById(rootView, id);
      if (onlineBankingText == null) {
        break missingId;
      }

      id = R.id.online_banking_text_trustly;
      TextViewCydaBex onlineBankingTextTrustly = ViewBindings.findChildViewById(rootView, id);
      if (onlineBankingTextTrustly == null) {
        break missingId;
      }

      id = R.id.online_banking_trustly;
      CardView onlineBankingTrustly = ViewBindings.findChildViewById(rootView, id);
      if (onlineBankingTrustly == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityAddPaymentMethodSelectTypeBinding((ConstraintLayout) rootView,
          binding_actionbarCustomview, cardPayment, cardPaymentText, imgCardPayment,
          imgOnlineBanking, imgOnlineBankingTrustly, onlineBanking, onlineBankingText,
          onlineBankingTextTrustly, onlineBankingTrustly);
    }
    // Example: if card_payment_text were absent, the first three checks pass, id equals
    // R.id.card_payment_text here, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
