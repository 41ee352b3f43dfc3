/*
 * Gives typed access to the views of R.layout.activity_solicitar_premio, a screen rooted in a
 * FrameLayout. It holds a drawer layout and right drawer, account entry fields, confirm, paste and
 * suggestion controls, toast and notification containers, and two included layouts wrapped in
 * their own bindings. inflate builds the tree and passes the root to bind. bind looks up every
 * view by id, one after another, and aborts with a NullPointerException naming the first missing
 * id. The private constructor only stores references, so the binding holds no other state and
 * every instance passes through bind.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivitySolicitarPremioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewCydaBex accountDesc;

  @NonNull
  public final TextViewCydaBex accountNumber;

  @NonNull
  public final LinearLayout accountNumberSection;

  /**
   * Binding of the included action bar. Its root view is not kept as a separate field.
   */
  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  /**
   * Binding of the included amount_section_prize layout, built in bind from that layout's root
   * view.
   */
  @NonNull
  public final AmountSectionPrizeBinding amountSectionPrize;

  @NonNull
  public final TextViewCydaBex btnConfirm;

  @NonNull
  public final ImageViewCydaBex creditCardDelete;

  /**
   * Found by R.id.cuenta_bancaria, which is a different id from the R.id.cuentaBancaria used for
   * the cuentaBancaria field. The two differ only by underscore and case, so a rename in the
   * layout must keep them apart.
   */
  @NonNull
  public final LinearLayout cuentaBancariaSection;

  /**
   * cuentaBancaria1 to cuentaBancaria7 come from the all-lowercase ids R.id.cuentabancaria1 to
   * R.id.cuentabancaria7.
   */
  @NonNull
  public final EditTextCydaBex cuentaBancaria1;

  @NonNull
  public final EditTextCydaBex cuentaBancaria2;

  @NonNull
  public final EditTextCydaBex cuentaBancaria3;

  @NonNull
  public final EditTextCydaBex cuentaBancaria4;

  @NonNull
  public final EditTextCydaBex cuentaBancaria5;

  @NonNull
  public final EditTextCydaBex cuentaBancaria6;

  @NonNull
  public final EditTextCydaBex cuentaBancaria7;

  @NonNull
  public final AllowChildInterceptTouchEventDrawerLayout drawerLayout;

  @NonNull
  public final TextViewCydaBex infoContact;

  @NonNull
  public final LinearLayout llBtnConfirm;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final FrameLayout rightDrawer;

  /**
   * btnPaste, btnSuggestion and cuentaBancaria are typed as plain View. Callers must cast them to
   * use anything beyond View methods.
   */
  @NonNull
  public final View btnPaste;

  @NonNull
  public final View btnSuggestion;

  @NonNull
  public final View cuentaBancaria;

  @NonNull
  public final EditTextCydaBex ibanBlock1;

  @NonNull
  public final EditTextCydaBex ibanBlock2;

  @NonNull
  public final EditTextCydaBex ibanBlock3;

  @NonNull
  public final EditTextCydaBex ibanBlock4;

  @NonNull
  public final EditTextCydaBex ibanBlock5;

  @NonNull
  public final EditTextCydaBex ibanBlock6;

  @NonNull
  public final EditTextCydaBex ibanBlock7;

  @NonNull
  public final TextViewCydaBex ibanDescription;

  @NonNull
  public final AmountSectionPrizeBinding prizeSummary;

  @NonNull
  public final LinearLayout toastContainer;

  /**
   * Arguments are positional and many share a type, so the order of the call in bind alone decides
   * which view lands in which field. The compiler cannot tell two same-typed arguments apart.
   */
  private ActivitySolicitarPremioBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewCydaBex accountDesc, @NonNull TextViewCydaBex accountNumber,
      @NonNull LinearLayout accountNumberSection,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull AmountSectionPrizeBinding amountSectionPrize, @NonNull TextViewCydaBex btnConfirm,
      @NonNull ImageViewCydaBex creditCardDelete, @NonNull LinearLayout cuentaBancariaSection,
      @NonNull EditTextCydaBex cuentaBancaria1, @NonNull EditTextCydaBex cuentaBancaria2,
      @NonNull EditTextCydaBex cuentaBancaria3, @NonNull EditTextCydaBex cuentaBancaria4,
      @NonNull EditTextCydaBex cuentaBancaria5, @NonNull EditTextCydaBex cuentaBancaria6,
      @NonNull EditTextCydaBex cuentaBancaria7,
      @NonNull AllowChildInterceptTouchEventDrawerLayout drawerLayout,
      @NonNull TextViewCydaBex infoContact, @NonNull LinearLayout llBtnConfirm,
      @NonNull LinearLayout notificationContainer, @NonNull FrameLayout rightDrawer,
      @NonNull View btnPaste,
      @NonNull View btnSuggestion,
      @NonNull View cuentaBancaria,
      @NonNull EditTextCydaBex ibanBlock1,
      @NonNull EditTextCydaBex ibanBlock2,
      @NonNull EditTextCydaBex ibanBlock3,
      @NonNull EditTextCydaBex ibanBlock4,
      @NonNull EditTextCydaBex ibanBlock5,
      @NonNull EditTextCydaBex ibanBlock6,
      @NonNull EditTextCydaBex ibanBlock7,
      @NonNull TextViewCydaBex ibanDescription,
      @NonNull AmountSectionPrizeBinding prizeSummary,
      @NonNull LinearLayout toastContainer) {
    this.rootView = rootView;
    this.accountDesc = accountDesc;
    this.accountNumber = accountNumber;
    this.accountNumberSection = accountNumberSection;
    this.actionbarCustomview = actionbarCustomview;
    this.amountSectionPrize = amountSectionPrize;
    this.btnConfirm = btnConfirm;
    this.creditCardDelete = creditCardDelete;
    this.cuentaBancariaSection = cuentaBancariaSection;
    this.cuentaBancaria1 = cuentaBancaria1;
    this.cuentaBancaria2 = cuentaBancaria2;
    this.cuentaBancaria3 = cuentaBancaria3;
    this.cuentaBancaria4 = cuentaBancaria4;
    this.cuentaBancaria5 = cuentaBancaria5;
    this.cuentaBancaria6 = cuentaBancaria6;
    this.cuentaBancaria7 = cuentaBancaria7;
    this.drawerLayout = drawerLayout;
    this.infoContact = infoContact;
    this.llBtnConfirm = llBtnConfirm;
    this.notificationContainer = notificationContainer;
    this.rightDrawer = rightDrawer;
    this.btnPaste = btnPaste;
    this.btnSuggestion = btnSuggestion;
    this.cuentaBancaria = cuentaBancaria;
    this.ibanBlock1 = ibanBlock1;
    this.ibanBlock2 = ibanBlock2;
    this.ibanBlock3 = ibanBlock3;
    this.ibanBlock4 = ibanBlock4;
    this.ibanBlock5 = ibanBlock5;
    this.ibanBlock6 = ibanBlock6;
    this.ibanBlock7 = ibanBlock7;
    this.ibanDescription = ibanDescription;
    this.prizeSummary = prizeSummary;
    this.toastContainer = toastContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySolicitarPremioBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySolicitarPremioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. addView below does it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_solicitar_premio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySolicitarPremioBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is reported by name.
    int id;
    // Each guard either breaks out of this block with id left at the view it sought, or falls
    // through to the next lookup. Only a run with no break reaches the constructor.
    missingId: {
      id = R.id.account_desc;
      TextViewCydaBex accountDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountDesc == null) {
        break missingId;
      }

      id = R.id.accountNumber;
      TextViewCydaBex accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.account_number_section;
      LinearLayout accountNumberSection = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberSection == null) {
        break missingId;
      }

      // The included action bar is looked up as a plain View, then wrapped by its binding class
      // using that included layout's root.
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      // The included prize amount section follows the same pattern. Only its binding, not the raw
      // view, is kept.
      id = R.id.amount_section_prize;
      View amountSectionPrize = ViewBindings.findChildViewById(rootView, id);
      if (amountSectionPrize == null) {
        break missingId;
      }
      AmountSectionPrizeBinding binding_amountSectionPrize = AmountSectionPrizeBinding.bind(amountSectionPrize);

      id = R.id.btnConfirm;
      TextViewCydaBex btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.credit_card_delete;
      ImageViewCydaBex creditCardDelete = ViewBindings.findChildViewById(rootView, id);
      if (creditCardDelete == null) {
        break missingId;
      }

      // This is the section container id with an underscore. The later lookup of
      // R.id.cuentaBancaria uses a separate id.
      id = R.id.cuenta_bancaria;
      LinearLayout cuentaBancariaSection = ViewBindings.findChildViewById(rootView, id);
      if (cuentaBancariaSection == null) {
        break missingId;
      }

      id = R.id.cuentabancaria1;
      EditTextCydaBex cuentaBancaria1 = ViewBindings.findChildViewById(rootView, id);
      if (cuentaBancaria1 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria2;
      EditTextCydaBex cuentaBancaria2 = ViewBindings.findChildViewById(rootView, id);
      if (cuentaBancaria2 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria3;
      EditTextCydaBex cuentaBancaria3 = ViewBindings.findChildViewById(rootView, id);
      if (cuentaBancaria3 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria4;
      EditTextCydaBex cuentaBancaria4 = ViewBindings.findChildViewById(rootView, id);
      if (cuentaBancaria4 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria5;
      EditTextCydaBex cuentaBancaria5 = ViewBindings.findChildViewById(rootView, id);
      if (cuentaBancaria5 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria6;
      EditTextCydaBex cuentaBancaria6 = ViewBindings.findChildViewById(rootView, id);
      if (cuentaBancaria6 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria7;
      EditTextCydaBex cuentaBancaria7 = ViewBindings.findChildViewById(rootView, id);
      if (cuentaBancaria7 == null) {
        break missingId;
      }

      // The drawer is found as a descendant of the FrameLayout root; it is not the root itself.
      id = R.id.drawer_layout;
      AllowChildInterceptTouchEventDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.infoContact;
      TextViewCydaBex infoContact = ViewBindings.findChildViewById(rootView, id);
      if (infoContact == null) {
        break missingId;
      }

      id = R.id.ll_btn_confirm;
      LinearLayout llBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llBtnConfirm == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.right_drawer;
      FrameLayout rightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawer == null) {
        break missingId;
      }

      // Paste and suggestion controls are kept as plain View, so the layout may use any view type
      // for them.
      id = R.id.btnPaste;
      View btnPaste = ViewBindings.findChildViewById(rootView, id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.btnSuggestion;
      View btnSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggestion == null) {
        break missingId;
      }

      id = R.id.cuentaBancaria;
      View cuentaBancaria = ViewBindings.findChildViewById(rootView, id);
      if (cuentaBancaria == null) {
        break missingId;
      }

      id = R.id.ibanDescription;
      TextViewCydaBex ibanDescription = ViewBindings.findChildViewById(rootView, id);
      if (ibanDescription == null) {
        break missingId;
      }

      id = R.id.toastContainer;
      LinearLayout toastContainer = ViewBindings.findChildViewById(rootView, id);
      if (toastContainer == null) {
        break missingId;
      }

      // Reaching here means every lookup succeeded. The cast requires the root of
      // activity_solicitar_premio to be a FrameLayout; otherwise it throws ClassCastException.
      return new ActivitySolicitarPremioBinding((FrameLayout) rootView, accountDesc, accountNumber,
          accountNumberSection, binding_actionbarCustomview, binding_amountSectionPrize, btnConfirm,
          creditCardDelete, cuentaBancariaSection, cuentaBancaria1, cuentaBancaria2,
          cuentaBancaria3, cuentaBancaria4, cuentaBancaria5, cuentaBancaria6, cuentaBancaria7,
          drawerLayout, infoContact, llBtnConfirm, notificationContainer, rightDrawer, btnPaste, btnSuggestion, cuentaBancaria, cuentaBancaria1, cuentaBancaria2, cuentaBancaria3, cuentaBancaria4, cuentaBancaria5, cuentaBancaria6, cuentaBancaria7, ibanDescription, binding_amountSectionPrize, toastContainer);
    }
    // id is the one lookup that broke out, so the message names exactly the missing view. For
    // example, a layout without ibanDescription yields a message ending in id/ibanDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
