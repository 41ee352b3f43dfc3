/*
 * Binds the withdraw_fixed_money_group_activity layout, whose root is a FrameLayout, to typed
 * fields for its children. inflate creates the tree, with no parent in the one-argument form, and
 * hands the root to bind. bind finds each child in a fixed order. The action bar is an included
 * layout, so its view is wrapped in its own ActionbarGroupSimpleBinding instead of being stored
 * directly. Any child not found stops the build with an exception naming its id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;

public final class WithdrawFixedMoneyGroupActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a view, built from the view found by R.id.actionbar_group_simple.
   * The action bar's own children are reached through it.
   */
  @NonNull
  public final ActionbarGroupSimpleBinding actionbarGroupSimple;

  @NonNull
  public final AmountSelectorWithDecimals amountCargar;

  @NonNull
  public final GridView membersGrid;

  @NonNull
  public final TextViewCydaBex membersTitle;

  @NonNull
  public final CurrencyTabView saldoGroupTabView;

  @NonNull
  public final LinearLayout sectionTarjeta;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final TextViewCydaBex withdrawButton;

  private WithdrawFixedMoneyGroupActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarGroupSimpleBinding actionbarGroupSimple,
      @NonNull AmountSelectorWithDecimals amountCargar, @NonNull GridView membersGrid,
      @NonNull TextViewCydaBex membersTitle, @NonNull CurrencyTabView saldoGroupTabView,
      @NonNull LinearLayout sectionTarjeta, @NonNull LinearLayout tabbar,
      @NonNull TextViewCydaBex withdrawButton) {
    this.rootView = rootView;
    this.actionbarGroupSimple = actionbarGroupSimple;
    this.amountCargar = amountCargar;
    this.membersGrid = membersGrid;
    this.membersTitle = membersTitle;
    this.saldoGroupTabView = saldoGroupTabView;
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
  public static WithdrawFixedMoneyGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawFixedMoneyGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true while parent is null, the call to addView on null throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.withdraw_fixed_money_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawFixedMoneyGroupActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.actionbar_group_simple;
      // Typed as plain View because only the binding built from it is kept.
      View actionbarGroupSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroupSimple == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown while binding the action bar
      // surfaces before a later missing child is reported.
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

      id = R.id.saldoGroupTabView;
      // Typed as CurrencyTabView here, while WithdrawMoneyGroupActivityBinding reads the same id
      // as SaldoTabView. Assigning the found view to this type casts it, so a view of another
      // class under this id throws ClassCastException.
      CurrencyTabView saldoGroupTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoGroupTabView == null) {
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

      return new WithdrawFixedMoneyGroupActivityBinding((FrameLayout) rootView,
          binding_actionbarGroupSimple, amountCargar, membersGrid, membersTitle, saldoGroupTabView,
          sectionTarjeta, tabbar, withdrawButton);
    }
    // Example: with amount_cargar absent, id was last set to R.id.amount_cargar, so that name, not
    // a later id's, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
