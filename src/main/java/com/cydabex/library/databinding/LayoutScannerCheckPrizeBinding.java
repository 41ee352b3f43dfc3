/*
 * Binds the scanner check-prize sheet: a FrameLayout root holding TextViewCydaBex labels, a
 * header, scroll and notification containers, a guideline and several included sub-layouts.
 * inflate builds the view tree and hands its root to bind. bind resolves every required child by
 * id in a fixed order and passes each included sub-layout's root to that sub-layout's own bind.
 * Only when all of these succeed does it construct the binding. Every view and nested binding sits
 * in a public final field set once by the private constructor, so callers reach nested views
 * through chains such as contenidoPrimitiva.joker.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class LayoutScannerCheckPrizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind looks up children in the same order as these fields are declared, so when several are
   * missing, the first one in this order is the one reported.
   */
  @NonNull
  public final View dots;

  @NonNull
  public final TextViewCydaBex estadoBoletoFuturo;

  @NonNull
  public final TextViewCydaBex estadoBoletoNoPremiado;

  @NonNull
  public final TextViewCydaBex estadoBoletoNoPremiadoPendienteEscrutinio;

  @NonNull
  public final TextViewCydaBex estadoBoletoNoPremiadoPeroTodaviaSorteosPendientes;

  @NonNull
  public final TextViewCydaBex estadoBoletoPremiado;

  @NonNull
  public final TextViewCydaBex estadoBoletoPremiadoPendienteEscrutinio;

  @NonNull
  public final TextViewCydaBex fechaSorteo;

  /**
   * R.id.header is also bound as a TextViewCydaBex by LayoutRowUseFiltersBinding. The type is
   * fixed per layout by the cast at lookup, so each binding must be given a root from its own
   * layout.
   */
  @NonNull
  public final FrameLayout header;

  /**
   * This field holds the nested binding of the included layout_dragger view, not the raw view;
   * that layout's children are reached through its fields.
   */
  @NonNull
  public final LayoutDraggerBinding layoutDragger;

  /**
   * Each of the seven contenido fields holds a nested binding built from one included layout.
   * Every one of them must be present, since bind throws when any is not found.
   */
  @NonNull
  public final LayoutScannerCheckPrizeContenidoBonolotoBinding contenidoBonoloto;

  @NonNull
  public final LayoutScannerCheckPrizeContenidoCruzRojaBinding contenidoCruzRoja;

  @NonNull
  public final LayoutScannerCheckPrizeContenidoEuromillonesBinding contenidoEuromillones;

  @NonNull
  public final LayoutScannerCheckPrizeContenidoGordoBinding contenidoGordo;

  @NonNull
  public final LayoutScannerCheckPrizeContenidoLoteriaNacionalBinding contenidoLoteriaNacional;

  @NonNull
  public final LayoutScannerCheckPrizeContenidoPrimitivaBinding contenidoPrimitiva;

  @NonNull
  public final LayoutScannerCheckPrizeContenidoSelvilixBinding contenidoSelvilix;

  @NonNull
  public final TextViewCydaBex nombreSorteo;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final LinearLayout notificationContainerMaxWidth;

  @NonNull
  public final TextViewCydaBex precioSorteo;

  @NonNull
  public final ConstraintLayout scannerBottomSheet;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final View sliderHeightHelper;

  /**
   * A Guideline is looked up like any other child even though it is never drawn, so it must still
   * exist in the layout or bind fails.
   */
  @NonNull
  public final Guideline topLimitGuideline;

  /**
   * The constructor is private, so instances come only from bind, which checks every argument for
   * null before calling it.
   */
  private LayoutScannerCheckPrizeBinding(@NonNull FrameLayout rootView, @NonNull View dots,
      @NonNull TextViewCydaBex estadoBoletoFuturo,
      @NonNull TextViewCydaBex estadoBoletoNoPremiado,
      @NonNull TextViewCydaBex estadoBoletoNoPremiadoPendienteEscrutinio,
      @NonNull TextViewCydaBex estadoBoletoNoPremiadoPeroTodaviaSorteosPendientes,
      @NonNull TextViewCydaBex estadoBoletoPremiado,
      @NonNull TextViewCydaBex estadoBoletoPremiadoPendienteEscrutinio,
      @NonNull TextViewCydaBex fechaSorteo, @NonNull FrameLayout header,
      @NonNull LayoutDraggerBinding layoutDragger,
      @NonNull LayoutScannerCheckPrizeContenidoBonolotoBinding contenidoBonoloto,
      @NonNull LayoutScannerCheckPrizeContenidoCruzRojaBinding contenidoCruzRoja,
      @NonNull LayoutScannerCheckPrizeContenidoEuromillonesBinding contenidoEuromillones,
      @NonNull LayoutScannerCheckPrizeContenidoGordoBinding contenidoGordo,
      @NonNull LayoutScannerCheckPrizeContenidoLoteriaNacionalBinding contenidoLoteriaNacional,
      @NonNull LayoutScannerCheckPrizeContenidoPrimitivaBinding contenidoPrimitiva,
      @NonNull LayoutScannerCheckPrizeContenidoSelvilixBinding contenidoSelvilix,
      @NonNull TextViewCydaBex nombreSorteo, @NonNull LinearLayout notificationContainer,
      @NonNull LinearLayout notificationContainerMaxWidth,
      @NonNull TextViewCydaBex precioSorteo,
      @NonNull ConstraintLayout scannerBottomSheet, @NonNull ScrollView scroll,
      @NonNull LinearLayout scrollContent, @NonNull View sliderHeightHelper,
      @NonNull Guideline topLimitGuideline) {
    this.rootView = rootView;
    this.dots = dots;
    this.estadoBoletoFuturo = estadoBoletoFuturo;
    this.estadoBoletoNoPremiado = estadoBoletoNoPremiado;
    this.estadoBoletoNoPremiadoPendienteEscrutinio = estadoBoletoNoPremiadoPendienteEscrutinio;
    this.estadoBoletoNoPremiadoPeroTodaviaSorteosPendientes = estadoBoletoNoPremiadoPeroTodaviaSorteosPendientes;
    this.estadoBoletoPremiado = estadoBoletoPremiado;
    this.estadoBoletoPremiadoPendienteEscrutinio = estadoBoletoPremiadoPendienteEscrutinio;
    this.fechaSorteo = fechaSorteo;
    this.header = header;
    this.layoutDragger = layoutDragger;
    this.contenidoBonoloto = contenidoBonoloto;
    this.contenidoCruzRoja = contenidoCruzRoja;
    this.contenidoEuromillones = contenidoEuromillones;
    this.contenidoGordo = contenidoGordo;
    this.contenidoLoteriaNacional = contenidoLoteriaNacional;
    this.contenidoPrimitiva = contenidoPrimitiva;
    this.contenidoSelvilix = contenidoSelvilix;
    this.nombreSorteo = nombreSorteo;
    this.notificationContainer = notificationContainer;
    this.notificationContainerMaxWidth = notificationContainerMaxWidth;
    this.precioSorteo = precioSorteo;
    this.scannerBottomSheet = scannerBottomSheet;
    this.scroll = scroll;
    this.scrollContent = scrollContent;
    this.sliderHeightHelper = sliderHeightHelper;
    this.topLimitGuideline = topLimitGuideline;
  }

  /**
   * Returns the FrameLayout that was bound as the root, which is the view inflate attaches to
   * parent; adding or removing this one view places or removes the whole sheet.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScannerCheckPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of
    // parent; attaching afterwards with addView gives the same tree while keeping that root for
    // bind. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_scanner_check_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id, so a layout edit that removes or
    // renames one fails here.
    return bind(root);
  }

  @NonNull
  public static LayoutScannerCheckPrizeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path when a required view is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, with id still
    // set to the failing lookup. The successful path returns from inside the block, so the throw
    // is reached only through a break. The label and the String local share the name missingId,
    // which Java allows because labels and variables live in separate namespaces.
    missingId: {
      id = R.id.dots;
      View dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.estado_boleto_futuro;
      // findChildViewById searches beneath rootView and returns null when nothing matches. Its
      // generic result is cast at this assignment, so a view of the wrong type throws
      // ClassCastException here instead of taking the break.
      TextViewCydaBex estadoBoletoFuturo = ViewBindings.findChildViewById(rootView, id);
      if (estadoBoletoFuturo == null) {
        break missingId;
      }

      id = R.id.estado_boleto_no_premiado;
      TextViewCydaBex estadoBoletoNoPremiado = ViewBindings.findChildViewById(rootView, id);
      if (estadoBoletoNoPremiado == null) {
        break missingId;
      }

      id = R.id.estado_boleto_no_premiado_pendiente_escrutinio;
      TextViewCydaBex estadoBoletoNoPremiadoPendienteEscrutinio = ViewBindings.findChildViewById(rootView, id);
      if (estadoBoletoNoPremiadoPendienteEscrutinio == null) {
        break missingId;
      }

      id = R.id.estadoBoletoNoPremiadoPeroTodaviaSorteosPendientes;
      TextViewCydaBex estadoBoletoNoPremiadoPeroTodaviaSorteosPendientes = ViewBindings.findChildViewById(rootView, id);
      if (estadoBoletoNoPremiadoPeroTodaviaSorteosPendientes == null) {
        break missingId;
      }

      id = R.id.estado_boleto_premiado;
      TextViewCydaBex estadoBoletoPremiado = ViewBindings.findChildViewById(rootView, id);
      if (estadoBoletoPremiado == null) {
        break missingId;
      }

      id = R.id.estado_boleto_premiado_pendiente_escrutinio;
      TextViewCydaBex estadoBoletoPremiadoPendienteEscrutinio = ViewBindings.findChildViewById(rootView, id);
      if (estadoBoletoPremiadoPendienteEscrutinio == null) {
        break missingId;
      }

      id = R.id.fecha_sorteo;
      TextViewCydaBex fechaSorteo = ViewBindings.findChildViewById(rootView, id);
      if (fechaSorteo == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout_dragger;
      View layoutDragger = ViewBindings.findChildViewById(rootView, id);
      if (layoutDragger == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding, and any exception from
      // LayoutDraggerBinding.bind propagates unchanged instead of producing this method's
      // missing-view message.
      LayoutDraggerBinding binding_layoutDragger = LayoutDraggerBinding.bind(layoutDragger);

      id = R.id.layout_scanner_check_prize_contenido_bonoloto;
      View contenidoBonoloto = ViewBindings.findChildViewById(rootView, id);
      if (contenidoBonoloto == null) {
        break missingId;
      }
      // Each included sub-layout is searched only beneath its own root, so ids repeated across
      // them, such as R.id.combinacion in the Bonoloto, Euromillones, Gordo and Primitiva layouts,
      // resolve to the right child. If the included root's type does not match the nested
      // binding's root cast, that bind throws ClassCastException.
      LayoutScannerCheckPrizeContenidoBonolotoBinding binding_contenidoBonoloto = LayoutScannerCheckPrizeContenidoBonolotoBinding.bind(contenidoBonoloto);

      id = R.id.layout_scanner_check_prize_contenido_cruz_roja;
      View contenidoCruzRoja = ViewBindings.findChildViewById(rootView, id);
      if (contenidoCruzRoja == null) {
        break missingId;
      }
      LayoutScannerCheckPrizeContenidoCruzRojaBinding binding_contenidoCruzRoja = LayoutScannerCheckPrizeContenidoCruzRojaBinding.bind(contenidoCruzRoja);

      id = R.id.layout_scanner_check_prize_contenido_euromillones;
      View contenidoEuromillones = ViewBindings.findChildViewById(rootView, id);
      if (contenidoEuromillones == null) {
        break missingId;
      }
      LayoutScannerCheckPrizeContenidoEuromillonesBinding binding_contenidoEuromillones = LayoutScannerCheckPrizeContenidoEuromillonesBinding.bind(contenidoEuromillones);

      id = R.id.layout_scanner_check_prize_contenido_gordo;
      View contenidoGordo = ViewBindings.findChildViewById(rootView, id);
      if (contenidoGordo == null) {
        break missingId;
      }
      LayoutScannerCheckPrizeContenidoGordoBinding binding_contenidoGordo = LayoutScannerCheckPrizeContenidoGordoBinding.bind(contenidoGordo);

      id = R.id.layout_scanner_check_prize_contenido_loteria_nacional;
      View contenidoLoteriaNacional = ViewBindings.findChildViewById(rootView, id);
      if (contenidoLoteriaNacional == null) {
        break missingId;
      }
      LayoutScannerCheckPrizeContenidoLoteriaNacionalBinding binding_contenidoLoteriaNacional = LayoutScannerCheckPrizeContenidoLoteriaNacionalBinding.bind(contenidoLoteriaNacional);

      id = R.id.layout_scanner_check_prize_contenido_primitiva;
      View contenidoPrimitiva = ViewBindings.findChildViewById(rootView, id);
      if (contenidoPrimitiva == null) {
        break missingId;
      }
      LayoutScannerCheckPrizeContenidoPrimitivaBinding binding_contenidoPrimitiva = LayoutScannerCheckPrizeContenidoPrimitivaBinding.bind(contenidoPrimitiva);

      id = R.id.layout_scanner_check_prize_contenido_selvilix;
      View contenidoSelvilix = ViewBindings.findChildViewById(rootView, id);
      if (contenidoSelvilix == null) {
        break missingId;
      }
      LayoutScannerCheckPrizeContenidoSelvilixBinding binding_contenidoSelvilix = LayoutScannerCheckPrizeContenidoSelvilixBinding.bind(contenidoSelvilix);

      id = R.id.nombre_sorteo;
      TextViewCydaBex nombreSorteo = ViewBindings.findChildViewById(rootView, id);
      if (nombreSorteo == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.notificationContainerMaxWidth;
      LinearLayout notificationContainerMaxWidth = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainerMaxWidth == null) {
        break missingId;
      }

      id = R.id.precio_sorteo;
      TextViewCydaBex precioSorteo = ViewBindings.findChildViewById(rootView, id);
      if (precioSorteo == null) {
        break missingId;
      }

      id = R.id.scanner_bottom_sheet;
      ConstraintLayout scannerBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (scannerBottomSheet == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.slider_height_helper;
      View sliderHeightHelper = ViewBindings.findChildViewById(rootView, id);
      if (sliderHeightHelper == null) {
        break missingId;
      }

      // This is the last lookup, and construction happens only after it succeeds, so a partially
      // bound object is never returned.
      id = R.id.top_limit_guideline;
      Guideline topLimitGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topLimitGuideline == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a root of another type still runs every
      // search and then fails with ClassCastException rather than with the missing-view message.
      return new LayoutScannerCheckPrizeBinding((FrameLayout) rootView, dots, estadoBoletoFuturo,
          estadoBoletoNoPremiado, estadoBoletoNoPremiadoPendienteEscrutinio,
          estadoBoletoNoPremiadoPeroTodaviaSorteosPendientes, estadoBoletoPremiado,
          estadoBoletoPremiadoPendienteEscrutinio, fechaSorteo, header, binding_layoutDragger,
          binding_contenidoBonoloto, binding_contenidoCruzRoja, binding_contenidoEuromillones,
          binding_contenidoGordo, binding_contenidoLoteriaNacional, binding_contenidoPrimitiva,
          binding_contenidoSelvilix, nombreSorteo, notificationContainer,
          notificationContainerMaxWidth, precioSorteo, scannerBottomSheet, scroll, scrollContent,
          sliderHeightHelper, topLimitGuideline);
    }
    // This is reached only through a break. getResourceName turns the stored id into a
    // package:type/entry name, so a missing header yields a message ending in id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
