/*
 * Binds a table layout's header and body, both LinearLayouts, under a LinearLayout root. bind uses
 * a flat check instead of a labeled block. body is searched only after tabHeader is found, and a
 * single null test on body covers both failure cases.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class TableResultadosViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabHeader;

  /**
   * Found under the ID listResultados, not under an ID matching the field name.
   */
  @NonNull
  public final LinearLayout body;

  private TableResultadosViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabHeader,
      @NonNull LinearLayout body) {
    this.rootView = rootView;
    this.tabHeader = tabHeader;
    this.body = body;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableResultadosViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_resultados_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableResultadosViewBinding bind(@NonNull View rootView) {
    int id = R.id.tabHeader;
    LinearLayout tabHeader = ViewBindings.findChildViewById(rootView, id);
    LinearLayout body = null;
    if (tabHeader != null) {
      id = R.id.listResultados;
      body = ViewBindings.findChildViewById(rootView, id);
    }
    // When tabHeader is missing, body stays null and id is still R.id.tabHeader, so the exception
    // names the header. When the header is found but the body is not, id is R.id.listResultados.
    if (body == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TableResultadosViewBinding((LinearLayout) rootView, tabHeader, body);
  }
}
