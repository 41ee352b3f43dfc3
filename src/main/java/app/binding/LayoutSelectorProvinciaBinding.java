/*
 * Binds the layout_selector_provincia layout, a ScrollView root with one required LinearLayout,
 * layoutProvincias. With only one view to check, bind tests it directly and throws at once, with
 * no labeled block as in the larger bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class LayoutSelectorProvinciaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutProvincias;

  private LayoutSelectorProvinciaBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutProvincias) {
    this.rootView = rootView;
    this.layoutProvincias = layoutProvincias;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectorProvinciaBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that the returned root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_selector_provincia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectorProvinciaBinding bind(@NonNull View rootView) {
    // The ScrollView cast comes after this check, so a missing layoutProvincias is reported even
    // when the root is of another class.
    int id = R.id.layoutProvincias;
    LinearLayout layoutProvincias = ViewBindings.findChildViewById(rootView, id);
    if (layoutProvincias == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutSelectorProvinciaBinding((ScrollView) rootView, layoutProvincias);
  }
}
