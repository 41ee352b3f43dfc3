/*
 * Gives typed access to the request_money_group_activity layout, whose root is a FrameLayout.
 * Besides thirteen direct views, it holds a nested binding built by handing a found view to
 * ActionbarGroupSimpleBinding.bind. inflate builds the tree and calls bind, which resolves the
 * children in a fixed order. It stops at the first absent one and throws a NullPointerException
 * with its resource name. The nested bind runs before the other lookups, so if it throws, none of
 * them run.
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
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ElroRoView;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

public final class RequestMoneyGroupActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a view but a binding, built in bind from the view found under actionbar_group_simple.
   */
  @NonNull
  public final ActionbarGroupSimpleBinding actionbarGroupSimple;

  @NonNull
  public final AmountSelectorWithDecimals amountCargar;

  @NonNull
  public final ElroRoView exclusionView;

  @NonNull
  public final LinearLayout infoExclusionLayout;

  @NonNull
  public final GridView membersGrid;

  @NonNull
  public final TextViewCydaBex membersTitle;

  @NonNull
  public final RelativeLayout progressCargarLayout;

  @NonNull
  public final SaldoTabView saldoGroupTabView;

  @NonNull
  public final RelativeLayout sectionCantidad;

  @NonNull
  public final SlideSelector sectionSelectAll;

  @NonNull
  public final LinearLayout sectionTarjeta;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final TextViewCydaBex withdrawButton;

  @NonNull
  public final CurrencyTabView withdrawGroupTabView;

  private RequestMoneyGroupActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarGroupSimpleBinding actionbarGroupSimple,
      @NonNull AmountSelectorWithDecimals amountCargar,
      @NonNull ElroRoView exclusionView,
      @NonNull LinearLayout infoExclusionLayout,
      @NonNull GridView membersGrid,
      @NonNull TextViewCydaBex membersTitle,
      @NonNull RelativeLayout progressCargarLayout,
      @NonNull SaldoTabView saldoGroupTabView,
      @NonNull RelativeLayout sectionCantidad,
      @NonNull SlideSelector sectionSelectAll,
      @NonNull LinearLayout sectionTarjeta,
      @NonNull LinearLayout tabbar,
      @NonNull TextViewCydaBex withdrawButton,
      @NonNull CurrencyTabView withdrawGroupTabView) {
    this.rootView = rootView;
    this.actionbarGroupSimple = actionbarGroupSimple;
    this.amountCargar = amountCargar;
    this.exclusionView = exclusionView;
    this.infoExclusionLayout = infoExclusionLayout;
    this.membersGrid = membersGrid;
    this.membersTitle = membersTitle;
    this.progressCargarLayout = progressCargarLayout;
    this.saldoGroupTabView = saldoGroupTabView;
    this.sectionCantidad = sectionCantidad;
    this.sectionSelectAll = sectionSelectAll;
    this.sectionTarjeta = sectionTarjeta;
    this.tabbar = tabbar;
    this.withdrawButton = withdrawButton;
    this.withdrawGroupTabView = withdrawGroupTabView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestMoneyGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestMoneyGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params for the root. Attaching is done below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.request_money_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestMoneyGroupActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Every lookup sets id first; a break jumps past the return to the exception code, with id
    // naming the view that was missing.
    missingId: {
      id = R.id.actionbar_group_simple;
      // Found as a plain View and then wrapped by the nested binding's bind. The null check comes
      // first, so a missing view here is reported under actionbar_group_simple.
      View actionbarGroupSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroupSimple == null) {
        break missingId;
      }
      // If this nested bind throws, the exception comes from it, and amount_cargar and the other
      // views below are never looked up.
      ActionbarGroupSimpleBinding binding_actionbarGroupSimple = ActionbarGroupSimpleBinding.bind(actionbarGroupSimple);

      id = R.id.amount_cargar;
      AmountSelectorWithDecimals amountCargar = ViewBindings.findChildViewById(rootView, id);
      if (amountCargar == null) {
        break missingId;
      }

      id = R.id.exclusion_view;
      // As with every lookup here, the result is cast to the declared type on assignment. A view
      // with this id of another class throws ClassCastException rather than reaching the
      // missing-view message.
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

      id = R.id.saldoGroupTabView;
      SaldoTabView saldoGroupTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoGroupTabView == null) {
        break missingId;
      }

      id = R.id.sectionCantidad;
      RelativeLayout sectionCantidad = ViewBindings.findChildViewById(rootView, id);
      if (sectionCantidad == null) {
        break missingId;
      }

      id = R.id.sectionSelectAll;
      SlideSelector sectionSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (sectionSelectAll == null) {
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

      id = R.id.withdrawGroupTabView;
      CurrencyTabView withdrawGroupTabView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawGroupTabView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here, and only
      // after all fourteen lookups have passed.
      return new RequestMoneyGroupActivityBinding((FrameLayout) rootView,
          binding_actionbarGroupSimple, amountCargar, exclusionView, infoExclusionLayout,
          membersGrid, membersTitle, progressCargarLayout, saldoGroupTabView, sectionCantidad,
          sectionSelectAll, sectionTarjeta, tabbar, withdrawButton, withdrawGroupTabView);
    }
    // The message names only the first absent view in lookup order; for example, if both tabbar
    // and withdraw_button are missing, tabbar is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
