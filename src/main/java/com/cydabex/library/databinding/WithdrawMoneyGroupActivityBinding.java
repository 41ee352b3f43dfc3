/*
 * Binds the withdraw_money_group_activity layout, whose root is a FrameLayout, to twelve typed
 * child fields. inflate creates the tree, optionally under a parent, and hands the root to bind.
 * bind finds each child by id in a fixed order and wraps the included action bar view in an
 * ActionbarGroupSimpleBinding. It calls the private constructor only after every lookup succeeds.
 * It carries the same fields as WithdrawFixedMoneyGroupActivityBinding plus a progress layout, an
 * amount section, a slide selector and a second tab view, and it reads the saldoGroupTabView id as
 * a SaldoTabView instead.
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
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

public final class WithdrawMoneyGroupActivityBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to FrameLayout only at construction, and returned unchanged by
   * getRoot().
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionbarGroupSimpleBinding actionbarGroupSimple;

  @NonNull
  public final AmountSelectorWithDecimals amountCargar;

  @NonNull
  public final GridView membersGrid;

  @NonNull
  public final TextViewCydaBex membersTitle;

  @NonNull
  public final RelativeLayout progressCargarLayout;

  /**
   * Same id as in the fixed-amount binding but a different declared type. Binding a layout where
   * that id holds another view class throws ClassCastException.
   */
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

  /**
   * Private; bind is the only caller, and it reaches this call only after all twelve lookups
   * succeed.
   */
  private WithdrawMoneyGroupActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarGroupSimpleBinding actionbarGroupSimple,
      @NonNull AmountSelectorWithDecimals amountCargar, @NonNull GridView membersGrid,
      @NonNull TextViewCydaBex membersTitle, @NonNull RelativeLayout progressCargarLayout,
      @NonNull SaldoTabView saldoGroupTabView, @NonNull RelativeLayout sectionCantidad,
      @NonNull SlideSelector sectionSelectAll, @NonNull LinearLayout sectionTarjeta,
      @NonNull LinearLayout tabbar, @NonNull TextViewCydaBex withdrawButton,
      @NonNull CurrencyTabView withdrawGroupTabView) {
    this.rootView = rootView;
    this.actionbarGroupSimple = actionbarGroupSimple;
    this.amountCargar = amountCargar;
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
  public static WithdrawMoneyGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so no parent generates layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawMoneyGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only supplies layout params here. Attaching is a separate step,
    // and with a null parent addView would throw NullPointerException.
    View root = inflater.inflate(R.layout.withdraw_money_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawMoneyGroupActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.actionbar_group_simple;
      // The included action bar is found as a plain View and turned into its own binding on the
      // next line; only that binding is stored.
      View actionbarGroupSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroupSimple == null) {
        break missingId;
      }
      ActionbarGroupSimpleBinding binding_actionbarGroupSimple = ActionbarGroupSimpleBinding.bind(actionbarGroupSimple);

      id = R.id.amount_cargar;
      AmountSelectorWithDecimals amountCargar = ViewBindings.findChildViewById(rootView, id);
      if (amountCargar == null) {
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

      // The lookups for the four extra children are interleaved with the shared ones, in the same
      // order the constructor takes its arguments.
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
      // Checked last, so it is reported only when every other child is present. For example, a
      // layout missing only this view yields a message ending in its name in
      // package:id/withdrawGroupTabView form.
      CurrencyTabView withdrawGroupTabView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawGroupTabView == null) {
        break missingId;
      }

      return new WithdrawMoneyGroupActivityBinding((FrameLayout) rootView,
          binding_actionbarGroupSimple, amountCargar, membersGrid, membersTitle,
          progressCargarLayout, saldoGroupTabView, sectionCantidad, sectionSelectAll,
          sectionTarjeta, tabbar, withdrawButton, withdrawGroupTabView);
    }
    // getResourceName turns the stored int back into its package:type/name string for the message.
    // The exception type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
