/*
 * Creates or wraps the add_payment_method_new_card layout. inflate builds the layout and hands its
 * root to bind, which resolves twenty-one views beneath a LinearLayout root and passes them to the
 * private constructor in one call. Entry fields are EditTextCydaBex views, each with a
 * TextViewCydaBex label: alias, cardholder name, number, CVC code and expiration date. Alongside
 * them are an action-bar include wrapped in its own binding, a progress bar and several
 * containers. A missing id aborts binding with a NullPointerException naming it, so a successful
 * bind leaves every field non-null.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityAddPaymentMethodNewCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the include, not the raw include view, so the action bar's
   * own children are reached through this object.
   */
  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  /**
   * Typed as a TextViewCydaBex, not a Button, so listeners for the add action attach to a text
   * view.
   */
  @NonNull
  public final TextViewCydaBex addCardButton;

  /**
   * Filled from the id cardalias. Several fields differ from their ids in case or separators
   * (cardNumber from cardnumber, infoTextCreditCard from info_text_creditCard), so when editing
   * the layout, search by id rather than by field name.
   */
  @NonNull
  public final EditTextCydaBex cardAlias;

  @NonNull
  public final TextViewCydaBex cardAliasLabel;

  @NonNull
  public final EditTextCydaBex cardholderName;

  @NonNull
  public final TextViewCydaBex cardholderNameLabel;

  @NonNull
  public final EditTextCydaBex cardNumber;

  @NonNull
  public final TextViewCydaBex cardNumberLabel;

  @NonNull
  public final LinearLayout containerInfo;

  /**
   * A ConstraintLayout nested under the LinearLayout root. It is found by lookup like any other
   * child and is distinct from getRoot().
   */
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

  @NonNull
  public final FrameLayout fragmentForGps;

  @NonNull
  public final ImageViewCydaBex imageWarning;

  @NonNull
  public final TextViewCydaBex infoTextCreditCard;

  @NonNull
  public final CardView infoUsa;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewCydaBex textLabelInfo;

  private ActivityAddPaymentMethodNewCardBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull TextViewCydaBex addCardButton, @NonNull EditTextCydaBex cardAlias,
      @NonNull TextViewCydaBex cardAliasLabel, @NonNull EditTextCydaBex cardholderName,
      @NonNull TextViewCydaBex cardholderNameLabel, @NonNull EditTextCydaBex cardNumber,
      @NonNull TextViewCydaBex cardNumberLabel, @NonNull LinearLayout containerInfo,
      @NonNull ConstraintLayout containerParent, @NonNull EditTextCydaBex cvcCode,
      @NonNull TextViewCydaBex cvcCodeLabel, @NonNull ImageViewCydaBex cvvHelp,
      @NonNull EditTextCydaBex expirationDate, @NonNull TextViewCydaBex expirationDateLabel,
      @NonNull FrameLayout fragmentForGps, @NonNull ImageViewCydaBex imageWarning,
      @NonNull TextViewCydaBex infoTextCreditCard, @NonNull CardView infoUsa,
      @NonNull ProgressBar progressBar, @NonNull TextViewCydaBex textLabelInfo) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.addCardButton = addCardButton;
    this.cardAlias = cardAlias;
    this.cardAliasLabel = cardAliasLabel;
    this.cardholderName = cardholderName;
    this.cardholderNameLabel = cardholderNameLabel;
    this.cardNumber = cardNumber;
    this.cardNumberLabel = cardNumberLabel;
    this.containerInfo = containerInfo;
    this.containerParent = containerParent;
    this.cvcCode = cvcCode;
    this.cvcCodeLabel = cvcCodeLabel;
    this.cvvHelp = cvvHelp;
    this.expirationDate = expirationDate;
    this.expirationDateLabel = expirationDateLabel;
    this.fragmentForGps = fragmentForGps;
    this.imageWarning = imageWarning;
    this.infoTextCreditCard = infoTextCreditCard;
    this.infoUsa = infoUsa;
    this.progressBar = progressBar;
    this.textLabelInfo = textLabelInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPaymentMethodNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's parent-dependent layout
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPaymentMethodNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and addView below does the attaching. A true
    // attachToParent with a null parent would fail at that call.
    View root = inflater.inflate(R.layout.activity_add_payment_method_new_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPaymentMethodNewCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw after the block can name whichever view
    // was absent.
    int id;
    // The labelled block gives one exit for every failed lookup and skips all later ones. Success
    // returns from inside the block.
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // Created as soon as the include is found, before any other lookup, so this nested bind runs
      // even when a later id is missing.
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.add_card_button;
      TextViewCydaBex addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.cardalias;
      EditTextCydaBex cardAlias = ViewBindings.findChildViewById(rootView, id);
      if (cardAlias == null) {
        break missingId;
      }

      id = R.id.cardalias_label;
      TextViewCydaBex cardAliasLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardAliasLabel == null) {
        break missingId;
      }

      id = R.id.cardholder_name;
      EditTextCydaBex cardholderName = ViewBindings.findChildViewById(rootView, id);
      if (cardholderName == null) {
        break missingId;
      }

      id = R.id.cardholder_name_label;
      TextViewCydaBex cardholderNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardholderNameLabel == null) {
        break missingId;
      }

      id = R.id.cardnumber;
      EditTextCydaBex cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardnumber_label;
      TextViewCydaBex cardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLabel == null) {
        break missingId;
      }

      // Each lookup searches beneath the root, not the root itself. If two descendants share an
      // id, the first child subtree containing it supplies the view.
      id = R.id.container_info;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.container_parent;
      ConstraintLayout containerParent = ViewBindings.findChildViewById(rootView, id);
      if (containerParent == null) {
        break missingId;
      }

      id = R.id.cvc_code;
      EditTextCydaBex cvcCode = ViewBindings.findChildViewById(rootView, id);
      if (cvcCode == null) {
        break missingId;
      }

      id = R.id.cvc_code_label;
      TextViewCydaBex cvcCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvcCodeLabel == null) {
        break missingId;
      }

      // The id cvvHelp is camelCase while most neighbours are snake_case. Only the exact id
      // matches, so a layout renamed to another style fails binding here.
      id = R.id.cvvHelp;
      ImageViewCydaBex cvvHelp = ViewBindings.findChildViewById(rootView, id);
      if (cvvHelp == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      EditTextCydaBex expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.expiration_date_label;
      TextViewCydaBex expirationDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateLabel == null) {
        break missingId;
      }

      id = R.id.fragment_for_gps;
      FrameLayout fragmentForGps = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForGps == null) {
        break missingId;
      }

      id = R.id.imageWarning;
      ImageViewCydaBex imageWarning = ViewBindings.findChildViewById(rootView, id);
      if (imageWarning == null) {
        break missingId;
      }

      id = R.id.info_text_creditCard;
      TextViewCydaBex infoTextCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (infoTextCreditCard == null) {
        break missingId;
      }

      id = R.id.info_usa;
      CardView infoUsa = ViewBindings.findChildViewById(rootView, id);
      if (infoUsa == null) {
        break missingId;
      }

      // The id progressBar differs from the bank-account screen's progress_bar even though both
      // fields are named progressBar. Layouts shared between the screens must keep each id as
      // written.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_label_info;
      TextViewCydaBex textLabelInfo = ViewBindings.findChildViewById(rootView, id);
      if (textLabelInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twenty-one lookups succeed. A layout whose
      // top view has another type throws ClassCastException here.
      return new ActivityAddPaymentMethodNewCardBinding((LinearLayout) rootView,
          binding_actionbarCustomview, addCardButton, cardAlias, cardAliasLabel, cardholderName,
          cardholderNameLabel, cardNumber, cardNumberLabel, containerInfo, containerParent, cvcCode,
          cvcCodeLabel, cvvHelp, expirationDate, expirationDateLabel, fragmentForGps, imageWarning,
          infoTextCreditCard, infoUsa, progressBar, textLabelInfo);
    }
    // Example: for a layout lacking cardholder_name, four lookups succeed (the action-bar include,
    // add_card_button, cardalias, cardalias_label). id then holds R.id.cardholder_name when the
    // break fires, so the message names that entry in package:id/name form, and later ids such as
    // cvc_code are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
