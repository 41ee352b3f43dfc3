/*
 * Binds the credit_card_fragment layout, a LinearLayout root with twenty-six required children, to
 * typed fields. inflate creates the tree and calls bind, which looks the children up one by one in
 * field order, binds the included container_contact_bottom block through ContactDialogBinding, and
 * passes everything to the private constructor. No instance exists unless every lookup succeeds;
 * the first missing ID stops the search and is reported in a NullPointerException.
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
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;

public final class CreditCardFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, with the LinearLayout type that bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable text child; the other text fields are TextViewCydaBex.
   */
  @NonNull
  public final EditTextCydaBex aliasTarjeta;

  @NonNull
  public final TextViewCydaBex aliasTarjetaSaved;

  @NonNull
  public final AmountSelectorWithDecimals amountAutoCredit;

  @NonNull
  public final AmountSelectorWithDecimals amountCargar;

  /**
   * ayudaAlias, ayudaAutoCredit, sectionAliasTarjeta, sectionAutoCredit and sectionJugar are the
   * five LinearLayout children, alongside the LinearLayout root.
   */
  @NonNull
  public final LinearLayout ayudaAlias;

  @NonNull
  public final LinearLayout ayudaAutoCredit;

  /**
   * botonAliasDelete and botonAutoCreditDelete are RelativeLayout containers, while botonAliasHelp
   * and botonAutoCreditSavedHelp are ImageViewCydaBex, so the two boton pairs expose different
   * view APIs.
   */
  @NonNull
  public final RelativeLayout botonAliasDelete;

  @NonNull
  public final ImageViewCydaBex botonAliasHelp;

  @NonNull
  public final RelativeLayout botonAutoCreditDelete;

  @NonNull
  public final ImageViewCydaBex botonAutoCreditSavedHelp;

  @NonNull
  public final TextViewCydaBex buttonActivateAutoCredit;

  /**
   * Holds the nested binding from ContactDialogBinding.bind, not the included View, so the
   * included block's children are reached through it.
   */
  @NonNull
  public final ContactDialogBinding containerContactBottom;

  @NonNull
  public final ImageViewCydaBex imageAutoCreditDelete;

  @NonNull
  public final ImageViewCydaBex imageCreditCard;

  @NonNull
  public final ImageViewCydaBex imageCreditCardAutoCredit;

  @NonNull
  public final ImageViewCydaBex imagenPagoSeguro;

  @NonNull
  public final LinearLayout sectionAliasTarjeta;

  @NonNull
  public final RelativeLayout sectionAliasTarjetaEdit;

  @NonNull
  public final RelativeLayout sectionAliasTarjetaSaved;

  @NonNull
  public final LinearLayout sectionAutoCredit;

  @NonNull
  public final RelativeLayout sectionAutoCreditSaved;

  @NonNull
  public final SlideSelector sectionAutoCreditSelector;

  /**
   * Bound from R.id.section_jugar, so the field and resource names differ in form; search the
   * layout by the underscored name.
   */
  @NonNull
  public final LinearLayout sectionJugar;

  @NonNull
  public final SlideSelector sectionSelectorTarjetaPrevia;

  @NonNull
  public final TextViewCydaBex textAutoCreditSaved;

  /**
   * Bound from R.id.text_help_carga and checked last, so it is only looked up after all
   * twenty-five earlier children are found.
   */
  @NonNull
  public final TextViewCydaBex textHelpCarga;

  /**
   * Parameters follow field order, and many share a type: six ImageViewCydaBex, five
   * LinearLayout, five RelativeLayout, four TextViewCydaBex, two AmountSelectorWithDecimals and
   * two SlideSelector. Swapped arguments of the same type still compile and bind the wrong view.
   */
  private CreditCardFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextCydaBex aliasTarjeta, @NonNull TextViewCydaBex aliasTarjetaSaved,
      @NonNull AmountSelectorWithDecimals amountAutoCredit,
      @NonNull AmountSelectorWithDecimals amountCargar, @NonNull LinearLayout ayudaAlias,
      @NonNull LinearLayout ayudaAutoCredit, @NonNull RelativeLayout botonAliasDelete,
      @NonNull ImageViewCydaBex botonAliasHelp, @NonNull RelativeLayout botonAutoCreditDelete,
      @NonNull ImageViewCydaBex botonAutoCreditSavedHelp,
      @NonNull TextViewCydaBex buttonActivateAutoCredit,
      @NonNull ContactDialogBinding containerContactBottom,
      @NonNull ImageViewCydaBex imageAutoCreditDelete,
      @NonNull ImageViewCydaBex imageCreditCard,
      @NonNull ImageViewCydaBex imageCreditCardAutoCredit,
      @NonNull ImageViewCydaBex imagenPagoSeguro, @NonNull LinearLayout sectionAliasTarjeta,
      @NonNull RelativeLayout sectionAliasTarjetaEdit,
      @NonNull RelativeLayout sectionAliasTarjetaSaved, @NonNull LinearLayout sectionAutoCredit,
      @NonNull RelativeLayout sectionAutoCreditSaved,
      @NonNull SlideSelector sectionAutoCreditSelector, @NonNull LinearLayout sectionJugar,
      @NonNull SlideSelector sectionSelectorTarjetaPrevia,
      @NonNull TextViewCydaBex textAutoCreditSaved, @NonNull TextViewCydaBex textHelpCarga) {
    // Every field is final and assigned once here, so the references cannot be rebound after bind
    // returns; the views they point to remain mutable.
    this.rootView = rootView;
    this.aliasTarjeta = aliasTarjeta;
    this.aliasTarjetaSaved = aliasTarjetaSaved;
    this.amountAutoCredit = amountAutoCredit;
    this.amountCargar = amountCargar;
    this.ayudaAlias = ayudaAlias;
    this.ayudaAutoCredit = ayudaAutoCredit;
    this.botonAliasDelete = botonAliasDelete;
    this.botonAliasHelp = botonAliasHelp;
    this.botonAutoCreditDelete = botonAutoCreditDelete;
    this.botonAutoCreditSavedHelp = botonAutoCreditSavedHelp;
    this.buttonActivateAutoCredit = buttonActivateAutoCredit;
    this.containerContactBottom = containerContactBottom;
    this.imageAutoCreditDelete = imageAutoCreditDelete;
    this.imageCreditCard = imageCreditCard;
    this.imageCreditCardAutoCredit = imageCreditCardAutoCredit;
    this.imagenPagoSeguro = imagenPagoSeguro;
    this.sectionAliasTarjeta = sectionAliasTarjeta;
    this.sectionAliasTarjetaEdit = sectionAliasTarjetaEdit;
    this.sectionAliasTarjetaSaved = sectionAliasTarjetaSaved;
    this.sectionAutoCredit = sectionAutoCredit;
    this.sectionAutoCreditSaved = sectionAutoCreditSaved;
    this.sectionAutoCreditSelector = sectionAutoCreditSelector;
    this.sectionJugar = sectionJugar;
    this.sectionSelectorTarjetaPrevia = sectionSelectorTarjetaPrevia;
    this.textAutoCreditSaved = textAutoCreditSaved;
    this.textHelpCarga = textHelpCarga;
  }

  /**
   * Returns the root as LinearLayout, the type bind cast it to, so callers can use LinearLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument overload exists here; inflation passes parent for layout params but
   * attaches nothing, and attaching is done by addView when requested, which needs a non-null
   * parent.
   */
  @NonNull
  public static CreditCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      // Field order drives lookup order: with a layout missing both aliasTarjetaSaved and
      // imagenPagoSeguro, only aliasTarjetaSaved is reported, because the first break skips every
      // later lookup.
      id = R.id.aliasTarjeta;
      EditTextCydaBex aliasTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (aliasTarjeta == null) {
        break missingId;
      }

      id = R.id.aliasTarjetaSaved;
      TextViewCydaBex aliasTarjetaSaved = ViewBindings.findChildViewById(rootView, id);
      if (aliasTarjetaSaved == null) {
        break missingId;
      }

      // The resource IDs amount_auto_credit and amount_cargar are underscored although the fields
      // are camel case; searches of the layout must use the underscored names.
      id = R.id.amount_auto_credit;
      AmountSelectorWithDecimals amountAutoCredit = ViewBindings.findChildViewById(rootView, id);
      if (amountAutoCredit == null) {
        break missingId;
      }

      id = R.id.amount_cargar;
      AmountSelectorWithDecimals amountCargar = ViewBindings.findChildViewById(rootView, id);
      if (amountCargar == null) {
        break missingId;
      }

      id = R.id.ayudaAlias;
      LinearLayout ayudaAlias = ViewBindings.findChildViewById(rootView, id);
      if (ayudaAlias == null) {
        break missingId;
      }

      id = R.id.ayudaAutoCredit;
      LinearLayout ayudaAutoCredit = ViewBindings.findChildViewById(rootView, id);
      if (ayudaAutoCredit == null) {
        break missingId;
      }

      id = R.id.botonAliasDelete;
      RelativeLayout botonAliasDelete = ViewBindings.findChildViewById(rootView, id);
      if (botonAliasDelete == null) {
        break missingId;
      }

      id = R.id.botonAliasHelp;
      ImageViewCydaBex botonAliasHelp = ViewBindings.findChildViewById(rootView, id);
      if (botonAliasHelp == null) {
        break missingId;
      }

      id = R.id.botonAutoCreditDelete;
      RelativeLayout botonAutoCreditDelete = ViewBindings.findChildViewById(rootView, id);
      if (botonAutoCreditDelete == null) {
        break missingId;
      }

      id = R.id.botonAutoCreditSavedHelp;
      ImageViewCydaBex botonAutoCreditSavedHelp = ViewBindings.findChildViewById(rootView, id);
      if (botonAutoCreditSavedHelp == null) {
        break missingId;
      }

      id = R.id.buttonActivateAutoCredit;
      TextViewCydaBex buttonActivateAutoCredit = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivateAutoCredit == null) {
        break missingId;
      }

      // The included block is found as a plain View first; only a non-null result is passed on to
      // ContactDialogBinding.bind.
      id = R.id.container_contact_bottom;
      View containerContactBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerContactBottom == null) {
        break missingId;
      }
      // Binding the include here, mid-sequence, means any exception from ContactDialogBinding.bind
      // comes before the checks for imageAutoCreditDelete and the later children.
      ContactDialogBinding binding_containerContactBottom = ContactDialogBinding.bind(containerContactBottom);

      id = R.id.imageAutoCreditDelete;
      ImageViewCydaBex imageAutoCreditDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageAutoCreditDelete == null) {
        break missingId;
      }

      id = R.id.imageCreditCard;
      ImageViewCydaBex imageCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCreditCard == null) {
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

      // Each assignment also checks the class: the lookup's return type is inferred from the local
      // variable, so a view with this ID that is not a LinearLayout throws ClassCastException here
      // instead of reaching the constructor.
      id = R.id.sectionAliasTarjeta;
      LinearLayout sectionAliasTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (sectionAliasTarjeta == null) {
        break missingId;
      }

      id = R.id.sectionAliasTarjetaEdit;
      RelativeLayout sectionAliasTarjetaEdit = ViewBindings.findChildViewById(rootView, id);
      if (sectionAliasTarjetaEdit == null) {
        break missingId;
      }

      id = R.id.sectionAliasTarjetaSaved;
      RelativeLayout sectionAliasTarjetaSaved = ViewBindings.findChildViewById(rootView, id);
      if (sectionAliasTarjetaSaved == null) {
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
      // sectionAutoCreditSelector and sectionSelectorTarjetaPrevia are both SlideSelector, so IDs
      // swapped between them would still pass the type check and bind each field to the other's
      // view.
      SlideSelector sectionAutoCreditSelector = ViewBindings.findChildViewById(rootView, id);
      if (sectionAutoCreditSelector == null) {
        break missingId;
      }

      id = R.id.section_jugar;
      LinearLayout sectionJugar = ViewBindings.findChildViewById(rootView, id);
      if (sectionJugar == null) {
        break missingId;
      }

      id = R.id.sectionSelectorTarjetaPrevia;
      SlideSelector sectionSelectorTarjetaPrevia = ViewBindings.findChildViewById(rootView, id);
      if (sectionSelectorTarjetaPrevia == null) {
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

      // Arguments must stay in the constructor's parameter order; the included block is passed as
      // binding_containerContactBottom, the nested binding, and rootView is cast to LinearLayout,
      // which throws ClassCastException if the layout root is another type.
      return new CreditCardFragmentBinding((LinearLayout) rootView, aliasTarjeta, aliasTarjetaSaved,
          amountAutoCredit, amountCargar, ayudaAlias, ayudaAutoCredit, botonAliasDelete,
          botonAliasHelp, botonAutoCreditDelete, botonAutoCreditSavedHelp, buttonActivateAutoCredit,
          binding_containerContactBottom, imageAutoCreditDelete, imageCreditCard,
          imageCreditCardAutoCredit, imagenPagoSeguro, sectionAliasTarjeta, sectionAliasTarjetaEdit,
          sectionAliasTarjetaSaved, sectionAutoCredit, sectionAutoCreditSaved,
          sectionAutoCreditSelector, sectionJugar, sectionSelectorTarjetaPrevia, textAutoCreditSaved,
          textHelpCarga);
    }
    // Reached only through a break; id then names the lookup that failed, for example
    // R.id.section_jugar if all twenty-two earlier children were found, and getResourceName turns
    // it into package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
