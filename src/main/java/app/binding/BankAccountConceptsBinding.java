/*
 * Binds a layout whose root LinearLayout holds a bank account list and a card with a concept
 * title, the concept text and a copy button. It offers only bind and no inflate, so the caller
 * must supply a view that is already inflated. The root is cast once up front and stored twice, as
 * root and as containerLayout. The five children are then found by ID in order, and the method
 * throws with the first resource name that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class BankAccountConceptsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextViewCydaBex buttonCopyConcept;

  @NonNull
  public final LinearLayout containerBankAccounts;

  @NonNull
  public final CardView containerConcepts;

  @NonNull
  public final TextViewCydaBex textBankaccountConcepto;

  @NonNull
  public final TextViewCydaBex titleBankAccountConcepto;

  private BankAccountConceptsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextViewCydaBex buttonCopyConcept,
      @NonNull LinearLayout containerBankAccounts, @NonNull CardView containerConcepts,
      @NonNull TextViewCydaBex textBankaccountConcepto,
      @NonNull TextViewCydaBex titleBankAccountConcepto) {
    this.root = rootView;
    this.containerLayout = containerLayout;
    this.buttonCopyConcept = buttonCopyConcept;
    this.containerBankAccounts = containerBankAccounts;
    this.containerConcepts = containerConcepts;
    this.textBankaccountConcepto = textBankaccountConcepto;
    this.titleBankAccountConcepto = titleBankAccountConcepto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BankAccountConceptsBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup. So a root that is not a LinearLayout fails with
    // ClassCastException even when every child is present.
    LinearLayout containerLayout = (LinearLayout) rootView;

    int id;
    // Each failed lookup breaks out of this block with id already set to that view's ID, and none
    // of the later lookups run.
    missingId: {
      id = R.id.buttonCopyConcept;
      TextViewCydaBex buttonCopyConcept = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyConcept == null) {
        break missingId;
      }

      id = R.id.containerBankAccounts;
      LinearLayout containerBankAccounts = ViewBindings.findChildViewById(rootView, id);
      if (containerBankAccounts == null) {
        break missingId;
      }

      id = R.id.containerConcepts;
      CardView containerConcepts = ViewBindings.findChildViewById(rootView, id);
      if (containerConcepts == null) {
        break missingId;
      }

      id = R.id.textBankaccountConcepto;
      TextViewCydaBex textBankaccountConcepto = ViewBindings.findChildViewById(rootView, id);
      if (textBankaccountConcepto == null) {
        break missingId;
      }

      id = R.id.titleBankAccountConcepto;
      TextViewCydaBex titleBankAccountConcepto = ViewBindings.findChildViewById(rootView, id);
      if (titleBankAccountConcepto == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object as containerLayout, so getRoot() and
      // containerLayout return one view.
      return new BankAccountConceptsBinding((LinearLayout) rootView, containerLayout,
          buttonCopyConcept, containerBankAccounts, containerConcepts, textBankaccountConcepto,
          titleBankAccountConcepto);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
