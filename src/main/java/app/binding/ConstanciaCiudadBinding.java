/*
 * Holds typed references to the two spinners of a city-selection layout, looked up once when the
 * binding is built. inflate creates the layout and hands it to bind. bind finds each child by ID
 * in a fixed order and either returns the binding or throws with the name of the first view it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class ConstanciaCiudadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner ciudad;

  @NonNull
  public final Spinner estado;

  private ConstanciaCiudadBinding(@NonNull LinearLayout rootView, @NonNull Spinner ciudad,
      @NonNull Spinner estado) {
    this.rootView = rootView;
    this.ciudad = ciudad;
    this.estado = estado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstanciaCiudadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it and then added by hand, so parent only supplies
    // layout parameters; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.constancia_fragment_ciudad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstanciaCiudadBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ciudad;
      Spinner ciudad = ViewBindings.findChildViewById(rootView, id);
      if (ciudad == null) {
        break missingId;
      }

      id = R.id.estado;
      Spinner estado = ViewBindings.findChildViewById(rootView, id);
      if (estado == null) {
        break missingId;
      }

      return new ConstanciaCiudadBinding((LinearLayout) rootView, ciudad, estado);
    }
    // Example: if ciudad is found but estado is not, id still holds R.id.estado, so the message
    // ends with its full resource name in the form package:id/estado.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
