/*
 * Wraps an already inflated, horizontally scrolling filter strip and exposes its child views as
 * typed fields, so callers reach them without repeated id lookups. The static bind method is the
 * only way to build an instance. It looks up twenty required children under the given root in a
 * fixed order, stops at the first one it cannot find, and reports that view's resource name in a
 * NullPointerException. The admin, cantidad, numero, provincia and ubicacion filters each
 * contribute a container, an image and two text views. The root itself is exposed under two extra
 * field names.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so all
 * the views come from the one hierarchy that was passed to bind.
 */
public final class FranjaDecimoFiltroBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed HorizontalScrollView because bind casts the root to that class;
   * a root of any other class makes bind fail with ClassCastException.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * This is the admin filter's container. The Img, Text and WithValue fields after it are its
   * image and two text views, and the same four-field pattern repeats for cantidad, numero,
   * provincia and ubicacion.
   */
  @NonNull
  public final LinearLayout filterAdmin;

  @NonNull
  public final ImageView filterAdminImg;

  @NonNull
  public final TextViewCydaBex filterAdminText;

  @NonNull
  public final TextViewCydaBex filterAdminWithValue;

  @NonNull
  public final LinearLayout filterCantidad;

  @NonNull
  public final ImageView filterCantidadImg;

  @NonNull
  public final TextViewCydaBex filterCantidadText;

  @NonNull
  public final TextViewCydaBex filterCantidadWithValue;

  @NonNull
  public final LinearLayout filterNumero;

  @NonNull
  public final ImageView filterNumeroImg;

  @NonNull
  public final TextViewCydaBex filterNumeroText;

  @NonNull
  public final TextViewCydaBex filterNumeroWithValue;

  @NonNull
  public final LinearLayout filterProvincia;

  @NonNull
  public final ImageView filterProvinciaImg;

  @NonNull
  public final TextViewCydaBex filterProvinciaText;

  @NonNull
  public final TextViewCydaBex filterProvinciaWithValue;

  @NonNull
  public final LinearLayout filterUbicacion;

  @NonNull
  public final ImageView filterUbicacionImg;

  @NonNull
  public final TextViewCydaBex filterUbicacionText;

  @NonNull
  public final TextViewCydaBex filterUbicacionWithValue;

  /**
   * This is not a separate child: bind passes the root view here, so scrollView,
   * filtersHorizontalScroll and getRoot() all return the same object.
   */
  @NonNull
  public final HorizontalScrollView scrollView;


  /**
   * Holds the same object as scrollView and the root, because bind passes one reference to both
   * parameters.
   */
  @NonNull
  public final HorizontalScrollView filtersHorizontalScroll;
  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order must match the call in bind exactly, because many parameters share a type
   * and swapping two of them would still compile.
   */
  private FranjaDecimoFiltroBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout filterAdmin, @NonNull ImageView filterAdminImg,
      @NonNull TextViewCydaBex filterAdminText, @NonNull TextViewCydaBex filterAdminWithValue,
      @NonNull LinearLayout filterCantidad, @NonNull ImageView filterCantidadImg,
      @NonNull TextViewCydaBex filterCantidadText,
      @NonNull TextViewCydaBex filterCantidadWithValue, @NonNull LinearLayout filterNumero,
      @NonNull ImageView filterNumeroImg, @NonNull TextViewCydaBex filterNumeroText,
      @NonNull TextViewCydaBex filterNumeroWithValue, @NonNull LinearLayout filterProvincia,
      @NonNull ImageView filterProvinciaImg, @NonNull TextViewCydaBex filterProvinciaText,
      @NonNull TextViewCydaBex filterProvinciaWithValue, @NonNull LinearLayout filterUbicacion,
      @NonNull ImageView filterUbicacionImg, @NonNull TextViewCydaBex filterUbicacionText,
      @NonNull TextViewCydaBex filterUbicacionWithValue,
      @NonNull HorizontalScrollView scrollView,
      @NonNull HorizontalScrollView filtersHorizontalScroll) {
    this.rootView = rootView;
    this.filterAdmin = filterAdmin;
    this.filterAdminImg = filterAdminImg;
    this.filterAdminText = filterAdminText;
    this.filterAdminWithValue = filterAdminWithValue;
    this.filterCantidad = filterCantidad;
    this.filterCantidadImg = filterCantidadImg;
    this.filterCantidadText = filterCantidadText;
    this.filterCantidadWithValue = filterCantidadWithValue;
    this.filterNumero = filterNumero;
    this.filterNumeroImg = filterNumeroImg;
    this.filterNumeroText = filterNumeroText;
    this.filterNumeroWithValue = filterNumeroWithValue;
    this.filterProvincia = filterProvincia;
    this.filterProvinciaImg = filterProvinciaImg;
    this.filterProvinciaText = filterProvinciaText;
    this.filterProvinciaWithValue = filterProvinciaWithValue;
    this.filterUbicacion = filterUbicacion;
    this.filterUbicacionImg = filterUbicacionImg;
    this.filterUbicacionText = filterUbicacionText;
    this.filterUbicacionWithValue = filterUbicacionWithValue;
    this.scrollView = scrollView;
    this.filtersHorizontalScroll = filtersHorizontalScroll;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Each lookup writes id before searching, so when a search returns null the break leaves id
   * holding that view's id. For example, if filter_admin_img is absent, id is still
   * R.id.filter_admin_img, the message names it, and the views after it are never searched.
   */
  @NonNull
  public static FranjaDecimoFiltroBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and can be
    // turned into a resource name afterwards.
    int id;
    // The labeled block gives a single failure exit: any break jumps past the return to the
    // exception below, while a run that finds every view leaves through the return.
    missingId: {
      id = R.id.filter_admin;
      // findChildViewById is generic, so its result is cast to the declared type; an id that
      // belongs to a view of another class fails with ClassCastException rather than returning
      // null.
      LinearLayout filterAdmin = ViewBindings.findChildViewById(rootView, id);
      if (filterAdmin == null) {
        break missingId;
      }

      id = R.id.filter_admin_img;
      ImageView filterAdminImg = ViewBindings.findChildViewById(rootView, id);
      if (filterAdminImg == null) {
        break missingId;
      }

      id = R.id.filter_admin_text;
      TextViewCydaBex filterAdminText = ViewBindings.findChildViewById(rootView, id);
      if (filterAdminText == null) {
        break missingId;
      }

      id = R.id.filter_admin_with_value;
      TextViewCydaBex filterAdminWithValue = ViewBindings.findChildViewById(rootView, id);
      if (filterAdminWithValue == null) {
        break missingId;
      }

      id = R.id.filter_cantidad;
      LinearLayout filterCantidad = ViewBindings.findChildViewById(rootView, id);
      if (filterCantidad == null) {
        break missingId;
      }

      id = R.id.filter_cantidad_img;
      ImageView filterCantidadImg = ViewBindings.findChildViewById(rootView, id);
      if (filterCantidadImg == null) {
        break missingId;
      }

      id = R.id.filter_cantidad_text;
      TextViewCydaBex filterCantidadText = ViewBindings.findChildViewById(rootView, id);
      if (filterCantidadText == null) {
        break missingId;
      }

      id = R.id.filter_cantidad_with_value;
      TextViewCydaBex filterCantidadWithValue = ViewBindings.findChildViewById(rootView, id);
      if (filterCantidadWithValue == null) {
        break missingId;
      }

      id = R.id.filter_numero;
      LinearLayout filterNumero = ViewBindings.findChildViewById(rootView, id);
      if (filterNumero == null) {
        break missingId;
      }

      id = R.id.filter_numero_img;
      ImageView filterNumeroImg = ViewBindings.findChildViewById(rootView, id);
      if (filterNumeroImg == null) {
        break missingId;
      }

      id = R.id.filter_numero_text;
      TextViewCydaBex filterNumeroText = ViewBindings.findChildViewById(rootView, id);
      if (filterNumeroText == null) {
        break missingId;
      }

      id = R.id.filter_numero_with_value;
      TextViewCydaBex filterNumeroWithValue = ViewBindings.findChildViewById(rootView, id);
      if (filterNumeroWithValue == null) {
        break missingId;
      }

      id = R.id.filter_provincia;
      LinearLayout filterProvincia = ViewBindings.findChildViewById(rootView, id);
      if (filterProvincia == null) {
        break missingId;
      }

      id = R.id.filter_provincia_img;
      ImageView filterProvinciaImg = ViewBindings.findChildViewById(rootView, id);
      if (filterProvinciaImg == null) {
        break missingId;
      }

      id = R.id.filter_provincia_text;
      TextViewCydaBex filterProvinciaText = ViewBindings.findChildViewById(rootView, id);
      if (filterProvinciaText == null) {
        break missingId;
      }

      id = R.id.filter_provincia_with_value;
      TextViewCydaBex filterProvinciaWithValue = ViewBindings.findChildViewById(rootView, id);
      if (filterProvinciaWithValue == null) {
        break missingId;
      }

      id = R.id.filter_ubicacion;
      LinearLayout filterUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (filterUbicacion == null) {
        break missingId;
      }

      id = R.id.filter_ubicacion_img;
      ImageView filterUbicacionImg = ViewBindings.findChildViewById(rootView, id);
      if (filterUbicacionImg == null) {
        break missingId;
      }

      id = R.id.filter_ubicacion_text;
      TextViewCydaBex filterUbicacionText = ViewBindings.findChildViewById(rootView, id);
      if (filterUbicacionText == null) {
        break missingId;
      }

      id = R.id.filter_ubicacion__with_value;
      TextViewCydaBex filterUbicacionWithValue = ViewBindings.findChildViewById(rootView, id);
      if (filterUbicacionWithValue == null) {
        break missingId;
      }

      // The root has no id lookup of its own. It is cast and reused, which requires the bound view
      // itself to be a HorizontalScrollView.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      // scrollView fills both of the last two parameters, so those two fields alias the root
      // passed as the first argument.
      return new FranjaDecimoFiltroBinding((HorizontalScrollView) rootView, filterAdmin,
          filterAdminImg, filterAdminText, filterAdminWithValue, filterCantidad, filterCantidadImg,
          filterCantidadText, filterCantidadWithValue, filterNumero, filterNumeroImg,
          filterNumeroText, filterNumeroWithValue, filterProvincia, filterProvinciaImg,
          filterProvinciaText, filterProvinciaWithValue, filterUbicacion, filterUbicacionImg,
          filterUbicacionText, filterUbicacionWithValue, scrollView, scrollView);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown while binding, so a caller never receives an instance in which any field is null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
