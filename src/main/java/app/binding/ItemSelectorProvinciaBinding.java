/*
 * Holds typed references to three views inside a RelativeLayout row so callers avoid repeated id
 * lookups. inflate builds the row from item_selector_provincia and passes it to bind, which finds
 * each view by id and constructs the object only after all three are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ItemSelectorProvinciaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageViewCydaBex imgSeleccionActual;

  @NonNull
  public final TextViewCydaBex textNumAdmins;

  @NonNull
  public final TextViewCydaBex textProvincia;

  private ItemSelectorProvinciaBinding(@NonNull RelativeLayout root,
      @NonNull ImageViewCydaBex imgSeleccionActual, @NonNull TextViewCydaBex textNumAdmins,
      @NonNull TextViewCydaBex textProvincia) {
    this.root = root;
    this.imgSeleccionActual = imgSeleccionActual;
    this.textNumAdmins = textNumAdmins;
    this.textProvincia = textProvincia;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectorProvinciaBinding bind(@NonNull View rootView) {
    // id keeps the last id tried so the code after the block can name the failed lookup; if
    // imgSeleccionActual is found but textNumAdmins is not, the message names textNumAdmins and
    // textProvincia is never looked up.
    int id;
    missingId: {
      id = R.id.imgSeleccionActual;
      ImageViewCydaBex imgSeleccionActual = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (imgSeleccionActual == null) {
        break missingId;
      }

      id = R.id.textNumAdmins;
      TextViewCydaBex textNumAdmins = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textNumAdmins == null) {
        break missingId;
      }

      id = R.id.textProvincia;
      TextViewCydaBex textProvincia = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textProvincia == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a RelativeLayout, since getRoot is
      // typed that way.
      return new ItemSelectorProvinciaBinding((RelativeLayout) rootView, imgSeleccionActual,
          textNumAdmins, textProvincia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSelectorProvinciaBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching here; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_selector_provincia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
