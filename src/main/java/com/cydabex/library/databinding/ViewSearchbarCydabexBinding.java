/*
 * Wraps a LinearLayout search bar with typed fields for one EditTextCydaBex and two
 * ImageViewCydaBex children. Instances come only from bind, which takes a view tree that is
 * already inflated. bind resolves filter, filterCleanButton and searchBadge by id in that order
 * and throws with the resource name of the first absent id. Otherwise it returns a binding whose
 * container is the root itself.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;

public final class ViewSearchbarCydabexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.filtro, and filterCleanButton from R.id.filtroCleanButton.
   */
  @NonNull
  public final EditTextCydaBex filter;

  @NonNull
  public final ImageViewCydaBex filterCleanButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageViewCydaBex searchBadge;

  private ViewSearchbarCydabexBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextCydaBex filter, @NonNull ImageViewCydaBex filterCleanButton,
      @NonNull LinearLayout container, @NonNull ImageViewCydaBex searchBadge) {
    this.rootView = rootView;
    this.filter = filter;
    this.filterCleanButton = filterCleanButton;
    this.container = container;
    this.searchBadge = searchBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchbarCydabexBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view that was not found.
    int id;
    missingId: {
      id = R.id.filtro;
      EditTextCydaBex filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filtroCleanButton;
      ImageViewCydaBex filterCleanButton = ViewBindings.findChildViewById(rootView, id);
      if (filterCleanButton == null) {
        break missingId;
      }

      // The root is cast only after the first two lookups succeed. A root that is not a
      // LinearLayout and also lacks filtro reports the missing id, not a ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.searchBadge;
      ImageViewCydaBex searchBadge = ViewBindings.findChildViewById(rootView, id);
      if (searchBadge == null) {
        break missingId;
      }

      return new ViewSearchbarCydabexBinding((LinearLayout) rootView, filter, filterCleanButton,
          container, searchBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
