/*
 * Binds a bank-accounts panel whose root is a LinearLayout. bind finds a copy button, an accounts
 * container, a concepts card and three text views beneath the root, and exposes the root a second
 * time as rootLayout. There is no inflate method, so the caller supplies an inflated root. Lookups
 * run in id order, which differs from the field and constructor order, and the first missing id
 * ends the method with NullPointerException.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class LayoutBankAccountsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex copyConceptButton;

  @NonNull
  public final LinearLayout bankAccounts;

  @NonNull
  public final CardView concepts;

  @NonNull
  public final TextViewCydaBex conceptText;

  @NonNull
  public final TextViewCydaBex conceptTitle;

  @NonNull
  public final TextViewCydaBex helpText;

  /**
   * Set from the same cast as rootView, so rootLayout and getRoot() are always the same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private LayoutBankAccountsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex copyConceptButton, @NonNull LinearLayout bankAccounts,
      @NonNull CardView concepts, @NonNull TextViewCydaBex conceptText,
      @NonNull TextViewCydaBex conceptTitle, @NonNull TextViewCydaBex helpText,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.copyConceptButton = copyConceptButton;
    this.bankAccounts = bankAccounts;
    this.concepts = concepts;
    this.conceptText = conceptText;
    this.conceptTitle = conceptTitle;
    this.helpText = helpText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBankAccountsContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-id check.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.buttonCopyConcept;
      TextViewCydaBex copyConceptButton = ViewBindings.findChildViewById(rootView, id);
      if (copyConceptButton == null) {
        break missingId;
      }

      id = R.id.containerBankAccounts;
      LinearLayout bankAccounts = ViewBindings.findChildViewById(rootView, id);
      if (bankAccounts == null) {
        break missingId;
      }

      id = R.id.containerConcepts;
      // The view under containerConcepts must be a CardView or a subclass; the generic lookup is
      // cast on assignment.
      CardView concepts = ViewBindings.findChildViewById(rootView, id);
      if (concepts == null) {
        break missingId;
      }

      // helpText is looked up before conceptText and conceptTitle, though the constructor takes it
      // after them.
      id = R.id.textAyudaTransferencia;
      TextViewCydaBex helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.textBankaccountConcepto;
      TextViewCydaBex conceptText = ViewBindings.findChildViewById(rootView, id);
      if (conceptText == null) {
        break missingId;
      }

      id = R.id.titleBankAccountConcepto;
      TextViewCydaBex conceptTitle = ViewBindings.findChildViewById(rootView, id);
      if (conceptTitle == null) {
        break missingId;
      }

      // Four arguments are TextViewCydaBex. Their positions must follow the constructor, not the
      // lookup order, since a swap still compiles.
      return new LayoutBankAccountsContainerBinding((LinearLayout) rootView, copyConceptButton,
          bankAccounts, concepts, conceptText, conceptTitle, helpText, rootLayout);
    }
    // id still holds the id of the failed lookup, for example R.id.containerConcepts if the card
    // is absent, and getResourceName expands it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
