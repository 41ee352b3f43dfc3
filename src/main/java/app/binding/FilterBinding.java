/*
 * Resolves the three required views under a LinearLayout root into typed fields. One of them,
 * franja_decimo_filtro, is an included layout that is itself wrapped by FilterBarBinding.bind.
 * Lookups run in a fixed order, and the first one that fails ends bind with a NullPointerException
 * naming that ID.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout currentFilter;

  @NonNull
  public final FilterBarBinding franjaDecimoFiltro;

  @NonNull
  public final TextViewCydaBex phrase;

  private FilterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout currentFilter,
      @NonNull FilterBarBinding franjaDecimoFiltro, @NonNull TextViewCydaBex phrase) {
    this.rootView = rootView;
    this.currentFilter = currentFilter;
    this.franjaDecimoFiltro = franjaDecimoFiltro;
    this.phrase = phrase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.current_filter;
      FrameLayout currentFilter = ViewBindings.findChildViewById(rootView, id);
      if (currentFilter == null) {
        break missingId;
      }

      // The included layout is first found as a plain View and only handed to
      // FilterBarBinding.bind after the null check. Any exception from that call leaves bind
      // unchanged, without the missing-ID message below.
      id = R.id.franja_decimo_filtro;
      View franjaDecimoFiltro = ViewBindings.findChildViewById(rootView, id);
      if (franjaDecimoFiltro == null) {
        break missingId;
      }
      FilterBarBinding binding_franjaDecimoFiltro = FilterBarBinding.bind(franjaDecimoFiltro);

      id = R.id.phrase;
      TextViewCydaBex phrase = ViewBindings.findChildViewById(rootView, id);
      if (phrase == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new FilterBinding((LinearLayout) rootView, currentFilter, binding_franjaDecimoFiltro,
          phrase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
