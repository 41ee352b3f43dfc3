/*
 * Holds typed references to the views of the activity_cargar layout, so callers reach them as
 * fields instead of looking each one up. An instance is built along one path: inflate turns the
 * layout resource into a view tree, bind finds each required id beneath that tree's root and hands
 * included layouts to their own binding classes, and the private constructor only stores the
 * results. bind can also be called directly on a tree inflated elsewhere. The first id that cannot
 * be found stops the process with a NullPointerException naming it, so no instance is ever built
 * with only some of its views.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AmountSelector;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.AmountSelectorWithoutDecimalsAndEditable;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ExpandedListView;
import com.cydabex.utils.customViews.ElroRoView;
import com.cydabex.utils.customViews.ShSwitchView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

/**
 * Immutable once built: every field is final and is set once by the constructor, so a binding
 * describes one inflated tree and must be rebuilt if that tree is inflated again.
 */
public final class ActivityCargarBinding implements ViewBinding {
  /**
   * Private because getRoot is the way to reach it; bind casts the root it is given to
   * FrameLayout, so a layout whose top element is any other type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, not a view: bind finds the included layout's root by id and passes it to
   * ActionbarCustomviewBinding.bind, so the children inside it are reached through this object's
   * own fields.
   */
  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final TextViewCydaBex addAnotherPaymentMethod;

  @NonNull
  public final TextViewCydaBex addMethodButton;

  @NonNull
  public final ConstraintLayout amountAndFeeBlock;

  @NonNull
  public final LinearLayout amountAndFeeInfo;

  @NonNull
  public final TextViewCydaBex amountAndFeeInfoText;

  /**
   * amountAutoCredit, amountAutoCreditWithDecimals, amountCargarNoDecimals, amountToLoad and
   * amountToLoadWithDecimals are distinct selector views with separate ids, and bind requires
   * every one of them to exist in the layout.
   */
  @NonNull
  public final AmountSelector amountAutoCredit;

  @NonNull
  public final AmountSelectorWithDecimals amountAutoCreditWithDecimals;

  @NonNull
  public final AmountSelectorWithoutDecimalsAndEditable amountCargarNoDecimals;

  @NonNull
  public final AmountSelector amountToLoad;

  @NonNull
  public final AmountSelectorWithDecimals amountToLoadWithDecimals;

  @NonNull
  public final TextViewCydaBex autoCreditHelp;

  @NonNull
  public final ConstraintLayout automaticReloadBlock;

  @NonNull
  public final LinearLayout automaticReloadInfo;

  @NonNull
  public final TextViewCydaBex automaticReloadLabel;

  @NonNull
  public final ShSwitchView automaticReloadSwitch;

  @NonNull
  public final LinearLayout blockOfSelectorOfPaymentMethod;

  /**
   * The five boton fields share the CheckedTextViewCydaBex type; bind looks up each one by its own
   * id, and any of them being absent fails the whole bind.
   */
  @NonNull
  public final CheckedTextViewCydaBex botonDeposito;

  @NonNull
  public final CheckedTextViewCydaBex botonIupay;

  @NonNull
  public final CheckedTextViewCydaBex botonPhonePayment;

  @NonNull
  public final CheckedTextViewCydaBex botonTarjeta;

  @NonNull
  public final CheckedTextViewCydaBex botonTransferencia;

  @NonNull
  public final ImageView btnInfoAmount;

  @NonNull
  public final ImageViewCydaBex btnInfoAutoReload;

  /**
   * Like the other include fields, this holds the binding of an included layout, built from the
   * view found under this id.
   */
  @NonNull
  public final ButtonsWithPredefinedQuantitiesBinding buttonsWithPredefinedQuantities;

  @NonNull
  public final TextViewCydaBex cargarButton;

  /**
   * containerContact and containerContactBottom use the same binding class but are bound from two
   * different views, so each holds its own set of child views and changes to one leave the other
   * as it was.
   */
  @NonNull
  public final LayoutBottomPciMxBinding containerContact;

  @NonNull
  public final LayoutBottomPciMxBinding containerContactBottom;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ElroRoView exclusionView;

  @NonNull
  public final FrameLayout fragmentContent;

  /**
   * The two warning includes are bound separately; each of their bind calls checks its own
   * children, so a child missing inside an include fails there rather than in this class's own id
   * checks.
   */
  @NonNull
  public final ContainerWarningFirstLoadBalanceUsaBinding includeContainerWarningFirstLoadBalanceUsa;

  @NonNull
  public final ContainerWarningMessageBinding includeContainerWarningMessage;

  @NonNull
  public final LinearLayout infoExclusionLayout;

  /**
   * Also an included layout, reached through ViewCargarSaldoOtraTarjetaPciBinding rather than as a
   * plain view.
   */
  @NonNull
  public final ViewCargarSaldoOtraTarjetaPciBinding loadAnotherCard;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final RelativeLayout progressCargarLayout;

  @NonNull
  public final SaldoTabView saldoTabView;

  @NonNull
  public final TextViewCydaBex serviceFee;

  @NonNull
  public final TextViewCydaBex serviceFeeLabel;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final TextViewCydaBex titleCargarEligeMetodo;

  @NonNull
  public final TextViewCydaBex totalAmount;

  @NonNull
  public final TextViewCydaBex totalLabel;

  @NonNull
  public final ExpandedListView userPaymentMethodsListView;

  /**
   * Reached only from bind, and only after every lookup has returned non-null, which is why each
   * parameter can be marked NonNull; the argument order must match the order of the parameters
   * exactly, since most neighbours share a type and a swap would still compile.
   */
  private ActivityCargarBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull TextViewCydaBex addAnotherPaymentMethod, @NonNull TextViewCydaBex addMethodButton,
      @NonNull ConstraintLayout amountAndFeeBlock, @NonNull LinearLayout amountAndFeeInfo,
      @NonNull TextViewCydaBex amountAndFeeInfoText, @NonNull AmountSelector amountAutoCredit,
      @NonNull AmountSelectorWithDecimals amountAutoCreditWithDecimals,
      @NonNull AmountSelectorWithoutDecimalsAndEditable amountCargarNoDecimals,
      @NonNull AmountSelector amountToLoad,
      @NonNull AmountSelectorWithDecimals amountToLoadWithDecimals,
      @NonNull TextViewCydaBex autoCreditHelp, @NonNull ConstraintLayout automaticReloadBlock,
      @NonNull LinearLayout automaticReloadInfo, @NonNull TextViewCydaBex automaticReloadLabel,
      @NonNull ShSwitchView automaticReloadSwitch,
      @NonNull LinearLayout blockOfSelectorOfPaymentMethod,
      @NonNull CheckedTextViewCydaBex botonDeposito, @NonNull CheckedTextViewCydaBex botonIupay,
      @NonNull CheckedTextViewCydaBex botonPhonePayment,
      @NonNull CheckedTextViewCydaBex botonTarjeta,
      @NonNull CheckedTextViewCydaBex botonTransferencia, @NonNull ImageView btnInfoAmount,
      @NonNull ImageViewCydaBex btnInfoAutoReload,
      @NonNull ButtonsWithPredefinedQuantitiesBinding buttonsWithPredefinedQuantities,
      @NonNull TextViewCydaBex cargarButton,
      @NonNull LayoutBottomPciMxBinding containerContact,
      @NonNull LayoutBottomPciMxBinding containerContactBottom, @NonNull ScrollView content,
      @NonNull ElroRoView exclusionView, @NonNull FrameLayout fragmentContent,
      @NonNull ContainerWarningFirstLoadBalanceUsaBinding includeContainerWarningFirstLoadBalanceUsa,
      @NonNull ContainerWarningMessageBinding includeContainerWarningMessage,
      @NonNull LinearLayout infoExclusionLayout,
      @NonNull ViewCargarSaldoOtraTarjetaPciBinding loadAnotherCard,
      @NonNull LinearLayout notificationContainer,
      @NonNull RelativeLayout progressCargarLayout, @NonNull SaldoTabView saldoTabView,
      @NonNull TextViewCydaBex serviceFee, @NonNull TextViewCydaBex serviceFeeLabel,
      @NonNull LinearLayout tabbar, @NonNull TextViewCydaBex titleCargarEligeMetodo,
      @NonNull TextViewCydaBex totalAmount, @NonNull TextViewCydaBex totalLabel,
      @NonNull ExpandedListView userPaymentMethodsListView) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.addAnotherPaymentMethod = addAnotherPaymentMethod;
    this.addMethodButton = addMethodButton;
    this.amountAndFeeBlock = amountAndFeeBlock;
    this.amountAndFeeInfo = amountAndFeeInfo;
    this.amountAndFeeInfoText = amountAndFeeInfoText;
    this.amountAutoCredit = amountAutoCredit;
    this.amountAutoCreditWithDecimals = amountAutoCreditWithDecimals;
    this.amountCargarNoDecimals = amountCargarNoDecimals;
    this.amountToLoad = amountToLoad;
    this.amountToLoadWithDecimals = amountToLoadWithDecimals;
    this.autoCreditHelp = autoCreditHelp;
    this.automaticReloadBlock = automaticReloadBlock;
    this.automaticReloadInfo = automaticReloadInfo;
    this.automaticReloadLabel = automaticReloadLabel;
    this.automaticReloadSwitch = automaticReloadSwitch;
    this.blockOfSelectorOfPaymentMethod = blockOfSelectorOfPaymentMethod;
    this.botonDeposito = botonDeposito;
    this.botonIupay = botonIupay;
    this.botonPhonePayment = botonPhonePayment;
    this.botonTarjeta = botonTarjeta;
    this.botonTransferencia = botonTransferencia;
    this.btnInfoAmount = btnInfoAmount;
    this.btnInfoAutoReload = btnInfoAutoReload;
    this.buttonsWithPredefinedQuantities = buttonsWithPredefinedQuantities;
    this.cargarButton = cargarButton;
    this.containerContact = containerContact;
    this.containerContactBottom = containerContactBottom;
    this.content = content;
    this.exclusionView = exclusionView;
    this.fragmentContent = fragmentContent;
    this.includeContainerWarningFirstLoadBalanceUsa = includeContainerWarningFirstLoadBalanceUsa;
    this.includeContainerWarningMessage = includeContainerWarningMessage;
    this.infoExclusionLayout = infoExclusionLayout;
    this.loadAnotherCard = loadAnotherCard;
    this.notificationContainer = notificationContainer;
    this.progressCargarLayout = progressCargarLayout;
    this.saldoTabView = saldoTabView;
    this.serviceFee = serviceFee;
    this.serviceFeeLabel = serviceFeeLabel;
    this.tabbar = tabbar;
    this.titleCargarEligeMetodo = titleCargarEligeMetodo;
    this.totalAmount = totalAmount;
    this.totalLabel = totalLabel;
    this.userPaymentMethodsListView = userPaymentMethodsListView;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to FrameLayout, so callers can use it
   * as a FrameLayout, for example in setContentView, without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * For use with no parent: the root is inflated without a parent's layout params and is not
   * attached anywhere, leaving the caller to place it.
   */
  @NonNull
  public static ActivityCargarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because parent.addView is then called
   * on it directly; with a null parent that call throws.
   */
  @NonNull
  public static ActivityCargarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching matters: LayoutInflater returns the parent itself
    // when it attaches, but bind needs the layout's own top view. The parent is still passed so
    // the root's layout params are built for that parent.
    View root = inflater.inflate(R.layout.activity_cargar, parent, false);
    // Attaching happens after inflation and before bind, so a bind failure leaves the view already
    // added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not check the ids; bind is where a layout that lacks a required view is
    // detected.
    return bind(root);
  }

  /**
   * Each step first sets id and then searches for it, so whichever lookup breaks out of the block
   * leaves id holding the id that failed. Lookups run in field order, so if several ids are
   * missing, only the first one in that order is reported.
   */
  @NonNull
  public static ActivityCargarBinding bind(@NonNull View rootView) {
    // Shared across every step so that the code after the block can name the id that failed.
    int id;
    // The label is a separate namespace from the String of the same name declared below; the only
    // way out of the block without returning is a break, so the code after it runs only when a
    // required view is missing.
    missingId: {
      id = R.id.actionbar_customview;
      // findChildViewById searches the views beneath rootView, not rootView itself; if rootView is
      // not a ViewGroup this first lookup returns null and the failure names actionbar_customview.
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.add_another_payment_method;
      // The result is cast to the declared type when it is assigned, so a view that carries this
      // id but is of another class throws a ClassCastException instead of breaking out of the
      // block.
      TextViewCydaBex addAnotherPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherPaymentMethod == null) {
        break missingId;
      }

      id = R.id.add_method_button;
      TextViewCydaBex addMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (addMethodButton == null) {
        break missingId;
      }

      id = R.id.amount_and_fee_block;
      ConstraintLayout amountAndFeeBlock = ViewBindings.findChildViewById(rootView, id);
      if (amountAndFeeBlock == null) {
        break missingId;
      }

      id = R.id.amount_and_fee_info;
      LinearLayout amountAndFeeInfo = ViewBindings.findChildViewById(rootView, id);
      if (amountAndFeeInfo == null) {
        break missingId;
      }

      id = R.id.amount_and_fee_info_text;
      TextViewCydaBex amountAndFeeInfoText = ViewBindings.findChildViewById(rootView, id);
      if (amountAndFeeInfoText == null) {
        break missingId;
      }

      id = R.id.amount_auto_credit;
      AmountSelector amountAutoCredit = ViewBindings.findChildViewById(rootView, id);
      if (amountAutoCredit == null) {
        break missingId;
      }

      id = R.id.amount_auto_credit_with_decimals;
      AmountSelectorWithDecimals amountAutoCreditWithDecimals = ViewBindings.findChildViewById(rootView, id);
      if (amountAutoCreditWithDecimals == null) {
        break missingId;
      }

      id = R.id.amount_cargar_no_decimals;
      AmountSelectorWithoutDecimalsAndEditable amountCargarNoDecimals = ViewBindings.findChildViewById(rootView, id);
      if (amountCargarNoDecimals == null) {
        break missingId;
      }

      id = R.id.amount_to_load;
      AmountSelector amountToLoad = ViewBindings.findChildViewById(rootView, id);
      if (amountToLoad == null) {
        break missingId;
      }

      id = R.id.amount_to_load_with_decimals;
      AmountSelectorWithDecimals amountToLoadWithDecimals = ViewBindings.findChildViewById(rootView, id);
      if (amountToLoadWithDecimals == null) {
        break missingId;
      }

      id = R.id.auto_credit_help;
      TextViewCydaBex autoCreditHelp = ViewBindings.findChildViewById(rootView, id);
      if (autoCreditHelp == null) {
        break missingId;
      }

      id = R.id.automatic_reload_block;
      ConstraintLayout automaticReloadBlock = ViewBindings.findChildViewById(rootView, id);
      if (automaticReloadBlock == null) {
        break missingId;
      }

      id = R.id.automatic_reload_info;
      LinearLayout automaticReloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (automaticReloadInfo == null) {
        break missingId;
      }

      id = R.id.automatic_reload_label;
      TextViewCydaBex automaticReloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (automaticReloadLabel == null) {
        break missingId;
      }

      id = R.id.automatic_reload_switch;
      ShSwitchView automaticReloadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (automaticReloadSwitch == null) {
        break missingId;
      }

      id = R.id.block_of_selector_of_payment_method;
      LinearLayout blockOfSelectorOfPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (blockOfSelectorOfPaymentMethod == null) {
        break missingId;
      }

      id = R.id.botonDeposito;
      CheckedTextViewCydaBex botonDeposito = ViewBindings.findChildViewById(rootView, id);
      if (botonDeposito == null) {
        break missingId;
      }

      id = R.id.botonIupay;
      CheckedTextViewCydaBex botonIupay = ViewBindings.findChildViewById(rootView, id);
      if (botonIupay == null) {
        break missingId;
      }

      id = R.id.botonPhonePayment;
      CheckedTextViewCydaBex botonPhonePayment = ViewBindings.findChildViewById(rootView, id);
      if (botonPhonePayment == null) {
        break missingId;
      }

      id = R.id.botonTarjeta;
      CheckedTextViewCydaBex botonTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (botonTarjeta == null) {
        break missingId;
      }

      id = R.id.botonTransferencia;
      CheckedTextViewCydaBex botonTransferencia = ViewBindings.findChildViewById(rootView, id);
      if (botonTransferencia == null) {
        break missingId;
      }

      id = R.id.btn_info_amount;
      ImageView btnInfoAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoAmount == null) {
        break missingId;
      }

      id = R.id.btn_info_auto_reload;
      ImageViewCydaBex btnInfoAutoReload = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoAutoReload == null) {
        break missingId;
      }

      id = R.id.buttons_with_predefined_quantities;
      View buttonsWithPredefinedQuantities = ViewBindings.findChildViewById(rootView, id);
      if (buttonsWithPredefinedQuantities == null) {
        break missingId;
      }
      // The include's root is checked for null here, but its inner views are checked by
      // ButtonsWithPredefinedQuantitiesBinding.bind, which may throw its own error before this
      // method finishes.
      ButtonsWithPredefinedQuantitiesBinding binding_buttonsWithPredefinedQuantities = ButtonsWithPredefinedQuantitiesBinding.bind(buttonsWithPredefinedQuantities);

      id = R.id.cargar_button;
      TextViewCydaBex cargarButton = ViewBindings.findChildViewById(rootView, id);
      if (cargarButton == null) {
        break missingId;
      }

      id = R.id.container_contact;
      View containerContact = ViewBindings.findChildViewById(rootView, id);
      if (containerContact == null) {
        break missingId;
      }
      // Both contact containers go through LayoutBottomPciMxBinding.bind; if the first fails, the
      // second is never looked up.
      LayoutBottomPciMxBinding binding_containerContact = LayoutBottomPciMxBinding.bind(containerContact);

      id = R.id.container_contact_bottom;
      View containerContactBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerContactBottom == null) {
        break missingId;
      }
      LayoutBottomPciMxBinding binding_containerContactBottom = LayoutBottomPciMxBinding.bind(containerContactBottom);

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.exclusion_view;
      ElroRoView exclusionView = ViewBindings.findChildViewById(rootView, id);
      if (exclusionView == null) {
        break missingId;
      }

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.include_container_warning_first_load_balance_usa;
      View includeContainerWarningFirstLoadBalanceUsa = ViewBindings.findChildViewById(rootView, id);
      if (includeContainerWarningFirstLoadBalanceUsa == null) {
        break missingId;
      }
      ContainerWarningFirstLoadBalanceUsaBinding binding_includeContainerWarningFirstLoadBalanceUsa = ContainerWarningFirstLoadBalanceUsaBinding.bind(includeContainerWarningFirstLoadBalanceUsa);

      id = R.id.include_container_warning_message;
      View includeContainerWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (includeContainerWarningMessage == null) {
        break missingId;
      }
      ContainerWarningMessageBinding binding_includeContainerWarningMessage = ContainerWarningMessageBinding.bind(includeContainerWarningMessage);

      id = R.id.info_exclusion_layout;
      LinearLayout infoExclusionLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoExclusionLayout == null) {
        break missingId;
      }

      id = R.id.load_another_card;
      View loadAnotherCard = ViewBindings.findChildViewById(rootView, id);
      if (loadAnotherCard == null) {
        break missingId;
      }
      ViewCargarSaldoOtraTarjetaPciBinding binding_loadAnotherCard = ViewCargarSaldoOtraTarjetaPciBinding.bind(loadAnotherCard);

      id = R.id.notificationContainer;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.progressCargarLayout;
      RelativeLayout progressCargarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressCargarLayout == null) {
        break missingId;
      }

      id = R.id.saldoTabView;
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabView == null) {
        break missingId;
      }

      id = R.id.service_fee;
      TextViewCydaBex serviceFee = ViewBindings.findChildViewById(rootView, id);
      if (serviceFee == null) {
        break missingId;
      }

      id = R.id.service_fee_label;
      TextViewCydaBex serviceFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeLabel == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.title_cargar_elige_metodo;
      TextViewCydaBex titleCargarEligeMetodo = ViewBindings.findChildViewById(rootView, id);
      if (titleCargarEligeMetodo == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextViewCydaBex totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextViewCydaBex totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.user_payment_methods_list_view;
      ExpandedListView userPaymentMethodsListView = ViewBindings.findChildViewById(rootView, id);
      if (userPaymentMethodsListView == null) {
        break missingId;
      }

      // Reached only when all 46 lookups succeeded; include fields receive their binding objects,
      // not the raw views found above.
      return new ActivityCargarBinding((FrameLayout) rootView, binding_actionbarCustomview,
          addAnotherPaymentMethod, addMethodButton, amountAndFeeBlock, amountAndFeeInfo,
          amountAndFeeInfoText, amountAutoCredit, amountAutoCreditWithDecimals,
          amountCargarNoDecimals, amountToLoad, amountToLoadWithDecimals, autoCreditHelp,
          automaticReloadBlock, automaticReloadInfo, automaticReloadLabel, automaticReloadSwitch,
          blockOfSelectorOfPaymentMethod, botonDeposito, botonIupay, botonPhonePayment,
          botonTarjeta, botonTransferencia, btnInfoAmount, btnInfoAutoReload,
          binding_buttonsWithPredefinedQuantities, cargarButton, binding_containerContact,
          binding_containerContactBottom, content, exclusionView, fragmentContent,
          binding_includeContainerWarningFirstLoadBalanceUsa, binding_includeContainerWarningMessage,
          infoExclusionLayout, binding_loadAnotherCard, notificationContainer, progressCargarLayout,
          saldoTabView, serviceFee, serviceFeeLabel, tabbar, titleCargarEligeMetodo, totalAmount,
          totalLabel, userPaymentMethodsListView);
    }
    // getResourceName gives the full resource name, for example "com.cydabex:id/cargar_button",
    // so the error points at the exact entry to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a mismatch between this class and the layout surfaces at runtime the first
    // time the screen is bound, with the full resource name built just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
