/*
 * Binds the activity_carrito_boletos layout, whether freshly inflated or already in a view tree,
 * to its FrameLayout root and twelve typed child views held in public final fields. Both inflate
 * overloads end in bind, which looks each child up by id in a fixed order and calls the
 * constructor only once all twelve are found. A missing child makes bind throw a
 * NullPointerException naming its id, so no partly filled binding is ever returned.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

/**
 * All fields are final and set once in the private constructor, which only bind reaches, so no
 * instance ever holds a null view.
 */
public final class ActivityCarritoBoletosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonConfirmRecogida;

  @NonNull
  public final AllowChildInterceptTouchEventDrawerLayout drawerLayout;

  @NonNull
  public final TextViewCydaBex enviarButton;

  @NonNull
  public final CurrencyTabView importeTabView;

  @NonNull
  public final ListView listViewAdmins;

  @NonNull
  public final LinearLayout numDecimosTab;

  @NonNull
  public final FrameLayout rightDrawer;

  @NonNull
  public final SaldoTabView saldoTabView;

  @NonNull
  public final LinearLayout tabConfRecogida;

  @NonNull
  public final LinearLayout tabPriceEnvio;

  @NonNull
  public final TextViewCydaBex textNumReDesc;

  @NonNull
  public final TextViewCydaBex textNumRecogidas;

  /**
   * Arguments come in bind's lookup order and are stored without checks, since bind has already
   * rejected every null.
   */
  private ActivityCarritoBoletosBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewCydaBex buttonConfirmRecogida,
      @NonNull AllowChildInterceptTouchEventDrawerLayout drawerLayout,
      @NonNull TextViewCydaBex enviarButton, @NonNull CurrencyTabView importeTabView,
      @NonNull ListView listViewAdmins, @NonNull LinearLayout numDecimosTab,
      @NonNull FrameLayout rightDrawer, @NonNull SaldoTabView saldoTabView,
      @NonNull LinearLayout tabConfRecogida, @NonNull LinearLayout tabPriceEnvio,
      @NonNull TextViewCydaBex textNumReDesc, @NonNull TextViewCydaBex textNumRecogidas) {
    this.rootView = rootView;
    this.buttonConfirmRecogida = buttonConfirmRecogida;
    this.drawerLayout = drawerLayout;
    this.enviarButton = enviarButton;
    this.importeTabView = importeTabView;
    this.listViewAdmins = listViewAdmins;
    this.numDecimosTab = numDecimosTab;
    this.rightDrawer = rightDrawer;
    this.saldoTabView = saldoTabView;
    this.tabConfRecogida = tabConfRecogida;
    this.tabPriceEnvio = tabPriceEnvio;
    this.textNumReDesc = textNumReDesc;
    this.textNumRecogidas = textNumRecogidas;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarritoBoletosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root gets none
    // from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarritoBoletosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent only supplies layout params, and the add below is
    // done by hand.
    View root = inflater.inflate(R.layout.activity_carrito_boletos, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing the root is already in parent when the
    // exception leaves.
    return bind(root);
  }

  @NonNull
  public static ActivityCarritoBoletosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Each null breaks out of this labeled block, skipping the constructor with id still set to
    // the view that failed.
    missingId: {
      id = R.id.buttonConfirmRecogida;
      TextViewCydaBex buttonConfirmRecogida = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmRecogida == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      AllowChildInterceptTouchEventDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.enviar_button;
      TextViewCydaBex enviarButton = ViewBindings.findChildViewById(rootView, id);
      if (enviarButton == null) {
        break missingId;
      }

      id = R.id.importeTabView;
      CurrencyTabView importeTabView = ViewBindings.findChildViewById(rootView, id);
      if (importeTabView == null) {
        break missingId;
      }

      // For example, if the layout had no listViewAdmins, the first four lookups succeed, id
      // becomes R.id.listViewAdmins, the break fires, and the remaining seven views are never
      // searched.
      id = R.id.listViewAdmins;
      ListView listViewAdmins = ViewBindings.findChildViewById(rootView, id);
      if (listViewAdmins == null) {
        break missingId;
      }

      id = R.id.numDecimosTab;
      LinearLayout numDecimosTab = ViewBindings.findChildViewById(rootView, id);
      if (numDecimosTab == null) {
        break missingId;
      }

      id = R.id.right_drawer;
      FrameLayout rightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawer == null) {
        break missingId;
      }

      id = R.id.saldoTabView;
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabView == null) {
        break missingId;
      }

      id = R.id.tabConfRecogida;
      LinearLayout tabConfRecogida = ViewBindings.findChildViewById(rootView, id);
      if (tabConfRecogida == null) {
        break missingId;
      }

      id = R.id.tabPriceEnvio;
      LinearLayout tabPriceEnvio = ViewBindings.findChildViewById(rootView, id);
      if (tabPriceEnvio == null) {
        break missingId;
      }

      id = R.id.textNumReDesc;
      TextViewCydaBex textNumReDesc = ViewBindings.findChildViewById(rootView, id);
      if (textNumReDesc == null) {
        break missingId;
      }

      id = R.id.textNumRecogidas;
      TextViewCydaBex textNumRecogidas = ViewBindings.findChildViewById(rootView, id);
      if (textNumRecogidas == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityCarritoBoletosBinding((FrameLayout) rootView, buttonConfirmRecogida,
          drawerLayout, enviarButton, importeTabView, listViewAdmins, numDecimosTab, rightDrawer,
          saldoTabView, tabConfRecogida, tabPriceEnvio, textNumReDesc, textNumRecogidas);
    }
    // getResourceName turns the numeric id into its package:type/entry form; only the first
    // missing view is named even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
