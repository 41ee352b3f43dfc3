/*
 * Holds typed references to the twenty-eight child views of the credit_card_in_app_fragment
 * layout, whose root is a LinearLayout. inflate builds the tree and passes it to bind, and bind
 * can also be called on a tree that already exists. bind looks up every view by id in a fixed
 * order and hands all of them to the private constructor. If any lookup fails, it throws
 * NullPointerException naming the first id it could not find. The fields mix text inputs, images,
 * nested layouts, two AmountSelector views and one SlideSelector.
 */
package app.binding;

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
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;

public final class CreditCardInAppBinding implements ViewBinding {
  /**
   * The root passed to bind after a cast to LinearLayout; getRoot returns exactly this object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to id aliasTarjeta; bind looks it up first, so its absence is reported before any other
   * missing view.
   */
  @NonNull
  public final EditTextCydaBex aliasTarjeta;

  /**
   * Bound to id amount_auto_credit. Field names are the camel-case form of snake_case ids, so the
   * layout holds amount_auto_credit, not amountAutoCredit.
   */
  @NonNull
  public final AmountSelector amountAutoCredit;

  /**
   * Bound to id amount_cargar; it shares its type with amountAutoCredit, so only the id tells the
   * two apart.
   */
  @NonNull
  public final AmountSelector amountCargar;

  @NonNull
  public final LinearLayout ayudaAutoCredit;

  @NonNull
  public final ImageViewCydaBex botonAutoCreditDelete;

  @NonNull
  public final ImageViewCydaBex botonAutoCreditSavedHelp;

  /**
   * Bound to id ccv; the lookup uses this exact spelling, which differs from the cvvHelp id below.
   */
  @NonNull
  public final EditTextCydaBex ccv;

  /**
   * Bound to id container_pago_seguro, one of six LinearLayout children alongside the LinearLayout
   * root.
   */
  @NonNull
  public final LinearLayout containerPagoSeguro;

  @NonNull
  public final LinearLayout creditCardContainer;

  @NonNull
  public final ImageViewCydaBex creditCardImage;

  /**
   * Bound to id credit_card_number; the view there must be assignable to EditTextCydaBex or the
   * assignment in bind throws ClassCastException.
   */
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

  /**
   * Bound to id expiry_date.
   */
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

  /**
   * The only RelativeLayout field; bind casts the view at id sectionAutoCreditSaved to that type.
   */
  @NonNull
  public final RelativeLayout sectionAutoCreditSaved;

  /**
   * The only SlideSelector field, looked up at id sectionAutoCreditSelector.
   */
  @NonNull
  public final SlideSelector sectionAutoCreditSelector;

  @NonNull
  public final LinearLayout sectionCreditCardSaved;

  @NonNull
  public final TextViewCydaBex textAutoCreditSaved;

  /**
   * Bound to id text_help_carga.
   */
  @NonNull
  public final TextViewCydaBex textHelpCarga;

  @NonNull
  public final TextViewCydaBex textViewWarningCaducidadCreditCard;

  @NonNull
  public final TextViewCydaBex textViewWarningCreditCard;

  /**
   * Bound to id tv_label_alias, the last id bind checks, so it is reported only when every earlier
   * view is present.
   */
  @NonNull
  public final TextViewCydaBex tvLabelAlias;

  /**
   * Private so that bind is the only caller, which keeps all twenty-eight view fields non-null.
   * Neighbouring parameters often share a type (two AmountSelector, runs of ImageViewCydaBex and
   * TextViewCydaBex), so an argument swapped in bind still compiles. Keep this order and the call
   * in bind in step.
   */
  private CreditCardInAppBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextCydaBex aliasTarjeta, @NonNull AmountSelector amountAutoCredit,
      @NonNull AmountSelector amountCargar, @NonNull LinearLayout ayudaAutoCredit,
      @NonNull ImageViewCydaBex botonAutoCreditDelete,
      @NonNull ImageViewCydaBex botonAutoCreditSavedHelp, @NonNull EditTextCydaBex ccv,
      @NonNull LinearLayout containerPagoSeguro, @NonNull LinearLayout creditCardContainer,
      @NonNull ImageViewCydaBex creditCardImage, @NonNull EditTextCydaBex creditCardNumber,
      @NonNull ImageViewCydaBex creditCardSavedDelete,
      @NonNull ImageViewCydaBex creditCardSavedIcon,
      @NonNull TextViewCydaBex creditCardSavedText, @NonNull ImageViewCydaBex cvvHelp,
      @NonNull EditTextCydaBex expiryDate, @NonNull LinearLayout fieldCreditCard,
      @NonNull ImageViewCydaBex imageCreditCardAutoCredit,
      @NonNull ImageViewCydaBex imagenPagoSeguro, @NonNull LinearLayout sectionAutoCredit,
      @NonNull RelativeLayout sectionAutoCreditSaved,
      @NonNull SlideSelector sectionAutoCreditSelector,
      @NonNull LinearLayout sectionCreditCardSaved, @NonNull TextViewCydaBex textAutoCreditSaved,
      @NonNull TextViewCydaBex textHelpCarga,
      @NonNull TextViewCydaBex textViewWarningCaducidadCreditCard,
      @NonNull TextViewCydaBex textViewWarningCreditCard,
      @NonNull TextViewCydaBex tvLabelAlias) {
    // Assignments only, with no checks; the non-null guarantee comes from bind, which rejects a
    // missing view before calling here.
    this.rootView = rootView;
    this.aliasTarjeta = aliasTarjeta;
    this.amountAutoCredit = amountAutoCredit;
    this.amountCargar = amountCargar;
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
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout parameters for the new root,
    // and attaching happens below.
    View root = inflater.inflate(R.layout.credit_card_in_app_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after the root may already be attached, so a failed bind leaves the new root
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static CreditCardInAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw after it; the block itself only ends
    // in the return.
    missingId: {
      // Each id is stored in the shared variable before its lookup, so after a break id holds the
      // one that failed.
      id = R.id.aliasTarjeta;
      // The generic lookup is cast to the declared type at assignment; a view of the wrong type
      // throws ClassCastException instead of reaching the named error.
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
      AmountSelector amountCargar = ViewBindings.findChildViewById(rootView, id);
      if (amountCargar == null) {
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
      // RelativeLayout is inferred as the target type of the generic lookup here, unlike the
      // LinearLayout lookups around it.
      RelativeLayout sectionAutoCreditSaved = ViewBindings.findChildViewById(rootView, id);
      if (sectionAutoCreditSaved == null) {
        break missingId;
      }

      id = R.id.sectionAutoCreditSelector;
      SlideSelector sectionAutoCreditSelector = ViewBindings.findChildViewById(rootView, id);
      if (sectionAutoCreditSelector == null) {
        break missingId;
      }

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

      // Reached only when all twenty-eight lookups returned a view. The root must itself be a
      // LinearLayout or the cast throws ClassCastException. The argument order must match the
      // constructor parameters one for one.
      return new CreditCardInAppBinding((LinearLayout) rootView, aliasTarjeta, amountAutoCredit,
          amountCargar, ayudaAutoCredit, botonAutoCreditDelete, botonAutoCreditSavedHelp, ccv,
          containerPagoSeguro, creditCardContainer, creditCardImage, creditCardNumber,
          creditCardSavedDelete, creditCardSavedIcon, creditCardSavedText, cvvHelp, expiryDate,
          fieldCreditCard, imageCreditCardAutoCredit, imagenPagoSeguro, sectionAutoCredit,
          sectionAutoCreditSaved, sectionAutoCreditSelector, sectionCreditCardSaved,
          textAutoCreditSaved, textHelpCarga, textViewWarningCaducidadCreditCard,
          textViewWarningCreditCard, tvLabelAlias);
    }
    // Turns the numeric id into its package:type/entry name, so a missing tv_label_alias view ends
    // the message with id/tv_label_alias.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
