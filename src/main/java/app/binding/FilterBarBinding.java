/*
 * Wraps an already inflated horizontally scrolling filter bar in a typed holder for five filter
 * groups, each made of a LinearLayout, an ImageView and two TextViewCydaBex labels. bind is the
 * only factory. It looks up twenty child views by id in a fixed order and stops at the first one
 * not found, throwing with that id's resource name. Otherwise it casts the root to
 * HorizontalScrollView and hands every view to the private constructor. Every field is final and
 * set once, so a holder stays tied to the view tree it was bound to.
 */
package app.binding;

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
 * Field names are camel-case forms of the layout ids, so filter_admin_with_value becomes
 * filterAdminWithValue. Both the fields and the lookups in bind are sorted by field name.
 */
public final class FilterBarBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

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
   * This is the same object as rootView. bind does no id lookup for it and simply casts the root
   * again, so the root is exposed under two names.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Parameter order must match the call in bind. Each filter repeats the types LinearLayout,
   * ImageView, TextViewCydaBex, TextViewCydaBex, so swapping fields between filters still
   * compiles.
   */
  private FilterBarBinding(@NonNull HorizontalScrollView rootView,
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
      @NonNull HorizontalScrollView scrollView) {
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
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * The caller must pass a view whose root is a HorizontalScrollView and that holds all twenty
   * ids. Each call repeats every lookup and returns a new holder. Nothing is cached between calls.
   */
  @NonNull
  public static FilterBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order decides which id a broken layout reports. If filter_numero and
      // filter_provincia were both absent, the message would name filter_numero, and the later ids
      // would never be checked.
      id = R.id.filter_admin;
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

      // This id has two underscores before with_value, unlike the with_value ids of the other four
      // filters. A search or rename that follows the single-underscore pattern will miss it, and
      // the lookup must use the id exactly as R declares it.
      id = R.id.filter_ubicacion__with_value;
      TextViewCydaBex filterUbicacionWithValue = ViewBindings.findChildViewById(rootView, id);
      if (filterUbicacionWithValue == null) {
        break missingId;
      }

      // The root cast comes only after all twenty lookups pass. A root of the wrong type therefore
      // fails with a ClassCastException only when every child was found. A missing child throws
      // the NullPointerException first.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      // Arguments must follow the constructor's parameter order exactly. The root is cast here a
      // second time, for the rootView field.
      return new FilterBarBinding((HorizontalScrollView) rootView, filterAdmin, filterAdminImg,
          filterAdminText, filterAdminWithValue, filterCantidad, filterCantidadImg,
          filterCantidadText, filterCantidadWithValue, filterNumero, filterNumeroImg,
          filterNumeroText, filterNumeroWithValue, filterProvincia, filterProvinciaImg,
          filterProvinciaText, filterProvinciaWithValue, filterUbicacion, filterUbicacionImg,
          filterUbicacionText, filterUbicacionWithValue, scrollView);
    }
    // This line is reached only through a break, and id still holds the value set just before the
    // failed check. The resulting NullPointerException carries the full resource name, for example
    // one ending in id/filter_cantidad_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
