/*
 * Gives typed access to the child views of the credit_card_fragment layout, so callers do not
 * repeat view lookups. A caller either calls inflate, which builds the layout and passes its root
 * to bind, or calls bind on a root it already has. bind looks up each required child by ID in a
 * fixed order and throws a NullPointerException naming the first one it cannot find. The included
 * bottom section is wrapped in its own LayoutBottomCreditCardEspPtBinding instead of being stored
 * as a plain view. The private constructor sets every field once, and all of them are final.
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
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Implements ViewBinding so generic code can reach the top-level view through getRoot. Instances
 * come only from inflate or bind, because the constructor is private.
 */
public final class CreditCardFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the interface's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex aliasLong;

  @NonNull
  public final EditTextCydaBex aliasTarjeta;

  @NonNull
  public final TextViewCydaBex aliasTarjetaSaved;

  /**
   * Shares its type with amountCargar but comes from a separate ID, amount_auto_credit, so the two
   * selectors are independent views.
   */
  @NonNull
  public final AmountSelectorWithDecimals amountAutoCredit;

  @NonNull
  public final AmountSelectorWithDecimals amountCargar;

  @NonNull
  public final LinearLayout ayudaAlias;

  @NonNull
  public final LinearLayout ayudaAutoCredit;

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

  @NonNull
  public final TextViewCydaBex cadLong;

  @NonNull
  public final LinearLayout containerAliasLong;

  /**
   * Holds the binding for the included bottom section rather than its View, so that section's own
   * children are reached through this object.
   */
  @NonNull
  public final LayoutBottomCreditCardEspPtBinding containerContactBottom;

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

  @NonNull
  public final LinearLayout sectionJugar;

  @NonNull
  public final SlideSelector sectionSelectorTarjetaPrevia;

  @NonNull
  public final TextViewCydaBex textAutoCreditSaved;

  @NonNull
  public final TextViewCydaBex textHelpCarga;

  /**
   * Only stores references. It checks nothing itself, so the non-null guarantees on the fields
   * hold because bind rejects every missing view before calling it.
   */
  private CreditCardFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex aliasLong, @NonNull EditTextCydaBex aliasTarjeta,
      @NonNull TextViewCydaBex aliasTarjetaSaved,
      @NonNull AmountSelectorWithDecimals amountAutoCredit,
      @NonNull AmountSelectorWithDecimals amountCargar, @NonNull LinearLayout ayudaAlias,
      @NonNull LinearLayout ayudaAutoCredit, @NonNull RelativeLayout botonAliasDelete,
      @NonNull ImageViewCydaBex botonAliasHelp, @NonNull RelativeLayout botonAutoCreditDelete,
      @NonNull ImageViewCydaBex botonAutoCreditSavedHelp,
      @NonNull TextViewCydaBex buttonActivateAutoCredit, @NonNull TextViewCydaBex cadLong,
      @NonNull LinearLayout containerAliasLong,
      @NonNull LayoutBottomCreditCardEspPtBinding containerContactBottom,
      @NonNull ImageViewCydaBex imageAutoCreditDelete, @NonNull ImageViewCydaBex imageCreditCard,
      @NonNull ImageViewCydaBex imageCreditCardAutoCredit,
      @NonNull ImageViewCydaBex imagenPagoSeguro, @NonNull LinearLayout sectionAliasTarjeta,
      @NonNull RelativeLayout sectionAliasTarjetaEdit,
      @NonNull RelativeLayout sectionAliasTarjetaSaved, @NonNull LinearLayout sectionAutoCredit,
      @NonNull RelativeLayout sectionAutoCreditSaved,
      @NonNull SlideSelector sectionAutoCreditSelector, @NonNull LinearLayout sectionJugar,
      @NonNull SlideSelector sectionSelectorTarjetaPrevia,
      @NonNull TextViewCydaBex textAutoCreditSaved, @NonNull TextViewCydaBex textHelpCarga) {
    this.rootView = rootView;
    this.aliasLong = aliasLong;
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
    this.cadLong = cadLong;
    this.containerAliasLong = containerAliasLong;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout and binds it in one step. parent may be null only when attachToParent is
   * false, because the attach branch calls parent.addView.
   */
  @NonNull
  public static CreditCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to create the root's layout params
    // without attaching it. With true the inflater would return parent instead of the layout root,
    // and bind needs the layout root.
    View root = inflater.inflate(R.layout.credit_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CreditCardFragmentBinding bind(@NonNull View rootView) {
    // Always holds the ID of the latest lookup, so when a lookup fails it is the missing one. It
    // is declared outside the block so the error code after the block can read it.
    int id;
    // Labeled block. Each failed lookup breaks out of it, skips the return and falls through to
    // the exception. Only a full pass reaches the constructor call.
    missingId: {
      id = R.id.aliasLong;
      // Searches below rootView for the ID. The generic result is cast to the declared type at
      // this assignment, so a view with this ID but an unrelated class throws ClassCastException
      // instead of reaching the null check.
      TextViewCydaBex aliasLong = ViewBindings.findChildViewById(rootView, id);
      if (aliasLong == null) {
        break missingId;
      }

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

      // Each R.id constant must also exist in credit_card_fragment. If it exists only in other
      // layouts, the code compiles but the lookup returns null here at run time.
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

      id = R.id.cadLong;
      TextViewCydaBex cadLong = ViewBindings.findChildViewById(rootView, id);
      if (cadLong == null) {
        break missingId;
      }

      id = R.id.container_alias_long;
      LinearLayout containerAliasLong = ViewBindings.findChildViewById(rootView, id);
      if (containerAliasLong == null) {
        break missingId;
      }

      id = R.id.container_contact_bottom;
      // Looked up as a plain View because only the nested binding's bind needs its concrete type.
      View containerContactBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerContactBottom == null) {
        break missingId;
      }
      // The nested binding is built from the found view right away, before the remaining lookups.
      // Only the resulting binding is passed on to the constructor; the raw View is not kept.
      LayoutBottomCreditCardEspPtBinding binding_containerContactBottom = LayoutBottomCreditCardEspPtBinding.bind(containerContactBottom);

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

      // The order of these blocks decides which ID is reported when several views are missing.
      // Only the first absent one in this sequence appears in the message.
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

      // The root is cast to LinearLayout, so a root of another class throws ClassCastException
      // even when every child was found.
      return new CreditCardFragmentBinding((LinearLayout) rootView, aliasLong, aliasTarjeta,
          aliasTarjetaSaved, amountAutoCredit, amountCargar, ayudaAlias, ayudaAutoCredit,
          botonAliasDelete, botonAliasHelp, botonAutoCreditDelete, botonAutoCreditSavedHelp,
          buttonActivateAutoCredit, cadLong, containerAliasLong, binding_containerContactBottom,
          imageAutoCreditDelete, imageCreditCard, imageCreditCardAutoCredit, imagenPagoSeguro,
          sectionAliasTarjeta, sectionAliasTarjetaEdit, sectionAliasTarjetaSaved, sectionAutoCredit,
          sectionAutoCreditSaved, sectionAutoCreditSelector, sectionJugar,
          sectionSelectorTarjetaPrevia, textAutoCreditSaved, textHelpCarga);
    }
    // Reached only through a break. Converts the numeric ID to its full resource name. For
    // example, if aliasLong is found but aliasTarjeta is not, id is R.id.aliasTarjeta and the
    // message reads Missing required view with ID: followed by a name of the form
    // package:id/aliasTarjeta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
