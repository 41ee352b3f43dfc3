/*
 * Turns the dialog_buy_more_syrelix_participations layout into typed view references, either by
 * inflating it or by wrapping a root that is already inflated. Both inflate overloads end in bind.
 * bind looks up the six required views in a fixed order and then either builds the binding or
 * throws, naming the first view it could not find. The included row comes back as its own
 * RowSyrelixBinding rather than as a raw View, so its inner views are reached through
 * includeRowSyrelix.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

/**
 * Binds dialog_buy_more_syrelix_participations to its six required views. Once an instance exists
 * every field is non-null, because bind throws instead of leaving a view unset.
 */
public final class DialogBuyMoreSyrelixParticipationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RowSyrelixBinding includeRowSyrelix;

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

  private DialogBuyMoreSyrelixParticipationsBinding(@NonNull LinearLayout rootView,
      @NonNull RowSyrelixBinding includeRowSyrelix, @NonNull TextViewCydaBex jugarButton,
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
  public static DialogBuyMoreSyrelixParticipationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied until the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyMoreSyrelixParticipationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, and parent only supplies LayoutParams. Attaching
    // is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_buy_more_syrelix_participations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyMoreSyrelixParticipationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.includeRowSyrelix;
      View includeRowSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (includeRowSyrelix == null) {
        // A null result jumps out of the labeled block to the throw, and id still holds the id
        // that failed. The views after it in the order are never looked up.
        break missingId;
      }
      // Anything RowSyrelixBinding.bind throws escapes this method directly, before jugar_button
      // is looked up.
      RowSyrelixBinding binding_includeRowSyrelix = RowSyrelixBinding.bind(includeRowSyrelix);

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

      // The root is cast to LinearLayout, so a root of another class fails here with
      // ClassCastException even when all six views were found.
      return new DialogBuyMoreSyrelixParticipationsBinding((LinearLayout) rootView,
          binding_includeRowSyrelix, jugarButton, precioTabView, progressJugarLayout, saldoTabView,
          tabbar);
    }
    // Reached only through a break. For example, if progressJugarLayout is the first absent view,
    // id is R.id.progressJugarLayout and the message ends with id/progressJugarLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
