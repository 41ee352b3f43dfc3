/*
 * Binds an inflated LinearLayout row to its image view imagenSyrelix and edit text nombreSyrelix,
 * which bind finds by id and keeps as final fields next to the root returned by getRoot.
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

public final class RowFormSyrelixInitialInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex imagenSyrelix;

  @NonNull
  public final EditTextCydaBex nombreSyrelix;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after both
   * lookups succeed.
   */
  private RowFormSyrelixInitialInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex imagenSyrelix, @NonNull EditTextCydaBex nombreSyrelix) {
    this.rootView = rootView;
    this.imagenSyrelix = imagenSyrelix;
    this.nombreSyrelix = nombreSyrelix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFormSyrelixInitialInfoBinding bind(@NonNull View rootView) {
    // Both children are required, and imagenSyrelix is checked before nombreSyrelix. The first one
    // missing is named in the NullPointerException, and a root other than LinearLayout fails the
    // cast.
    int id;
    missingId: {
      id = R.id.imagenSyrelix;
      ImageViewCydaBex imagenSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (imagenSyrelix == null) {
        break missingId;
      }

      id = R.id.nombreSyrelix;
      EditTextCydaBex nombreSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (nombreSyrelix == null) {
        break missingId;
      }

      return new RowFormSyrelixInitialInfoBinding((LinearLayout) rootView, imagenSyrelix, nombreSyrelix);
    }
    // id still holds the lookup that failed, which getResourceName expands into the resource name
    // shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
