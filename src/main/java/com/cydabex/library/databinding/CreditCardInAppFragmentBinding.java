/*
 * Gives typed access to the child views of the credit_card_in_app_fragment layout. inflate builds
 * that layout and passes its root to bind; callers that already hold the root call bind directly.
 * bind looks up every required child by ID in one fixed sequence and collects the results into
 * local variables. It hands them to the private constructor only when all are present, and
 * otherwise throws a NullPointerException naming the first absent ID. Every view is stored
 * directly, with no nested binding, and every field is final.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AmountSelector;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.AmountSelectorWithoutDecimalsAndEditable;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Implements ViewBinding so getRoot works for generic callers. The private constructor forces
 * creation through inflate or bind, which are the only places the required views are checked.
 */
public final class CreditCardInAppFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextCydaBex aliasTarjeta;

  /**
   * Typed AmountSelector, while amountCargar is AmountSelectorWithDecimals. The view under
   * amount_auto_credit must be assignable to AmountSelector, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AmountSelector amountAutoCredit;

  @NonNull
  public final AmountSelectorWithDecimals amountCargar;

  /**
   * Required alongside amountCargar, so the layout must contain views for both amount_cargar and
   * amount_cargar_no_decimals, or bind fails.
   */
  @NonNull
  public final AmountSelectorWithoutDecimalsAndEditable amountCargarNoDecimals;

  @NonNull
  public final LinearLayout ayudaAutoCredit;

  @NonNull
  public final ImageViewCydaBex botonAutoCreditDelete;

  @NonNull
  public final ImageViewCydaBex botonAutoCreditSavedHelp;

  @NonNull
  public final EditTextCydaBex ccv;

  @NonNull
  public final LinearLayout containerPagoSeguro;

  @NonNull
  public final LinearLayout creditCardContainer;

  @NonNull
  public final ImageViewCydaBex creditCardImage;

  @NonNull
  public final EditTextCydaBex creditCardNumber;

  @NonNull
  public final ImageViewCydaBex creditCardSavedDelete;

  @NonNull
  public final ImageViewCydaBex creditCardSavedIcon;

  @NonNull
  public final TextViewCydaBex creditCardSavedText;

  @NonNull
  public final ImageViewCydaBex cvvHelp;

  @NonNull
  public final EditTextCydaBex expiryDate;

  @NonNull
  public final LinearLayout fieldCreditCard;

  @NonNull
  public final ImageViewCydaBex imageCreditCardAutoCredit;

  @NonNull
  public final ImageViewCydaBex imagenPagoSeguro;

  @NonNull
  public final LinearLayout sectionAutoCredit;

  @NonNull
  public final RelativeLayout sectionAutoCreditSaved;

  @NonNull
  public final SlideSelector sectionAutoCreditSelector;

  @NonNull
  public final LinearLayout sectionCreditCardSaved;

  @NonNull
  public final TextViewCydaBex textAutoCreditSaved;

  @NonNull
  public final TextViewCydaBex textHelpCarga;

  @NonNull
  public final TextViewCydaBex textViewWarningCaducidadCreditCard;

  @NonNull
  public final TextViewCydaBex textViewWarningCreditCard;

  @NonNull
  public final TextViewCydaBex tvLabelAlias;


  /**
   * Held as TextViewCydaBex, so the view with ID editTextAlias must be assignable to that type,
   * and only TextViewCydaBex members are reachable through this field.
   */
  @NonNull
  public final TextViewCydaBex editTextAlias;

  @NonNull
  public final TextViewCydaBex buttonSugerencia;
  /**
   * Only stores references. The non-null annotations hold because bind returns early to the
   * exception for any missing view and never calls this with a null.
   */
  private CreditCardInAppFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextCydaBex aliasTarjeta, @NonNull AmountSelector amountAutoCredit,
      @NonNull AmountSelectorWithDecimals amountCargar,
      @NonNull AmountSelectorWithoutDecimalsAndEditable amountCargarNoDecimals,
      @NonNull LinearLayout ayudaAutoCredit, @NonNull ImageViewCydaBex botonAutoCreditDelete,
      @NonNull ImageViewCydaBex botonAutoCreditSavedHelp, @NonNull EditTextCydaBex ccv,
      @NonNull LinearLayout containerPagoSeguro, @NonNull LinearLayout creditCardContainer,
      @NonNull ImageViewCydaBex creditCardImage, @NonNull EditTextCydaBex creditCardNumber,
      @NonNull ImageViewCydaBex creditCardSavedDelete,
      @NonNull ImageViewCydaBex creditCardSavedIcon, @NonNull TextViewCydaBex creditCardSavedText,
      @NonNull ImageViewCydaBex cvvHelp, @NonNull EditTextCydaBex expiryDate,
      @NonNull LinearLayout fieldCreditCard, @NonNull ImageViewCydaBex imageCreditCardAutoCredit,
      @NonNull ImageViewCydaBex imagenPagoSeguro, @NonNull LinearLayout sectionAutoCredit,
      @NonNull RelativeLayout sectionAutoCreditSaved,
      @NonNull SlideSelector sectionAutoCreditSelector,
      @NonNull LinearLayout sectionCreditCardSaved, @NonNull TextViewCydaBex textAutoCreditSaved,
      @NonNull TextViewCydaBex textHelpCarga,
      @NonNull TextViewCydaBex textViewWarningCaducidadCreditCard,
      @NonNull TextViewCydaBex textViewWarningCreditCard, @NonNull TextViewCydaBex tvLabelAlias,
      @NonNull TextViewCydaBex editTextAlias,
      @NonNull TextViewCydaBex buttonSugerencia) {
    this.rootView = rootView;
    this.aliasTarjeta = aliasTarjeta;
    this.amountAutoCredit = amountAutoCredit;
    this.amountCargar = amountCargar;
    this.amountCargarNoDecimals = amountCargarNoDecimals;
    this.ayudaAutoCredit = ayudaAutoCredit;
    this.botonAutoCreditDelete = botonAutoCreditDelete;
    this.botonAutoCreditSavedHelp = botonAutoCreditSavedHelp;
    this.ccv = ccv;
    this.containerPagoSeguro = containerPagoSeguro;
    this.creditCardContainer = creditCardContainer;
    this.creditCardImage = creditCardImage;
    this.creditCardNumber = creditCardNumber;
    this.creditCardSavedDelete = creditCardSavedDelete;
    this.creditCardSavedIcon = creditCardSavedIcon;
    this.creditCardSavedText = creditCardSavedText;
    this.cvvHelp = cvvHelp;
    this.expiryDate = expiryDate;
    this.fieldCreditCard = fieldCreditCard;
    this.imageCreditCardAutoCredit = imageCreditCardAutoCredit;
    this.imagenPagoSeguro = imagenPagoSeguro;
    this.sectionAutoCredit = sectionAutoCredit;
    this.sectionAutoCreditSaved = sectionAutoCreditSaved;
    this.sectionAutoCreditSelector = sectionAutoCreditSelector;
    this.sectionCreditCardSaved = sectionCreditCardSaved;
    this.textAutoCreditSaved = textAutoCreditSaved;
    this.textHelpCarga = textHelpCarga;
    this.textViewWarningCaducidadCreditCard = textViewWarningCaducidadCreditCard;
    this.textViewWarningCreditCard = textViewWarningCreditCard;
    this.tvLabelAlias = tvLabelAlias;
    this.editTextAlias = editTextAlias;
    this.buttonSugerencia = buttonSugerencia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardInAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed, with false, so the inflater can create layout params for the root
    // from it. The root itself is returned, rather than parent, so bind can use it.
    View root = inflater.inflate(R.layout.credit_card_in_app_fragment, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a binding failure can leave the root already added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardInAppFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that was not found.
    // Scoped outside the block so the code after the block can still read it.
    int id;
    // A failed check breaks out of this block. Control then skips the return and reaches the
    // exception code, which uses the current id.
    missingId: {
      id = R.id.aliasTarjeta;
      // Searches below rootView for the ID. The generic result is cast to the declared type here,
      // so a mismatched view class throws ClassCastException instead of returning null.
      EditTextCydaBex aliasTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (aliasTarjeta == null) {
        break missingId;
      }

      id = R.id.amount_auto_credit;
      AmountSelector amountAutoCredit = ViewBindings.findChildViewById(rootView, id);
      if (amountAutoCredit == null) {
        break missingId;
      }

      id = R.id.amount_cargar;
      AmountSelectorWithDecimals amountCargar = ViewBindings.findChildViewById(rootView, id);
      if (amountCargar == null) {
        break missingId;
      }

      // The variable's type must match the field's type exactly, or the constructor call at the
      // end would not compile.
      id = R.id.amount_cargar_no_decimals;
      AmountSelectorWithoutDecimalsAndEditable amountCargarNoDecimals = ViewBindings.findChildViewById(rootView, id);
      if (amountCargarNoDecimals == null) {
        break missingId;
      }

      id = R.id.ayudaAutoCredit;
      LinearLayout ayudaAutoCredit = ViewBindings.findChildViewById(rootView, id);
      if (ayudaAutoCredit == null) {
        break missingId;
      }

      id = R.id.botonAutoCreditDelete;
      ImageViewCydaBex botonAutoCreditDelete = ViewBindings.findChildViewById(rootView, id);
      if (botonAutoCreditDelete == null) {
        break missingId;
      }

      id = R.id.botonAutoCreditSavedHelp;
      ImageViewCydaBex botonAutoCreditSavedHelp = ViewBindings.findChildViewById(rootView, id);
      if (botonAutoCreditSavedHelp == null) {
        break missingId;
      }

      // Every ID here must exist in credit_card_in_app_fragment itself. An ID defined only in
      // another layout still compiles but yields null and aborts bind.
      id = R.id.ccv;
      EditTextCydaBex ccv = ViewBindings.findChildViewById(rootView, id);
      if (ccv == null) {
        break missingId;
      }

      id = R.id.container_pago_seguro;
      LinearLayout containerPagoSeguro = ViewBindings.findChildViewById(rootView, id);
      if (containerPagoSeguro == null) {
        break missingId;
      }

      id = R.id.credit_card_container;
      LinearLayout creditCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditCardContainer == null) {
        break missingId;
      }

      id = R.id.credit_card_image;
      ImageViewCydaBex creditCardImage = ViewBindings.findChildViewById(rootView, id);
      if (creditCardImage == null) {
        break missingId;
      }

      id = R.id.credit_card_number;
      EditTextCydaBex creditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumber == null) {
        break missingId;
      }

      id = R.id.credit_card_saved_delete;
      ImageViewCydaBex creditCardSavedDelete = ViewBindings.findChildViewById(rootView, id);
      if (creditCardSavedDelete == null) {
        break missingId;
      }

      id = R.id.credit_card_saved_icon;
      ImageViewCydaBex creditCardSavedIcon = ViewBindings.findChildViewById(rootView, id);
      if (creditCardSavedIcon == null) {
        break missingId;
      }

      id = R.id.credit_card_saved_text;
      TextViewCydaBex creditCardSavedText = ViewBindings.findChildViewById(rootView, id);
      if (creditCardSavedText == null) {
        break missingId;
      }

      id = R.id.cvvHelp;
      ImageViewCydaBex cvvHelp = ViewBindings.findChildViewById(rootView, id);
      if (cvvHelp == null) {
        break missingId;
      }

      // Like every other lookup, this one has no optional path, so removing the view from the
      // layout breaks bind for the whole screen.
      id = R.id.expiry_date;
      EditTextCydaBex expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.fieldCreditCard;
      LinearLayout fieldCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (fieldCreditCard == null) {
        break missingId;
      }

      id = R.id.imageCreditCardAutoCredit;
      ImageViewCydaBex imageCreditCardAutoCredit = ViewBindings.findChildViewById(rootView, id);
      if (imageCreditCardAutoCredit == null) {
        break missingId;
      }

      id = R.id.imagenPagoSeguro;
      ImageViewCydaBex imagenPagoSeguro = ViewBindings.findChildViewById(rootView, id);
      if (imagenPagoSeguro == null) {
        break missingId;
      }

      id = R.id.sectionAutoCredit;
      LinearLayout sectionAutoCredit = ViewBindings.findChildViewById(rootView, id);
      if (sectionAutoCredit == null) {
        break missingId;
      }

      id = R.id.sectionAutoCreditSaved;
      RelativeLayout sectionAutoCreditSaved = ViewBindings.findChildViewById(rootView, id);
      if (sectionAutoCreditSaved == null) {
        break missingId;
      }

      id = R.id.sectionAutoCreditSelector;
      SlideSelector sectionAutoCreditSelector = ViewBindings.findChildViewById(rootView, id);
      if (sectionAutoCreditSelector == null) {
        break missingId;
      }

      // The order of these checks decides which ID is reported when several views are missing,
      // since the first absent one breaks out immediately.
      id = R.id.sectionCreditCardSaved;
      LinearLayout sectionCreditCardSaved = ViewBindings.findChildViewById(rootView, id);
      if (sectionCreditCardSaved == null) {
        break missingId;
      }

      id = R.id.textAutoCreditSaved;
      TextViewCydaBex textAutoCreditSaved = ViewBindings.findChildViewById(rootView, id);
      if (textAutoCreditSaved == null) {
        break missingId;
      }

      id = R.id.text_help_carga;
      TextViewCydaBex textHelpCarga = ViewBindings.findChildViewById(rootView, id);
      if (textHelpCarga == null) {
        break missingId;
      }

      id = R.id.textViewWarningCaducidadCreditCard;
      TextViewCydaBex textViewWarningCaducidadCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (textViewWarningCaducidadCreditCard == null) {
        break missingId;
      }

      id = R.id.textViewWarningCreditCard;
      TextViewCydaBex textViewWarningCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (textViewWarningCreditCard == null) {
        break missingId;
      }

      id = R.id.tv_label_alias;
      TextViewCydaBex tvLabelAlias = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAlias == null) {
        break missingId;
      }

      // The last lookups feed the last two constructor arguments. Adding a required view means
      // adding a field, a constructor parameter, a lookup block here and an argument in the
      // return, with the argument list matching the parameter order.
      id = R.id.editTextAlias;
      TextViewCydaBex editTextAlias = ViewBindings.findChildViewById(rootView, id);
      if (editTextAlias == null) {
        break missingId;
      }

      id = R.id.buttonSugerencia;
      TextViewCydaBex buttonSugerencia = ViewBindings.findChildViewById(rootView, id);
      if (buttonSugerencia == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // layout's top-level view is not a LinearLayout.
      return new CreditCardInAppFragmentBinding((LinearLayout) rootView, aliasTarjeta,
          amountAutoCredit, amountCargar, amountCargarNoDecimals, ayudaAutoCredit,
          botonAutoCreditDelete, botonAutoCreditSavedHelp, ccv, containerPagoSeguro,
          creditCardContainer, creditCardImage, creditCardNumber, creditCardSavedDelete,
          creditCardSavedIcon, creditCardSavedText, cvvHelp, expiryDate, fieldCreditCard,
          imageCreditCardAutoCredit, imagenPagoSeguro, sectionAutoCredit, sectionAutoCreditSaved,
          sectionAutoCreditSelector, sectionCreditCardSaved, textAutoCreditSaved, textHelpCarga,
          textViewWarningCaducidadCreditCard, textViewWarningCreditCard, tvLabelAlias, editTextAlias, buttonSugerencia);
    }
    // For example, if every view through tv_label_alias is found but editTextAlias is not, id is
    // R.id.editTextAlias and getResourceName yields a name of the form package:id/editTextAlias.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a layout that lacks a
    // required view fails at bind time, not later at field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
