/*
 * Binds a layout holding a filter view, a decimo list, an empty-state panel with its message, an
 * included banner and a tooltip view, all under a LinearLayout root. Entry is through bind alone,
 * so callers hand it a tree that already exists. FragmentSelectorDecimosBinding does exactly that
 * for its included block. bind resolves six children in order and throws a NullPointerException
 * naming the first absent id.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.decimoSelector.filter.DecimoSelectorFiltersView;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentSelectorDecimosAbstractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyDecimosInfo;

  @NonNull
  public final TextViewCydaBex emptyMessage;

  @NonNull
  public final DecimoSelectorFiltersView filter;

  @NonNull
  public final ListView listDecimos;

  /**
   * A nested binding built by passing the view under select_other_admin to
   * LayoutBannerSelectOtherAdminBinding.bind.
   */
  @NonNull
  public final LayoutBannerSelectOtherAdminBinding selectOtherAdmin;

  /**
   * Held as a plain View, so any view type under tooltipOk satisfies the lookup and callers get no
   * typed access.
   */
  @NonNull
  public final View tooltipOk;

  private FragmentSelectorDecimosAbstractBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyDecimosInfo, @NonNull TextViewCydaBex emptyMessage,
      @NonNull DecimoSelectorFiltersView filter, @NonNull ListView listDecimos,
      @NonNull LayoutBannerSelectOtherAdminBinding selectOtherAdmin, @NonNull View tooltipOk) {
    this.rootView = rootView;
    this.emptyDecimosInfo = emptyDecimosInfo;
    this.emptyMessage = emptyMessage;
    this.filter = filter;
    this.listDecimos = listDecimos;
    this.selectOtherAdmin = selectOtherAdmin;
    this.tooltipOk = tooltipOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout, but the cast happens only in the final constructor call,
   * after all six lookups, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static FragmentSelectorDecimosAbstractBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyDecimosInfo;
      LinearLayout emptyDecimosInfo = ViewBindings.findChildViewById(rootView, id);
      if (emptyDecimosInfo == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextViewCydaBex emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.filter;
      DecimoSelectorFiltersView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.listDecimos;
      ListView listDecimos = ViewBindings.findChildViewById(rootView, id);
      if (listDecimos == null) {
        break missingId;
      }

      id = R.id.select_other_admin;
      // Fetched as a View and null-checked before nesting, so the nested bind never receives null;
      // exceptions it raises propagate directly instead of through this label.
      View selectOtherAdmin = ViewBindings.findChildViewById(rootView, id);
      if (selectOtherAdmin == null) {
        break missingId;
      }
      LayoutBannerSelectOtherAdminBinding binding_selectOtherAdmin = LayoutBannerSelectOtherAdminBinding.bind(selectOtherAdmin);

      id = R.id.tooltipOk;
      View tooltipOk = ViewBindings.findChildViewById(rootView, id);
      if (tooltipOk == null) {
        break missingId;
      }

      return new FragmentSelectorDecimosAbstractBinding((LinearLayout) rootView, emptyDecimosInfo,
          emptyMessage, filter, listDecimos, binding_selectOtherAdmin, tooltipOk);
    }
    // id is the last value assigned before the break, for example R.id.filter when
    // emptyDecimosInfo and emptyMessage exist but filter does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
