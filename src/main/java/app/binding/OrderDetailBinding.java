/*
 * Binds a layout with a content RelativeLayout, two TextViewHelveticaRoman labels, two
 * LinearLayout blocks, a ListView, two plain TextViews and a separator View. bind looks up the
 * nine children in order and throws NullPointerException naming the first absent one. The root is
 * kept as a plain View with no cast, so bind accepts any root type. There is no inflate here, so
 * the caller supplies the inflated view.
 */
package app.binding;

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

public final class OrderDetailBinding implements ViewBinding {
  /**
   * Typed View, so getRoot returns the root without narrowing it to any layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextViewHelveticaRoman orderTypeDesc;

  @NonNull
  public final TextViewHelveticaRoman orderDateText;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final LinearLayout suspendedInfoLayout;

  @NonNull
  public final ListView ppList;

  /**
   * Plain TextViews, not the TextViewHelveticaRoman type the two labels use, so only TextView
   * members apply to them.
   */
  @NonNull
  public final TextView decimalPriceText;

  @NonNull
  public final TextView integerPriceText;

  @NonNull
  public final View separator;

  private OrderDetailBinding(@NonNull View rootView, @NonNull RelativeLayout contentLayout,
      @NonNull TextViewHelveticaRoman orderTypeDesc, @NonNull TextViewHelveticaRoman orderDateText,
      @NonNull LinearLayout amountLayout, @NonNull LinearLayout suspendedInfoLayout,
      @NonNull ListView ppList, @NonNull TextView decimalPriceText,
      @NonNull TextView integerPriceText, @NonNull View separator) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.orderTypeDesc = orderTypeDesc;
    this.orderDateText = orderDateText;
    this.amountLayout = amountLayout;
    this.suspendedInfoLayout = suspendedInfoLayout;
    this.ppList = ppList;
    this.decimalPriceText = decimalPriceText;
    this.integerPriceText = integerPriceText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This is the app's R.id.content, not android.R.id.content, so it matches only the layout's
      // own content ID.
      id = R.id.content;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.descTipoPedido;
      TextViewHelveticaRoman orderTypeDesc = (TextViewHelveticaRoman) ViewBindings.findChildViewById(rootView, id);
      if (orderTypeDesc == null) {
        break missingId;
      }

      id = R.id.fechaPedido;
      TextViewHelveticaRoman orderDateText = (TextViewHelveticaRoman) ViewBindings.findChildViewById(rootView, id);
      if (orderDateText == null) {
        break missingId;
      }

      id = R.id.importeLayout;
      LinearLayout amountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      // For example, if info_retirada_suspendida is absent, the error names it, and listPP and the
      // later IDs are never looked up.
      id = R.id.info_retirada_suspendida;
      LinearLayout suspendedInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (suspendedInfoLayout == null) {
        break missingId;
      }

      id = R.id.listPP;
      ListView ppList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (ppList == null) {
        break missingId;
      }

      id = R.id.precioDecimalText;
      TextView decimalPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (decimalPriceText == null) {
        break missingId;
      }

      id = R.id.precioEnteroText;
      TextView integerPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (integerPriceText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // rootView is passed as-is, so unlike the other bindings no cast can fail at this step.
      return new OrderDetailBinding(rootView, contentLayout, orderTypeDesc, orderDateText,
          amountLayout, suspendedInfoLayout, ppList, decimalPriceText, integerPriceText, separator);
    }
    // Reached only through a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
