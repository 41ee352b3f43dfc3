/*
 * Holds typed references to the views of the prize-pot sharing screen, including a nested binding
 * for its toolbar include. The inflate overloads create the layout and pass it to bind. bind looks
 * up the fifteen required IDs in a fixed order; the first one missing stops the search and is
 * reported by resource name, and otherwise the private constructor stores every view. The binding
 * keeps only references and adds no behaviour.
 */
package app.binding;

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

public final class RepartirHuchaPremiosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the binding of the toolbar include found under actionbar_group_simple, not the include
   * view itself.
   */
  @NonNull
  public final ToolbarBinding4 actionBar;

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

  /**
   * The two balance tab views have different classes, SaldoTabView and CurrencyTabView, which must
   * match the classes the layout declares for these IDs.
   */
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
   * There is one parameter per field, assigned straight through with no aliases or derived values.
   */
  private RepartirHuchaPremiosBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarBinding4 actionBar, @NonNull AmountSelectorWithDecimals amountReparto,
      @NonNull LinearLayout containerMembersDisable, @NonNull GridView membersDisableGrid,
      @NonNull TextViewCydaBex membersDisableTitle, @NonNull GridView membersEnableGrid,
      @NonNull TextViewCydaBex membersEnableTitle, @NonNull SaldoTabView saldoHuchaTabView,
      @NonNull CurrencyTabView saldoRepartirTabView, @NonNull LinearLayout sectionHecha,
      @NonNull SlideSelector sectionRepartoHucha, @NonNull SlideSelector sectionRepartoMiembros,
      @NonNull LinearLayout tabbar, @NonNull TextViewCydaBex withdrawButton) {
    this.rootView = rootView;
    this.actionBar = actionBar;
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
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepartirHuchaPremiosBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached layout with no parent; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepartirHuchaPremiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so parent only supplies layout
    // parameters; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_repartir_hucha_premios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepartirHuchaPremiosBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id is set before each lookup, so a break carries the ID of the missing view out to the throw
    // below; views are never partly stored.
    missingId: {
      id = R.id.actionbar_group_simple;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ToolbarBinding4.bind always gets a real view.
      ToolbarBinding4 binding_actionBar = ToolbarBinding4.bind(actionBar);

      id = R.id.amount_reparto;
      // findChildViewById is generic and its result is cast to the local's type on assignment, so
      // a layout that declares a different class for this ID fails with a ClassCastException here
      // rather than through the null path.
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

      // The root must be a FrameLayout or this cast throws. The two GridViews and the two title
      // TextViewCydaBex fields sit next to each other with matching types, so swapping them here
      // would still compile while binding the wrong views.
      return new RepartirHuchaPremiosBinding((FrameLayout) rootView, binding_actionBar,
          amountReparto, containerMembersDisable, membersDisableGrid, membersDisableTitle,
          membersEnableGrid, membersEnableTitle, saldoHuchaTabView, saldoRepartirTabView,
          sectionHecha, sectionRepartoHucha, sectionRepartoMiembros, tabbar, withdrawButton);
    }
    // Example: if amount_reparto is found but container_members_disable is not, the message ends
    // with package:id/container_members_disable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
