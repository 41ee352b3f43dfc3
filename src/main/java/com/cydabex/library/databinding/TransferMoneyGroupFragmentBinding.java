/*
 * Binds the transfer_money_group_fragment layout, whose root is a LinearLayout, to nineteen typed
 * final fields plus the root. The inflate overloads build the view tree and call bind. bind
 * resolves each id in a fixed order, which is the order the constructor takes its arguments. The
 * action bar section is an included layout and is wrapped in its own binding class; every other
 * field is the view found directly. A missing id anywhere ends bind with a NullPointerException
 * naming that id, and no partial binding is returned.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ElroRoView;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

/**
 * Each public field refers to a view inside the root's tree, so changes made through a field show
 * up in the layout returned by getRoot.
 */
public final class TransferMoneyGroupFragmentBinding implements ViewBinding {
  /**
   * Outermost LinearLayout; bind's final cast makes a root of any other type fail with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Included action bar layout, exposed through its binding so its inner views stay typed too.
   */
  @NonNull
  public final ActionbarGroupSimpleBinding actionbarGroupSimple;

  /**
   * Located by a generic lookup whose result type is inferred from this declaration, so a view
   * with this id but of another class fails with ClassCastException during bind.
   */
  @NonNull
  public final AmountSelectorWithDecimals amountCargar;

  @NonNull
  public final TextViewCydaBex amountGroup;

  @NonNull
  public final TextViewCydaBex amountGroupLabel;

  @NonNull
  public final TextViewCydaBex amountToLoad;

  @NonNull
  public final ImageViewCydaBex arrow;

  @NonNull
  public final TextViewCydaBex cargarButton;

  @NonNull
  public final ImageViewCydaBex dots;

  @NonNull
  public final ElroRoView exclusionView;

  @NonNull
  public final LinearLayout infoExclusionLayout;

  /**
   * Plain ListView from the framework; it is bound like the custom views, with no adapter attached
   * here.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextViewCydaBex personalBalance;

  @NonNull
  public final RelativeLayout progressCargarLayout;

  @NonNull
  public final CurrencyTabView saldoTabGroupView;

  @NonNull
  public final SaldoTabView saldoTabView;

  @NonNull
  public final RelativeLayout sectionCantidad;

  @NonNull
  public final LinearLayout sectionTarjeta;

  @NonNull
  public final LinearLayout tabbar;

  /**
   * Takes arguments in the same order as the lookups in bind; the constructor only assigns and
   * does no checks of its own.
   */
  private TransferMoneyGroupFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarGroupSimpleBinding actionbarGroupSimple,
      @NonNull AmountSelectorWithDecimals amountCargar, @NonNull TextViewCydaBex amountGroup,
      @NonNull TextViewCydaBex amountGroupLabel, @NonNull TextViewCydaBex amountToLoad,
      @NonNull ImageViewCydaBex arrow, @NonNull TextViewCydaBex cargarButton,
      @NonNull ImageViewCydaBex dots, @NonNull ElroRoView exclusionView,
      @NonNull LinearLayout infoExclusionLayout, @NonNull ListView list,
      @NonNull LinearLayout listLayout, @NonNull TextViewCydaBex personalBalance,
      @NonNull RelativeLayout progressCargarLayout, @NonNull CurrencyTabView saldoTabGroupView,
      @NonNull SaldoTabView saldoTabView, @NonNull RelativeLayout sectionCantidad,
      @NonNull LinearLayout sectionTarjeta, @NonNull LinearLayout tabbar) {
    this.rootView = rootView;
    this.actionbarGroupSimple = actionbarGroupSimple;
    this.amountCargar = amountCargar;
    this.amountGroup = amountGroup;
    this.amountGroupLabel = amountGroupLabel;
    this.amountToLoad = amountToLoad;
    this.arrow = arrow;
    this.cargarButton = cargarButton;
    this.dots = dots;
    this.exclusionView = exclusionView;
    this.infoExclusionLayout = infoExclusionLayout;
    this.list = list;
    this.listLayout = listLayout;
    this.personalBalance = personalBalance;
    this.progressCargarLayout = progressCargarLayout;
    this.saldoTabGroupView = saldoTabGroupView;
    this.saldoTabView = saldoTabView;
    this.sectionCantidad = sectionCantidad;
    this.sectionTarjeta = sectionTarjeta;
    this.tabbar = tabbar;
  }

  /**
   * Gives the root LinearLayout, for example as the view a fragment returns when it creates its
   * view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static TransferMoneyGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferMoneyGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root view even when a parent
    // is given; attaching, if requested, is done just below.
    View root = inflater.inflate(R.layout.transfer_money_group_fragment, parent, false);
    // Attaching with a null parent throws NullPointerException from addView, so callers that pass
    // true must also pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root itself, not the parent, so the lookups search only this layout's
    // views.
    return bind(root);
  }

  @NonNull
  public static TransferMoneyGroupFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every successful lookup falls through to the return at the end of the block; only a failed
    // one leaves the block early, carrying the id of the view that failed.
    missingId: {
      id = R.id.actionbar_group_simple;
      View actionbarGroupSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroupSimple == null) {
        break missingId;
      }
      // Binding the included action bar can throw on its own, with the name of a view missing
      // inside it, before any later id here is checked.
      ActionbarGroupSimpleBinding binding_actionbarGroupSimple = ActionbarGroupSimpleBinding.bind(actionbarGroupSimple);

      id = R.id.amount_cargar;
      AmountSelectorWithDecimals amountCargar = ViewBindings.findChildViewById(rootView, id);
      if (amountCargar == null) {
        break missingId;
      }

      id = R.id.amount_group;
      TextViewCydaBex amountGroup = ViewBindings.findChildViewById(rootView, id);
      if (amountGroup == null) {
        break missingId;
      }

      id = R.id.amount_group_label;
      TextViewCydaBex amountGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountGroupLabel == null) {
        break missingId;
      }

      id = R.id.amount_to_load;
      TextViewCydaBex amountToLoad = ViewBindings.findChildViewById(rootView, id);
      if (amountToLoad == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageViewCydaBex arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.cargar_button;
      TextViewCydaBex cargarButton = ViewBindings.findChildViewById(rootView, id);
      if (cargarButton == null) {
        break missingId;
      }

      id = R.id.dots;
      ImageViewCydaBex dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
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

      // The lookup order decides which error is seen: if both list and tabbar were absent, the
      // message would name list, because it is checked first.
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.personal_balance;
      TextViewCydaBex personalBalance = ViewBindings.findChildViewById(rootView, id);
      if (personalBalance == null) {
        break missingId;
      }

      id = R.id.progressCargarLayout;
      RelativeLayout progressCargarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressCargarLayout == null) {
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
      RelativeLayout sectionCantidad = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all nineteen lookups found a view, so none of the stored fields is null.
      return new TransferMoneyGroupFragmentBinding((LinearLayout) rootView,
          binding_actionbarGroupSimple, amountCargar, amountGroup, amountGroupLabel, amountToLoad,
          arrow, cargarButton, dots, exclusionView, infoExclusionLayout, list, listLayout,
          personalBalance, progressCargarLayout, saldoTabGroupView, saldoTabView, sectionCantidad,
          sectionTarjeta, tabbar);
    }
    // Turns the id left by the last break into a readable name such as
    // <package>:id/personal_balance.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaced as a NullPointerException whose message names the first view that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
