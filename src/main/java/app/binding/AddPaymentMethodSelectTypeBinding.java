/*
 * Binds the views of the add-payment-method type-selection layout to typed, final fields, so
 * callers do not have to look each view up again. Both inflate paths create the layout root and
 * pass it to bind. bind finds each required child by id in a fixed order and throws, naming the
 * view, at the first one that is missing. Otherwise the private constructor stores every
 * reference. The action bar child is wrapped in its own ActionBarBinding through that class's bind
 * method.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class AddPaymentMethodSelectTypeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so the
   * layout's outermost element must be one, or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarBinding actionbarCustomview;

  @NonNull
  public final CardView cardPayment;

  @NonNull
  public final TextViewCydaBex cardPaymentText;

  @NonNull
  public final ImageView imgCardPayment;

  @NonNull
  public final ImageView imgOnlineBanking;

  @NonNull
  public final CardView onlineBanking;

  @NonNull
  public final TextViewCydaBex onlineBankingText;

  @NonNull
  public final ActionBarBinding toolbar;

  private AddPaymentMethodSelectTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarBinding actionbarCustomview, @NonNull CardView cardPayment,
      @NonNull TextViewCydaBex cardPaymentText, @NonNull ImageView imgCardPayment,
      @NonNull ImageView imgOnlineBanking, @NonNull CardView onlineBanking,
      @NonNull TextViewCydaBex onlineBankingText,
      @NonNull ActionBarBinding toolbar) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.cardPayment = cardPayment;
    this.cardPaymentText = cardPaymentText;
    this.imgCardPayment = imgCardPayment;
    this.imgOnlineBanking = imgOnlineBanking;
    this.onlineBanking = onlineBanking;
    this.onlineBankingText = onlineBankingText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment are passed, so the root gets no parent-specific layout parameters
   * and stays detached until the caller places it.
   */
  @NonNull
  public static AddPaymentMethodSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaymentMethodSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent still supplies matching layout parameters, and the
    // inflater returns the layout's own root rather than the parent. bind needs that root, so
    // attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_add_payment_method_select_type, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaymentMethodSelectTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the code after it, with id still
    // holding the identifier that was not found. Only a complete set of views reaches the return
    // inside.
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The found child is passed to ActionBarBinding.bind, and the constructor receives the
      // resulting binding, not the raw view.
      ActionBarBinding binding_actionbarCustomview = ActionBarBinding.bind(actionbarCustomview);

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

      return new AddPaymentMethodSelectTypeBinding((ConstraintLayout) rootView,
          binding_actionbarCustomview, cardPayment, cardPaymentText, imgCardPayment,
          imgOnlineBanking, onlineBanking, onlineBankingText, binding_actionbarCustomview);
    }
    // Example: if card_payment and card_payment_text are found but img_card_payment is missing, id
    // equals R.id.img_card_payment at the break, so that id's full resource name, not an earlier
    // one, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
