/*
 * Holds typed references to nine child views of a row layout, from a RelativeLayout and two text
 * views through a ListView to two more text views and a separator. Only bind is offered: the
 * caller supplies an inflated tree, and bind looks up each child by id in the order of the fields.
 * It either returns a binding or throws with the resource name of the first absent id. The root is
 * kept as a plain View and never cast, so any root class is accepted.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewHelveticaRoman;

public final class RowRetiradaSuspensionBinding implements ViewBinding {
  /**
   * Typed as View rather than a concrete layout, so getRoot needs no cast and bind works whatever
   * the class of the inflated root is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextViewHelveticaRoman descTipoPedido;

  @NonNull
  public final TextViewHelveticaRoman fechaPedido;

  @NonNull
  public final LinearLayout importeLayout;

  @NonNull
  public final LinearLayout infoRetiradaSuspendida;

  @NonNull
  public final ListView listPP;

  @NonNull
  public final TextView precioDecimalText;

  @NonNull
  public final TextView precioEnteroText;

  @NonNull
  public final View separator;

  private RowRetiradaSuspensionBinding(@NonNull View rootView, @NonNull RelativeLayout content,
      @NonNull TextViewHelveticaRoman descTipoPedido,
      @NonNull TextViewHelveticaRoman fechaPedido, @NonNull LinearLayout importeLayout,
      @NonNull LinearLayout infoRetiradaSuspendida, @NonNull ListView listPP,
      @NonNull TextView precioDecimalText, @NonNull TextView precioEnteroText,
      @NonNull View separator) {
    this.rootView = rootView;
    this.content = content;
    this.descTipoPedido = descTipoPedido;
    this.fechaPedido = fechaPedido;
    this.importeLayout = importeLayout;
    this.infoRetiradaSuspendida = infoRetiradaSuspendida;
    this.listPP = listPP;
    this.precioDecimalText = precioDecimalText;
    this.precioEnteroText = precioEnteroText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRetiradaSuspensionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step assigns id before searching, so a break leaves id naming the view that was not
      // found. For example, if importeLayout and listPP are both absent, the block exits at
      // importeLayout and the message names only that id.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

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

      id = R.id.info_retirada_suspendida;
      LinearLayout infoRetiradaSuspendida = ViewBindings.findChildViewById(rootView, id);
      if (infoRetiradaSuspendida == null) {
        break missingId;
      }

      id = R.id.listPP;
      ListView listPP = ViewBindings.findChildViewById(rootView, id);
      if (listPP == null) {
        break missingId;
      }

      id = R.id.precioDecimalText;
      TextView precioDecimalText = ViewBindings.findChildViewById(rootView, id);
      if (precioDecimalText == null) {
        break missingId;
      }

      id = R.id.precioEnteroText;
      TextView precioEnteroText = ViewBindings.findChildViewById(rootView, id);
      if (precioEnteroText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every argument is non-null as the
      // constructor's annotations require.
      return new RowRetiradaSuspensionBinding(rootView, content, descTipoPedido, fechaPedido,
          importeLayout, infoRetiradaSuspendida, listPP, precioDecimalText, precioEnteroText,
          separator);
    }
    // getResourceName may itself throw Resources.NotFoundException for an unknown id; otherwise
    // the message carries the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
