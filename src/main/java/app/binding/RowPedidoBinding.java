/*
 * Gives typed access to the views of the row_pedido layout. Inflate builds the tree and passes its
 * root to bind, which looks up six child views by id and passes them to the private constructor.
 * The first missing id ends bind with a NullPointerException naming that resource, and the root
 * must be a LinearLayout because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
   * Typed as plain View, so any view class at the separador id satisfies the lookup.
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

  /**
   * Only the three-argument inflate exists here, so callers always choose a parent. attachToParent
   * true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static RowPedidoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attaching inside inflate keeps the returned view the row root; attaching there would
    // return parent instead.
    View root = inflater.inflate(R.layout.row_pedido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPedidoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one that is missing is reported.
    int id;
    // Example: if precioDecimalText is absent, the three lookups before it succeed, id holds
    // R.id.precioDecimalText, and the exception names that resource.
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

      // Reached only when all six views were found; the LinearLayout cast is unchecked and throws
      // ClassCastException for another root type.
      return new RowPedidoBinding((LinearLayout) rootView, descTipoPedido, fechaPedido,
          importeLayout, precioDecimalText, precioEnteroText, separador);
    }
    // Reached only after a break, so id is the first missing one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
