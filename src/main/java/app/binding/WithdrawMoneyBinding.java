/*
 * Gives typed access to the withdraw money group screen. Its FrameLayout root holds a toolbar, a
 * SaldoTabView and a CurrencyTabView, an amount selector with decimals, a slide selector, a
 * members grid with its title, several section and progress layouts, a tab bar and a withdraw
 * button. Callers inflate R.layout.withdraw_money_group_activity through either inflate overload,
 * or pass an existing view to bind. bind resolves twelve ids in a fixed order and wraps the
 * toolbar container in a nested ToolbarBinding4. It throws a NullPointerException naming the first
 * id that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

public final class WithdrawMoneyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * actionBar is not a View but a nested ToolbarBinding4 built from the view with id
   * actionbar_group_simple; the field name does not match that id.
   */
  @NonNull
  public final ToolbarBinding4 actionBar;

  /**
   * Found under id amount_cargar rather than an id matching the field name, so a change to that id
   * in the layout must be mirrored in bind.
   */
  @NonNull
  public final AmountSelectorWithDecimals amountSelector;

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

  private WithdrawMoneyBinding(@NonNull FrameLayout rootView, @NonNull ToolbarBinding4 actionBar,
      @NonNull AmountSelectorWithDecimals amountSelector, @NonNull GridView membersGrid,
      @NonNull TextViewCydaBex membersTitle, @NonNull RelativeLayout progressCargarLayout,
      @NonNull SaldoTabView saldoGroupTabView, @NonNull RelativeLayout sectionCantidad,
      @NonNull SlideSelector sectionSelectAll, @NonNull LinearLayout sectionTarjeta,
      @NonNull LinearLayout tabbar, @NonNull TextViewCydaBex withdrawButton,
      @NonNull CurrencyTabView withdrawGroupTabView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.amountSelector = amountSelector;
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
  public static WithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the detached case: no parent and no attach, so the root is returned without
    // being added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the FrameLayout root that bind expects.
    // The optional attach happens afterwards through parent.addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.withdraw_money_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawMoneyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.actionbar_group_simple;
      View actionbarGroupSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroupSimple == null) {
        break missingId;
      }
      // ToolbarBinding4.bind runs as soon as the container is found, before the other eleven
      // lookups, so its work is done even when bind later fails on a missing id.
      ToolbarBinding4 actionBar = ToolbarBinding4.bind(actionbarGroupSimple);

      id = R.id.amount_cargar;
      AmountSelectorWithDecimals amountSelector = ViewBindings.findChildViewById(rootView, id);
      if (amountSelector == null) {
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

      // rootView is cast to FrameLayout only once every lookup has passed. A root of another type
      // fails here with ClassCastException.
      return new WithdrawMoneyBinding((FrameLayout) rootView, actionBar, amountSelector, membersGrid,
          membersTitle, progressCargarLayout, saldoGroupTabView, sectionCantidad, sectionSelectAll,
          sectionTarjeta, tabbar, withdrawButton, withdrawGroupTabView);
    }
    // Example: if the toolbar container, amount_cargar and membersGrid are found but members_title
    // is not, id is R.id.members_title at this point. The thrown message then ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
