/*
 * Binds the table_resultados_view layout: a LinearLayout root with a tab header row and a results
 * list container, both LinearLayouts. inflate inflates and optionally attaches the layout, then
 * bind resolves the two children by id and throws a NullPointerException carrying the resource
 * name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydabex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultadosTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout tabHeader;

  @NonNull
  public final LinearLayout listResultados;

  private ResultadosTableBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout tabHeader,
      @NonNull LinearLayout listResultados) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tabHeader = tabHeader;
    this.listResultados = listResultados;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultadosTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is the root itself, not a child, so contentLayout and getRoot return one
      // object; the cast runs before any lookup.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tabHeader;
      LinearLayout tabHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabHeader == null) {
        break missingId;
      }

      id = R.id.listResultados;
      LinearLayout listResultados = ViewBindings.findChildViewById(rootView, id);
      if (listResultados == null) {
        break missingId;
      }

      return new ResultadosTableBinding((LinearLayout) rootView, contentLayout, tabHeader, listResultados);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ResultadosTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated view so bind can cast it; attaching is done by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.table_resultados_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
