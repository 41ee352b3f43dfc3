/*
 * Binds the row_pedido layout, rooted at a LinearLayout, to typed fields for its six child views:
 * two TextViewHelveticaRoman labels, the importeLayout container, two TextViewCydaBex texts and a
 * plain separador View. inflate creates the layout and passes it to bind. bind looks each child up
 * by ID in order and builds the binding only if all are present; otherwise it throws with the
 * first missing ID.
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

public final class RowPedidoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewHelveticaRoman descTipoPedido;

  @NonNull
  public final TextViewHelveticaRoman fechaPedido;

  @NonNull
  public final LinearLayout importeLayout;

  @NonNull
  public final TextViewCydaBex precioDecimalText;

  @NonNull
  public final TextViewCydaBex precioEnteroText;

  /**
   * Typed only as View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View separador;

  private RowPedidoBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewHelveticaRoman descTipoPedido,
      @NonNull TextViewHelveticaRoman fechaPedido, @NonNull LinearLayout importeLayout,
      @NonNull TextViewCydaBex precioDecimalText, @NonNull TextViewCydaBex precioEnteroText,
      @NonNull View separador) {
    this.rootView = rootView;
    this.descTipoPedido = descTipoPedido;
    this.fechaPedido = fechaPedido;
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
  public static RowPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false and then calling addView keeps the returned view the
    // row's own root rather than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_pedido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPedidoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that view. For example, if only precioEnteroText is
    // absent, the four lookups before it succeed, separador is never looked up, and the message
    // names precioEnteroText.
    missingId: {
      id = R.id.descTipoPedido;
      TextViewHelveticaRoman descTipoPedido = ViewBindings.findChildViewById(rootView, id);
      if (descTipoPedido == null) {
        break missingId;
      }

      id = R.id.fechaPedido;
      TextViewHelveticaRoman fechaPedido = ViewBindings.findChildViewById(rootView, id);
      if (fechaPedido == null) {
        break missingId;
      }

      id = R.id.importeLayout;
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
      View separador = ViewBindings.findChildViewById(rootView, id);
      if (separador == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RowPedidoBinding((LinearLayout) rootView, descTipoPedido, fechaPedido,
          importeLayout, precioDecimalText, precioEnteroText, separador);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
