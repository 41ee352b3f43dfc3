/*
 * Binds the new-card payment layout: an action bar, paired labels and input fields for card
 * number, holder name, alias, expiry date and CVC, a CVV help icon, an info card with a warning
 * image and texts, a progress bar and a frame for a GPS fragment. inflate loads the layout, adds
 * it to the parent only if asked, and hands it to bind. bind looks up each required child in a
 * fixed order and fails on the first one missing. The action bar is wrapped in its own
 * ActionBarBinding, so its inner views are reached through that object.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class NewCardPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw view. bind builds it from the view found under
   * actionbar_customview.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final TextViewCydaBex addCardButton;

  @NonNull
  public final EditTextCydaBex cardAlias;

  @NonNull
  public final TextViewCydaBex cardAliasLabel;

  @NonNull
  public final EditTextCydaBex cardHolderName;

  @NonNull
  public final TextViewCydaBex cardHolderNameLabel;

  @NonNull
  public final EditTextCydaBex cardNumber;

  @NonNull
  public final TextViewCydaBex cardNumberLabel;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ConstraintLayout containerParent;

  @NonNull
  public final EditTextCydaBex cvcCode;

  @NonNull
  public final TextViewCydaBex cvcCodeLabel;

  @NonNull
  public final ImageViewCydaBex cvvHelp;

  @NonNull
  public final EditTextCydaBex expirationDate;

  @NonNull
  public final TextViewCydaBex expirationDateLabel;

  /**
   * Bound as a plain FrameLayout found under fragment_for_gps. This class only holds the container
   * and adds nothing to it.
   */
  @NonNull
  public final FrameLayout gpsFragment;

  /**
   * Found through R.id.imageWarning, the same id later used for the imageWarning field, so both
   * fields hold one view.
   */
  @NonNull
  public final ImageViewCydaBex warningImage;

  @NonNull
  public final TextViewCydaBex infoText;

  @NonNull
  public final CardView infoUsa;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewCydaBex infoLabel;


  /**
   * Looked up by the same R.id.imageWarning as warningImage. findChildViewById returns the same
   * view both times, so the two fields are aliases.
   */
  @NonNull
  public final ImageViewCydaBex imageWarning;
  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private NewCardPaymentBinding(@NonNull LinearLayout rootView, @NonNull ActionBarBinding actionBar,
      @NonNull TextViewCydaBex addCardButton, @NonNull EditTextCydaBex cardAlias,
      @NonNull TextViewCydaBex cardAliasLabel, @NonNull EditTextCydaBex cardHolderName,
      @NonNull TextViewCydaBex cardHolderNameLabel, @NonNull EditTextCydaBex cardNumber,
      @NonNull TextViewCydaBex cardNumberLabel, @NonNull LinearLayout infoContainer,
      @NonNull ConstraintLayout containerParent, @NonNull EditTextCydaBex cvcCode,
      @NonNull TextViewCydaBex cvcCodeLabel, @NonNull ImageViewCydaBex cvvHelp,
      @NonNull EditTextCydaBex expirationDate, @NonNull TextViewCydaBex expirationDateLabel,
      @NonNull FrameLayout gpsFragment, @NonNull ImageViewCydaBex warningImage,
      @NonNull TextViewCydaBex infoText, @NonNull CardView infoUsa,
      @NonNull ProgressBar progressBar, @NonNull TextViewCydaBex infoLabel,
      @NonNull ImageViewCydaBex imageWarning) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.addCardButton = addCardButton;
    this.cardAlias = cardAlias;
    this.cardAliasLabel = cardAliasLabel;
    this.cardHolderName = cardHolderName;
    this.cardHolderNameLabel = cardHolderNameLabel;
    this.cardNumber = cardNumber;
    this.cardNumberLabel = cardNumberLabel;
    this.infoContainer = infoContainer;
    this.containerParent = containerParent;
    this.cvcCode = cvcCode;
    this.cvcCodeLabel = cvcCodeLabel;
    this.cvvHelp = cvvHelp;
    this.expirationDate = expirationDate;
    this.expirationDateLabel = expirationDateLabel;
    this.gpsFragment = gpsFragment;
    this.warningImage = warningImage;
    this.infoText = infoText;
    this.infoUsa = infoUsa;
    this.progressBar = progressBar;
    this.infoLabel = infoLabel;
    this.imageWarning = imageWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, then adds the root by
    // hand. This keeps the returned view as the layout root, whereas inflate with true would
    // return parent. When attachToParent is true, parent must be non-null or the addView call
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_payment_method_new_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCardPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The action bar is checked and wrapped before any other lookup, so a missing action bar is
      // reported even if the rest of the layout is complete.
      id = R.id.actionbar_customview;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = R.id.add_card_button;
      // Each cast assumes the layout declares exactly that view class. A mismatch throws
      // ClassCastException rather than the missing-view NullPointerException.
      TextViewCydaBex addCardButton = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.cardalias;
      EditTextCydaBex cardAlias = (EditTextCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (cardAlias == null) {
        break missingId;
      }

      id = R.id.cardalias_label;
      TextViewCydaBex cardAliasLabel = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (cardAliasLabel == null) {
        break missingId;
      }

      id = R.id.cardholder_name;
      EditTextCydaBex cardHolderName = (EditTextCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (cardHolderName == null) {
        break missingId;
      }

      id = R.id.cardholder_name_label;
      TextViewCydaBex cardHolderNameLabel = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (cardHolderNameLabel == null) {
        break missingId;
      }

      id = R.id.cardnumber;
      EditTextCydaBex cardNumber = (EditTextCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardnumber_label;
      TextViewCydaBex cardNumberLabel = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLabel == null) {
        break missingId;
      }

      id = R.id.container_info;
      LinearLayout infoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.container_parent;
      ConstraintLayout containerParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerParent == null) {
        break missingId;
      }

      id = R.id.cvc_code;
      EditTextCydaBex cvcCode = (EditTextCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (cvcCode == null) {
        break missingId;
      }

      id = R.id.cvc_code_label;
      TextViewCydaBex cvcCodeLabel = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (cvcCodeLabel == null) {
        break missingId;
      }

      id = R.id.cvvHelp;
      ImageViewCydaBex cvvHelp = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (cvvHelp == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      EditTextCydaBex expirationDate = (EditTextCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.expiration_date_label;
      TextViewCydaBex expirationDateLabel = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (expirationDateLabel == null) {
        break missingId;
      }

      id = R.id.fragment_for_gps;
      FrameLayout gpsFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (gpsFragment == null) {
        break missingId;
      }

      // The first of two lookups of imageWarning. The same id is searched again below for the
      // imageWarning field.
      id = R.id.imageWarning;
      ImageViewCydaBex warningImage = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      id = R.id.info_text_creditCard;
      TextViewCydaBex infoText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.info_usa;
      CardView infoUsa = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (infoUsa == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_label_info;
      TextViewCydaBex infoLabel = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.imageWarning;
      // With no explicit cast, the type comes from the generic return of findChildViewById and is
      // inferred from the variable. The lookup finds the same view as the earlier one, so this
      // check cannot fail once that one has passed.
      ImageViewCydaBex imageWarning = ViewBindings.findChildViewById(rootView, id);
      if (imageWarning == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbours share a
      // type, such as the EditTextCydaBex inputs and their TextViewCydaBex labels, so a swap would
      // still compile and bind the wrong view.
      return new NewCardPaymentBinding((LinearLayout) rootView, binding_actionBar, addCardButton,
          cardAlias, cardAliasLabel, cardHolderName, cardHolderNameLabel, cardNumber, cardNumberLabel,
          infoContainer, containerParent, cvcCode, cvcCodeLabel, cvvHelp, expirationDate,
          expirationDateLabel, gpsFragment, warningImage, infoText, infoUsa, progressBar, infoLabel, imageWarning);
    }
    // id holds whichever lookup failed. For the action bar it is actionbar_customview, and
    // anything thrown inside ActionBarBinding.bind passes through uncaught.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
