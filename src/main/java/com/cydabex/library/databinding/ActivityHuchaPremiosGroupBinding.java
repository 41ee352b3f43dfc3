/*
 * Holds typed references to the views of the activity_hucha_premios_group layout, so screen code
 * can reach them without repeated lookups. The static inflate methods build the view tree from
 * that layout and hand its root to bind. bind looks up each required child by id, wraps the
 * included action bar in its own binding, and passes everything to the private constructor. Every
 * lookup is mandatory: bind stops at the first id it cannot find and throws, so a returned
 * instance has a value in every field. The instance keeps no other state; its fields are fixed
 * once built, and getRoot returns the layout's top view.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ActivityHuchaPremiosGroupBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; getRoot returns it, and it is the same object as
   * containerMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a raw view: bind finds the included action bar view and builds
   * ActionbarGroupSimpleBinding from it, so that view's own children are reached through this
   * object.
   */
  @NonNull
  public final ActionbarGroupSimpleBinding actionbarCustomview;

  @NonNull
  public final TextViewCydaBex ayudaDecimales;

  @NonNull
  public final View borderBottom;

  @NonNull
  public final View borderBottomAyuda;

  @NonNull
  public final View borderTop;

  @NonNull
  public final ImageViewCydaBex botonHelp;

  @NonNull
  public final CheckedTextViewCydaBex botonMiembros;

  @NonNull
  public final CheckedTextViewCydaBex botonPremios;

  @NonNull
  public final TextViewCydaBex botonRepartirPremios;

  @NonNull
  public final TextViewCydaBex botonTraspasarSaldo;

  /**
   * Found by its own id below the root, so it is a different view from rootView and containerMain.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout containerActions;

  @NonNull
  public final ConstraintLayout containerAyuda;

  @NonNull
  public final LinearLayout containerAyudaDecimales;

  @NonNull
  public final ConstraintLayout containerFilters;

  @NonNull
  public final ConstraintLayout containerHeader;

  /**
   * Not looked up by id; bind casts the root itself to fill this field, so it and getRoot refer to
   * the same view.
   */
  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final LinearLayout containerSaldo;

  @NonNull
  public final LinearLayout containerTitle;

  @NonNull
  public final AppCompatImageView flechaAbajoMiembros;

  @NonNull
  public final AppCompatImageView flechaAbajoPremios;

  @NonNull
  public final AppCompatImageView flechaArribaMiembros;

  @NonNull
  public final AppCompatImageView flechaArribaPremios;

  /**
   * Bound as a bare RecyclerView; no adapter or layout manager is attached in this class.
   */
  @NonNull
  public final RecyclerView listMiembros;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separate;

  @NonNull
  public final TextViewCydaBex textAyudaDecimales;

  @NonNull
  public final TextViewCydaBex textSaldoDecimal;

  @NonNull
  public final TextViewCydaBex textSaldoEntero;

  @NonNull
  public final TextViewCydaBex title;

  @NonNull
  public final LinearLayoutCompat tooltip;

  private ActivityHuchaPremiosGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionbarGroupSimpleBinding actionbarCustomview,
      @NonNull TextViewCydaBex ayudaDecimales, @NonNull View borderBottom,
      @NonNull View borderBottomAyuda, @NonNull View borderTop, @NonNull ImageViewCydaBex botonHelp,
      @NonNull CheckedTextViewCydaBex botonMiembros, @NonNull CheckedTextViewCydaBex botonPremios,
      @NonNull TextViewCydaBex botonRepartirPremios, @NonNull TextViewCydaBex botonTraspasarSaldo,
      @NonNull ConstraintLayout container, @NonNull LinearLayout containerActions,
      @NonNull ConstraintLayout containerAyuda, @NonNull LinearLayout containerAyudaDecimales,
      @NonNull ConstraintLayout containerFilters, @NonNull ConstraintLayout containerHeader,
      @NonNull ConstraintLayout containerMain, @NonNull LinearLayout containerSaldo,
      @NonNull LinearLayout containerTitle, @NonNull AppCompatImageView flechaAbajoMiembros,
      @NonNull AppCompatImageView flechaAbajoPremios, @NonNull AppCompatImageView flechaArribaMiembros,
      @NonNull AppCompatImageView flechaArribaPremios, @NonNull RecyclerView listMiembros,
      @NonNull ProgressBar progress, @NonNull ScrollView scrollView, @NonNull View separate,
      @NonNull TextViewCydaBex textAyudaDecimales, @NonNull TextViewCydaBex textSaldoDecimal,
      @NonNull TextViewCydaBex textSaldoEntero, @NonNull TextViewCydaBex title,
      @NonNull LinearLayoutCompat tooltip) {
    // The @NonNull annotations are not checked at run time, so the guarantee that no field is null
    // comes from bind, the constructor's only caller.
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.ayudaDecimales = ayudaDecimales;
    this.borderBottom = borderBottom;
    this.borderBottomAyuda = borderBottomAyuda;
    this.borderTop = borderTop;
    this.botonHelp = botonHelp;
    this.botonMiembros = botonMiembros;
    this.botonPremios = botonPremios;
    this.botonRepartirPremios = botonRepartirPremios;
    this.botonTraspasarSaldo = botonTraspasarSaldo;
    this.container = container;
    this.containerActions = containerActions;
    this.containerAyuda = containerAyuda;
    this.containerAyudaDecimales = containerAyudaDecimales;
    this.containerFilters = containerFilters;
    this.containerHeader = containerHeader;
    this.containerMain = containerMain;
    this.containerSaldo = containerSaldo;
    this.containerTitle = containerTitle;
    this.flechaAbajoMiembros = flechaAbajoMiembros;
    this.flechaAbajoPremios = flechaAbajoPremios;
    this.flechaArribaMiembros = flechaArribaMiembros;
    this.flechaArribaPremios = flechaArribaPremios;
    this.listMiembros = listMiembros;
    this.progress = progress;
    this.scrollView = scrollView;
    this.separate = separate;
    this.textAyudaDecimales = textAyudaDecimales;
    this.textSaldoDecimal = textSaldoDecimal;
    this.textSaldoEntero = textSaldoEntero;
    this.title = title;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root without a fresh lookup, so repeated calls give the same view.
    return rootView;
  }

  @NonNull
  public static ActivityHuchaPremiosGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root takes no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHuchaPremiosGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when attachToParent is true, because LayoutInflater.inflate
    // returns the parent rather than the new view when it attaches; inflating detached keeps root
    // as the layout's top view, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_hucha_premios_group, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws only after the view has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHuchaPremiosGroupBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, which the error message reports.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out, skipping the return and
    // falling through to the throw below. The block returns only when every lookup succeeds.
    missingId: {
      id = R.id.actionbar_customview;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when no view has the id.
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // Built as soon as the first lookup succeeds; if a later lookup fails, this nested binding
      // is dropped along with the exception.
      ActionbarGroupSimpleBinding binding_actionbarCustomview = ActionbarGroupSimpleBinding.bind(actionbarCustomview);

      id = R.id.ayuda_decimales;
      // The found view is assigned to the declared type without a check, so a view of another
      // class under this id fails with ClassCastException rather than the missing-id error.
      TextViewCydaBex ayudaDecimales = ViewBindings.findChildViewById(rootView, id);
      if (ayudaDecimales == null) {
        break missingId;
      }

      id = R.id.border_bottom;
      View borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.border_bottom_ayuda;
      View borderBottomAyuda = ViewBindings.findChildViewById(rootView, id);
      if (borderBottomAyuda == null) {
        break missingId;
      }

      id = R.id.border_top;
      View borderTop = ViewBindings.findChildViewById(rootView, id);
      if (borderTop == null) {
        break missingId;
      }

      id = R.id.botonHelp;
      ImageViewCydaBex botonHelp = ViewBindings.findChildViewById(rootView, id);
      if (botonHelp == null) {
        break missingId;
      }

      id = R.id.botonMiembros;
      CheckedTextViewCydaBex botonMiembros = ViewBindings.findChildViewById(rootView, id);
      if (botonMiembros == null) {
        break missingId;
      }

      id = R.id.botonPremios;
      CheckedTextViewCydaBex botonPremios = ViewBindings.findChildViewById(rootView, id);
      if (botonPremios == null) {
        break missingId;
      }

      id = R.id.botonRepartirPremios;
      TextViewCydaBex botonRepartirPremios = ViewBindings.findChildViewById(rootView, id);
      if (botonRepartirPremios == null) {
        break missingId;
      }

      id = R.id.botonTraspasarSaldo;
      TextViewCydaBex botonTraspasarSaldo = ViewBindings.findChildViewById(rootView, id);
      if (botonTraspasarSaldo == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported: when several are absent, only the
      // first in this sequence appears in the message.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_actions;
      LinearLayout containerActions = ViewBindings.findChildViewById(rootView, id);
      if (containerActions == null) {
        break missingId;
      }

      id = R.id.container_ayuda;
      ConstraintLayout containerAyuda = ViewBindings.findChildViewById(rootView, id);
      if (containerAyuda == null) {
        break missingId;
      }

      id = R.id.containerAyudaDecimales;
      LinearLayout containerAyudaDecimales = ViewBindings.findChildViewById(rootView, id);
      if (containerAyudaDecimales == null) {
        break missingId;
      }

      id = R.id.container_filters;
      ConstraintLayout containerFilters = ViewBindings.findChildViewById(rootView, id);
      if (containerFilters == null) {
        break missingId;
      }

      id = R.id.container_header;
      ConstraintLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      // The root is used here instead of a lookup, since findChildViewById never matches the root
      // itself. The cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      ConstraintLayout containerMain = (ConstraintLayout) rootView;

      id = R.id.container_saldo;
      LinearLayout containerSaldo = ViewBindings.findChildViewById(rootView, id);
      if (containerSaldo == null) {
        break missingId;
      }

      id = R.id.container_title;
      LinearLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.flecha_abajo_miembros;
      AppCompatImageView flechaAbajoMiembros = ViewBindings.findChildViewById(rootView, id);
      if (flechaAbajoMiembros == null) {
        break missingId;
      }

      id = R.id.flecha_abajo_premios;
      AppCompatImageView flechaAbajoPremios = ViewBindings.findChildViewById(rootView, id);
      if (flechaAbajoPremios == null) {
        break missingId;
      }

      id = R.id.flecha_arriba_miembros;
      AppCompatImageView flechaArribaMiembros = ViewBindings.findChildViewById(rootView, id);
      if (flechaArribaMiembros == null) {
        break missingId;
      }

      id = R.id.flecha_arriba_premios;
      AppCompatImageView flechaArribaPremios = ViewBindings.findChildViewById(rootView, id);
      if (flechaArribaPremios == null) {
        break missingId;
      }

      id = R.id.listMiembros;
      RecyclerView listMiembros = ViewBindings.findChildViewById(rootView, id);
      if (listMiembros == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separate;
      View separate = ViewBindings.findChildViewById(rootView, id);
      if (separate == null) {
        break missingId;
      }

      id = R.id.textAyudaDecimales;
      TextViewCydaBex textAyudaDecimales = ViewBindings.findChildViewById(rootView, id);
      if (textAyudaDecimales == null) {
        break missingId;
      }

      id = R.id.textSaldoDecimal;
      TextViewCydaBex textSaldoDecimal = ViewBindings.findChildViewById(rootView, id);
      if (textSaldoDecimal == null) {
        break missingId;
      }

      id = R.id.textSaldoEntero;
      TextViewCydaBex textSaldoEntero = ViewBindings.findChildViewById(rootView, id);
      if (textSaldoEntero == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tooltip;
      LinearLayoutCompat tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and containerMain receive the same
      // object. Arguments follow the constructor's parameter order exactly; many share a type, so
      // a swap would still compile but bind the wrong views.
      return new ActivityHuchaPremiosGroupBinding((ConstraintLayout) rootView,
          binding_actionbarCustomview, ayudaDecimales, borderBottom, borderBottomAyuda, borderTop,
          botonHelp, botonMiembros, botonPremios, botonRepartirPremios, botonTraspasarSaldo,
          container, containerActions, containerAyuda, containerAyudaDecimales, containerFilters,
          containerHeader, containerMain, containerSaldo, containerTitle, flechaAbajoMiembros,
          flechaAbajoPremios, flechaArribaMiembros, flechaArribaPremios, listMiembros, progress,
          scrollView, separate, textAyudaDecimales, textSaldoDecimal, textSaldoEntero, title,
          tooltip);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; any layout that lacks one of
    // these ids fails here at bind time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
