/*
 * Binds a search toolbar layout to typed references: a help area, a filter text field with its
 * clear button and container, and a result-count text. Inflate creates the layout and passes it to
 * bind. Bind resolves the children in a fixed order, throws at the first missing ID, and exposes
 * the root under a second field as the container.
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
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewBuscadorAdminToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout favoriteHelp;

  @NonNull
  public final ImageViewCydaBex helpButton;

  @NonNull
  public final EditTextCydaBex filter;

  @NonNull
  public final ImageViewCydaBex filterCleanButton;

  @NonNull
  public final LinearLayout filterContainer;

  /**
   * Points to the same LinearLayout that getRoot() returns, not to a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCydaBex resultCount;

  private ViewBuscadorAdminToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout favoriteHelp, @NonNull ImageViewCydaBex helpButton,
      @NonNull EditTextCydaBex filter, @NonNull ImageViewCydaBex filterCleanButton,
      @NonNull LinearLayout filterContainer, @NonNull LinearLayout container,
      @NonNull TextViewCydaBex resultCount) {
    this.rootView = rootView;
    this.favoriteHelp = favoriteHelp;
    this.helpButton = helpButton;
    this.filter = filter;
    this.filterCleanButton = filterCleanButton;
    this.filterContainer = filterContainer;
    this.container = container;
    this.resultCount = resultCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBuscadorAdminToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. Any attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_buscador_admin_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBuscadorAdminToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order runs ayudaFavorita, buttonAyuda, filtro, filtroCleanButton, filtroContainer,
      // then resultCountTextView, and the first of these that is missing is the one reported.
      id = R.id.ayudaFavorita;
      LinearLayout favoriteHelp = ViewBindings.findChildViewById(rootView, id);
      if (favoriteHelp == null) {
        break missingId;
      }

      id = R.id.buttonAyuda;
      ImageViewCydaBex helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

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

      id = R.id.filtroContainer;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      // The root is cast between the lookups. If filtroContainer is found but the root is not a
      // LinearLayout, a ClassCastException occurs here before resultCountTextView is ever checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.resultCountTextView;
      TextViewCydaBex resultCount = ViewBindings.findChildViewById(rootView, id);
      if (resultCount == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as the container.
      return new ViewBuscadorAdminToolbarBinding((LinearLayout) rootView, favoriteHelp, helpButton,
          filter, filterCleanButton, filterContainer, container, resultCount);
    }
    // Only the break path reaches this point, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
