/*
 * Binds one row of the row_historial_hucha layout. The row holds two TextViewHelveticaRoman views,
 * an importeLayout container, two TextViewCydaBex price views and a plain separador view. The only
 * inflate form takes a parent and an attach flag, so the caller always decides whether the row is
 * attached. bind resolves all six views and returns a new object, throwing on the first one it
 * cannot find.
 */
package app.binding;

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

  /**
   * Typed as View, so a view of any class with the separador id passes the lookup without a cast
   * failure.
   */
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
    // The parent only supplies layout params. When attachToParent is true the root is added by
    // addView; otherwise attaching it is the caller's job.
    View root = inflater.inflate(R.layout.row_historial_hucha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHistorialHuchaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are absent.
      // descTipoMovimiento is checked first, so it is the one named.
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

      // precioDecimalText and precioEnteroText share a type, as do descTipoMovimiento and
      // fechaMovimiento. Their positions must match the constructor, or the wrong views are bound
      // without a compile error.
      return new RowHistorialHuchaBinding((LinearLayout) rootView, descTipoMovimiento,
          fechaMovimiento, importeLayout, precioDecimalText, precioEnteroText, separador);
    }
    // getResourceName turns the failing id into its full name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
