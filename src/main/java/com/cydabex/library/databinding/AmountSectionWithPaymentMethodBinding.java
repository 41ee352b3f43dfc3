/*
 * Binds the views of an amount section: a description text, two EditTextCydaBex inputs, a
 * separator text and a LinearLayout container. bind checks the five children in a fixed order and
 * throws a NullPointerException on the first missing one. Otherwise it wraps them, together with
 * the LinearLayout root, in a holder whose fields are all final.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class AmountSectionWithPaymentMethodBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextViewCydaBex amountDesc;

  public final EditTextCydaBex cantidadDecimal;

  public final EditTextCydaBex cantidadEntero;

  public final TextViewCydaBex decimalSeparator;

  public final LinearLayout layoutCatidad;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private AmountSectionWithPaymentMethodBinding(LinearLayout rootView,
      TextViewCydaBex amountDesc, EditTextCydaBex cantidadDecimal,
      EditTextCydaBex cantidadEntero, TextViewCydaBex decimalSeparator,
      LinearLayout layoutCatidad) {
    this.rootView = rootView;
    this.amountDesc = amountDesc;
    this.cantidadDecimal = cantidadDecimal;
    this.cantidadEntero = cantidadEntero;
    this.decimalSeparator = decimalSeparator;
    this.layoutCatidad = layoutCatidad;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AmountSectionWithPaymentMethodBinding bind(View rootView) {
    int id;
    // Each break skips the constructor call and goes to the error path with id left at the failing
    // lookup. For example, id is R.id.decimal_separator if that child is absent.
    missingId: {
      id = R.id.amountDesc;
      TextViewCydaBex amountDesc = ViewBindings.findChildViewById(rootView, id);
      if (amountDesc == null) {
        break missingId;
      }

      id = R.id.cantidadDecimal;
      EditTextCydaBex cantidadDecimal = ViewBindings.findChildViewById(rootView, id);
      if (cantidadDecimal == null) {
        break missingId;
      }

      id = R.id.cantidadEntero;
      EditTextCydaBex cantidadEntero = ViewBindings.findChildViewById(rootView, id);
      if (cantidadEntero == null) {
        break missingId;
      }

      id = R.id.decimal_separator;
      TextViewCydaBex decimalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (decimalSeparator == null) {
        break missingId;
      }

      id = R.id.layoutCatidad;
      LinearLayout layoutCatidad = ViewBindings.findChildViewById(rootView, id);
      if (layoutCatidad == null) {
        break missingId;
      }

      return new AmountSectionWithPaymentMethodBinding((LinearLayout) rootView, amountDesc,
          cantidadDecimal, cantidadEntero, decimalSeparator, layoutCatidad);
    }
    // The message carries the resource name rather than the raw integer, so a log shows which
    // layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
