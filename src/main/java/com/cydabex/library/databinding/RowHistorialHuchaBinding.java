/*
 * Holds typed references to the views of a row layout rooted in a LinearLayout, including a nested
 * LinearLayout and a plain separator View. inflate builds the hierarchy and passes it to bind.
 * bind resolves the six required children in a fixed order and throws an exception naming the
 * first one it cannot find. The binding only stores references; setting texts and values is left
 * to the code that uses it.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewHelveticaRoman;
import com.cydabex.utils.TextViewCydaBex;

public final class RowHistorialHuchaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewHelveticaRoman descTipoMovimiento;

  @NonNull
  public final TextViewHelveticaRoman fechaMovimiento;

  @NonNull
  public final LinearLayout importeLayout;

  @NonNull
  public final TextViewCydaBex precioDecimalText;

  @NonNull
  public final TextViewCydaBex precioEnteroText;

  @NonNull
  public final View separador;

  private RowHistorialHuchaBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewHelveticaRoman descTipoMovimiento,
      @NonNull TextViewHelveticaRoman fechaMovimiento, @NonNull LinearLayout importeLayout,
      @NonNull TextViewCydaBex precioDecimalText, @NonNull TextViewCydaBex precioEnteroText,
      @NonNull View separador) {
    this.rootView = rootView;
    this.descTipoMovimiento = descTipoMovimiento;
    this.fechaMovimiento = fechaMovimiento;
    this.importeLayout = importeLayout;
    this.precioDecimalText = precioDecimalText;
    this.precioEnteroText = precioEnteroText;
    this.separador = separador;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHistorialHuchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching layout params can be created; attachToRoot is false,
    // so the root is attached only by the addView call below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_historial_hucha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view tree is always resolved through bind, so inflating and binding an existing view
    // share one set of checks.
    return bind(root);
  }

  @NonNull
  public static RowHistorialHuchaBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and stop at the first failure. Because id is updated
    // before each lookup, the exception below names that first missing view, even if later ones
    // are missing too.
    missingId: {
      id = R.id.descTipoMovimiento;
      TextViewHelveticaRoman descTipoMovimiento = ViewBindings.findChildViewById(rootView, id);
      if (descTipoMovimiento == null) {
        break missingId;
      }

      id = R.id.fechaMovimiento;
      TextViewHelveticaRoman fechaMovimiento = ViewBindings.findChildViewById(rootView, id);
      if (fechaMovimiento == null) {
        break missingId;
      }

      id = R.id.importeLayout;
      // importeLayout is looked up by ID among the root's children; it is a separate LinearLayout,
      // not the root itself.
      LinearLayout importeLayout = ViewBindings.findChildViewById(rootView, id);
      if (importeLayout == null) {
        break missingId;
      }

      id = R.id.precioDecimalText;
      TextViewCydaBex precioDecimalText = ViewBindings.findChildViewById(rootView, id);
      if (precioDecimalText == null) {
        break missingId;
      }

      id = R.id.precioEnteroText;
      TextViewCydaBex precioEnteroText = ViewBindings.findChildViewById(rootView, id);
      if (precioEnteroText == null) {
        break missingId;
      }

      id = R.id.separador;
      // separador is typed as a plain View, so any view class carrying that ID in the layout
      // satisfies the lookup.
      View separador = ViewBindings.findChildViewById(rootView, id);
      if (separador == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException rather than the missing-view error.
      return new RowHistorialHuchaBinding((LinearLayout) rootView, descTipoMovimiento,
          fechaMovimiento, importeLayout, precioDecimalText, precioEnteroText, separador);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null;
    // getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
