/*
 * Turns an inflated dialog_buy_more_syrelix_participations layout into typed view references.
 * inflate builds the view tree and passes its root to bind. bind looks up each child by id in a
 * fixed order and hands the results to the private constructor. The included row is wrapped in its
 * own SyrelixRowBinding, and every field is final and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

/**
 * Holds the child views of dialog_buy_more_syrelix_participations under a LinearLayout root. Every
 * layout variant must keep all six ids, or bind throws instead of leaving a field null.
 */
public final class DialogBuyMoreSyrelixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SyrelixRowBinding includeRowSyrelix;

  @NonNull
  public final TextViewCydaBex jugarButton;

  @NonNull
  public final CurrencyTabView precioTabView;

  @NonNull
  public final RelativeLayout progressJugarLayout;

  @NonNull
  public final SaldoTabView saldoTabView;

  @NonNull
  public final LinearLayout tabbar;

  private DialogBuyMoreSyrelixBinding(@NonNull LinearLayout rootView,
      @NonNull SyrelixRowBinding includeRowSyrelix, @NonNull TextViewCydaBex jugarButton,
      @NonNull CurrencyTabView precioTabView, @NonNull RelativeLayout progressJugarLayout,
      @NonNull SaldoTabView saldoTabView, @NonNull LinearLayout tabbar) {
    this.rootView = rootView;
    this.includeRowSyrelix = includeRowSyrelix;
    this.jugarButton = jugarButton;
    this.precioTabView = precioTabView;
    this.progressJugarLayout = progressJugarLayout;
    this.saldoTabView = saldoTabView;
    this.tabbar = tabbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyMoreSyrelixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyMoreSyrelixBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by addView below. That way
    // the value returned here is the layout's own root rather than parent, which is what lets bind
    // cast it to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_buy_more_syrelix_participations, parent, false);
    // When attachToParent is true, parent must be non-null. The root is added before bind runs, so
    // a missing id still throws after the view is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyMoreSyrelixBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so when a lookup fails the exception after the block names that
    // view. For example, if tabbar is the only absent child, the five earlier lookups succeed and
    // the message ends with id/tabbar.
    int id;
    missingId: {
      id = R.id.includeRowSyrelix;
      View includeRowSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (includeRowSyrelix == null) {
        break missingId;
      }
      // includeRowSyrelix is an included row. Its root is found by the include id and then bound as
      // a SyrelixRowBinding, so failures inside that binding surface from this call.
      SyrelixRowBinding binding_includeRowSyrelix = SyrelixRowBinding.bind(includeRowSyrelix);

      id = R.id.jugar_button;
      TextViewCydaBex jugarButton = ViewBindings.findChildViewById(rootView, id);
      if (jugarButton == null) {
        break missingId;
      }

      id = R.id.precioTabView;
      CurrencyTabView precioTabView = ViewBindings.findChildViewById(rootView, id);
      if (precioTabView == null) {
        break missingId;
      }

      id = R.id.progressJugarLayout;
      RelativeLayout progressJugarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressJugarLayout == null) {
        break missingId;
      }

      id = R.id.saldoTabView;
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabView == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root fails here with
      // ClassCastException, but only after all six lookups have succeeded.
      return new DialogBuyMoreSyrelixBinding((LinearLayout) rootView, binding_includeRowSyrelix,
          jugarButton, precioTabView, progressJugarLayout, saldoTabView, tabbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
