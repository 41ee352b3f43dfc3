/*
 * Binds the activity_retirar layout, whose root must be a FrameLayout, to typed fields: text
 * views, edit fields, image views, containers, a SaldoTabView, an ExpandedListView, and two nested
 * bindings built by ActionBarBinding.bind and AmountInputBinding.bind. Callers either inflate the
 * layout through one of the inflate overloads, which end in bind, or call bind on a root that is
 * already inflated. bind looks up every child by resource id in a fixed order. It then either
 * hands them all to the private constructor or throws a NullPointerException naming the first id
 * it failed to find, so a returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ExpandedListView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

public final class WithdrawBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its FrameLayout type relies on the unchecked cast in bind, so the
   * layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewCydaBex accountDesc;

  @NonNull
  public final TextViewCydaBex accountNumber;

  @NonNull
  public final LinearLayout accountNumberSection;

  /**
   * A nested binding rather than a view. bind finds the actionbar_customview child and passes it
   * to ActionBarBinding.bind, so that child's own views are reached through this object.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final TextViewCydaBex addAnotherPaymentMethod;

  @NonNull
  public final TextViewCydaBex addMethodButton;

  @NonNull
  public final LinearLayout addPaymentMethodSection;

  @NonNull
  public final TextViewCydaBex addPaymentMethodSectionDescription;

  @NonNull
  public final LinearLayout addPaymentMethodSectionFoot;

  @NonNull
  public final TextViewCydaBex addPaymentMethodSectionTitle;

  @NonNull
  public final TextViewCydaBex amountDesc;

  @NonNull
  public final LinearLayout amountSection;

  /**
   * Also a nested binding, built from the amount_section_with_payment_method child by
   * AmountInputBinding.bind. It is separate from amountSection, integerAmount and decimalAmount,
   * which are looked up directly in this layout.
   */
  @NonNull
  public final AmountInputBinding amountSectionWithPaymentMethod;

  @NonNull
  public final TextViewCydaBex userDataButton;

  @NonNull
  public final EditTextCydaBex decimalAmount;

  @NonNull
  public final EditTextCydaBex integerAmount;

  @NonNull
  public final ImageViewCydaBex creditCardDelete;

  @NonNull
  public final ImageViewCydaBex creditCardDeleteMx;

  /**
   * bankAccountEs and bankAccountMx are two separate LinearLayout containers, each with its own
   * id. The numbered edit fields below are each looked up from the root rather than from inside
   * either container, so the lookup does not depend on which container holds them.
   */
  @NonNull
  public final LinearLayout bankAccountEs;

  @NonNull
  public final LinearLayout bankAccountMx;

  /**
   * Six plain numbered fields, four with the Mx suffix and one bankAccount7Pt make eleven separate
   * EditTextCydaBex references, and bind requires every one of them.
   */
  @NonNull
  public final EditTextCydaBex bankAccount1;

  @NonNull
  public final EditTextCydaBex bankAccount1Mx;

  @NonNull
  public final EditTextCydaBex bankAccount2;

  @NonNull
  public final EditTextCydaBex bankAccount2Mx;

  @NonNull
  public final EditTextCydaBex bankAccount3;

  @NonNull
  public final EditTextCydaBex bankAccount3Mx;

  @NonNull
  public final EditTextCydaBex bankAccount4;

  @NonNull
  public final EditTextCydaBex bankAccount4Mx;

  @NonNull
  public final EditTextCydaBex bankAccount5;

  @NonNull
  public final EditTextCydaBex bankAccount6;

  @NonNull
  public final EditTextCydaBex bankAccount7Pt;

  @NonNull
  public final TextViewCydaBex decimalSeparator;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextViewCydaBex retirarDatosUsuarioDesc;

  @NonNull
  public final TextViewCydaBex retirarPremiosEspeciales;

  @NonNull
  public final SaldoTabView saldoTabView;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final TextViewCydaBex titleJugarElegeModo;

  @NonNull
  public final LinearLayout userDataContainer;

  @NonNull
  public final ExpandedListView userPaymentMethodsListView;

  @NonNull
  public final TextViewCydaBex withdrawButton;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check. The
   * constructor only stores each reference and does no other work.
   */
  private WithdrawBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewCydaBex accountDesc, @NonNull TextViewCydaBex accountNumber,
      @NonNull LinearLayout accountNumberSection, @NonNull ActionBarBinding actionBar,
      @NonNull TextViewCydaBex addAnotherPaymentMethod, @NonNull TextViewCydaBex addMethodButton,
      @NonNull LinearLayout addPaymentMethodSection,
      @NonNull TextViewCydaBex addPaymentMethodSectionDescription,
      @NonNull LinearLayout addPaymentMethodSectionFoot,
      @NonNull TextViewCydaBex addPaymentMethodSectionTitle, @NonNull TextViewCydaBex amountDesc,
      @NonNull LinearLayout amountSection,
      @NonNull AmountInputBinding amountSectionWithPaymentMethod,
      @NonNull TextViewCydaBex userDataButton, @NonNull EditTextCydaBex decimalAmount,
      @NonNull EditTextCydaBex integerAmount, @NonNull ImageViewCydaBex creditCardDelete,
      @NonNull ImageViewCydaBex creditCardDeleteMx, @NonNull LinearLayout bankAccountEs,
      @NonNull LinearLayout bankAccountMx, @NonNull EditTextCydaBex bankAccount1,
      @NonNull EditTextCydaBex bankAccount1Mx, @NonNull EditTextCydaBex bankAccount2,
      @NonNull EditTextCydaBex bankAccount2Mx, @NonNull EditTextCydaBex bankAccount3,
      @NonNull EditTextCydaBex bankAccount3Mx, @NonNull EditTextCydaBex bankAccount4,
      @NonNull EditTextCydaBex bankAccount4Mx, @NonNull EditTextCydaBex bankAccount5,
      @NonNull EditTextCydaBex bankAccount6, @NonNull EditTextCydaBex bankAccount7Pt,
      @NonNull TextViewCydaBex decimalSeparator, @NonNull LinearLayout amountLayout,
      @NonNull LinearLayout notificationContainer, @NonNull RelativeLayout progressLayout,
      @NonNull TextViewCydaBex retirarDatosUsuarioDesc,
      @NonNull TextViewCydaBex retirarPremiosEspeciales, @NonNull SaldoTabView saldoTabView,
      @NonNull LinearLayout tabBar, @NonNull TextViewCydaBex titleJugarElegeModo,
      @NonNull LinearLayout userDataContainer,
      @NonNull ExpandedListView userPaymentMethodsListView,
      @NonNull TextViewCydaBex withdrawButton) {
    this.rootView = rootView;
    this.accountDesc = accountDesc;
    this.accountNumber = accountNumber;
    this.accountNumberSection = accountNumberSection;
    this.actionBar = actionBar;
    this.addAnotherPaymentMethod = addAnotherPaymentMethod;
    this.addMethodButton = addMethodButton;
    this.addPaymentMethodSection = addPaymentMethodSection;
    this.addPaymentMethodSectionDescription = addPaymentMethodSectionDescription;
    this.addPaymentMethodSectionFoot = addPaymentMethodSectionFoot;
    this.addPaymentMethodSectionTitle = addPaymentMethodSectionTitle;
    this.amountDesc = amountDesc;
    this.amountSection = amountSection;
    this.amountSectionWithPaymentMethod = amountSectionWithPaymentMethod;
    this.userDataButton = userDataButton;
    this.decimalAmount = decimalAmount;
    this.integerAmount = integerAmount;
    this.creditCardDelete = creditCardDelete;
    this.creditCardDeleteMx = creditCardDeleteMx;
    this.bankAccountEs = bankAccountEs;
    this.bankAccountMx = bankAccountMx;
    this.bankAccount1 = bankAccount1;
    this.bankAccount1Mx = bankAccount1Mx;
    this.bankAccount2 = bankAccount2;
    this.bankAccount2Mx = bankAccount2Mx;
    this.bankAccount3 = bankAccount3;
    this.bankAccount3Mx = bankAccount3Mx;
    this.bankAccount4 = bankAccount4;
    this.bankAccount4Mx = bankAccount4Mx;
    this.bankAccount5 = bankAccount5;
    this.bankAccount6 = bankAccount6;
    this.bankAccount7Pt = bankAccount7Pt;
    this.decimalSeparator = decimalSeparator;
    this.amountLayout = amountLayout;
    this.notificationContainer = notificationContainer;
    this.progressLayout = progressLayout;
    this.retirarDatosUsuarioDesc = retirarDatosUsuarioDesc;
    this.retirarPremiosEspeciales = retirarPremiosEspeciales;
    this.saldoTabView = saldoTabView;
    this.tabBar = tabBar;
    this.titleJugarElegeModo = titleJugarElegeModo;
    this.userDataContainer = userDataContainer;
    this.userPaymentMethodsListView = userPaymentMethodsListView;
    this.withdrawButton = withdrawButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The root is inflated without a parent, so it
   * gets no layout parameters generated from one.
   */
  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. It still uses
    // parent, when present, to create the root's layout parameters, and the attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_retirar, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Runs 43 lookups, one for each public field, always in the order written below. The first
   * lookup that returns null decides which id the error message names.
   */
  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block. Because id is set just before each lookup, it
    // still names the failing view afterwards, and the lookups after it never run. When every view
    // is present the block returns, and the code after it is not reached.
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

      id = R.id.actionbar_customview;
      // Found as a plain View because only ActionBarBinding.bind needs the concrete type. The null
      // check comes first, so a missing child is reported here under actionbar_customview.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Nothing here catches an exception from the nested bind, so any exception it throws leaves
      // this method unchanged.
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = R.id.add_another_payment_method;
      TextViewCydaBex addAnotherPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherPaymentMethod == null) {
        break missingId;
      }

      id = R.id.add_method_button;
      TextViewCydaBex addMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (addMethodButton == null) {
        break missingId;
      }

      id = R.id.add_payment_method_section;
      LinearLayout addPaymentMethodSection = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodSection == null) {
        break missingId;
      }

      id = R.id.add_payment_method_section_description;
      TextViewCydaBex addPaymentMethodSectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodSectionDescription == null) {
        break missingId;
      }

      id = R.id.add_payment_method_section_foot;
      LinearLayout addPaymentMethodSectionFoot = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodSectionFoot == null) {
        break missingId;
      }

      id = R.id.add_payment_method_section_title;
      TextViewCydaBex addPaymentMethodSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodSectionTitle == null) {
        break missingId;
      }

      id = R.id.amountDesc;
      TextViewCydaBex amountDesc = ViewBindings.findChildViewById(rootView, id);
      if (amountDesc == null) {
        break missingId;
      }

      id = R.id.amount_section;
      LinearLayout amountSection = ViewBindings.findChildViewById(rootView, id);
      if (amountSection == null) {
        break missingId;
      }

      id = R.id.amount_section_with_payment_method;
      View amountSectionWithPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (amountSectionWithPaymentMethod == null) {
        break missingId;
      }
      // Same pattern as the action bar: the child is null-checked here first, then
      // AmountInputBinding.bind binds its own views. That binding replaces the raw view in the
      // constructor call.
      AmountInputBinding binding_amountSectionWithPaymentMethod = AmountInputBinding.bind(amountSectionWithPaymentMethod);

      id = R.id.botonDatosUsuario;
      TextViewCydaBex userDataButton = ViewBindings.findChildViewById(rootView, id);
      if (userDataButton == null) {
        break missingId;
      }

      // decimalAmount is looked up before integerAmount. The order only decides which id the error
      // names when both are missing.
      id = R.id.cantidadDecimal;
      EditTextCydaBex decimalAmount = ViewBindings.findChildViewById(rootView, id);
      if (decimalAmount == null) {
        break missingId;
      }

      id = R.id.cantidadEntero;
      EditTextCydaBex integerAmount = ViewBindings.findChildViewById(rootView, id);
      if (integerAmount == null) {
        break missingId;
      }

      id = R.id.credit_card_delete;
      ImageViewCydaBex creditCardDelete = ViewBindings.findChildViewById(rootView, id);
      if (creditCardDelete == null) {
        break missingId;
      }

      id = R.id.credit_card_delete_mx;
      ImageViewCydaBex creditCardDeleteMx = ViewBindings.findChildViewById(rootView, id);
      if (creditCardDeleteMx == null) {
        break missingId;
      }

      id = R.id.cuenta_bancaria_es;
      LinearLayout bankAccountEs = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountEs == null) {
        break missingId;
      }

      id = R.id.cuenta_bancaria_mx;
      LinearLayout bankAccountMx = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountMx == null) {
        break missingId;
      }

      id = R.id.cuentabancaria1;
      EditTextCydaBex bankAccount1 = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount1 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria1_mx;
      EditTextCydaBex bankAccount1Mx = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount1Mx == null) {
        break missingId;
      }

      id = R.id.cuentabancaria2;
      EditTextCydaBex bankAccount2 = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount2 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria2_mx;
      EditTextCydaBex bankAccount2Mx = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount2Mx == null) {
        break missingId;
      }

      id = R.id.cuentabancaria3;
      EditTextCydaBex bankAccount3 = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount3 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria3_mx;
      EditTextCydaBex bankAccount3Mx = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount3Mx == null) {
        break missingId;
      }

      id = R.id.cuentabancaria4;
      EditTextCydaBex bankAccount4 = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount4 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria4_mx;
      EditTextCydaBex bankAccount4Mx = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount4Mx == null) {
        break missingId;
      }

      id = R.id.cuentabancaria5;
      EditTextCydaBex bankAccount5 = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount5 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria6;
      EditTextCydaBex bankAccount6 = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount6 == null) {
        break missingId;
      }

      // Field names need not match the ids: this id ends in PT while the field is bankAccount7Pt.
      // Likewise cantidadEntero is bound to integerAmount and layoutCatidad to amountLayout, so
      // search by id when tracing a view from the layout file.
      id = R.id.cuentabancaria7PT;
      EditTextCydaBex bankAccount7Pt = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount7Pt == null) {
        break missingId;
      }

      id = R.id.decimal_separator;
      TextViewCydaBex decimalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (decimalSeparator == null) {
        break missingId;
      }

      id = R.id.layoutCatidad;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      // The lookup's generic return type is taken from the declared local type. A view of another
      // class under this id therefore fails with ClassCastException at the assignment, not with
      // the missing-view error.
      id = R.id.progressJugarLayout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.retirar_datosusuario_desc;
      TextViewCydaBex retirarDatosUsuarioDesc = ViewBindings.findChildViewById(rootView, id);
      if (retirarDatosUsuarioDesc == null) {
        break missingId;
      }

      id = R.id.retirar_premios_especiales;
      TextViewCydaBex retirarPremiosEspeciales = ViewBindings.findChildViewById(rootView, id);
      if (retirarPremiosEspeciales == null) {
        break missingId;
      }

      // The same implicit cast applies to SaldoTabView here and ExpandedListView below. The layout
      // must declare views of exactly these classes, or their subclasses, under these ids.
      id = R.id.saldoTabView;
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabView == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.title_jugar_elige_modo;
      TextViewCydaBex titleJugarElegeModo = ViewBindings.findChildViewById(rootView, id);
      if (titleJugarElegeModo == null) {
        break missingId;
      }

      id = R.id.user_data_container;
      LinearLayout userDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDataContainer == null) {
        break missingId;
      }

      id = R.id.user_payment_methods_list_view;
      ExpandedListView userPaymentMethodsListView = ViewBindings.findChildViewById(rootView, id);
      if (userPaymentMethodsListView == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextViewCydaBex withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      // Reached only when all 43 lookups succeeded. The unchecked cast to FrameLayout means a root
      // of any other class throws ClassCastException here. Arguments follow the constructor's
      // parameter order exactly, with the two nested bindings passed in place of their raw views.
      return new WithdrawBinding((FrameLayout) rootView, accountDesc, accountNumber,
          accountNumberSection, binding_actionBar, addAnotherPaymentMethod, addMethodButton,
          addPaymentMethodSection, addPaymentMethodSectionDescription,
          addPaymentMethodSectionFoot, addPaymentMethodSectionTitle, amountDesc, amountSection,
          binding_amountSectionWithPaymentMethod, userDataButton, decimalAmount, integerAmount,
          creditCardDelete, creditCardDeleteMx, bankAccountEs, bankAccountMx, bankAccount1,
          bankAccount1Mx, bankAccount2, bankAccount2Mx, bankAccount3, bankAccount3Mx, bankAccount4,
          bankAccount4Mx, bankAccount5, bankAccount6, bankAccount7Pt, decimalSeparator,
          amountLayout, notificationContainer, progressLayout, retirarDatosUsuarioDesc,
          retirarPremiosEspeciales, saldoTabView, tabBar, titleJugarElegeModo, userDataContainer,
          userPaymentMethodsListView, withdrawButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. A missing
    // amount_section, for example, gives a message ending in id/amount_section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
