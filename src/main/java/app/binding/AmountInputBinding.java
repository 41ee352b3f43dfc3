/*
 * Binds an amount entry view that already exists, since there is no inflate method, so callers
 * pass a view whose root is a LinearLayout. bind fetches the description, the integer and decimal
 * edit fields, the separator and the inner layout, and the constructor stores them in final fields
 * that callers read directly.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class AmountInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex amountDesc;

  @NonNull
  public final EditTextCydaBex cantidadDecimal;

  @NonNull
  public final EditTextCydaBex cantidadEntero;

  @NonNull
  public final TextViewCydaBex decimalSeparator;

  @NonNull
  public final LinearLayout layoutCatidad;

  private AmountInputBinding(@NonNull LinearLayout rootView, @NonNull TextViewCydaBex amountDesc,
      @NonNull EditTextCydaBex cantidadDecimal, @NonNull EditTextCydaBex cantidadEntero,
      @NonNull TextViewCydaBex decimalSeparator, @NonNull LinearLayout layoutCatidad) {
    this.rootView = rootView;
    this.amountDesc = amountDesc;
    this.cantidadDecimal = cantidadDecimal;
    this.cantidadEntero = cantidadEntero;
    this.decimalSeparator = decimalSeparator;
    this.layoutCatidad = layoutCatidad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountInputBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Each id is assigned before its lookup. Moving an assignment after its findChildViewById
      // call would make the error message name the previous view.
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

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here, and only after all five lookups have succeeded.
      return new AmountInputBinding((LinearLayout) rootView, amountDesc, cantidadDecimal,
          cantidadEntero, decimalSeparator, layoutCatidad);
    }
    // Example: with amountDesc and cantidadDecimal present but cantidadEntero absent, the break
    // leaves id as R.id.cantidadEntero, and that resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
