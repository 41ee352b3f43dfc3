/*
 * Binds a summary block made of a current-filter frame, a phrase text and an embedded filter
 * strip. The strip is found by its own id and handed to FranjaDecimoFiltroBinding.bind. A missing
 * view inside the strip therefore throws from that nested bind, naming the strip's child id,
 * before the phrase is checked.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class FranjaDecimoResumenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout currentFilter;

  /**
   * Holds the same instance as franjaDecimoFiltro, because bind passes one nested binding to both
   * parameters.
   */
  @NonNull
  public final FranjaDecimoFiltroBinding filterBinding;

  @NonNull
  public final TextViewCydaBex phrase;

  @NonNull
  public final FranjaDecimoFiltroBinding franjaDecimoFiltro;

  private FranjaDecimoResumenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout currentFilter, @NonNull FranjaDecimoFiltroBinding filterBinding,
      @NonNull TextViewCydaBex phrase,
      @NonNull FranjaDecimoFiltroBinding franjaDecimoFiltro) {
    this.rootView = rootView;
    this.currentFilter = currentFilter;
    this.filterBinding = filterBinding;
    this.phrase = phrase;
    this.franjaDecimoFiltro = franjaDecimoFiltro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FranjaDecimoResumenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported: current_filter first, then the strip, then
      // phrase.
      id = R.id.current_filter;
      FrameLayout currentFilter = ViewBindings.findChildViewById(rootView, id);
      if (currentFilter == null) {
        break missingId;
      }

      id = R.id.franja_decimo_filtro;
      // Looked up as a plain View because only its presence is checked here; the nested bind then
      // requires it to be a HorizontalScrollView.
      View filterBinding = ViewBindings.findChildViewById(rootView, id);
      if (filterBinding == null) {
        break missingId;
      }
      FranjaDecimoFiltroBinding binding_filterBinding = FranjaDecimoFiltroBinding.bind(filterBinding);

      id = R.id.phrase;
      TextViewCydaBex phrase = ViewBindings.findChildViewById(rootView, id);
      if (phrase == null) {
        break missingId;
      }

      return new FranjaDecimoResumenBinding((LinearLayout) rootView, currentFilter,
          binding_filterBinding, phrase, binding_filterBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
