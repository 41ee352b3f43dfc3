/*
 * Binds the activity_repartir_hucha_premios layout to typed view fields, so callers reach its
 * views without repeated lookups. inflate builds the view tree from the layout resource and hands
 * it to bind. bind looks up fourteen required views by id, wraps the included action bar in its
 * own binding and passes everything to the private constructor. A missing view stops binding with
 * a NullPointerException naming its resource id, so a constructed binding holds only non-null
 * views. Each field from allMembersSelector onward refers to a view already held by an earlier
 * field.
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
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

public final class ActivityRepartirHuchaPremiosBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the view given to bind; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the included action bar layout; the toolbar field holds this same binding object.
   */
  @NonNull
  public final ActionbarGroupSimpleBinding actionbarGroupSimple;

  @NonNull
  public final AmountSelectorWithDecimals amountReparto;

  @NonNull
  public final LinearLayout containerMembersDisable;

  @NonNull
  public final GridView membersDisableGrid;

  @NonNull
  public final TextViewCydaBex membersDisableTitle;

  @NonNull
  public final GridView membersEnableGrid;

  @NonNull
  public final TextViewCydaBex membersEnableTitle;

  @NonNull
  public final SaldoTabView saldoHuchaTabView;

  @NonNull
  public final CurrencyTabView saldoRepartirTabView;

  @NonNull
  public final LinearLayout sectionHecha;

  @NonNull
  public final SlideSelector sectionRepartoHucha;

  @NonNull
  public final SlideSelector sectionRepartoMiembros;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final TextViewCydaBex withdrawButton;

  /**
   * From here to totalTab the fields reuse views bound above: allMembersSelector is
   * sectionRepartoMiembros, amountContainer is amountReparto, distributeButton is withdrawButton,
   * huchaSelector is sectionRepartoHucha, membersDisableContainer is containerMembersDisable,
   * membersTitle is membersEnableTitle, moneyboxTab is saldoHuchaTabView, toolbar is
   * actionbarGroupSimple and totalTab is saldoRepartirTabView. Changing a view through either name
   * changes the same view.
   */
  @NonNull
  public final SlideSelector allMembersSelector;

  @NonNull
  public final AmountSelectorWithDecimals amountContainer;

  @NonNull
  public final TextViewCydaBex distributeButton;

  @NonNull
  public final SlideSelector huchaSelector;

  @NonNull
  public final LinearLayout membersDisableContainer;

  @NonNull
  public final TextViewCydaBex membersTitle;

  @NonNull
  public final SaldoTabView moneyboxTab;

  @NonNull
  public final ActionbarGroupSimpleBinding toolbar;

  @NonNull
  public final CurrencyTabView totalTab;

  /**
   * Only bind calls this, after every lookup has succeeded. Arguments are matched by position, and
   * several share a type, so a swapped pair would still compile but bind the wrong views.
   */
  private ActivityRepartirHuchaPremiosBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarGroupSimpleBinding actionbarGroupSimple,
      @NonNull AmountSelectorWithDecimals amountReparto,
      @NonNull LinearLayout containerMembersDisable, @NonNull GridView membersDisableGrid,
      @NonNull TextViewCydaBex membersDisableTitle, @NonNull GridView membersEnableGrid,
      @NonNull TextViewCydaBex membersEnableTitle, @NonNull SaldoTabView saldoHuchaTabView,
      @NonNull CurrencyTabView saldoRepartirTabView, @NonNull LinearLayout sectionHecha,
      @NonNull SlideSelector sectionRepartoHucha, @NonNull SlideSelector sectionRepartoMiembros,
      @NonNull LinearLayout tabbar, @NonNull TextViewCydaBex withdrawButton,
      @NonNull SlideSelector allMembersSelector,
      @NonNull AmountSelectorWithDecimals amountContainer,
      @NonNull TextViewCydaBex distributeButton,
      @NonNull SlideSelector huchaSelector,
      @NonNull LinearLayout membersDisableContainer,
      @NonNull TextViewCydaBex membersTitle,
      @NonNull SaldoTabView moneyboxTab,
      @NonNull ActionbarGroupSimpleBinding toolbar,
      @NonNull CurrencyTabView totalTab) {
    this.rootView = rootView;
    this.actionbarGroupSimple = actionbarGroupSimple;
    this.amountReparto = amountReparto;
    this.containerMembersDisable = containerMembersDisable;
    this.membersDisableGrid = membersDisableGrid;
    this.membersDisableTitle = membersDisableTitle;
    this.membersEnableGrid = membersEnableGrid;
    this.membersEnableTitle = membersEnableTitle;
    this.saldoHuchaTabView = saldoHuchaTabView;
    this.saldoRepartirTabView = saldoRepartirTabView;
    this.sectionHecha = sectionHecha;
    this.sectionRepartoHucha = sectionRepartoHucha;
    this.sectionRepartoMiembros = sectionRepartoMiembros;
    this.tabbar = tabbar;
    this.withdrawButton = withdrawButton;
    this.allMembersSelector = allMembersSelector;
    this.amountContainer = amountContainer;
    this.distributeButton = distributeButton;
    this.huchaSelector = huchaSelector;
    this.membersDisableContainer = membersDisableContainer;
    this.membersTitle = membersTitle;
    this.moneyboxTab = moneyboxTab;
    this.toolbar = toolbar;
    this.totalTab = totalTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepartirHuchaPremiosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created detached, and the root element's layout parameters are
    // not applied because there is no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepartirHuchaPremiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so a given parent only supplies layout parameters; attaching is
    // done below so that bind still receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_repartir_hucha_premios, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepartirHuchaPremiosBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    // id is declared outside the block so that after a break it still holds the id of the first
    // view not found, checked in the order below.
    missingId: {
      id = R.id.actionbar_group_simple;
      View actionbarGroupSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroupSimple == null) {
        break missingId;
      }
      // The included layout's root view is wrapped in its own binding, which gives access to the
      // included layout's child views.
      ActionbarGroupSimpleBinding binding_actionbarGroupSimple = ActionbarGroupSimpleBinding.bind(actionbarGroupSimple);

      id = R.id.amount_reparto;
      AmountSelectorWithDecimals amountReparto = ViewBindings.findChildViewById(rootView, id);
      if (amountReparto == null) {
        break missingId;
      }

      id = R.id.container_members_disable;
      LinearLayout containerMembersDisable = ViewBindings.findChildViewById(rootView, id);
      if (containerMembersDisable == null) {
        break missingId;
      }

      id = R.id.membersDisableGrid;
      GridView membersDisableGrid = ViewBindings.findChildViewById(rootView, id);
      if (membersDisableGrid == null) {
        break missingId;
      }

      id = R.id.members_disable_title;
      TextViewCydaBex membersDisableTitle = ViewBindings.findChildViewById(rootView, id);
      if (membersDisableTitle == null) {
        break missingId;
      }

      id = R.id.membersEnableGrid;
      GridView membersEnableGrid = ViewBindings.findChildViewById(rootView, id);
      if (membersEnableGrid == null) {
        break missingId;
      }

      id = R.id.members_enable_title;
      TextViewCydaBex membersEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (membersEnableTitle == null) {
        break missingId;
      }

      id = R.id.saldoHuchaTabView;
      SaldoTabView saldoHuchaTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoHuchaTabView == null) {
        break missingId;
      }

      id = R.id.saldoRepartirTabView;
      CurrencyTabView saldoRepartirTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoRepartirTabView == null) {
        break missingId;
      }

      id = R.id.sectionHecha;
      LinearLayout sectionHecha = ViewBindings.findChildViewById(rootView, id);
      if (sectionHecha == null) {
        break missingId;
      }

      id = R.id.sectionRepartoHucha;
      SlideSelector sectionRepartoHucha = ViewBindings.findChildViewById(rootView, id);
      if (sectionRepartoHucha == null) {
        break missingId;
      }

      id = R.id.sectionRepartoMiembros;
      SlideSelector sectionRepartoMiembros = ViewBindings.findChildViewById(rootView, id);
      if (sectionRepartoMiembros == null) {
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

      // The cast requires the layout root to be a FrameLayout, otherwise a ClassCastException is
      // thrown. The last nine arguments repeat views already passed, filling the second field
      // group in constructor order.
      return new ActivityRepartirHuchaPremiosBinding((FrameLayout) rootView,
          binding_actionbarGroupSimple, amountReparto, containerMembersDisable, membersDisableGrid,
          membersDisableTitle, membersEnableGrid, membersEnableTitle, saldoHuchaTabView,
          saldoRepartirTabView, sectionHecha, sectionRepartoHucha, sectionRepartoMiembros, tabbar,
          withdrawButton, sectionRepartoMiembros, amountReparto, withdrawButton, sectionRepartoHucha, containerMembersDisable, membersEnableTitle, saldoHuchaTabView, binding_actionbarGroupSimple, saldoRepartirTabView);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives "package:type/entry", so a missing tabbar yields "Missing required
    // view with ID: com.cydabex:id/tabbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
