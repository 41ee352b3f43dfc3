/*
 * Holds typed references to every required view of the transfer-and-request-to-group layout,
 * rooted in a FrameLayout. These include a child wrapped in its own ActionbarGroupSimpleBinding,
 * an AmountSelectorWithDecimals, a CurrencyTabView and a SaldoTabView, a members grid with title
 * and section, an ElroRoView, and several sections, text views and a divider. Both inflate methods
 * end in bind, which resolves eighteen child IDs in a fixed order. bind builds the holder only
 * when all eighteen are present. The first ID not found is turned into its resource name and
 * reported in a NullPointerException.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ElroRoView;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

public final class TransferAndRequestMoneyToGroupActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as ActionbarGroupSimpleBinding, built from the view at R.id.actionbar_group_simple, so
   * that view's own children are reached through this object.
   */
  @NonNull
  public final ActionbarGroupSimpleBinding actionbarGroupSimple;

  @NonNull
  public final AmountSelectorWithDecimals amountCargar;

  @NonNull
  public final TextViewCydaBex emptyActionButton;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final ElroRoView exclusionView;

  @NonNull
  public final LinearLayout infoExclusionLayout;

  @NonNull
  public final GridView membersGrid;

  @NonNull
  public final LinearLayout membersSection;

  @NonNull
  public final TextViewCydaBex membersTitle;

  @NonNull
  public final RelativeLayout progressCargarLayout;

  @NonNull
  public final TextViewCydaBex repartirAlertText;

  /**
   * Typed as a plain View, so any view class the layout places at this ID is accepted without a
   * cast failure.
   */
  @NonNull
  public final View repartirAlertTextDivider;

  /**
   * Its ID is saldoTabGroupView but its type is CurrencyTabView, while saldoTabView below is a
   * SaldoTabView. Keep each type in step with the class the layout declares, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CurrencyTabView saldoTabGroupView;

  @NonNull
  public final SaldoTabView saldoTabView;

  @NonNull
  public final LinearLayout sectionCantidad;

  @NonNull
  public final LinearLayout sectionTarjeta;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final TextViewCydaBex withdrawButton;

  private TransferAndRequestMoneyToGroupActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarGroupSimpleBinding actionbarGroupSimple,
      @NonNull AmountSelectorWithDecimals amountCargar,
      @NonNull TextViewCydaBex emptyActionButton, @NonNull LinearLayout emptyContainer,
      @NonNull ElroRoView exclusionView, @NonNull LinearLayout infoExclusionLayout,
      @NonNull GridView membersGrid, @NonNull LinearLayout membersSection,
      @NonNull TextViewCydaBex membersTitle, @NonNull RelativeLayout progressCargarLayout,
      @NonNull TextViewCydaBex repartirAlertText, @NonNull View repartirAlertTextDivider,
      @NonNull CurrencyTabView saldoTabGroupView, @NonNull SaldoTabView saldoTabView,
      @NonNull LinearLayout sectionCantidad, @NonNull LinearLayout sectionTarjeta,
      @NonNull LinearLayout tabbar, @NonNull TextViewCydaBex withdrawButton) {
    this.rootView = rootView;
    this.actionbarGroupSimple = actionbarGroupSimple;
    this.amountCargar = amountCargar;
    this.emptyActionButton = emptyActionButton;
    this.emptyContainer = emptyContainer;
    this.exclusionView = exclusionView;
    this.infoExclusionLayout = infoExclusionLayout;
    this.membersGrid = membersGrid;
    this.membersSection = membersSection;
    this.membersTitle = membersTitle;
    this.progressCargarLayout = progressCargarLayout;
    this.repartirAlertText = repartirAlertText;
    this.repartirAlertTextDivider = repartirAlertTextDivider;
    this.saldoTabGroupView = saldoTabGroupView;
    this.saldoTabView = saldoTabView;
    this.sectionCantidad = sectionCantidad;
    this.sectionTarjeta = sectionTarjeta;
    this.tabbar = tabbar;
    this.withdrawButton = withdrawButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferAndRequestMoneyToGroupActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes yield no LayoutParams and nothing is attached.
    // The caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferAndRequestMoneyToGroupActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is done by hand below, and parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_and_request_money_to_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferAndRequestMoneyToGroupActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // As a worked case, if only withdraw_button is absent, seventeen views are found and id ends
      // as R.id.withdraw_button. The message is then "Missing required view with ID: " followed by
      // that resource's package:id/withdraw_button name.
      id = R.id.actionbar_group_simple;
      // Looked up as a plain View and null-checked before its binding is created, so a missing
      // view at this ID is reported here, before ActionbarGroupSimpleBinding.bind ever runs.
      View actionbarGroupSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroupSimple == null) {
        break missingId;
      }
      // Building the child binding before the remaining lookups has it ready for the constructor.
      // Any exception it throws stops this method before amount_cargar is checked.
      ActionbarGroupSimpleBinding binding_actionbarGroupSimple = ActionbarGroupSimpleBinding.bind(actionbarGroupSimple);

      id = R.id.amount_cargar;
      AmountSelectorWithDecimals amountCargar = ViewBindings.findChildViewById(rootView, id);
      if (amountCargar == null) {
        break missingId;
      }

      id = R.id.empty_action_button;
      TextViewCydaBex emptyActionButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyActionButton == null) {
        break missingId;
      }

      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.exclusion_view;
      // The layout must hold an ElroRoView at R.id.exclusion_view, or this assignment throws
      // ClassCastException instead of reaching the null check.
      ElroRoView exclusionView = ViewBindings.findChildViewById(rootView, id);
      if (exclusionView == null) {
        break missingId;
      }

      id = R.id.info_exclusion_layout;
      LinearLayout infoExclusionLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoExclusionLayout == null) {
        break missingId;
      }

      id = R.id.membersGrid;
      GridView membersGrid = ViewBindings.findChildViewById(rootView, id);
      if (membersGrid == null) {
        break missingId;
      }

      id = R.id.members_section;
      LinearLayout membersSection = ViewBindings.findChildViewById(rootView, id);
      if (membersSection == null) {
        break missingId;
      }

      id = R.id.members_title;
      TextViewCydaBex membersTitle = ViewBindings.findChildViewById(rootView, id);
      if (membersTitle == null) {
        break missingId;
      }

      id = R.id.progressCargarLayout;
      RelativeLayout progressCargarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressCargarLayout == null) {
        break missingId;
      }

      id = R.id.repartir_alert_text;
      TextViewCydaBex repartirAlertText = ViewBindings.findChildViewById(rootView, id);
      if (repartirAlertText == null) {
        break missingId;
      }

      id = R.id.repartir_alert_text_divider;
      View repartirAlertTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (repartirAlertTextDivider == null) {
        break missingId;
      }

      id = R.id.saldoTabGroupView;
      CurrencyTabView saldoTabGroupView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabGroupView == null) {
        break missingId;
      }

      id = R.id.saldoTabView;
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabView == null) {
        break missingId;
      }

      id = R.id.sectionCantidad;
      LinearLayout sectionCantidad = ViewBindings.findChildViewById(rootView, id);
      if (sectionCantidad == null) {
        break missingId;
      }

      id = R.id.sectionTarjeta;
      LinearLayout sectionTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (sectionTarjeta == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextViewCydaBex withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      // Arguments must match the constructor's order exactly. Six share the LinearLayout type and
      // four share TextViewCydaBex, so a swap would still compile yet bind the wrong views.
      return new TransferAndRequestMoneyToGroupActivityBinding((FrameLayout) rootView,
          binding_actionbarGroupSimple, amountCargar, emptyActionButton, emptyContainer,
          exclusionView, infoExclusionLayout, membersGrid, membersSection, membersTitle,
          progressCargarLayout, repartirAlertText, repartirAlertTextDivider, saldoTabGroupView,
          saldoTabView, sectionCantidad, sectionTarjeta, tabbar, withdrawButton);
    }
    // getResourceName turns the saved integer id into package:type/entry form, so the message
    // names the view as declared in the layout rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
