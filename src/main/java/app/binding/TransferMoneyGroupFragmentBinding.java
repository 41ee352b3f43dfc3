/*
 * Wraps the transfer_money_group_fragment layout behind typed final fields: a LinearLayout root
 * with a toolbar, an amount selector, balance labels, a list, two tab views and several section
 * containers. The inflate overloads create the tree and pass its root to bind, which looks up
 * nineteen children in a fixed order. The first missing child stops the search and is reported by
 * resource name in a NullPointerException. When all are present, the private constructor stores
 * them with the root, and getRoot returns that root. Because the constructor is private, instances
 * come only from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ElroRoView;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

public final class TransferMoneyGroupFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding over the actionbar_group_simple view rather than the view itself; the
   * toolbar's children are reached through it.
   */
  @NonNull
  public final ToolbarBinding4 actionbarGroupSimple;

  /**
   * The view with id amount_cargar must be an AmountSelectorWithDecimals or a subclass; otherwise
   * the assignment in bind throws ClassCastException instead of the missing-view
   * NullPointerException.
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

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextViewCydaBex personalBalance;

  @NonNull
  public final RelativeLayout progressCargarLayout;

  /**
   * The view with id saldoTabGroupView must be a CurrencyTabView, not the SaldoTabView class used
   * for saldoTabView, despite the similar names.
   */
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

  private TransferMoneyGroupFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding4 actionbarGroupSimple,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, and the first null ends them. For example, if list and tabbar are
   * both absent, the ten lookups before list succeed, list is the eleventh and is reported, and
   * tabbar is never searched. The cast of the root to LinearLayout happens only at the return,
   * after every lookup has succeeded.
   */
  @NonNull
  public static TransferMoneyGroupFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionbar_group_simple;
      View actionbarGroupSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroupSimple == null) {
        break missingId;
      }
      // The nested toolbar binding is built as soon as its view is found, before amount_cargar is
      // searched, so anything it throws ends bind at this point.
      ToolbarBinding4 actionbarBinding = ToolbarBinding4.bind(actionbarGroupSimple);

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

      // Many arguments share a type, such as TextViewCydaBex or LinearLayout, so a swapped
      // argument would still compile; the order must match the constructor's parameter list. The
      // root must be a LinearLayout.
      return new TransferMoneyGroupFragmentBinding((LinearLayout) rootView, actionbarBinding, amountCargar,
          amountGroup, amountGroupLabel, amountToLoad, arrow, cargarButton, dots, exclusionView,
          infoExclusionLayout, list, listLayout, personalBalance, progressCargarLayout,
          saldoTabGroupView, saldoTabView, sectionCantidad, sectionTarjeta, tabbar);
    }
    // id is the last value assigned before the lookup that failed. For a missing dots view, for
    // example, getResourceName yields text of the form package:id/dots, and that text ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransferMoneyGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so inflate returns it rather than parent, while a non-null
    // parent still supplies layout parameters. It is added to parent afterwards only if
    // attachToParent is set. bind runs after that, so a bind failure leaves the root already
    // attached.
    View root = inflater.inflate(R.layout.transfer_money_group_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TransferMoneyGroupFragmentBinding.bind(root);
  }

  @NonNull
  public static TransferMoneyGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters from a container,
    // and the caller must place it in the hierarchy.
    return inflate(inflater, null, false);
  }
}
