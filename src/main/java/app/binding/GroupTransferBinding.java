/*
 * Holds typed references to the eighteen children of a layout whose root is a FrameLayout, the
 * first of them wrapped as a nested ToolbarBinding4. Both inflate overloads inflate the layout
 * detached, add it to the parent only when asked, and call bind on the root. bind resolves the
 * children one at a time in a fixed sequence, keeping the current id in a local. At the first
 * lookup that returns null it leaves the labelled block and throws a NullPointerException with
 * that id's resource name. The binding is built only when every child is found, so every public
 * field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ElroRoView;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@link android.widget.FrameLayout FrameLayout} that is inflated from {@link
 * R.layout#transfer_and_request_money_to_group_activity} file.
 */
public final class GroupTransferBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * A nested binding over the actionbar_group_simple child, so the toolbar's own children are
   * reached through it.
   */
  @NonNull public final ToolbarBinding4 actionBar;

  /**
   * Read from id amount_cargar. Several other fields also differ from their ids, for example
   * withdrawButton from withdraw_button and progressCargarLayout from progressCargarLayout.
   */
  @NonNull public final AmountSelectorWithDecimals amount;

  @NonNull public final TextViewCydaBex emptyActionButton;

  @NonNull public final LinearLayout emptyContainer;

  @NonNull public final ElroRoView exclusionView;

  @NonNull public final LinearLayout infoExclusionLayout;

  @NonNull public final GridView membersGrid;

  @NonNull public final LinearLayout membersSection;

  @NonNull public final TextViewCydaBex membersTitle;

  @NonNull public final RelativeLayout progressCargarLayout;

  @NonNull public final TextViewCydaBex repartirAlertText;

  /**
   * Typed as plain View, so any view class under repartir_alert_text_divider is accepted.
   */
  @NonNull public final View repartirAlertTextDivider;

  @NonNull public final CurrencyTabView saldoTabGroupView;

  @NonNull public final SaldoTabView saldoTabView;

  @NonNull public final LinearLayout sectionCantidad;

  @NonNull public final LinearLayout sectionTarjeta;

  @NonNull public final LinearLayout tabbar;

  @NonNull public final TextViewCydaBex withdrawButton;

  /**
   * Private, so instances come only from bind, which guarantees that no argument is null.
   */
  private GroupTransferBinding(
      @NonNull FrameLayout rootView,
      @NonNull ToolbarBinding4 actionBar,
      @NonNull AmountSelectorWithDecimals amount,
      @NonNull TextViewCydaBex emptyActionButton,
      @NonNull LinearLayout emptyContainer,
      @NonNull ElroRoView exclusionView,
      @NonNull LinearLayout infoExclusionLayout,
      @NonNull GridView membersGrid,
      @NonNull LinearLayout membersSection,
      @NonNull TextViewCydaBex membersTitle,
      @NonNull RelativeLayout progressCargarLayout,
      @NonNull TextViewCydaBex repartirAlertText,
      @NonNull View repartirAlertTextDivider,
      @NonNull CurrencyTabView saldoTabGroupView,
      @NonNull SaldoTabView saldoTabView,
      @NonNull LinearLayout sectionCantidad,
      @NonNull LinearLayout sectionTarjeta,
      @NonNull LinearLayout tabbar,
      @NonNull TextViewCydaBex withdrawButton) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.amount = amount;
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
  public static GroupTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTransferBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root element itself reaches bind; the flag is applied
    // afterwards and needs a non-null parent.
    View root =
        inflater.inflate(R.layout.transfer_and_request_money_to_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTransferBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // The lookup order decides which id is reported when several are absent. If empty_container
    // and tabbar are both missing, the message names empty_container, because it is checked first.
    missingId: {
      id = R.id.actionbar_group_simple;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // ToolbarBinding4.bind resolves the toolbar's children itself and may fail there before any
      // later id here is checked.
      ToolbarBinding4 binding_actionBar = ToolbarBinding4.bind(actionBar);

      id = R.id.amount_cargar;
      // findChildViewById is generic, so the cast to the declared class happens at this
      // assignment. A view of the wrong class throws ClassCastException here rather than breaking
      // to the NullPointerException below.
      AmountSelectorWithDecimals amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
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
      // A GridView in the layout is required here; a different adapter view under membersGrid
      // would fail on the cast.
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
      // saldoTabGroupView is typed CurrencyTabView while saldoTabView is SaldoTabView, so the two
      // ids are not interchangeable.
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

      // Arguments must follow the constructor's parameter order. Several share a type
      // (LinearLayout, TextViewCydaBex), so a swap would still compile but bind the wrong views.
      return new GroupTransferBinding(
          (FrameLayout) rootView,
          binding_actionBar,
          amount,
          emptyActionButton,
          emptyContainer,
          exclusionView,
          infoExclusionLayout,
          membersGrid,
          membersSection,
          membersTitle,
          progressCargarLayout,
          repartirAlertText,
          repartirAlertTextDivider,
          saldoTabGroupView,
          saldoTabView,
          sectionCantidad,
          sectionTarjeta,
          tabbar,
          withdrawButton);
    }
    // Reached only through a break, with id set to the first child that was not found;
    // getResourceName converts it to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
