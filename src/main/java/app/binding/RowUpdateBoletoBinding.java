/*
 * Binds the row_update_boleto layout, whose root is the custom RowUpdateView, to five required
 * children: a CardView, a LinearLayout, two ImageViewCydaBex and a TextViewCydaBex. inflate builds
 * the tree and delegates to bind, which resolves each child, casts the root and constructs the
 * instance; a missing child ends in a NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.RowUpdateView;

public final class RowUpdateBoletoBinding implements ViewBinding {
  /**
   * Typed as RowUpdateView, so getRoot hands callers the custom view directly; bind's cast
   * requires the layout root to be that class.
   */
  @NonNull
  private final RowUpdateView rootView;

  @NonNull
  public final CardView bodyBoleto;

  @NonNull
  public final LinearLayout containerText;

  /**
   * imageJuego and imagenOndulacion share ImageViewCydaBex, so a constructor call with the two
   * swapped would still compile; bind passes them in field order.
   */
  @NonNull
  public final ImageViewCydaBex imageJuego;

  @NonNull
  public final ImageViewCydaBex imagenOndulacion;

  @NonNull
  public final TextViewCydaBex textUpdateBoleto;

  private RowUpdateBoletoBinding(@NonNull RowUpdateView rootView, @NonNull CardView bodyBoleto,
      @NonNull LinearLayout containerText, @NonNull ImageViewCydaBex imageJuego,
      @NonNull ImageViewCydaBex imagenOndulacion, @NonNull TextViewCydaBex textUpdateBoleto) {
    this.rootView = rootView;
    this.bodyBoleto = bodyBoleto;
    this.containerText = containerText;
    this.imageJuego = imageJuego;
    this.imagenOndulacion = imagenOndulacion;
    this.textUpdateBoleto = textUpdateBoleto;
  }

  @Override
  @NonNull
  public RowUpdateView getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false the root is returned unattached; with true it is added through
   * addView, which requires a non-null parent.
   */
  @NonNull
  public static RowUpdateBoletoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_update_boleto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUpdateBoletoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.bodyBoleto;
      // CardView comes from androidx.cardview; a view with this ID of another class fails at this
      // assignment with ClassCastException.
      CardView bodyBoleto = ViewBindings.findChildViewById(rootView, id);
      if (bodyBoleto == null) {
        break missingId;
      }

      id = R.id.containerText;
      LinearLayout containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.imageJuego;
      ImageViewCydaBex imageJuego = ViewBindings.findChildViewById(rootView, id);
      if (imageJuego == null) {
        break missingId;
      }

      id = R.id.imagenOndulacion;
      ImageViewCydaBex imagenOndulacion = ViewBindings.findChildViewById(rootView, id);
      if (imagenOndulacion == null) {
        break missingId;
      }

      id = R.id.textUpdateBoleto;
      TextViewCydaBex textUpdateBoleto = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateBoleto == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast to RowUpdateView throws
      // ClassCastException if the inflated root is a different class.
      return new RowUpdateBoletoBinding((RowUpdateView) rootView, bodyBoleto, containerText,
          imageJuego, imagenOndulacion, textUpdateBoleto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
