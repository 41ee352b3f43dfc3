/*
 * Maps the views of the R.layout.activity_retirar layout to typed fields, so callers can reach
 * them without their own findViewById calls. Either inflate method builds the view tree from that
 * layout and hands its root to bind. bind looks up each required id in a fixed order and wraps the
 * two included layouts in their own binding classes. It builds the object only when every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first missing id. The object
 * keeps no state beyond the final references set once in the private constructor.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ExpandedListView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

public final class ActivityRetirarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its FrameLayout type must match the root element of
   * the layout, because bind casts the passed view to FrameLayout without checking.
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
   * This field holds a nested binding rather than a View. bind finds the included view by id and
   * passes it to ActionbarCustomviewBinding.bind, so the include's inner views are reached through
   * that object.
   */
  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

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
   * A nested binding built the same way as actionbarCustomview. The include must carry the id
   * amount_section_with_payment_method for bind to find it.
   */
  @NonNull
  public final AmountSectionWithPaymentMethodBinding amountSectionWithPaymentMethod;

  @NonNull
  public final TextViewCydaBex botonDatosUsuario;

  @NonNull
  public final EditTextCydaBex cantidadDecimal;

  @NonNull
  public final EditTextCydaBex cantidadEntero;

  @NonNull
  public final ImageViewCydaBex creditCardDelete;

  @NonNull
  public final ImageViewCydaBex creditCardDeleteMx;

  /**
   * cuentaBancariaEs and cuentaBancariaMx are separate containers, and bind requires both. A
   * layout that keeps only one of them fails to bind. This class never changes the visibility of
   * either.
   */
  @NonNull
  public final LinearLayout cuentaBancariaEs;

  @NonNull
  public final LinearLayout cuentaBancariaMx;

  /**
   * The unsuffixed, Mx-suffixed and 7PT edit fields each have their own id and field. This class
   * never links them, so any copying of text or focus between them is done by the code that uses
   * the binding.
   */
  @NonNull
  public final EditTextCydaBex cuentabancaria1;

  @NonNull
  public final EditTextCydaBex cuentabancaria1Mx;

  @NonNull
  public final EditTextCydaBex cuentabancaria2;

  @NonNull
  public final EditTextCydaBex cuentabancaria2Mx;

  @NonNull
  public final EditTextCydaBex cuentabancaria3;

  @NonNull
  public final EditTextCydaBex cuentabancaria3Mx;

  @NonNull
  public final EditTextCydaBex cuentabancaria4;

  @NonNull
  public final EditTextCydaBex cuentabancaria4Mx;

  @NonNull
  public final EditTextCydaBex cuentabancaria5;

  @NonNull
  public final EditTextCydaBex cuentabancaria6;

  @NonNull
  public final EditTextCydaBex cuentabancaria7PT;

  @NonNull
  public final TextViewCydaBex decimalSeparator;

  @NonNull
  public final LinearLayout layoutCatidad;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final RelativeLayout progressJugarLayout;

  @NonNull
  public final TextViewCydaBex retirarDatosusuarioDesc;

  @NonNull
  public final TextViewCydaBex retirarPremiosEspeciales;

  @NonNull
  public final SaldoTabView saldoTabView;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final TextViewCydaBex titleJugarEligeModo;

  @NonNull
  public final LinearLayout userDataContainer;

  /**
   * The layout element with this id must be an ExpandedListView or a subclass. Any other type
   * makes its assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final ExpandedListView userPaymentMethodsListView;

  @NonNull
  public final TextViewCydaBex withdrawButton;

  /**
   * Private, so bind is the only way to create an instance. It only copies arguments into fields
   * and does no checks of its own, relying on bind to have rejected nulls first.
   */
  private ActivityRetirarBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewCydaBex accountDesc, @NonNull TextViewCydaBex accountNumber,
      @NonNull LinearLayout accountNumberSection,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull TextViewCydaBex addAnotherPaymentMethod,
      @NonNull TextViewCydaBex addMethodButton,
      @NonNull LinearLayout addPaymentMethodSection,
      @NonNull TextViewCydaBex addPaymentMethodSectionDescription,
      @NonNull LinearLayout addPaymentMethodSectionFoot,
      @NonNull TextViewCydaBex addPaymentMethodSectionTitle, @NonNull TextViewCydaBex amountDesc,
      @NonNull LinearLayout amountSection,
      @NonNull AmountSectionWithPaymentMethodBinding amountSectionWithPaymentMethod,
      @NonNull TextViewCydaBex botonDatosUsuario, @NonNull EditTextCydaBex cantidadDecimal,
      @NonNull EditTextCydaBex cantidadEntero, @NonNull ImageViewCydaBex creditCardDelete,
      @NonNull ImageViewCydaBex creditCardDeleteMx, @NonNull LinearLayout cuentaBancariaEs,
      @NonNull LinearLayout cuentaBancariaMx, @NonNull EditTextCydaBex cuentabancaria1,
      @NonNull EditTextCydaBex cuentabancaria1Mx, @NonNull EditTextCydaBex cuentabancaria2,
      @NonNull EditTextCydaBex cuentabancaria2Mx, @NonNull EditTextCydaBex cuentabancaria3,
      @NonNull EditTextCydaBex cuentabancaria3Mx, @NonNull EditTextCydaBex cuentabancaria4,
      @NonNull EditTextCydaBex cuentabancaria4Mx, @NonNull EditTextCydaBex cuentabancaria5,
      @NonNull EditTextCydaBex cuentabancaria6, @NonNull EditTextCydaBex cuentabancaria7PT,
      @NonNull TextViewCydaBex decimalSeparator, @NonNull LinearLayout layoutCatidad,
      @NonNull LinearLayout notificationContainer, @NonNull RelativeLayout progressJugarLayout,
      @NonNull TextViewCydaBex retirarDatosusuarioDesc,
      @NonNull TextViewCydaBex retirarPremiosEspeciales, @NonNull SaldoTabView saldoTabView,
      @NonNull LinearLayout tabbar, @NonNull TextViewCydaBex titleJugarEligeModo,
      @NonNull LinearLayout userDataContainer,
      @NonNull ExpandedListView userPaymentMethodsListView,
      @NonNull TextViewCydaBex withdrawButton) {
    this.rootView = rootView;
    this.accountDesc = accountDesc;
    this.accountNumber = accountNumber;
    this.accountNumberSection = accountNumberSection;
    this.actionbarCustomview = actionbarCustomview;
    this.addAnotherPaymentMethod = addAnotherPaymentMethod;
    this.addMethodButton = addMethodButton;
    this.addPaymentMethodSection = addPaymentMethodSection;
    this.addPaymentMethodSectionDescription = addPaymentMethodSectionDescription;
    this.addPaymentMethodSectionFoot = addPaymentMethodSectionFoot;
    this.addPaymentMethodSectionTitle = addPaymentMethodSectionTitle;
    this.amountDesc = amountDesc;
    this.amountSection = amountSection;
    this.amountSectionWithPaymentMethod = amountSectionWithPaymentMethod;
    this.botonDatosUsuario = botonDatosUsuario;
    this.cantidadDecimal = cantidadDecimal;
    this.cantidadEntero = cantidadEntero;
    this.creditCardDelete = creditCardDelete;
    this.creditCardDeleteMx = creditCardDeleteMx;
    this.cuentaBancariaEs = cuentaBancariaEs;
    this.cuentaBancariaMx = cuentaBancariaMx;
    this.cuentabancaria1 = cuentabancaria1;
    this.cuentabancaria1Mx = cuentabancaria1Mx;
    this.cuentabancaria2 = cuentabancaria2;
    this.cuentabancaria2Mx = cuentabancaria2Mx;
    this.cuentabancaria3 = cuentabancaria3;
    this.cuentabancaria3Mx = cuentabancaria3Mx;
    this.cuentabancaria4 = cuentabancaria4;
    this.cuentabancaria4Mx = cuentabancaria4Mx;
    this.cuentabancaria5 = cuentabancaria5;
    this.cuentabancaria6 = cuentabancaria6;
    this.cuentabancaria7PT = cuentabancaria7PT;
    this.decimalSeparator = decimalSeparator;
    this.layoutCatidad = layoutCatidad;
    this.notificationContainer = notificationContainer;
    this.progressJugarLayout = progressJugarLayout;
    this.retirarDatosusuarioDesc = retirarDatosusuarioDesc;
    this.retirarPremiosEspeciales = retirarPremiosEspeciales;
    this.saldoTabView = saldoTabView;
    this.tabbar = tabbar;
    this.titleJugarEligeModo = titleJugarEligeModo;
    this.userDataContainer = userDataContainer;
    this.userPaymentMethodsListView = userPaymentMethodsListView;
    this.withdrawButton = withdrawButton;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to FrameLayout from the View return
   * type of ViewBinding. The binding itself is not a View, so this root is what gets handed to
   * setContentView or added to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater cannot turn the
   * root's layout_ attributes into LayoutParams, so whoever attaches the root supplies them.
   */
  @NonNull
  public static ActivityRetirarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityRetirarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachment is requested. LayoutInflater.inflate returns
    // the parent instead of the layout root when it attaches, and bind needs the root. Passing
    // parent still lets the inflater build the root's LayoutParams from the parent's type.
    View root = inflater.inflate(R.layout.activity_retirar, parent, false);
    // Attachment is done by hand after inflation, so the root is added as the last child of parent
    // with the LayoutParams produced above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id beneath rootView in a fixed order and stops at the first missing
   * one. For example, if a layout lacks cantidadEntero, the lookups from account_desc through
   * cantidadDecimal succeed and id is left holding R.id.cantidadEntero. The break then skips the
   * constructor, and the exception reads "Missing required view with ID: " followed by a name of
   * the form package:id/cantidadEntero. A view whose class differs from its field type fails
   * instead with ClassCastException at its assignment.
   */
  @NonNull
  public static ActivityRetirarBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the value set before a failed lookup survives the
    // break and can be named in the error.
    int id;
    // The labeled block gives every missing view a single exit: each null check breaks out to the
    // shared error code below. The only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.account_desc;
      // findChildViewById searches the children of rootView and their descendants, so rootView's
      // own id is never matched. If rootView is not a ViewGroup, every lookup returns null, and
      // the error names account_desc.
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
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The include is bound only after its null check, so null never reaches
      // ActionbarCustomviewBinding.bind. An exception thrown by that call propagates from here
      // before the remaining lookups run.
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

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
      // Same pattern as the action bar include: the included root is bound into its own binding
      // object, and that object is what the field stores.
      AmountSectionWithPaymentMethodBinding binding_amountSectionWithPaymentMethod = AmountSectionWithPaymentMethodBinding.bind(amountSectionWithPaymentMethod);

      id = R.id.botonDatosUsuario;
      TextViewCydaBex botonDatosUsuario = ViewBindings.findChildViewById(rootView, id);
      if (botonDatosUsuario == null) {
        break missingId;
      }

      id = R.id.cantidadDecimal;
      EditTextCydaBex cantidadDecimal = ViewBindings.findChildViewById(rootView, id);
      if (cantidadDecimal == null) {
        break missingId;
      }

      id = R.id.cantidadEntero;
      EditTextCydaBex cantidadEntero = ViewBindings.findChildViewById(rootView, id);
      if (cantidadEntero == null) {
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
      LinearLayout cuentaBancariaEs = ViewBindings.findChildViewById(rootView, id);
      if (cuentaBancariaEs == null) {
        break missingId;
      }

      id = R.id.cuenta_bancaria_mx;
      LinearLayout cuentaBancariaMx = ViewBindings.findChildViewById(rootView, id);
      if (cuentaBancariaMx == null) {
        break missingId;
      }

      id = R.id.cuentabancaria1;
      EditTextCydaBex cuentabancaria1 = ViewBindings.findChildViewById(rootView, id);
      if (cuentabancaria1 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria1_mx;
      EditTextCydaBex cuentabancaria1Mx = ViewBindings.findChildViewById(rootView, id);
      if (cuentabancaria1Mx == null) {
        break missingId;
      }

      id = R.id.cuentabancaria2;
      EditTextCydaBex cuentabancaria2 = ViewBindings.findChildViewById(rootView, id);
      if (cuentabancaria2 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria2_mx;
      EditTextCydaBex cuentabancaria2Mx = ViewBindings.findChildViewById(rootView, id);
      if (cuentabancaria2Mx == null) {
        break missingId;
      }

      id = R.id.cuentabancaria3;
      EditTextCydaBex cuentabancaria3 = ViewBindings.findChildViewById(rootView, id);
      if (cuentabancaria3 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria3_mx;
      EditTextCydaBex cuentabancaria3Mx = ViewBindings.findChildViewById(rootView, id);
      if (cuentabancaria3Mx == null) {
        break missingId;
      }

      id = R.id.cuentabancaria4;
      EditTextCydaBex cuentabancaria4 = ViewBindings.findChildViewById(rootView, id);
      if (cuentabancaria4 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria4_mx;
      EditTextCydaBex cuentabancaria4Mx = ViewBindings.findChildViewById(rootView, id);
      if (cuentabancaria4Mx == null) {
        break missingId;
      }

      id = R.id.cuentabancaria5;
      EditTextCydaBex cuentabancaria5 = ViewBindings.findChildViewById(rootView, id);
      if (cuentabancaria5 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria6;
      EditTextCydaBex cuentabancaria6 = ViewBindings.findChildViewById(rootView, id);
      if (cuentabancaria6 == null) {
        break missingId;
      }

      id = R.id.cuentabancaria7PT;
      EditTextCydaBex cuentabancaria7PT = ViewBindings.findChildViewById(rootView, id);
      if (cuentabancaria7PT == null) {
        break missingId;
      }

      id = R.id.decimal_separator;
      TextViewCydaBex decimalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (decimalSeparator == null) {
        break missingId;
      }

      id = R.id.layoutCatidad;
      LinearLayout layoutCatidad = ViewBindings.findChildViewById(rootView, id);
      if (layoutCatidad == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.progressJugarLayout;
      RelativeLayout progressJugarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressJugarLayout == null) {
        break missingId;
      }

      id = R.id.retirar_datosusuario_desc;
      TextViewCydaBex retirarDatosusuarioDesc = ViewBindings.findChildViewById(rootView, id);
      if (retirarDatosusuarioDesc == null) {
        break missingId;
      }

      id = R.id.retirar_premios_especiales;
      TextViewCydaBex retirarPremiosEspeciales = ViewBindings.findChildViewById(rootView, id);
      if (retirarPremiosEspeciales == null) {
        break missingId;
      }

      id = R.id.saldoTabView;
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabView == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.title_jugar_elige_modo;
      TextViewCydaBex titleJugarEligeModo = ViewBindings.findChildViewById(rootView, id);
      if (titleJugarEligeModo == null) {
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

      // Reached only when all 43 lookups have returned non-null. The cast assumes the layout's
      // root element is a FrameLayout. Any other root type throws ClassCastException here, after
      // all lookups have already run.
      return new ActivityRetirarBinding((FrameLayout) rootView, accountDesc, accountNumber,
          accountNumberSection, binding_actionbarCustomview, addAnotherPaymentMethod,
          addMethodButton, addPaymentMethodSection, addPaymentMethodSectionDescription,
          addPaymentMethodSectionFoot, addPaymentMethodSectionTitle, amountDesc, amountSection,
          binding_amountSectionWithPaymentMethod, botonDatosUsuario, cantidadDecimal,
          cantidadEntero, creditCardDelete, creditCardDeleteMx, cuentaBancariaEs,
          cuentaBancariaMx, cuentabancaria1, cuentabancaria1Mx, cuentabancaria2,
          cuentabancaria2Mx, cuentabancaria3, cuentabancaria3Mx, cuentabancaria4,
          cuentabancaria4Mx, cuentabancaria5, cuentabancaria6, cuentabancaria7PT, decimalSeparator,
          layoutCatidad, notificationContainer, progressJugarLayout, retirarDatosusuarioDesc,
          retirarPremiosEspeciales, saldoTabView, tabbar, titleJugarEligeModo, userDataContainer,
          userPaymentMethodsListView, withdrawButton);
    }
    // Runs only after a break. getResourceName turns the int id into its readable
    // package:type/entry name, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means a binding that cannot be completed is never returned, so callers never get a
    // partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
