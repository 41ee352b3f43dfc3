/*
 * Binds the fragment_self_exclusion_input_limit screen: buttons, radio duration options, limit
 * rows, a token field and SMS verification views under one ConstraintLayout root. inflate creates
 * the tree and calls bind, which resolves 38 children one after another. Four of them are included
 * rows, each wrapped by ItemLimitBinding.bind. The constructor is reached only when every lookup
 * succeeds; the first absent view aborts with a NullPointerException that names its resource.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ElroRoView;
import com.cydabex.utils.customViews.ShSwitchView;

public final class FragmentElroRoInputLimitBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to ConstraintLayout when the instance is built; getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex btnMoreInfo;

  @NonNull
  public final TextViewCydaBex btnSaveButton;

  /**
   * Typed CheckBox, so the view under check_receive_sms must be a CheckBox or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox checkReceiveSms;

  @NonNull
  public final LinearLayout checkSendSmsLayout;

  @NonNull
  public final ConstraintLayout clDeleteLimitsMaximum;

  @NonNull
  public final ConstraintLayout clHaveCodeExclusion;

  @NonNull
  public final ConstraintLayout clSwitchElroRo;

  @NonNull
  public final LinearLayout containerBanners;

  /**
   * Custom ElroRoView; the lookup in bind needs exclusion_view to carry exactly this type or a
   * subclass of it.
   */
  @NonNull
  public final ElroRoView exclusionView;

  @NonNull
  public final LinearLayout infoExclusionLayout;

  /**
   * A nested binding rather than a view, built by passing the view found under item_balance_daily
   * to ItemLimitBinding.bind; the other three ItemLimitBinding fields follow the same pattern.
   */
  @NonNull
  public final ItemLimitBinding itemBalanceDaily;

  @NonNull
  public final ItemLimitBinding itemBalanceMonthly;

  @NonNull
  public final ItemLimitBinding itemBalanceWeekly;

  @NonNull
  public final ItemLimitBinding itemSpendingWeekly;

  @NonNull
  public final LinearLayout lcExclusion;

  @NonNull
  public final ConstraintLayout llBtnSave;

  @NonNull
  public final LinearLayout llCharge;

  @NonNull
  public final LinearLayout llLimitSpendingWeekly;

  /**
   * Typed as ConstraintLayout while paso2Layout is a LinearLayout; changing either container type
   * in the layout means changing the field, the constructor parameter and the local in bind
   * together.
   */
  @NonNull
  public final ConstraintLayout paso1Layout;

  @NonNull
  public final LinearLayout paso2Layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressSendSmsLayout;

  /**
   * The four duration buttons and rbGroup are resolved separately from the root, not through
   * rbGroup; if an id repeats in the tree, the first match found is the one bound.
   */
  @NonNull
  public final RadioButton rb1Month;

  @NonNull
  public final RadioButton rb3Months;

  @NonNull
  public final RadioButton rb6Months;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final RadioButton rbIndefinitely;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ShSwitchView switchExclusion;

  @NonNull
  public final EditTextCydaBex token;

  @NonNull
  public final TextViewCydaBex tvInfo;

  @NonNull
  public final TextViewCydaBex tvInfoDeleteLimitsMaximum;

  @NonNull
  public final TextViewCydaBex tvInfoHaveCode;

  /**
   * Declared as a plain TextView, unlike its TextViewCydaBex neighbours, so any TextView subclass
   * satisfies this lookup.
   */
  @NonNull
  public final TextView tvInfoIndefinitelySelected;

  @NonNull
  public final TextViewCydaBex tvInfoNextAttempt;

  @NonNull
  public final TextViewCydaBex verificacionTelefonoCounter;

  @NonNull
  public final TextViewCydaBex verificacionTelefonoText;

  @NonNull
  public final TextViewCydaBex verificarButton;

  /**
   * Parameters are positional and several share a type such as TextViewCydaBex. Swapping two of
   * them in the call at the end of bind still compiles, but it silently binds those fields to the
   * wrong views.
   */
  private FragmentElroRoInputLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex btnMoreInfo, @NonNull TextViewCydaBex btnSaveButton,
      @NonNull CheckBox checkReceiveSms, @NonNull LinearLayout checkSendSmsLayout,
      @NonNull ConstraintLayout clDeleteLimitsMaximum,
      @NonNull ConstraintLayout clHaveCodeExclusion,
      @NonNull ConstraintLayout clSwitchElroRo, @NonNull LinearLayout containerBanners,
      @NonNull ElroRoView exclusionView, @NonNull LinearLayout infoExclusionLayout,
      @NonNull ItemLimitBinding itemBalanceDaily, @NonNull ItemLimitBinding itemBalanceMonthly,
      @NonNull ItemLimitBinding itemBalanceWeekly, @NonNull ItemLimitBinding itemSpendingWeekly,
      @NonNull LinearLayout lcExclusion, @NonNull ConstraintLayout llBtnSave,
      @NonNull LinearLayout llCharge, @NonNull LinearLayout llLimitSpendingWeekly,
      @NonNull ConstraintLayout paso1Layout, @NonNull LinearLayout paso2Layout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressSendSmsLayout,
      @NonNull RadioButton rb1Month, @NonNull RadioButton rb3Months, @NonNull RadioButton rb6Months,
      @NonNull RadioGroup rbGroup, @NonNull RadioButton rbIndefinitely,
      @NonNull ScrollView scrollView, @NonNull ShSwitchView switchExclusion,
      @NonNull EditTextCydaBex token, @NonNull TextViewCydaBex tvInfo,
      @NonNull TextViewCydaBex tvInfoDeleteLimitsMaximum,
      @NonNull TextViewCydaBex tvInfoHaveCode, @NonNull TextView tvInfoIndefinitelySelected,
      @NonNull TextViewCydaBex tvInfoNextAttempt,
      @NonNull TextViewCydaBex verificacionTelefonoCounter,
      @NonNull TextViewCydaBex verificacionTelefonoText,
      @NonNull TextViewCydaBex verificarButton) {
    // Only stores references; every check has already happened in bind before this runs.
    this.rootView = rootView;
    this.btnMoreInfo = btnMoreInfo;
    this.btnSaveButton = btnSaveButton;
    this.checkReceiveSms = checkReceiveSms;
    this.checkSendSmsLayout = checkSendSmsLayout;
    this.clDeleteLimitsMaximum = clDeleteLimitsMaximum;
    this.clHaveCodeExclusion = clHaveCodeExclusion;
    this.clSwitchElroRo = clSwitchElroRo;
    this.containerBanners = containerBanners;
    this.exclusionView = exclusionView;
    this.infoExclusionLayout = infoExclusionLayout;
    this.itemBalanceDaily = itemBalanceDaily;
    this.itemBalanceMonthly = itemBalanceMonthly;
    this.itemBalanceWeekly = itemBalanceWeekly;
    this.itemSpendingWeekly = itemSpendingWeekly;
    this.lcExclusion = lcExclusion;
    this.llBtnSave = llBtnSave;
    this.llCharge = llCharge;
    this.llLimitSpendingWeekly = llLimitSpendingWeekly;
    this.paso1Layout = paso1Layout;
    this.paso2Layout = paso2Layout;
    this.progressBar = progressBar;
    this.progressSendSmsLayout = progressSendSmsLayout;
    this.rb1Month = rb1Month;
    this.rb3Months = rb3Months;
    this.rb6Months = rb6Months;
    this.rbGroup = rbGroup;
    this.rbIndefinitely = rbIndefinitely;
    this.scrollView = scrollView;
    this.switchExclusion = switchExclusion;
    this.token = token;
    this.tvInfo = tvInfo;
    this.tvInfoDeleteLimitsMaximum = tvInfoDeleteLimitsMaximum;
    this.tvInfoHaveCode = tvInfoHaveCode;
    this.tvInfoIndefinitelySelected = tvInfoIndefinitelySelected;
    this.tvInfoNextAttempt = tvInfoNextAttempt;
    this.verificacionTelefonoCounter = verificacionTelefonoCounter;
    this.verificacionTelefonoText = verificacionTelefonoText;
    this.verificarButton = verificarButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElroRoInputLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View at the layout root, with parent lending only layout
    // parameters; when attachToParent is true the root is added afterwards and bind then validates
    // it.
    View root = inflater.inflate(R.layout.fragment_self_exclusion_input_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that already holds this layout, including one inflated elsewhere; the order
   * of lookups below decides which id is reported when several views are absent.
   */
  @NonNull
  public static FragmentElroRoInputLimitBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the end of this label with id left at the failing resource.
    // For example, if both rb_3_months and rb_6_months are absent, the message names rb_3_months
    // because it is checked first.
    missingId: {
      id = R.id.btn_more_info;
      TextViewCydaBex btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.btn_save_button;
      TextViewCydaBex btnSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveButton == null) {
        break missingId;
      }

      id = R.id.check_receive_sms;
      CheckBox checkReceiveSms = ViewBindings.findChildViewById(rootView, id);
      if (checkReceiveSms == null) {
        break missingId;
      }

      // The resource id keeps its capitals (checkSendSMSLayout) while the field lowercases the
      // acronym, so searching layout XML for the field name will not find the id.
      id = R.id.checkSendSMSLayout;
      LinearLayout checkSendSmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkSendSmsLayout == null) {
        break missingId;
      }

      id = R.id.cl_delete_limits_maximum;
      ConstraintLayout clDeleteLimitsMaximum = ViewBindings.findChildViewById(rootView, id);
      if (clDeleteLimitsMaximum == null) {
        break missingId;
      }

      id = R.id.cl_have_code_exclusion;
      ConstraintLayout clHaveCodeExclusion = ViewBindings.findChildViewById(rootView, id);
      if (clHaveCodeExclusion == null) {
        break missingId;
      }

      id = R.id.cl_switch_self_exclusion;
      ConstraintLayout clSwitchElroRo = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchElroRo == null) {
        break missingId;
      }

      id = R.id.containerBanners;
      LinearLayout containerBanners = ViewBindings.findChildViewById(rootView, id);
      if (containerBanners == null) {
        break missingId;
      }

      id = R.id.exclusion_view;
      ElroRoView exclusionView = ViewBindings.findChildViewById(rootView, id);
      if (exclusionView == null) {
        break missingId;
      }

      id = R.id.info_exclusion_layout;
      LinearLayout infoExclusionLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoExclusionLayout == null) {
        break missingId;
      }

      id = R.id.item_balance_daily;
      // Fetched as a plain View because only the row's root is needed here; typed access to the
      // row's children comes from the nested binding created next.
      View itemBalanceDaily = ViewBindings.findChildViewById(rootView, id);
      if (itemBalanceDaily == null) {
        break missingId;
      }
      // Called only after the null check, so ItemLimitBinding.bind never receives null; anything
      // it throws propagates directly and is not reported through this block's label.
      ItemLimitBinding binding_itemBalanceDaily = ItemLimitBinding.bind(itemBalanceDaily);

      id = R.id.item_balance_monthly;
      View itemBalanceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (itemBalanceMonthly == null) {
        break missingId;
      }
      ItemLimitBinding binding_itemBalanceMonthly = ItemLimitBinding.bind(itemBalanceMonthly);

      id = R.id.item_balance_weekly;
      View itemBalanceWeekly = ViewBindings.findChildViewById(rootView, id);
      if (itemBalanceWeekly == null) {
        break missingId;
      }
      ItemLimitBinding binding_itemBalanceWeekly = ItemLimitBinding.bind(itemBalanceWeekly);

      id = R.id.item_spending_weekly;
      View itemSpendingWeekly = ViewBindings.findChildViewById(rootView, id);
      if (itemSpendingWeekly == null) {
        break missingId;
      }
      // The four nested bindings go to the constructor in the order daily, monthly, weekly,
      // spending weekly, matching its parameter list.
      ItemLimitBinding binding_itemSpendingWeekly = ItemLimitBinding.bind(itemSpendingWeekly);

      id = R.id.lc_exclusion;
      LinearLayout lcExclusion = ViewBindings.findChildViewById(rootView, id);
      if (lcExclusion == null) {
        break missingId;
      }

      id = R.id.ll_btn_save;
      ConstraintLayout llBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (llBtnSave == null) {
        break missingId;
      }

      id = R.id.ll_charge;
      LinearLayout llCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.ll_limit_spending_weekly;
      LinearLayout llLimitSpendingWeekly = ViewBindings.findChildViewById(rootView, id);
      if (llLimitSpendingWeekly == null) {
        break missingId;
      }

      id = R.id.paso1Layout;
      ConstraintLayout paso1Layout = ViewBindings.findChildViewById(rootView, id);
      if (paso1Layout == null) {
        break missingId;
      }

      id = R.id.paso2Layout;
      LinearLayout paso2Layout = ViewBindings.findChildViewById(rootView, id);
      if (paso2Layout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressSendSMSLayout;
      LinearLayout progressSendSmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressSendSmsLayout == null) {
        break missingId;
      }

      id = R.id.rb_1_month;
      RadioButton rb1Month = ViewBindings.findChildViewById(rootView, id);
      if (rb1Month == null) {
        break missingId;
      }

      id = R.id.rb_3_months;
      RadioButton rb3Months = ViewBindings.findChildViewById(rootView, id);
      if (rb3Months == null) {
        break missingId;
      }

      id = R.id.rb_6_months;
      RadioButton rb6Months = ViewBindings.findChildViewById(rootView, id);
      if (rb6Months == null) {
        break missingId;
      }

      id = R.id.rb_group;
      // Checked after the three month buttons and before rbIndefinitely; the position matters only
      // for which id an error names.
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rb_indefinitely;
      RadioButton rbIndefinitely = ViewBindings.findChildViewById(rootView, id);
      if (rbIndefinitely == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_exclusion;
      // Custom ShSwitchView; a different view type under switch_exclusion throws
      // ClassCastException here instead of reaching the null check.
      ShSwitchView switchExclusion = ViewBindings.findChildViewById(rootView, id);
      if (switchExclusion == null) {
        break missingId;
      }

      id = R.id.token;
      // Typed as EditTextCydaBex, so the view under this id must be that class or a subclass.
      EditTextCydaBex token = ViewBindings.findChildViewById(rootView, id);
      if (token == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextViewCydaBex tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_delete_limits_maximum;
      TextViewCydaBex tvInfoDeleteLimitsMaximum = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDeleteLimitsMaximum == null) {
        break missingId;
      }

      id = R.id.tv_info_have_code;
      TextViewCydaBex tvInfoHaveCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoHaveCode == null) {
        break missingId;
      }

      id = R.id.tv_info_indefinitely_selected;
      TextView tvInfoIndefinitelySelected = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoIndefinitelySelected == null) {
        break missingId;
      }

      id = R.id.tv_info_next_attempt;
      TextViewCydaBex tvInfoNextAttempt = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoNextAttempt == null) {
        break missingId;
      }

      id = R.id.verificacionTelefonoCounter;
      TextViewCydaBex verificacionTelefonoCounter = ViewBindings.findChildViewById(rootView, id);
      if (verificacionTelefonoCounter == null) {
        break missingId;
      }

      id = R.id.verificacionTelefonoText;
      TextViewCydaBex verificacionTelefonoText = ViewBindings.findChildViewById(rootView, id);
      if (verificacionTelefonoText == null) {
        break missingId;
      }

      // Last of the 38 lookups; passing it means every required child was found.
      id = R.id.verificar_button;
      TextViewCydaBex verificarButton = ViewBindings.findChildViewById(rootView, id);
      if (verificarButton == null) {
        break missingId;
      }

      // The root is cast only here, after every child check has passed, so a root of another type
      // raises ClassCastException rather than the missing-id error. The argument order must mirror
      // the constructor's parameter list exactly.
      return new FragmentElroRoInputLimitBinding((ConstraintLayout) rootView, btnMoreInfo,
          btnSaveButton, checkReceiveSms, checkSendSmsLayout, clDeleteLimitsMaximum,
          clHaveCodeExclusion, clSwitchElroRo, containerBanners, exclusionView,
          infoExclusionLayout, binding_itemBalanceDaily, binding_itemBalanceMonthly,
          binding_itemBalanceWeekly, binding_itemSpendingWeekly, lcExclusion, llBtnSave, llCharge,
          llLimitSpendingWeekly, paso1Layout, paso2Layout, progressBar, progressSendSmsLayout,
          rb1Month, rb3Months, rb6Months, rbGroup, rbIndefinitely, scrollView, switchExclusion,
          token, tvInfo, tvInfoDeleteLimitsMaximum, tvInfoHaveCode, tvInfoIndefinitelySelected,
          tvInfoNextAttempt, verificacionTelefonoCounter, verificacionTelefonoText, verificarButton);
    }
    // Reached only through a break. getResourceName converts the numeric id to package:type/entry
    // form, for example ending in id/verificar_button, and throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
