/*
 * Binds a layout whose ScrollView root has eleven required children, including two tab views, two
 * selectors, a TextViewCydaBex and a progress layout. inflate builds the view tree from
 * R.layout.layout_repetir and hands it to bind. bind looks up each child in a fixed order and
 * throws on the first one that is missing. The constructor then stores the views and fills seven
 * alias fields that point to the same instances under second names.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ButtonsSelector;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

public final class LayoutRepetirBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final HorizontalScrollView dateSelectorScrollView;

  @NonNull
  public final CurrencyTabView importeTabView;

  @NonNull
  public final TextViewCydaBex jugarButton;

  @NonNull
  public final RelativeLayout progressJugarLayout;

  @NonNull
  public final LinearLayout repetirLayout;

  @NonNull
  public final LinearLayout saldoTabDivider;

  @NonNull
  public final SaldoTabView saldoTabView;

  @NonNull
  public final SlideSelector sectionCompartir;

  @NonNull
  public final ButtonsSelector sectionModoJuego;

  @NonNull
  public final LinearLayout sectionSelecSorteos;

  @NonNull
  public final LinearLayout tabbar;
  /** The same view as saldoTabView, under the name the screen reads. */
  @NonNull
  public final SaldoTabView balanceTabView;

  /** The same view as dateSelectorScrollView, under the name the screen reads. */
  @NonNull
  public final HorizontalScrollView dateSelectorScroll;

  /** The same view as sectionModoJuego, under the name the screen reads. */
  @NonNull
  public final ButtonsSelector gameModeSelector;

  /** The same view as jugarButton, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex playButton;

  /** The same view as progressJugarLayout, under the name the screen reads. */
  @NonNull
  public final RelativeLayout playProgressLayout;

  /** The same view as importeTabView, under the name the screen reads. */
  @NonNull
  public final CurrencyTabView priceView;

  /** The same view as sectionCompartir, under the name the screen reads. */
  @NonNull
  public final SlideSelector shareSelector;


  /**
   * Takes only the root and the eleven looked-up views. The seven alias fields have no parameters
   * of their own and are set inside the constructor.
   */
  private LayoutRepetirBinding(@NonNull ScrollView rootView,
      @NonNull HorizontalScrollView dateSelectorScrollView,
      @NonNull CurrencyTabView importeTabView, @NonNull TextViewCydaBex jugarButton,
      @NonNull RelativeLayout progressJugarLayout, @NonNull LinearLayout repetirLayout,
      @NonNull LinearLayout saldoTabDivider, @NonNull SaldoTabView saldoTabView,
      @NonNull SlideSelector sectionCompartir, @NonNull ButtonsSelector sectionModoJuego,
      @NonNull LinearLayout sectionSelecSorteos, @NonNull LinearLayout tabbar) {
    this.rootView = rootView;
    this.dateSelectorScrollView = dateSelectorScrollView;
    // Each alias is assigned from the field set on the line just before it. Each alias must
    // therefore come after the field it copies, and both names always refer to one instance.
    // repetirLayout, saldoTabDivider, sectionSelecSorteos and tabbar have no alias.
    this.dateSelectorScroll = this.dateSelectorScrollView;
    this.importeTabView = importeTabView;
    this.priceView = this.importeTabView;
    this.jugarButton = jugarButton;
    this.playButton = this.jugarButton;
    this.progressJugarLayout = progressJugarLayout;
    this.playProgressLayout = this.progressJugarLayout;
    this.repetirLayout = repetirLayout;
    this.saldoTabDivider = saldoTabDivider;
    this.saldoTabView = saldoTabView;
    this.balanceTabView = this.saldoTabView;
    this.sectionCompartir = sectionCompartir;
    this.shareSelector = this.sectionCompartir;
    this.sectionModoJuego = sectionModoJuego;
    this.gameModeSelector = this.sectionModoJuego;
    this.sectionSelecSorteos = sectionSelecSorteos;
    this.tabbar = tabbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static LayoutRepetirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRepetirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. When parent is non-null, the inflater still uses
    // it to create layout parameters for the root, and the attaching is then done by hand below.
    View root = inflater.inflate(R.layout.layout_repetir, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it. The
    // root is added before bind runs, so a missing child still throws after the view is already
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRepetirBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the failing ID survives the break and can be
    // named.
    int id;
    // Lookups run from dateSelectorScrollView to tabbar. When several children are absent, only
    // the first in that order is reported.
    missingId: {
      id = R.id.dateSelectorScrollView;
      HorizontalScrollView dateSelectorScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectorScrollView == null) {
        break missingId;
      }

      id = R.id.importeTabView;
      CurrencyTabView importeTabView = ViewBindings.findChildViewById(rootView, id);
      if (importeTabView == null) {
        break missingId;
      }

      // This resource ID uses an underscore, jugar_button, unlike the other IDs here; the field
      // name is jugarButton.
      id = R.id.jugar_button;
      TextViewCydaBex jugarButton = ViewBindings.findChildViewById(rootView, id);
      if (jugarButton == null) {
        break missingId;
      }

      id = R.id.progressJugarLayout;
      RelativeLayout progressJugarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressJugarLayout == null) {
        break missingId;
      }

      id = R.id.repetirLayout;
      LinearLayout repetirLayout = ViewBindings.findChildViewById(rootView, id);
      if (repetirLayout == null) {
        break missingId;
      }

      id = R.id.saldoTabDivider;
      LinearLayout saldoTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabDivider == null) {
        break missingId;
      }

      id = R.id.saldoTabView;
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabView == null) {
        break missingId;
      }

      id = R.id.sectionCompartir;
      SlideSelector sectionCompartir = ViewBindings.findChildViewById(rootView, id);
      if (sectionCompartir == null) {
        break missingId;
      }

      id = R.id.sectionModoJuego;
      ButtonsSelector sectionModoJuego = ViewBindings.findChildViewById(rootView, id);
      if (sectionModoJuego == null) {
        break missingId;
      }

      id = R.id.sectionSelecSorteos;
      LinearLayout sectionSelecSorteos = ViewBindings.findChildViewById(rootView, id);
      if (sectionSelecSorteos == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      // The ScrollView cast runs only once every child is found. A root of another type throws
      // ClassCastException here.
      return new LayoutRepetirBinding((ScrollView) rootView, dateSelectorScrollView,
          importeTabView, jugarButton, progressJugarLayout, repetirLayout, saldoTabDivider,
          saldoTabView, sectionCompartir, sectionModoJuego, sectionSelecSorteos, tabbar);
    }
    // Turns the failing ID into its resource name, for example package:id/tabbar, and throws
    // NullPointerException with it. This also happens when the bind call inside inflate fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
